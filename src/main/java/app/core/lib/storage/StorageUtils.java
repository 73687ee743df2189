package app.core.lib.storage;

import android.content.Context;

import com.module.common.base.CommonApplication;

import java.io.File;

/** The app's folders for downloaded and cached files. */
public class StorageUtils {

    /** The app's cache folder (external when mounted), ending with a separator. */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The app's own folder on external storage (internal files folder when none). */
    public static String getStorageDir() {
        Context context = CommonApplication.getInstance();
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
