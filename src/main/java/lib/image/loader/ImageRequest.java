/*
 * Builds one Glide request step by step, each option replacing builder with the RequestBuilder
 * Glide returns. load must run first: builder stays null until then, so calling transform,
 * placeholder, cacheStrategy or into before load throws NullPointerException.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

import app.imageloader.core.load.cache.CacheStrategy;

/**
 * One image request built by ImageLoader.with(context): load(url), then optional transform,
 * placeholder and cache strategy, then into(view), which hands it to Glide.
 */
public class ImageRequest {

    private final Context context;
    /**
     * Null until load; each later call swaps in the builder Glide returns, and into starts the
     * load.
     */
    private RequestBuilder<Drawable> builder;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(String url) {
        builder = Glide.with(context).load(url);
        return this;
    }

    public ImageRequest transform(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        builder = builder.placeholder(resId);
        return this;
    }

    public ImageRequest cacheStrategy(CacheStrategy strategy) {
        // Passes on the Glide DiskCacheStrategy held in the CacheStrategy.
        builder = builder.diskCacheStrategy(strategy.diskCacheStrategy);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
