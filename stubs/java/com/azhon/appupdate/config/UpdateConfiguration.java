/*
 * Stand-in for com.azhon.appupdate.config.UpdateConfiguration of the app-update library
 * (io.github.azhon:appupdate, not served here): how the update dialog behaves.
 */
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean forcedUpgrade;
    private boolean showNotification = true;
    private boolean jumpInstallPage = true;
    private boolean showBgdToast = true;
    private int dialogButtonColor = -1;
    private boolean enableLog = true;

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** Library logging: nothing is logged by this stand-in, the flag is only kept. */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int dialogButtonColor) {
        this.dialogButtonColor = dialogButtonColor;
        return this;
    }
}
