package app.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.module.common.base.CommonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.core.common.prefs.PreferenceHelper;

/**
 * Share images: bitmaps rendered from share cards are saved as PNG files in the app's
 * "share_image" cache folder, which is emptied before a new card is built.
 */
public class ImageUtils {

    private static File shareDir() {
        Context context = CommonApplication.getInstance();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "share_image");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the share images saved before. */
    public static void clearCache() {
        File[] files = shareDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Saves bitmap as a PNG in the share folder; its absolute path, or "" if it cannot be written. */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(shareDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Downloads and decodes the image at url, closing the connection's stream either way. */
    public static Bitmap downloadBitmap(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Background image URL of the invite share card ("shareImageUrl" in the app's store; "" if none). */
    public static String getShareImageUrl() {
        return PreferenceHelper.getString(CommonApplication.getInstance(), "shareImageUrl", "");
    }
}
