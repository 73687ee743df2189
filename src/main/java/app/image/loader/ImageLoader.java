package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.Drawable;

import lib.image.loader.ImageRequest;

/**
 * Image loading through Glide: a fluent request started with {@link #with(Context)}, and one-line
 * loads of a URL into an ImageView.
 */
public class ImageLoader {

    /** Starts a request bound to the given context (usually the application). */
    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    /** Loads url into view. */
    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads url into view, showing placeholderRes (0: none) while loading and on error. */
    public static void load(ImageView view, String url, int placeholderRes) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(view);
    }

    /** Loads url into view, center-cropped with corners rounded by radiusPx (0: square). */
    public static void loadRounded(ImageView view, String url, int radiusPx) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (radiusPx > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(radiusPx));
        }
        request.into(view);
    }
}
