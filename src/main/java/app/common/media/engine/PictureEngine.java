/*
 * The app's image engine for the photo picker (PictureSelector, com.luck.picture.lib): draws the
 * picker's previews, album covers and grid cells with Glide.
 */
package app.common.media.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureEngine implements ImageEngine {

    /**
     * One shared engine, created on the first createEngine call and then returned to every later
     * caller.
     */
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

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override decodes at maxWidth by maxHeight instead of the view's size, so a large photo
        // is not decoded at full resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap loads a still bitmap, so an animated cover shows a single frame; centerCrop
        // fills the view.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use a fixed 200x200 decode: a 4000x3000 photo scales to about 267x200, then
        // centerCrop trims it to 200x200.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
