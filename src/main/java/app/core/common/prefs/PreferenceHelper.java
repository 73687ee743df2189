package app.core.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.module.old.bean.WebpInfo;

/**
 * The app's key-value store (one SharedPreferences file): the signed-in user (uid, loginKey,
 * name, head, coin...), settings and flags. PrefsHelper and PreferenceStore work on the same file.
 */
public class PreferenceHelper {

    public static final String FILE_NAME = "app_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** A decimal kept as its string (putString(key, "" + value)); 0 when absent. */
    public static double getDouble(Context context, String key) {
        return Double.parseDouble(prefs(context).getString(key, "0"));
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores value under its own type: Long, Integer, Boolean, Float, else its string. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Keeps the latest webp (bus owner animation) info as JSON under "webpInfo". */
    public static void saveWebpInfo(Context context, WebpInfo info) {
        putString(context, "webpInfo", new Gson().toJson(info));
    }
}
