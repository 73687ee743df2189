/*
 * Fixed texts of the app: RECORD_NUMBER is the app's filing number shown at the foot of the about
 * screen (tapping it opens the filing site).
 */
package lib.core.base.config;

public final class AppConstants {
    public static final String RECORD_NUMBER = "ICP备案号：待备案";

    private AppConstants() {
    }
}
