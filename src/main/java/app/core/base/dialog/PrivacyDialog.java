/*
 * Shown on the first "disagree" of the privacy prompt (PrivacyWebViewActivity): explains that the
 * app cannot be used without consent; a second disagree then closes the app.
 */
package app.core.base.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class PrivacyDialog {

    private PrivacyDialog() {
    }

    public static void showPrivacyControl(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您需要同意《服务协议》和《隐私政策》才能继续使用本应用。若不同意，请再次点击退出。")
                .setPositiveButton("我知道了", null)
                .show();
    }
}
