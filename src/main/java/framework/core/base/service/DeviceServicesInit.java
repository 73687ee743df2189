/*
 * Device services started after privacy consent (SplashActivity.initDeviceServices): records the
 * device model, screen size and app version of this start, which the account requests report.
 */
package framework.core.base.service;

import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;

import com.module.common.base.CommonApplication;

public class DeviceServicesInit implements Runnable {

    @Override
    public void run() {
        CommonApplication app = CommonApplication.getInstance();
        PrefsHelper.putString("device_model", DeviceInfo.getDeviceModel(app));
        PrefsHelper.putString("device_screen", DeviceInfo.getScreenWidth(app) + "x" + DeviceInfo.getScreenHeight(app));
        PrefsHelper.putString("app_version", DeviceInfo.getVersionName(app));
    }
}
