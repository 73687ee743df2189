/*
 * Work done once the main screen is up after a login (MainActivity.onCreate): counts the app's
 * starts into the main screen ("app_start_count") and records the day of the last one
 * ("app_start_day").
 */
package app.lib.common.startup;

import com.app.base.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppStarter {

    private AppStarter() {
    }

    public static void start() {
        PrefsHelper.putInt("app_start_count", PrefsHelper.getInt("app_start_count", 0) + 1);
        PrefsHelper.putString("app_start_day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }
}
