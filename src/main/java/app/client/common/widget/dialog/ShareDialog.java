/*
 * Bottom-anchored dialog with two share buttons that closes itself and hands the stored share
 * fields to CommShareActivity. showWithContent stores the content, image, link and title, then
 * places the window full width at the bottom of the screen. A button tap calls shareTo with share
 * type 1 or 2.
 */
package app.client.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.module.old.R;
import com.module.old.activity.CommShareActivity;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * These four fields are set only by showWithContent, and shareTo sends their current values as
     * extras.
     */
    private String shareContent;
    private String shareImage;
    private String shareLink;
    private String shareTitle;

    private Context context;
    private ViewGroup contentView = null;

    /**
     * Inflates the two-button layout once; it is attached to the window only when showWithContent
     * runs.
     */
    public ShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.include_share_double_pop, null);
        TextView shareWxTv = (TextView) contentView
                .findViewById(R.id.shareWx);
        TextView sharePyqTv = (TextView) contentView
                .findViewById(R.id.sharePyq);
        shareWxTv.setOnClickListener(this);
        sharePyqTv.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * @param i 分享平台：1：微信 2：朋友圈
     */
    private void shareTo(int i) {
        // Dismisses first, then starts the share activity from the stored context with the type
        // and the four stored fields as extras.
        dismiss();
        Intent intent = new Intent(context, CommShareActivity.class);
        intent.putExtra("share_type", i);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("share_image", shareImage);
        intent.putExtra("share_link", shareLink);
        intent.putExtra("share_title", shareTitle);
        context.startActivity(intent);
    }

    public void showWithContent(String shareContent, String shareImage,
                                String shareLink, String shareTitle) {
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
        this.shareTitle = shareTitle;
        // The content view and layout are applied on every show; the decor view's default padding
        // is removed so the full-width content reaches the screen edges.
        Window window = getWindow();
        window.setContentView(contentView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        this.show();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two share buttons are ignored.
        int i = view.getId();
        if (i == R.id.shareWx) {
            // share_type_wx
            shareTo(1);
        } else if (i == R.id.sharePyq) {
            // share_type_wx_circle
            shareTo(2);
        }
    }
}
