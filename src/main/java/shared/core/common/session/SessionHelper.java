/*
 * Session bookkeeping after a successful password login (LoginModel): a new session starts, so
 * the "exit_app" request of a previous session is dropped and the login time is recorded.
 */
package shared.core.common.session;

import com.app.base.util.PrefsHelper;

public final class SessionHelper {

    private SessionHelper() {
    }

    public static void onLoginSuccess() {
        PrefsHelper.putInt("exit_app", 0);
        PrefsHelper.putString("login_time", String.valueOf(System.currentTimeMillis()));
    }
}
