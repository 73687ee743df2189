/*
 * Integer message type codes that are compared with a notification's msgType to choose how it is
 * handled. Several names share one value, such as MSG_TYPE_7a and MSG_TYPE_7b, which are both 7.
 * Those names are interchangeable in comparisons and cannot be told apart at runtime.
 */
package app.core.module.notify;

public interface MsgTypeCodes {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants and
     * can serve as switch case labels.
     */
    int MSG_TYPE_7a = 7;
    int MSG_TYPE_7b = 7;
    int MSG_TYPE_6a = 6;
    int MSG_TYPE_6b = 6;
    int MSG_TYPE_5b = 5;
    int MSG_TYPE_8a = 8;
    int MSG_TYPE_8b = 8;
    int MSG_TYPE_5a = 5;
    int MSG_TYPE_4 = 4;
    int MSG_TYPE_9 = 9;
    int MSG_TYPE_0a = 0;
    int MSG_TYPE_1a = 1;
    int MSG_TYPE_2a = 2;
    int MSG_TYPE_3a = 3;
    int MSG_TYPE_10 = 10;
    int MSG_TYPE_11 = 11;
    int MSG_TYPE_12 = 12;
    int MSG_TYPE_121 = 121;
    int MSG_TYPE_13 = 13;
    int MSG_TYPE_14 = 14;
    int MSG_TYPE_15 = 15;
    int MSG_TYPE_16 = 16;
    int MSG_TYPE_1c = 1;
    int MSG_TYPE_17 = 17;
    int MSG_TYPE_18 = 18;
    int MSG_TYPE_19 = 19;
    int MSG_TYPE_20 = 20;
    int MSG_TYPE_1b = 1;
    int MSG_TYPE_33 = 33;
    int MSG_TYPE_30 = 30;
    int MSG_TYPE_34 = 34;
    int MSG_TYPE_31 = 31;
    int MSG_TYPE_35 = 35;
    int MSG_TYPE_36 = 36;
    int MSG_TYPE_32 = 32;
    int MSG_TYPE_0b = 0;
    int MSG_TYPE_0c = 0;
    int MSG_TYPE_37 = 37;
    int MSG_TYPE_2b = 2;
    int MSG_TYPE_3b = 3;
    int MSG_TYPE_50 = 50;//后台推送的系统消息
}
