/*
 * Tells the user a machine cannot be entered now (under maintenance, or a room kind the lobby
 * does not open) and offers to pick another one.
 */
package app.core.game.helper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DollStatusHelper {

    private AlertDialog dialog;

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("机器维护中")
                .setMessage("这台机器正在维护，请选择其他机器试试吧")
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
    }
}
