/*
 * Shows what the user just won from a coin-pusher room's treasure box, with a share action that
 * sends the win as text (room and user named).
 */
package com.app.ui.dialog.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

public class RewardShareDialog {

    private final Context context;
    private int busId;
    private long uid;
    private AlertDialog dialog;

    public RewardShareDialog(Context context) {
        this.context = context;
    }

    public void setRoomInfo(int busId, long uid) {
        this.busId = busId;
        this.uid = uid;
    }

    /** title and body of the reward (body may be HTML); the other values are the share card's. */
    public void show(String title, String body, long time, int width, int height, int type, String url, String image) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String text = TextUtils.isEmpty(body) ? "恭喜获得宝箱奖励" : Html.fromHtml(body).toString();
        dialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "宝箱奖励" : title)
                .setMessage(text)
                .setPositiveButton("分享", (d, w) -> {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, text + "（" + busId + "号机，玩家" + uid + "）");
                    context.startActivity(Intent.createChooser(share, "分享"));
                })
                .setNegativeButton("知道了", null)
                .create();
        dialog.show();
    }
}
