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

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
