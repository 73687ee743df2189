/*
 * A Glide bitmap transformation that hands the circular crop to TransformationUtils.circleCrop at
 * the requested output size. It has no settings, so every instance is equal and shares one hash
 * and one disk cache key taken from ID, which lets Glide reuse cached circle results across
 * instances.
 */
package app.core.lib.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that crops an image to a circle (avatars). */
public class CircleTransform extends BitmapTransformation {

    /**
     * Its bytes form the disk cache key, so changing this text makes earlier cached circles
     * unreachable.
     */
    private static final String ID = "app.core.lib.util.CircleTransform";

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
