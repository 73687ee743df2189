/*
 * Stand-in for PictureSelector's image-loading hook (see com.luck.picture.lib.PictureSelector):
 * the app supplies how thumbnails are drawn.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
