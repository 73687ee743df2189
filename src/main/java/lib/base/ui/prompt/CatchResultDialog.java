/*
 * The result of a claw-machine round: caught or missed, with "again" (which applies for the next
 * round through the listener) and "close".
 */
package lib.base.ui.prompt;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CatchResultDialog {

    private CatchResultDialog() {
    }

    public static AlertDialog show(Activity activity, boolean success, View.OnClickListener againListener) {
        if (activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(success ? "恭喜抓中啦！" : "很遗憾，没抓中")
                .setMessage(success ? "娃娃已放入你的娃娃背包，可申请发货" : "调整位置再试一次吧")
                .setPositiveButton("再来一局", null)
                .setNegativeButton("关闭", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (againListener != null) {
                againListener.onClick(v);
            }
        }));
        dialog.show();
        return dialog;
    }
}
