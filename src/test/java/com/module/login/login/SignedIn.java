package com.module.login.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.module.common.user.UserInfoManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support (not a test): signs the stand-in's demo account in through the app's own LoginModel
 * (login, then the config and tab flags, as LoginActivity does) and waits for replies on the main
 * looper. Tests of the account screens call it after StubServer.start().
 */
public final class SignedIn {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private SignedIn() {
    }

    /** Logs the demo account in (once per JVM sandbox) and loads the server config. */
    public static void demo() {
        if (UserInfoManager.getInstance().isLogin() && UserInfoManager.getInstance().getAppCnf() != null
                && UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() != null) {
            return;
        }
        LoginModel model = new LoginModel();
        int[] last = {-1};
        model.addValueObserver(v -> last[0] = v);
        model.login(PHONE, PASSWORD, "");
        waitFor(() -> last[0] == LoginModel.STATE_LOGIN_SUCCESS);
        model.fetchAppConfig();
        waitFor(() -> last[0] == 4);
        assertTrue(UserInfoManager.getInstance().isLogin());
    }

    /** Runs the main looper until cond holds, up to 10 s; fails otherwise. */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in 10 s", cond.getAsBoolean());
    }
}
