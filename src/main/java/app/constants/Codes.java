/*
 * Holds forty-one int constants, CODE_0 through CODE_40, each named after the value it holds;
 * there are no methods or state, only values for other code to read.
 */
package app.constants;

/**
 * Declarations are in no numeric order, so find them by name; every value from 0 to 40 appears
 * exactly once.
 */
public class Codes {
    /**
     * Each field is a static final int with a literal value, so the compiler copies it into every
     * class that reads it; changing a value here needs those readers recompiled.
     */
    public static final int CODE_39 = 39;
    public static final int CODE_4 = 4;
    public static final int CODE_14 = 14;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_27 = 27;
    public static final int CODE_22 = 22;
    public static final int CODE_13 = 13;
    public static final int CODE_11 = 11;
    public static final int CODE_19 = 19;
    public static final int CODE_12 = 12;
    public static final int CODE_0 = 0;
    public static final int CODE_8 = 8;
    public static final int CODE_10 = 10;
    public static final int CODE_35 = 35;
    public static final int CODE_37 = 37;
    public static final int CODE_21 = 21;
    public static final int CODE_20 = 20;
    public static final int CODE_25 = 25;
    public static final int CODE_36 = 36;
    public static final int CODE_31 = 31;
    public static final int CODE_30 = 30;
    public static final int CODE_18 = 18;
    public static final int CODE_15 = 15;
    public static final int CODE_29 = 29;
    public static final int CODE_32 = 32;
    public static final int CODE_7 = 7;
    public static final int CODE_6 = 6;
    public static final int CODE_1 = 1;
    public static final int CODE_5 = 5;
    public static final int CODE_16 = 16;
    public static final int CODE_28 = 28;
    public static final int CODE_3 = 3;
    public static final int CODE_9 = 9;
    public static final int CODE_2 = 2;
    public static final int CODE_26 = 26;
    public static final int CODE_38 = 38;
    public static final int CODE_17 = 17;
    public static final int CODE_40 = 40;
    public static final int CODE_34 = 34;
    public static final int CODE_33 = 33;
}
