/*
 * Presents a confirm dialog with a title, optional body text and up to two buttons, all looked up
 * once in the constructor from one inflated layout. Each show method first resets button
 * visibility and the default localized labels. It then fills the texts, wires the listeners,
 * attaches the layout to the window and shows it, so one instance can be shown again with
 * different settings. dismissListener is the fallback whenever a caller passes no listener for a
 * button that needs one.
 */
package app.dialog;

import app.core.lib.util.StringUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.common.R;

public class CommonDialog extends Dialog {

    private TextView leftButton;
    private TextView rightButton;
    private TextView contentText;
    private TextView titleText;
    private ViewGroup contentView = null;

    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.Common_MyDialogStyle);
        this.context = context;
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_comm_dialog, null);
        leftButton = contentView.findViewById(R.id.btn_dialog1);
        rightButton = contentView.findViewById(R.id.btn_dialog2);
        titleText = contentView.findViewById(R.id.dialog_text);
        contentText = contentView.findViewById(R.id.content_text);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows both buttons. A null cancelText or sureText keeps the localized cancel or sure label
     * set first, and a null cancel listener makes the left button just dismiss. The sure listener
     * is set as given, so passing null leaves the right button with no click action.
     */
    public void showWithButtons(View.OnClickListener sureClickListener, String content, View.OnClickListener cancelClickListener, String cancelText, String sureText, String title) {
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setText(this.getContext().getString(R.string.cancel));
        rightButton.setText(this.getContext().getString(R.string.sure));
        setCancelable(true);
        // Without a title the content is shown in the title view
        if (title == null) {
            contentText.setVisibility(View.GONE);
            titleText.setText(content == null ? "" : content);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content == null ? "" : content);
            titleText.setText(title);
        }
        rightButton.setOnClickListener(sureClickListener);
        if (cancelClickListener != null) {
            leftButton.setOnClickListener(cancelClickListener);
        } else {
            leftButton.setOnClickListener(dismissListener);
        }
        if (cancelText != null) {
            leftButton.setText(cancelText);
        }
        if (sureText != null) {
            rightButton.setText(sureText);
        }
        // The layout reaches the window only here, just before show, so the dialog has no content
        // until one of the show methods has run.
        getWindow().setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * Hides the left button and uses only the right one. Unlike showWithButtons, a sureText that
     * StringUtils.isEmpty accepts also keeps the default label, and a null listener makes the
     * button dismiss instead of doing nothing.
     */
    public void showRightButton(String content, String sureText, String title, View.OnClickListener sureClickListener) {
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setText(this.getContext().getString(R.string.cancel));
        rightButton.setText(this.getContext().getString(R.string.sure));
        if (!StringUtils.isEmpty(sureText)) {
            rightButton.setText(sureText);
        }

        setCancelable(true);
        if (title == null) {
            contentText.setVisibility(View.GONE);
            titleText.setText(content == null ? "" : content);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content == null ? "" : content);
            titleText.setText(title);
        }
        if (sureClickListener != null) {
            rightButton.setOnClickListener(sureClickListener);
        } else {
            rightButton.setOnClickListener(dismissListener);
        }
        getWindow().setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * Public, so callers can pass it as a button listener of their own; it closes this dialog.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
