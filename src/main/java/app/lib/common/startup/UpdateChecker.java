/*
 * Offers the newer version of a version-check reply (MainActivity, MainModel code 2): with a
 * versionInfo the update library's dialog opens (forced when updateType > 0), at most once per
 * app run; without one the app is up to date and nothing shows.
 */
package app.lib.common.startup;

import android.app.Activity;

import com.app.base.core.VersionInfo;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.module.common.app.AppVersionBean;

public final class UpdateChecker {
    private static boolean shown;

    private UpdateChecker() {
    }

    public static void showUpdateDialog(Activity activity, AppVersionBean bean) {
        VersionInfo info = bean.versionInfo;
        if (info == null || info.getDownloadUrl() == null || shown) {
            return;
        }
        shown = true;
        String url = info.getDownloadUrl();
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setForcedUpgrade(info.getUpdateType() > 0)
                .setShowNotification(true)
                .setJumpInstallPage(true);
        DownloadManager.getInstance(activity)
                .setApkName(url.substring(url.lastIndexOf("/") + 1))
                .setApkUrl(url)
                .setApkVersionName(info.getVersionName())
                .setApkSize(String.format(java.util.Locale.US, "%.1fM", info.getFileSize() / 1024f / 1024f))
                .setApkDescription(info.getUpdateContent())
                .setConfiguration(configuration)
                .download();
    }
}
