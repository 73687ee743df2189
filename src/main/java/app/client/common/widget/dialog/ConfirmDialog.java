/*
 * Reusable message box of the old screens (doll detail, apply shipping). showConfirm shows a
 * message with a cancel and a confirm button, showMessage a message with one button; an optional
 * title shows above the message when not null. The caller's listeners do the work and usually
 * dismiss the dialog themselves. One instance is created per screen and shown again for every
 * prompt.
 */
package app.client.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.module.old.R;

public class ConfirmDialog extends Dialog {

    private final ViewGroup contentView;
    private final TextView titleText;
    private final TextView messageText;
    private final Button cancelButton;
    private final Button sureButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
        titleText = contentView.findViewById(R.id.dialog_title);
        messageText = contentView.findViewById(R.id.dialog_text);
        cancelButton = contentView.findViewById(R.id.btn_dialog1);
        sureButton = contentView.findViewById(R.id.btn_dialog2);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Message with two buttons; a null cancel listener dismisses, null button texts keep
     * 取消/确定.
     */
    public void showConfirm(View.OnClickListener sureListener, String message, View.OnClickListener cancelListener,
                            String cancelText, String sureText, String title) {
        setTitleText(title);
        messageText.setText(message);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(cancelText != null ? cancelText : "取消");
        cancelButton.setOnClickListener(cancelListener != null ? cancelListener : v -> dismiss());
        sureButton.setText(sureText != null ? sureText : "确定");
        sureButton.setOnClickListener(sureListener);
        open();
    }

    /** Message with one button; a null listener dismisses. */
    public void showMessage(String message, String buttonText, String title, View.OnClickListener listener) {
        setTitleText(title);
        messageText.setText(message);
        cancelButton.setVisibility(View.GONE);
        sureButton.setText(buttonText != null ? buttonText : "确定");
        sureButton.setOnClickListener(listener != null ? listener : v -> dismiss());
        open();
    }

    private void setTitleText(String title) {
        titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleText.setText(title == null ? "" : title);
    }

    private void open() {
        getWindow().setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }
}
