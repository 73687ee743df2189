package com.module.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.data.remote.api.ApiService;
import com.module.common.app.AppCfgResult;
import com.module.common.base.CommonApplication;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomListBean;
import com.module.login.login.LoginModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.common.util.DeviceInfo;
import app.net.intercept.ServiceLocator;
import model.result.DollBean;
import stubs.server.StubServer;

/**
 * Test support (not a test) that every screen test shares: signs a stand-in account in through the
 * app's own login calls, waits on the main looper for replies of the stand-in server and broker,
 * finds views, and does on the stand-in server what happens outside this device.
 */
public final class SignedIn {
    public static final String PHONE = "13800138000";
    public static final String FRIEND_PHONE = "13800138001";
    public static final String PASSWORD = "123456";

    private SignedIn() {
    }

    /** Starts the stand-in server, loads the config and signs the number in; returns the login reply. */
    public static LoginInfoBean as(String phone) {
        StubServer.start();
        AppCfgResult cfg = ServiceLocator.get(ApiService.class)
                .getAppConfig(DeviceInfo.getChannel(CommonApplication.getInstance())).blockingFirst();
        UserInfoManager.getInstance().setAppCnf(cfg.data);
        LoginInfoBean bean = ServiceLocator.get(ApiService.class).login(phone, PASSWORD, "").blockingFirst();
        assertTrue("login of " + phone + " failed: " + bean.getMsg(), bean.isState());
        UserInfoManager.getInstance().saveInfo(bean);
        return bean;
    }

    /** Logs the demo account in through LoginModel (login, then the config, as LoginActivity does). */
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

    public static long uid() {
        return UserInfoManager.getInstance().getUid();
    }

    public static String key() {
        return UserInfoManager.getInstance().getLoginKey();
    }

    /**
     * Runs the main looper in 100 ms steps until the condition holds; each step also waits 100 ms
     * of real time for replies of the server and the broker (at most 15 s).
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** As await, failing the test when the condition is not reached. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor("condition", condition);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, await(condition));
    }

    /** The machine busId of a lobby category, as the lobby's room list hands it to the card. */
    public static DollBean machine(int category, int busId) {
        RoomListBean list = ServiceLocator.get(RoomApi.class).roomList(uid(), key(), category).blockingFirst();
        for (DollBean doll : list.data) {
            if (doll.getBusId() == busId) {
                return doll;
            }
        }
        throw new AssertionError("no machine " + busId + " in category " + category);
    }

    /** The row of a RecyclerView that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view with this id under view (with children, if withChildren). */
    public static View find(View view, int id, boolean withChildren) {
        if (view.getId() == id && (!withChildren || ((ViewGroup) view).getChildCount() > 0)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, withChildren);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started activity of this type, skipping others started before it; null if none. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** POSTs form fields (name, value, name, value...) to a stand-in path; returns the reply text. */
    public static String post(String path, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in call " + path + " failed", e);
        }
    }
}
