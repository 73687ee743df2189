/*
 * Device identifier used in place of the IMEI (the "OAID" of the anonymous device id SDK, which is
 * not on this machine): initAppImei, run once the privacy prompt is agreed to, works out the
 * identifier from the device and keeps it under "app_imei"; getAppImei reads it back.
 */
package com.module.common.oai;

import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;

import com.module.common.base.CommonApplication;

public final class OAIHelper {

    private OAIHelper() {
    }

    public static void initAppImei() {
        String imei = PrefsHelper.getString("app_imei");
        if (imei == null || imei.isEmpty()) {
            PrefsHelper.putString("app_imei", DeviceInfo.getDeviceId(CommonApplication.getInstance()));
        }
    }

    public static String getAppImei() {
        return PrefsHelper.getString("app_imei");
    }
}
