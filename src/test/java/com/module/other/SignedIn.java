package com.module.other;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.data.remote.api.ApiService;
import com.module.common.app.AppCfgResult;
import com.module.common.base.CommonApplication;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.common.util.DeviceInfo;
import app.net.intercept.ServiceLocator;
import stubs.server.StubServer;

/**
 * Test support of the rtJ tests (settings, ranking, feed, chat, pushes): signs a stand-in account in
 * through the app's own login call and UserInfoManager, loads the server config the way the start
 * path does, and waits on the main looper for network replies.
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
        if (!bean.isState()) {
            throw new IllegalStateException("login of " + phone + " failed: " + bean.getMsg());
        }
        UserInfoManager.getInstance().saveInfo(bean);
        return bean;
    }

    /**
     * Runs the main looper in 100 ms steps until the condition holds; each step also waits 100 ms
     * of real time for replies of the server and the broker (at most 10 s).
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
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
}
