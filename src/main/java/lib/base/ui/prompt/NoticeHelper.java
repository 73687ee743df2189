/*
 * Short notices over a screen. showTip shows the given text, or, with none given, the warning
 * that a room is about to be left for lack of play.
 */
package lib.base.ui.prompt;

import android.content.Context;
import android.widget.Toast;

public final class NoticeHelper {

    private NoticeHelper() {
    }

    public static void showTip(Context context, String text) {
        Toast.makeText(context, text == null ? "长时间未操作，10秒后将自动退出房间" : text, Toast.LENGTH_LONG).show();
    }
}
