/*
 * The once-a-day juvenile-mode tip of the main screen (MainActivity.checkJuvenileDay): explains
 * the mode and offers its settings screen.
 */
package app.lib.feature.juvenile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

public final class JuvenileHelper {

    private JuvenileHelper() {
    }

    /**
     * Shows a new dialog on each call; how often it appears is up to the caller. The positive
     * button has no listener, so it only closes the dialog.
     */
    public static void showJuvenileTip(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("青少年模式")
                .setMessage("为呵护未成年人健康成长，我们推出了青少年模式。开启后将限制使用时长和部分功能。")
                .setPositiveButton("我知道了", null)
                .setNegativeButton("进入青少年模式", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is started by its full class name inside this app's
                        // package, with no class reference; the dialog closes by itself after the
                        // click.
                        activity.startActivity(new Intent().setClassName(activity, "com.module.other.juvenile.JuvenileSettingActivity"));
                    }
                })
                .show();
    }
}
