/*
 * The message codes a room chat push (LiveChatInfo type) may carry: 0 a user's line, 1 to 9 the
 * server's room notices (float, marquee, QR reward...). isValidCode tells a known code.
 */
package app.core.lib.util;

public final class StatusCodes {
    public static final int MIN_CODE = 0;
    public static final int MAX_CODE = 9;

    private StatusCodes() {
    }

    public static boolean isValidCode(int code) {
        return code >= MIN_CODE && code <= MAX_CODE;
    }
}
