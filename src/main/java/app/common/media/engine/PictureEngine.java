/*
 * The app's image engine for the photo picker (com.luck.picture.lib): draws the picker's images
 * with Glide.
 */
package app.common.media.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureEngine implements ImageEngine {

    private static PictureEngine instance;

    public static PictureEngine createEngine() {
        if (instance == null) {
            instance = new PictureEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
