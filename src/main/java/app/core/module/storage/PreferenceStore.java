/*
 * Wraps the SharedPreferences that PreferenceHelper.prefs returns for a context in typed get and
 * put calls. Each get returns the given default when the key is missing. Each put opens its own
 * editor and applies it, so the new value can be read back at once while the disk write finishes
 * later.
 */
package app.core.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.common.prefs.PreferenceHelper;

/** The app's key-value store (PreferenceHelper's file) held as an object for one context. */
public class PreferenceStore {

    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceHelper.prefs(context);
    }

    /**
     * Builds a new store on every call instead of caching one, so callers must not expect the same
     * instance back.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Writing one key at a time means a group of related puts is not atomic.
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
