/*
 * Shows a fixed, centred, short toast from its own layout, created on the first call and reused.
 */
package app.feature.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.module.old.R;

public class RepairToast {

    public Toast toast;

    public void showRepairTip(Context context) {
        // Later calls ignore the new context and show the same toast again.
        if (toast == null) {
            toast = new Toast(context);
            View v = LayoutInflater.from(context).inflate(R.layout.repair_toast_view, null);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
