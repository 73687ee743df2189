/*
 * Reply of the app-version call: versionInfo is the newer version to offer (null when the app is
 * up to date), patch a hot-patch number to install (0 none), aboutUs the texts of the about
 * screen. UserInfoManager keeps the last successful reply for the about and setting screens.
 */
package com.module.common.app;

import com.app.base.core.VersionInfo;
import com.module.common.base.RequestBean;

public class AppVersionBean extends RequestBean {
    public VersionInfo versionInfo;
    public int patch;
    public AboutUs aboutUs;

    public static class AboutUs implements java.io.Serializable {
        public String version;
        public String des;
        public String qrCode;
        public String qrCodeDes;
        public String wxId;
        public String wxIdTag;
    }
}
