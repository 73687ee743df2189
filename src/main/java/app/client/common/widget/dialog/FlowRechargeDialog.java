/*
 * Shows one reusable dialog in two modes that share the same two buttons: a receive confirmation
 * naming a doll, and a flow section with a heading and body text. Each show method toggles
 * flowLayout and dollNameText so that only its own section is visible. It then resets both buttons
 * to visible with default texts, applies the optional overrides and listeners, attaches the layout
 * to the window at full width and shows it. The dialog is cancellable in both modes.
 */
package app.client.common.widget.dialog;

import app.core.lib.util.StringUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.old.R;

public class FlowRechargeDialog extends Dialog {
    private ViewGroup contentView = null;
    private Context context;
    private LinearLayout flowLayout;
    private Button cancelButton;
    private Button sureButton;
    private TextView contentText;
    private TextView dialogText;
    private TextView dollNameText;

    public FlowRechargeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // 生成对话框的布局视图
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.flow_recharge_dialog, null);
        flowLayout = (LinearLayout) contentView.findViewById(R.id.flow_ll);
        cancelButton = (Button) contentView.findViewById(R.id.btn_dialog1);
        sureButton = (Button) contentView.findViewById(R.id.btn_dialog2);
        dialogText = (TextView) contentView.findViewById(R.id.dialog_text);
        contentText = (TextView) contentView.findViewById(R.id.content_text);
        dollNameText = (TextView) contentView.findViewById(R.id.dollName);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Fallback cancel handler: both show methods attach it when the caller passes no cancel
     * listener.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FlowRechargeDialog.this.dismiss();
        }
    };

    public void showReceiveConfirm(View.OnClickListener sureBnClickListener, String dollName, View.OnClickListener listener, String cancelButtonText, String sureButtonText) {
        // flowLayout is hidden so that text left there by showFlowDialog does not appear beside
        // the doll confirmation.
        flowLayout.setVisibility(View.GONE);
        dollNameText.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.cancel);
        sureButton.setText(R.string.sure);
        setCancelable(true);
        // A blank dollName leaves dollNameText unchanged, so it keeps whatever an earlier call
        // set, or what the layout starts with.
        if (!StringUtils.isBlank(dollName)) {
            // dollName goes into the HTML as it is, inside the red font span together with the
            // question mark.
            dollNameText.setText(Html.fromHtml("确认申请领取<font color='#E53737'>" + dollName + "?</font>"));
        }
        sureButton.setOnClickListener(sureBnClickListener);
        // A non-null listener replaces the default; in either case the listener set by an earlier
        // call is overwritten.
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(dismissListener);
        }
        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
        }
        if (sureButtonText != null) {
            sureButton.setText(sureButtonText);
        }
        // The content view is set on every call; setLayout after it makes the dialog span the
        // screen width and wrap its content height.
        getWindow().setContentView(contentView);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.show();
    }

    /**
     * Unlike the doll name in showReceiveConfirm, null texts here become empty strings, so no text
     * from an earlier call is left behind.
     */
    public void showFlowDialog(View.OnClickListener sureBnClickListener, String dialogMsg, String contentMsg, View.OnClickListener listener, String cancelButtonText, String sureButtonText) {
        flowLayout.setVisibility(View.VISIBLE);
        dollNameText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.cancel);
        sureButton.setText(R.string.sure);
        setCancelable(true);

        dialogText.setText(dialogMsg == null ? "" : dialogMsg);
        contentText.setText(contentMsg == null ? "" : contentMsg);

        sureButton.setOnClickListener(sureBnClickListener);
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(dismissListener);
        }
        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
        }
        if (sureButtonText != null) {
            sureButton.setText(sureButtonText);
        }
        getWindow().setContentView(contentView);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.show();
    }
}
