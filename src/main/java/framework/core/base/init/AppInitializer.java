/*
 * Start-up work that may only run after the user agreed to the privacy prompt (SplashActivity):
 * keeps the application context and records that the agreed start-up ran ("sdk_inited").
 */
package framework.core.base.init;

import android.content.Context;

import com.app.base.util.PrefsHelper;

public final class AppInitializer {
    private static Context appContext;

    private AppInitializer() {
    }

    public static void init(Context context) {
        // Once per Application (per process on a device; a JVM running several tests hosts
        // several Applications one after another).
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        PrefsHelper.putBoolean("sdk_inited", true);
    }

    public static boolean isInited() {
        return appContext != null;
    }

    public static Context getContext() {
        return appContext;
    }
}
