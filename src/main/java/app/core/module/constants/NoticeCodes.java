/*
 * Named integer notice codes; each value matches the number in its name.
 */
package app.core.module.constants;

public class NoticeCodes {
    public static final int CODE_1304 = 1304;
    public static final int CODE_1300 = 1300;
    public static final int CODE_1301 = 1301;
    public static final int CODE_1303 = 1303;
    public static final int CODE_1302 = 1302;
}
