/*
 * Shows a centred, long-duration toast with custom text, building the toast and its view on first
 * use and reusing them afterwards.
 */
package app.feature.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.module.old.R;

public class MessageToast {

    public Toast toast;
    public TextView textView;

    public void showMessage(Context context, String message) {
        // Built once with the first context passed in; later calls ignore their context and only
        // change the text.
        if (toast == null) {
            toast = new Toast(context);
            View v = LayoutInflater.from(context).inflate(R.layout.task_toast_view, null);
            textView = v.findViewById(R.id.toast_text);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        textView.setText(message);
        toast.show();
    }
}
