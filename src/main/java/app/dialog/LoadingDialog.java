/*
 * Shows a cancelable dialog holding a single text view, which is inflated once in the constructor
 * and then filled by setMessage. The static create method builds the dialog and sets its text in
 * one call. setMessage depends on initView having run first, so that the text view field is
 * assigned. Any cancel, including the back key allowed by setCancelable(true), ends in dismiss
 * through the cancel listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.module.common.R;

public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        initView(context);
    }

    public static LoadingDialog create(Context context, String message) {
        LoadingDialog loading = new LoadingDialog(context);
        loading.setMessage(message);
        return loading;
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // The layout must contain a TextView with id dialog_text, or setMessage fails on a null
        // reference.
        messageText = (TextView) root.findViewById(R.id.dialog_text);
        setContentView(root);
        setCancelable(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    // Falls back to a default waiting text when no message is given
    public void setMessage(String message) {
        messageText.setText(TextUtils.isEmpty(message) ? "\u8bf7\u7a0d\u540e\u3002\u3002" : message);
    }
}
