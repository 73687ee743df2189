/*
 * Stand-in for PictureSelector's selection builder (see PictureSelector): keeps the options the
 * app sets and, on forResult, opens the system image chooser for the caller's request code.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int chooseMode;
    private ImageEngine imageEngine;
    private int maxSelectNum = 9;
    private boolean enableCrop;
    private boolean compress;
    private boolean circleDimmedLayer;
    private int aspectRatioX;
    private int aspectRatioY;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        this.maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        this.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        this.compress = enable;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    /** Opens the chooser; the result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(chooseMode == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
