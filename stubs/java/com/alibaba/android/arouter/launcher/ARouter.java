/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The real router gets its route table from
 * classes that its Gradle plugin generates; here the app fills the table itself at start-up
 * (CommonApplication: registerRoutes with the class names of its @Route activities), and this
 * router reads each class's @Route path. build(path)...navigation() starts the activity of the
 * path with the postcard's extras, from the given context or else from the application context
 * in a new task, as ARouter does.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;

    /** Route path to destination class. */
    private final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the classes named to the route table under the path of their @Route; a name that does
     * not load or has no @Route is skipped.
     */
    public synchronized void registerRoutes(String... classNames) {
        for (String name : classNames) {
            try {
                Class<?> cls = Class.forName(name);
                Route route = cls.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), cls);
                } else {
                    Log.w(TAG, name + " has no @Route");
                }
            } catch (Throwable e) {
                Log.w(TAG, "route class not loaded: " + name + " (" + e + ")");
            }
        }
    }

    public synchronized Class<?> getDestination(String path) {
        return routes.get(path);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        Class<?> destination = getDestination(postcard.getPath());
        if (destination == null) {
            Log.w(TAG, "no route for path " + postcard.getPath());
            return null;
        }
        Context from = context != null ? context : application;
        Intent intent = new Intent(from, destination);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }
}
