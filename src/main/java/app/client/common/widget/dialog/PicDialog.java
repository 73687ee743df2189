/*
 * Builds one reusable dialog with a logo, a message, a description line and up to two buttons. The
 * constructor inflates the layout once. showConfirm (one button, not cancellable) and showAlert
 * (two buttons, cancellable as the caller chooses) each reset the button texts and visibility,
 * fill the views, attach the layout to the window at full width and show it. The two countdown
 * methods only rewrite the description line, so they are seen only after one of the show methods
 * has run.
 */
package app.client.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.old.R;

public class PicDialog extends Dialog {
    private ViewGroup contentView = null;
    private Context context;
    private Button cancelButton;
    private Button sureButton;
    private ImageView logoImage;
    private TextView contentText;
    private TextView descText;

    public PicDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // 生成对话框的布局视图
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.old_include_comm_dialog_pic, null);
        cancelButton = (Button) contentView.findViewById(R.id.btn_dialog1);
        sureButton = (Button) contentView.findViewById(R.id.btn_dialog2);
        contentText = (TextView) contentView.findViewById(R.id.content_text);
        descText = (TextView) contentView.findViewById(R.id.dec_text);
        logoImage = (ImageView) contentView.findViewById(R.id.logo_img);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Default cancel handler that showAlert uses when no listener is given; it is public so
     * callers can reuse it.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PicDialog.this.dismiss();
        }
    };

    public void showDollCountdown(int time) {
        descText.setText(time+"秒后自动放弃抓娃娃");
    }
    public void showBallCountdown(int time) {
        descText.setText(time+"秒后自动放弃弹珠机");
    }

    /**
     * The button texts are reset to the default strings on every call, because the same views
     * carry over from an earlier showConfirm or showAlert; a non-null sureText then overrides the
     * default. The back key and outside touches are disabled, so closing is left to the sure
     * listener or the caller.
     */
    public void showConfirm(View.OnClickListener sureBnClickListener, String msg, String sureText, String desc, int logoResId) {
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setText(R.string.cancel);
        sureButton.setText(R.string.sure);
        // A null desc or msg becomes empty text, so the previous message does not stay visible.
        descText.setText(desc == null ? "" : desc);
        if (msg != null) {
            contentText.setText(msg.contains("<") ? Html.fromHtml(msg) : msg);
        } else {
            contentText.setText("");
        }
        setCancelable(false);
        logoImage.setImageResource(logoResId);
        sureButton.setOnClickListener(sureBnClickListener);
        if (sureText != null) {
            sureButton.setText(sureText);
        }
        getWindow().setContentView(contentView);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.show();
    }

    public void showAlert(View.OnClickListener sureBnClickListener, String msg, View.OnClickListener listener, String cancelButtonText, String sureButtonText, String desc, int logoResId, boolean canCanceled) {
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.cancel);
        sureButton.setText(R.string.sure);
        descText.setText(desc == null ? "" : desc);
        if (msg != null) {
            contentText.setText(msg.contains("<") ? Html.fromHtml(msg) : msg);
        } else {
            contentText.setText("");
        }
        // canCanceled governs both the back key and outside touches; the outside-touch setting
        // from the constructor takes effect only while it is true.
        setCancelable(canCanceled);
        logoImage.setImageResource(logoResId);
        sureButton.setOnClickListener(sureBnClickListener);
        // A null listener falls back to dismissListener, so without a caller handler the cancel
        // button closes the dialog.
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
