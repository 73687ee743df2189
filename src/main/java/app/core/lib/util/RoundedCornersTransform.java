/*
 * A Glide bitmap transformation that center-crops to the target size, then rounds the corners with
 * a pixel radius fixed when the instance is built. Equality, hash and disk cache key all include
 * that radius, so instances with the same pixel radius share cached results and different radii do
 * not.
 */
package app.core.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation: center crop, then corners rounded by a radius given in dp. */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "app.core.lib.util.RoundedCornersTransform";
    private static final int DEFAULT_RADIUS_DP = 8;

    private final int radiusPx;

    public RoundedCornersTransform() {
        // With no context, the system density converts the default 8 dp: at density 3 that is
        // Math.round(24.0f) = 24 px.
        this.radiusPx = Math.round(DEFAULT_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public RoundedCornersTransform(Context context, int radiusDp) {
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final size; rounding first could
        // have its corners cropped away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius follows the ID as four big-endian bytes, so each radius gets its own cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
