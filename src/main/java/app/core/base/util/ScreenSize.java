package app.core.base.util;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, cached for the whole app. Screens read width/height directly and fill
 * them from their own display metrics while they are still 0.
 */
public class ScreenSize {

    public static int width;
    public static int height;

    /** Fills the size from the activity's display at app start. */
    public static void init(Activity activity, Application application) {
        read(activity);
    }

    /** Fills the size from the activity's display; refresh false keeps a size already read. */
    public static void init(Activity activity, boolean refresh) {
        if (refresh || width == 0) {
            read(activity);
        }
    }

    private static void read(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
