/*
 * Shows a bottom sheet with five share targets and an optional title, then opens CommShareActivity
 * with the chosen target and the stored share data. showShare and showWithFromRed store the
 * content, image, link and title, set up the window and show it. onClick maps the tapped view to a
 * share type, and shareTo dismisses the sheet and builds the intent. roomId and fromRed stay in
 * fields across calls, so whatever was last set is sent with every later share.
 */
package app.client.common.widget.dialog;

import app.core.lib.util.StringUtils;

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

// 启动分享弹框
public class SharePopDialog extends Dialog implements View.OnClickListener {

    /**
     * Filled by the show methods and read only in shareTo; null until the first show.
     */
    private String shareContent;
    private String shareImage;
    private String shareLink;
    private String shareTitle;

    private ViewGroup contentView = null;
    private Context context;
    private TextView wxView;
    private TextView pyqView;
    private TextView weiboView;
    private TextView qqView;
    private TextView qzoneView;
    private TextView titleView;
    /**
     * Added to the intent only when positive; 0, which is the default, and negative values leave
     * the extra out.
     */
    private int roomId;
    /**
     * Set only by showWithFromRed. showShare leaves it as it was, so a sheet opened with showShare
     * after showWithFromRed(..., true) still sends true.
     */
    private boolean fromRed;

    public SharePopDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.include_share_pop, null);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        wxView = (TextView) contentView.findViewById(R.id.shareWx);
        pyqView = (TextView) contentView.findViewById(R.id.sharePyq);
        weiboView = (TextView) contentView.findViewById(R.id.shareWeiBo);
        qqView = (TextView) contentView.findViewById(R.id.shareQQ);
        qzoneView = (TextView) contentView.findViewById(R.id.shareQzone);
        wxView.setOnClickListener(this);
        pyqView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    // 分享
    private void shareTo(int shareType) {
        this.dismiss();
        Intent intent = new Intent(context, CommShareActivity.class);
        // The extras carry the fields as they stand at tap time; a field that was never set is put
        // as a null extra.
        intent.putExtra("share_type", shareType);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("share_image", shareImage);
        intent.putExtra("share_link", shareLink);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("fromRed", fromRed);
        if(roomId > 0) {
            intent.putExtra("fromRoom", roomId);
        }
        context.startActivity(intent);
    }

    /**
     * Takes effect on the next share tap, because shareTo reads the field only at that point.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Works the same as showShare, except that it first records fromRed for the intent.
     */
    public void showWithFromRed(String shareContent, String shareImageUrl, String shareLinkUrl, String shareTitle, String title, boolean fromRed) {
        this.fromRed = fromRed;
        // A blank title hides the title view instead of showing an empty one.
        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        this.shareContent = shareContent;
        this.shareImage = shareImageUrl;
        this.shareLink = shareLinkUrl;
        this.shareTitle = shareTitle;

        // The window is set up again on each show: full width, content height, bottom gravity with
        // the slide animation, and decor padding removed so the sheet reaches both screen edges.
        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(contentView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        this.show();
    }

    public void showShare(String shareContent, String shareImageUrl, String shareLinkUrl, String shareTitle, String title) {
        if (!StringUtils.isBlank(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        this.shareContent = shareContent;
        this.shareImage = shareImageUrl;
        this.shareLink = shareLinkUrl;
        this.shareTitle = shareTitle;

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(contentView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        this.show();
    }

    // 启动分享微信、微博、QQ
    @Override
    public void onClick(View v) {
        // Types 1 to 5 follow the order shareWx, sharePyq, shareWeiBo, shareQQ, shareQzone; a
        // click on any other view does nothing.
        int id = v.getId();
        if (id == R.id.shareWx) {
            shareTo(1);
        } else if (id == R.id.sharePyq) {
            shareTo(2);
        } else if (id == R.id.shareWeiBo) {
            shareTo(3);
        } else if (id == R.id.shareQQ) {
            shareTo(4);
        } else if (id == R.id.shareQzone) {
            shareTo(5);
        }
    }
}
