package lib.core.support.util;

import android.content.Context;
import android.widget.Toast;

import com.module.common.base.CommonApplication;

/**
 * Short toasts. Without a context the application context is used, so a message can be shown
 * from handlers and callbacks that hold no activity.
 */
public class ToastUtil {

    public static void show(String msg) {
        show(CommonApplication.getInstance(), msg);
    }

    /** Callable from any thread: off the main thread the toast is posted to it (e.g. share tasks). */
    public static void show(Context context, final String msg) {
        final Context app = context.getApplicationContext();
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
