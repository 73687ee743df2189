package com.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.base.util.PrefsHelper;
import com.core.data.remote.api.ApiService;
import com.module.common.app.AppCfgResult;
import com.module.common.base.CommonApplication;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.login.login.LoginSelectActivity;
import com.module.login.main.MainActivity;
import com.module.login.privacy.PrivacyWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.intercept.ServiceLocator;
import stubs.server.StubServer;

/** Job 1 of the start path: splash -> config -> auto-login -> main screen or login selection. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Real time for the stand-in's replies (the looper's clock is simulated). */
    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the splash has finished (10 s at most); the screens it opened, in order. */
    private static List<String> screensOpened(SplashActivity splash) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue("the splash moved on", splash.isFinishing());
        List<String> opened = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            opened.add(0, next.getComponent().getClassName()); // the latest comes first
        }
        return opened;
    }

    /** Signs in with the stand-in's phone account through the app's login call (as the phone screen does). */
    private static LoginInfoBean phoneLogin() {
        LoginInfoBean bean = ServiceLocator.get(ApiService.class).login("13800138000", "123456", "").blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
        return bean;
    }

    /** A fresh install: the privacy prompt first; the splash moves on to the login selection once it is agreed. */
    @Test
    public void freshInstallAsksConsentThenOpensLoginSelection() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PrivacyWebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 30 && UserInfoManager.getInstance().getAppCnf().getBaseUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the splash waits under the prompt", splash.isFinishing());

        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        privacy.findViewById(R.id.agree_btn).performClick();

        assertEquals(Collections.singletonList(LoginSelectActivity.class.getName()), screensOpened(splash));
    }

    @Test
    public void secondStartWithStoredLoginGoesStraightToMain() {
        PrefsHelper.putInt("user_privacy", 1);
        UserInfoManager.getInstance().saveInfo(phoneLogin());
        com.module.common.base.TestCommonApplication.restart();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(Collections.singletonList(MainActivity.class.getName()), screensOpened(splash));
    }

    /** A stored login the server no longer accepts (the account signed in elsewhere) means logging in again. */
    @Test
    public void expiredStoredLoginOpensLoginSelection() {
        PrefsHelper.putInt("user_privacy", 1);
        UserInfoManager.getInstance().saveInfo(phoneLogin());
        phoneLogin(); // a new session on another device: the stored loginKey stops working
        com.module.common.base.TestCommonApplication.restart();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(Collections.singletonList(LoginSelectActivity.class.getName()), screensOpened(splash));
    }

    /** A splash closed while its login request is on the way opens no screen when the answer comes. */
    @Test
    public void closedSplashOpensNothingLater() {
        PrefsHelper.putInt("user_privacy", 1);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        EventBus.getDefault().post(new AppCfgResult());
        splash.pause().stop().destroy();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
