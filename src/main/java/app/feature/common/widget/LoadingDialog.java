/*
 * Keeps one app-wide loading dialog in static fields. It is built on the first showLoading and
 * reused until dismissLoading, a cancel or a failed show clears it. showLoading updates the
 * message on every call, and errors while showing or dismissing are caught so they never reach
 * the caller.
 */
package app.feature.common.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.module.old.R;

public class LoadingDialog {

    private static TextView textView;
    private static Dialog dialog;
    private static ProgressBar progressBar;

    /**
     * Stores and returns the dialog; the cancel listener passes null so the next show builds a
     * fresh one.
     */
    public static Dialog setDialog(Dialog dialog) {
        LoadingDialog.dialog = dialog;
        return LoadingDialog.dialog;
    }

    public static void dismissLoading() {

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // Cleared so the next showLoading builds a new dialog with its own context.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("InflateParams")
    public static void showLoading(Context context, String message, int resId) {
        try {


            // A new dialog is built only when none is held, so later calls reuse the first call's
            // context and views.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.MyDialogStyle);
                LayoutInflater mInflater = LayoutInflater.from(context);
                View mView = mInflater.inflate(R.layout.loading_dialog, null);
                textView = mView.findViewById(R.id.dialog_text);
                progressBar = mView.findViewById(R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                dialog.setContentView(mView);

            }
            // message takes priority, and resId is used only when message is null, e.g.
            // showLoading(ctx, null, id).
            if (message == null) {
                textView.setText(resId);
            } else {
                textView.setText(message);
            }

            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                        setDialog(null);
                    }
                }
            });
            dialog.show();
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
            dialog = null;
        }
    }

}
