package com.module.common.base;

import android.content.Context;

import com.module.common.user.UserInfoManager;

import app.lib.im.connect.ImClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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

    /** The app process starting again: a new Application on the same storage. */
    public static CommonApplication restart() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        CommonApplication app = new TestCommonApplication();
        ReflectionHelpers.callInstanceMethod(app, "attach", ClassParameter.from(Context.class, base));
        app.onCreate();
        return app;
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
