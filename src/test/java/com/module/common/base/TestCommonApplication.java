package com.module.common.base;

import com.module.common.user.UserInfoManager;

import app.lib.im.connect.ImClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application of every Robolectric run (robolectric.properties names it). A JVM hosts one
 * Application after another (one per test), while a device starts each in a new process: the
 * process-wide singletons of the previous run (EventBus's default bus with that run's screens
 * subscribed, the UserInfoManager restored from its preferences, the IM connection of the previous
 * account) are dropped first, so each run starts as a new process would.
 */
public class TestCommonApplication extends CommonApplication {
    @Override
    public void onCreate() {
        ImClient.getInstance().disconnect();
        clear(EventBus.class, "defaultInstance");
        clear(UserInfoManager.class, "instance");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner + "." + field, e);
        }
    }
}
