/*
 * Stand-in for PictureSelector (io.github.lucksiege:pictureselector), the photo picker library,
 * which is not served here. Only the members the app calls: create(...) starts a selection whose
 * forResult opens the system's image chooser (ACTION_GET_CONTENT) for a result, and
 * obtainMultipleResult reads the chosen image back as LocalMedia. Cropping and compression are
 * not done: the chosen image's uri stands for the cut and compressed file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a gallery selection of the given PictureMimeType. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** The images a picker result carries (empty when nothing was chosen). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                result.add(media(data.getClipData().getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getData()));
        }
        return result;
    }

    private static LocalMedia media(Uri uri) {
        LocalMedia media = new LocalMedia();
        String path = uri.toString();
        media.setPath(path);
        media.setRealPath(path);
        media.setCutPath(path);
        media.setCompressPath(path);
        return media;
    }
}
