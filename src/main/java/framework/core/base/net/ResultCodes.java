/*
 * Result codes of the server envelope that the app tells apart.
 */
package framework.core.base.net;

public final class ResultCodes {
    /** The stored login was refused. */
    public static final int LOGIN_FAILED = 1;
    /** The stored login has expired (also "not signed in"). */
    public static final int LOGIN_EXPIRED = 2;

    private ResultCodes() {
    }
}
