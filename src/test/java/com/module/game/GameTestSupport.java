package com.module.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomListBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.intercept.ServiceLocator;
import model.result.DollBean;

/** Steps the game screens' tests share: waiting on the main looper, signing in, finding views. */
public final class GameTestSupport {

    private GameTestSupport() {
    }

    /** Lets the main looper run (and replies arrive) until condition holds, at most about 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Signs in as the stand-in's account 13800138000 / 123456 through the app's login call and
     * keeps the session as the phone login does, once the Application has the server config.
     */
    public static void logIn() {
        waitFor("the server config", () -> {
            String url = UserInfoManager.getInstance().getAppCnf().getBaseUrl();
            return url != null && !url.isEmpty();
        });
        LoginInfoBean bean = ServiceLocator.get(ApiService.class).login("13800138000", "123456", "").blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
        UserInfoManager.getInstance().saveInfo(bean);
    }

    public static long uid() {
        return UserInfoManager.getInstance().getUid();
    }

    public static String key() {
        return UserInfoManager.getInstance().getLoginKey();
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
}
