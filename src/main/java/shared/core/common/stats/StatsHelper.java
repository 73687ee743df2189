/*
 * Usage statistics of the account flow (the statistics SDK is not on this machine): a new
 * registration is counted in the preferences ("stats_register") and written to the log.
 */
package shared.core.common.stats;

import android.util.Log;

import com.app.base.util.PrefsHelper;

public final class StatsHelper {

    private StatsHelper() {
    }

    public static void reportRegister() {
        int n = PrefsHelper.getInt("stats_register", 0) + 1;
        PrefsHelper.putInt("stats_register", n);
        Log.i("StatsHelper", "register " + n);
    }
}
