/*
 * The newer app version the server offers (AppVersionBean.versionInfo; null when the app is up to
 * date): where to download it, its size and changes, and whether the update is forced
 * (updateType > 0). It also carries the boot image the server may show at start.
 */
package com.app.base.core;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String versionName;
    private int versionCode;
    private int updateType;
    private String downloadUrl;
    private long fileSize;
    private String updateContent;
    private String bootimgUrl;
    private int target;
    private long targetId;
    private String locationUrl;
    private String locationName;
    private String shareCode;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getBootimgUrl() {
        return bootimgUrl;
    }

    public int getTarget() {
        return target;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getShareCode() {
        return shareCode;
    }
}
