/*
 * Checks what a new CommonApplication does on start against the stub server: it restores the login
 * saved earlier and loads the config, posting it on the default EventBus exactly once, even when
 * the first config request fails. TestCommonApplication.restart builds the new Application on the
 * same storage, and it drops the earlier bus and UserInfoManager first. Each test therefore
 * subscribes on the bus that exists after the restart and reads the manager through getInstance
 * again.
 */
package com.module.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.base.util.PrefsHelper;
import com.core.data.remote.api.ApiService;
import com.module.common.app.AppCfgResult;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.net.intercept.ServiceLocator;
import stubs.server.StubServer;

/**
 * Shared core: the Application restores the stored login and loads the server config, posting
 * it as AppCfgResult. A restart is a second Application on the same storage, which is also what
 * every further test in one JVM is.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApplicationTest {

    /**
     * Address returned by StubServer.start; the restored config's base URL is compared with it.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /** Catches the config event. */
    public static class CfgListener {
        /**
         * Each posted AppCfgResult is appended, so the list size counts the postings.
         */
        final List<AppCfgResult> results = new ArrayList<>();

        @Subscribe
        public void onCfg(AppCfgResult result) {
            results.add(result);
        }
    }

    /**
     * Gives the main looper up to 100 rounds of 100 ms each, plus 100 ms of real sleep for the
     * HTTP reply, and stops as soon as the list has an entry. It does not fail on timeout; the
     * size assertions that follow report an empty list.
     */
    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void restartRestoresStoredLoginAndLoadsConfig() throws Exception {
        LoginInfoBean login = ServiceLocator.get(ApiService.class).login("13800138000", "123456", "").blockingFirst();
        UserInfoManager before = UserInfoManager.getInstance();
        before.saveInfo(login);
        PrefsHelper.putInt("user_privacy", 1); // agreed on the first run
        EventBus busBefore = EventBus.getDefault();

        // Restart replaces the default bus, so the listener is registered only afterwards, on the
        // bus the new Application posts to.
        CommonApplication app = TestCommonApplication.restart();
        CfgListener listener = new CfgListener();
        EventBus.getDefault().register(listener);
        waitFor(listener.results);

        assertTrue(CommonApplication.getInstance() == app);
        assertNotSame("a new process starts with an empty bus", busBefore, EventBus.getDefault());
        UserInfoManager after = UserInfoManager.getInstance();
        // A new manager instance that still holds the saved uid, key, name and coins shows the
        // values came back from storage, not from memory.
        assertNotSame(before, after);
        assertEquals(login.user.getUid(), after.getUid());
        assertEquals(login.user.getLoginKey(), after.getLoginKey());
        assertEquals(login.user.getName(), after.getUserInfo().getName());
        assertEquals(login.user.getCoin(), after.getUserInfo().getCoin());

        assertEquals(1, listener.results.size());
        assertTrue(listener.results.get(0).isState());
        // The config's game server must be the stub server's own address.
        assertEquals("the game server of the config", base, after.getAppCnf().getBaseUrl());
    }

    @Test
    public void aFailedConfigRequestIsRetriedAndItsReplyStillPosted() throws Exception {
        // This run's own start-up config request is answered first.
        for (int i = 0; i < 100 && !base.equals(UserInfoManager.getInstance().getAppCnf().getBaseUrl()); i++) {
            // Lets the config request of this run's start-up finish first, so its reply is not
            // counted by the listener below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        PrefsHelper.putInt("user_privacy", 1);
        // Saved so the socket's handler can put the proxy back after the first request.
        String port = System.getProperty("http.proxyPort");
        // The config host answers the first request with 500; the retry reaches the stand-in.
        ServerSocket down = new ServerSocket(0);
        // Requests that follow the JVM proxy properties now reach this local socket, which only
        // ever accepts one connection.
        System.setProperty("http.proxyPort", String.valueOf(down.getLocalPort()));
        Thread host = new Thread(() -> {
            try (Socket s = down.accept()) {
                // Reads up to 8192 bytes of the request, which is enough to answer it; the content
                // itself is discarded.
                s.getInputStream().read(new byte[8192]);
                // Restored before the 500 is written, so the retry that follows the failure goes
                // through the earlier port again.
                System.setProperty("http.proxyPort", port);
                s.getOutputStream().write("HTTP/1.1 500 Down\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        host.start();

        TestCommonApplication.restart();
        CfgListener listener = new CfgListener();
        EventBus.getDefault().register(listener);
        waitFor(listener.results);
        down.close();

        // The port is restored only inside the handler, so this fails if the config request never
        // reached the failing socket.
        assertEquals(port, System.getProperty("http.proxyPort"));
        // The failed attempt posts nothing; the retry's reply is posted exactly once.
        assertEquals(1, listener.results.size());
        assertTrue(listener.results.get(0).isState());
        assertEquals(base, UserInfoManager.getInstance().getAppCnf().getBaseUrl());
    }

    @Test
    public void logoutForgetsTheStoredLogin() {
        LoginInfoBean login = ServiceLocator.get(ApiService.class).login("13800138000", "123456", "").blockingFirst();
        UserInfoManager.getInstance().saveInfo(login);
        assertTrue(UserInfoManager.getInstance().isLogin());

        UserInfoManager.getInstance().logout();
        TestCommonApplication.restart();

        // Restart rebuilds the manager from preferences, so a false isLogin and a uid of 0 show
        // that logout cleared the stored login, not only the in-memory one.
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals(0L, UserInfoManager.getInstance().getUid());
    }
}
