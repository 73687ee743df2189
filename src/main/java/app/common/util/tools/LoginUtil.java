/*
 * Sign-in checks for screens that need an account: isLogin tells whether a user is signed in
 * (UserInfoManager holds a uid and login key), toLogin opens the sign-in choice screen.
 */
package app.common.util.tools;

import android.content.Context;

import com.module.common.user.UserInfoManager;
import com.module.login.login.LoginSelectActivity;

public final class LoginUtil {

    private LoginUtil() {
    }

    public static boolean isLogin(Context context) {
        return UserInfoManager.getInstance().isLogin();
    }

    public static void toLogin(Context context) {
        LoginSelectActivity.start(context);
    }
}
