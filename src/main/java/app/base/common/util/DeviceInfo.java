package app.base.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.module.common.base.CommonApplication;
import com.telvavik.app.R;

import java.util.Arrays;
import java.util.UUID;

import app.core.common.prefs.PreferenceHelper;

/**
 * Identity of this install and device, as sent in request headers and to the pay/config APIs:
 * channel, version, app code/id/flavor, a device id, screen size and model.
 */
public class DeviceInfo {

    /** Preference key of the generated device id (the header's "imei" field). */
    private static final String KEY_DEVICE_ID = "imei";

    /** Distribution channel: the manifest meta-data "CHANNEL" if set, else R.string.util_channel. */
    public static String getChannel(Context context) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getString(R.string.util_channel);
    }

    /** versionName of the installed package ("" if unknown). */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's code name the server knows it by (R.string.util_app_code). */
    public static String getAppCode(Context context) {
        return context.getString(R.string.util_app_code);
    }

    /** The application id (package name). */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** Build flavor name (R.string.util_app_flavor). */
    public static String getAppFlavor(Context context) {
        return context.getString(R.string.util_app_flavor);
    }

    /**
     * A stable id for this install: generated once (random UUID, no hardware ids are read) and kept
     * in the app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = PreferenceHelper.getString(context, KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceHelper.putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Maker and model, e.g. "Google Pixel 4". */
    public static String getDeviceModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Whether this install comes from a channel where recharge may be hidden (listed in
     * R.array.util_restricted_channels); the server's needHide decides together with this.
     */
    public static boolean isRestricted() {
        Context context = CommonApplication.getInstance();
        return Arrays.asList(context.getResources().getStringArray(R.array.util_restricted_channels))
                .contains(getChannel(context));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
