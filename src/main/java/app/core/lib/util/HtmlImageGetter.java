/*
 * Html.fromHtml calls getDrawable for each image tag and needs a drawable at once, so a
 * placeholder is returned immediately and Glide fills it in later through its callback. The
 * placeholder starts as an empty sizePx square. When the image arrives, its width is scaled to
 * keep the aspect ratio at sizePx height, the placeholder is widened to match, and the TextView's
 * text is set again so the new size is laid out.
 */
package app.core.lib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.ImageGetter for &lt;img&gt; tags in a TextView's HTML: each image is loaded through Glide,
 * drawn sizePx high (width kept in proportion), and the text view is redrawn once it arrives.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final int sizePx;

    public HtmlImageGetter(TextView textView, Context context, int sizePx) {
        this.textView = textView;
        this.context = context;
        this.sizePx = sizePx;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new holder for each tag, so several images in one text load independently.
        final UrlDrawable holder = new UrlDrawable();
        holder.setBounds(0, 0, sizePx, sizePx);
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int h = sizePx;
                // A 200×100 image at sizePx 48 gives 200*48/100 = 96 px wide; a drawable with no
                // intrinsic height falls back to a square.
                int w = resource.getIntrinsicHeight() > 0
                        ? resource.getIntrinsicWidth() * h / resource.getIntrinsicHeight() : h;
                resource.setBounds(0, 0, w, h);
                holder.drawable = resource;
                holder.setBounds(0, 0, w, h);
                // Setting the same text again makes the TextView measure and draw once more with
                // the holder's new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Stands in the text until the loaded image is set. */
    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
