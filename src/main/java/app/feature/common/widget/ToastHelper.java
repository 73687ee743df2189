/*
 * Shows short, centred toasts with text from either a string or a string resource id. Both methods
 * share one lazily built toast and text view, so each call reuses the same toast and only swaps
 * its text.
 */
package app.feature.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.module.old.R;

public class ToastHelper {

    public Toast toast;
    public TextView textView;

    public void showTextRes(Context context, int resId) {
        // Built only on the first call of either method, using that call's context; the view and
        // settings are the same in both paths.
        if (toast == null) {
            toast = new Toast(context);
            View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            textView = v.findViewById(R.id.toast_text);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // This overload resolves resId as a string resource.
        textView.setText(resId);
        toast.show();
    }

    public void showText(Context context, String text) {
        if (toast == null) {
            toast = new Toast(context);
            View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            textView = v.findViewById(R.id.toast_text);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        textView.setText(text);
        toast.show();
    }
}
