package app.core.common.util;

import android.util.Log;

/** Debug logging: the given values are joined with spaces into one log line under one tag. */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void log(Object... values) {
        Log.d(TAG, join(values));
    }

    public static void info(Object... values) {
        Log.i(TAG, join(values));
    }

    public static void e(Object... values) {
        Log.e(TAG, join(values));
    }

    private static String join(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
