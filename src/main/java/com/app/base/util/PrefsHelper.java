/*
 * Static wrappers over PreferenceHelper for code that holds no Context: each call fetches the
 * application instance from CommonApplication.getInstance() and passes it as the context.
 */
package com.app.base.util;

import android.content.Context;

import com.module.common.base.CommonApplication;

import app.core.common.prefs.PreferenceHelper;

/** The app's key-value store (PreferenceHelper's file) for callers that hold no context. */
public class PrefsHelper {

    /**
     * Looked up on every call rather than cached, so each read or write uses whatever instance
     * CommonApplication returns at that moment.
     */
    private static Context context() {
        return CommonApplication.getInstance();
    }

    public static int getInt(String key, int defValue) {
        return PreferenceHelper.getInt(context(), key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceHelper.getBoolean(context(), key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return PreferenceHelper.getLong(context(), key, defValue);
    }

    /**
     * The caller cannot choose a default: a missing key reads as "".
     */
    public static String getString(String key) {
        return PreferenceHelper.getString(context(), key, "");
    }

    public static void putInt(String key, int value) {
        PreferenceHelper.putInt(context(), key, value);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceHelper.putBoolean(context(), key, value);
    }

    public static void putString(String key, String value) {
        PreferenceHelper.putString(context(), key, value);
    }
}
