/*
 * Applies a hot patch the server announces (MainModel.checkAppPatch). The patch framework is not
 * on this machine: a newer patch number is recorded ("app_patch") so it is taken only once.
 */
package app.core.base.data;

import android.util.Log;

import com.app.base.util.PrefsHelper;

public class PatchInstaller {

    public void install(int patch) {
        if (patch <= PrefsHelper.getInt("app_patch", 0)) {
            return;
        }
        PrefsHelper.putInt("app_patch", patch);
        Log.i("PatchInstaller", "patch " + patch + " recorded");
    }
}
