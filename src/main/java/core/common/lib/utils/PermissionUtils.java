/*
 * Each has-check asks ContextCompat whether one permission is granted, and each request method
 * opens the system prompt through ActivityCompat. The user's answer comes back to that activity's
 * onRequestPermissionsResult under REQUEST_STORAGE or REQUEST_RECORD, so the activity can tell
 * which prompt was answered.
 */
package core.common.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests for voice recording (storage and microphone). */
public class PermissionUtils {

    /**
     * Request codes that the activity matches in onRequestPermissionsResult; the two must differ.
     */
    public static final int REQUEST_STORAGE = 1001;
    public static final int REQUEST_RECORD = 1002;

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity) {
        // Asks for write and read storage under one code, although hasStoragePermission checks
        // only the write permission.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public static boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestRecordPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
    }
}
