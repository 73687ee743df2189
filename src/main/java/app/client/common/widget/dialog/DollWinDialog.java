/*
 * Shows a "doll won" dialog with a rotating light effect, the doll picture and name, an optional
 * invite-code and weekly-rank line, and share buttons. showDollWin fills the visible view and also
 * builds an off-screen share view sized to a 375x667 design. shareTo renders that view to a bitmap
 * file only on the first share and reuses the path until the next showDollWin. loadWinShareInfo
 * fetches the title, content, link and image URL asynchronously, and only the QZone button uses
 * them. showDollWin must run before any share click, because it creates shareView and
 * dollImageInShare.
 */
package app.client.common.widget.dialog;

import app.image.loader.ImageLoader;
import lib.core.support.util.ToastUtil;
import app.core.common.prefs.PreferenceHelper;
import app.core.common.share.ShareInfoLoader;
import app.main.core.util.BitmapCache;
import app.core.common.util.ImageUtils;
import app.core.lib.util.DisplayUtils;
import app.core.lib.util.StringUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;
import com.module.old.widget.StrokeTextView;

import java.util.Random;

public class DollWinDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ViewGroup contentView = null;
    private ImageView lightImage;
    private ImageView dollImage;
    private StrokeTextView dollNameText;
    private ImageView catchImage;
    private ImageButton closeButton;
    private TextView inviteCodeText;
    private TextView shareRewardText;
    private ImageView codeImage;
    private TextView shareWxText;
    private TextView sharePyqText;
    private TextView shareWeiboText;
    private TextView shareQQText;
    private TextView shareQzoneText;
    private LinearLayout shareLayout;
    private Random random;
    /**
     * The four backgrounds are chosen by catchImageIndex, and the same index is used for the
     * dialog and the share image so both show the same background.
     */
    private int[] catchImageResIds = {R.drawable.bg_toast_catch2, R.drawable.bg_toast_catch3, R.drawable.bg_toast_catch4, R.drawable.bg_toast_catch5};
    private int catchImageIndex;
    /**
     * Public listener that closes the dialog, for callers to attach to their own views.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    private BitmapCache bitmapCache;
    private View shareView;

    private ImageView avatarImage;

    private Bitmap shareBitmap;


    /**
     * Inflates the content view once and registers this dialog as the click handler for the close
     * and share views. The window content is set later, in showDollWin, not in onCreate.
     */
    public DollWinDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        System.gc();
        bitmapCache = new BitmapCache(3);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_get_doll_success_dialog, null);
        lightImage = (ImageView) contentView.findViewById(R.id.light_img);
        dollImage = (ImageView) contentView.findViewById(R.id.doll_img);
        dollNameText = (StrokeTextView) contentView.findViewById(R.id.doll_name_tv);
        catchImage = (ImageView) contentView.findViewById(R.id.catch_img);
        closeButton = (ImageButton) contentView.findViewById(R.id.close_img);
        inviteCodeText = (TextView) contentView.findViewById(R.id.invite_code_tv);
        shareRewardText = (TextView) contentView.findViewById(R.id.share_reward_tv);
        codeImage = (ImageView) contentView.findViewById(R.id.code_img);
        shareWxText = (TextView) contentView.findViewById(R.id.shareWx);
        sharePyqText = (TextView) contentView.findViewById(R.id.sharePyq);
        shareWeiboText = (TextView) contentView.findViewById(R.id.shareWeiBo);
        shareQQText = (TextView) contentView.findViewById(R.id.shareQQ);
        shareQzoneText = (TextView) contentView.findViewById(R.id.shareQzone);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.share_ll);
        dollNameText.setBorderTextColor(R.color.black);
        closeButton.setOnClickListener(this);
        shareWxText.setOnClickListener(this);
        sharePyqText.setOnClickListener(this);
        shareWeiboText.setOnClickListener(this);
        shareQQText.setOnClickListener(this);
        shareQzoneText.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        random = new Random();
    }

    // Lays out the off-screen view that is rendered into the shared image (375x667 design size)
    private void fillShareView(String dollName , long inviteCode , int width, int height, int rank ,String codeImage ,String shareReward) {
        ImageUtils.clearCache();
        shareImagePath = "";
        shareView = View.inflate(getContext(), R.layout.include_share_image_view, null);
        // Fits the 375:667 design into width x height, limited by whichever side runs out first.
        // For example, with width 1080 and height 1800, the height is 1080*667/375 = 1920, which
        // is over 1800, so the height becomes 1800 and the width 1800*375/667 = 1011.
        previewWidth = width;
        previewHeight = previewWidth * 667 / 375;
        if (previewHeight > height) {
            previewHeight = height;
            previewWidth = previewHeight * 375 / 667;
        }
        qrCodeImage = (ImageView) shareView.findViewById(R.id.code_img);
        TextView userName = (TextView) shareView.findViewById(R.id.user_name_tv);
        userName.setText(PreferenceHelper.getString(CommonApplication.getInstance(), "name", ""));
        FrameLayout headFl = (FrameLayout) shareView.findViewById(R.id.head_img_fl);
        avatarImage = (ImageView) shareView.findViewById(R.id.head_img);
        FrameLayout parentFl = (FrameLayout) shareView.findViewById(R.id.parent_fl);
        LayoutParams parentLP = new LayoutParams(previewWidth, previewHeight);
        parentFl.setLayoutParams(parentLP);
        FrameLayout contentFl = (FrameLayout) shareView.findViewById(R.id.content_fl);
        // Child sizes scale from the design values: horizontal values use previewWidth/375 and
        // vertical ones previewHeight/667. The content block's height is an exception and scales
        // with the width.
        LayoutParams contentLP = (LayoutParams) contentFl.getLayoutParams();
        contentLP.width = previewWidth * 314 / 375;
        contentLP.height = previewWidth * 370 / 375;
        contentLP.topMargin = previewHeight * 170 / 667;
        contentFl.setLayoutParams(contentLP);
        LayoutParams qrCodeImgLP = (LayoutParams) qrCodeImage.getLayoutParams();
        qrCodeImgLP.width = previewHeight * 84 / 667;
        qrCodeImgLP.height = previewHeight * 84 / 667;
        qrCodeImgLP.setMargins(previewWidth * 70 / 375, 0, 0, previewHeight * 12 / 667);
        LayoutParams headFlLP = (LayoutParams) headFl.getLayoutParams();
        headFlLP.topMargin = previewHeight * 134 / 667;
        headFl.setLayoutParams(headFlLP);
        qrCodeImage.setLayoutParams(qrCodeImgLP);
        // A QR bitmap already in bitmapCache is set directly; otherwise ImageLoader fetches the
        // URL. A null URL leaves the layout's own image.
        if (codeImage != null) {
            Bitmap bitmap = bitmapCache.getBitmap(codeImage);
            if ( bitmap != null) {
                qrCodeImage.setImageBitmap(bitmap);
            } else {
                ImageLoader.load(qrCodeImage, codeImage);
            }
        }
        ImageLoader.load(avatarImage, UserInfoManager.getInstance().getUserInfo().getHead(), R.mipmap.pic_avatar_round);
        TextView dollText = (TextView) shareView.findViewById(R.id.doll_name_tv);
        TextView inviteText = (TextView) shareView.findViewById(R.id.invite_code_tv);
        LinearLayout inviteLL = (LinearLayout) shareView.findViewById(R.id.invite_ll);
        TextView inviteTv = (TextView) shareView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) shareView.findViewById(R.id.tv2);
        TextView weekTv = (TextView) shareView.findViewById(R.id.week_tv);
        View emptyView = shareView.findViewById(R.id.empty_view);
        ImageView catchImageIv = (ImageView) shareView.findViewById(R.id.catch_img);
        dollImageInShare = (ImageView) shareView.findViewById(R.id.doll_img);
        final ImageView lightImageIv = (ImageView) shareView.findViewById(R.id.light_img);
        dollText.setText(dollName);
        // The invite row appears when there is a nonzero invite code or a positive rank. Each half
        // is shown or hidden on its own, and the spacer appears only when both halves are visible.
        if (inviteCode != 0 || rank > 0 ) {
            inviteLL.setVisibility(View.VISIBLE);
            if (inviteCode != 0 ){
                inviteTv.setVisibility(View.VISIBLE);
                inviteText.setVisibility(View.VISIBLE);
                inviteText.setText(inviteCode + "");
                TextView inviteDecTv = (TextView) shareView.findViewById(R.id.invite_dec_tv);

                inviteDecTv.setText((shareReward == null) ? "" : shareReward);
                LayoutParams inviteDecTvLP = (LayoutParams) inviteDecTv.getLayoutParams();
                // Places the reward text 6dp above the top of the QR code, measured from the
                // bottom edge the two share.
                inviteDecTvLP.bottomMargin = qrCodeImgLP.bottomMargin + qrCodeImgLP.height + DisplayUtils.dpToPx(context, 6);
                inviteDecTv.setLayoutParams(inviteDecTvLP);

            } else {
                inviteTv.setVisibility(View.GONE);
                inviteText.setVisibility(View.GONE);
            }
            if ( rank > 0 ) {
                tv2.setVisibility(View.VISIBLE);
                weekTv.setVisibility(View.VISIBLE);
                weekTv.setText(rank + "");
            } else {
                tv2.setVisibility(View.GONE);
                weekTv.setVisibility(View.GONE);
            }
            if (inviteText.getVisibility() == View.VISIBLE &&
                    weekTv.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else
            inviteLL.setVisibility(View.GONE);



        LayoutParams catchImageIvLP = (LayoutParams) catchImageIv.getLayoutParams();
        catchImageIvLP.width = previewWidth * 314 / 375;
        catchImageIvLP.height = previewWidth * 240 / 375;
        catchImageIv.setLayoutParams(catchImageIvLP);

        LayoutParams dollImageLP = (LayoutParams) dollImageInShare.getLayoutParams();
        dollImageLP.width = previewHeight * 135 / 667;
        dollImageLP.height = previewHeight * 135 / 667;
        dollImageInShare.setLayoutParams(dollImageLP);

        LayoutParams lightImageLP = (LayoutParams) lightImageIv.getLayoutParams();
        lightImageLP.width = previewHeight * 280 / 667;
        lightImageLP.height = previewHeight * 280 / 667;
        lightImageIv.setLayoutParams(lightImageLP);

        // Uses the index chosen in showDollWin, which must be set before this runs.
        catchImageIv.setImageResource(catchImageResIds[catchImageIndex]);
    }

    /**
     * Lays out shareView at exactly the preview size and saves its drawing cache as a file. If no
     * bitmap comes back, shareImagePath stays empty and shareTo reports the failure.
     */
    private void generateShareImage() {
        shareView.setDrawingCacheEnabled(true);
        shareView.measure(View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        shareView.layout(0, 0, previewWidth, previewHeight);
        shareView.buildDrawingCache();
        Bitmap bmp = shareView.getDrawingCache();
        if (bmp != null) {
            shareImagePath = ImageUtils.saveBitmap(bmp);
        }
    }

    public void showDollWin(String dollImageUrl, String dollName, long inviteCode, int width, int height,int rank ,String codeImage ,String shareReward) {
        // The share row is hidden every time a win is shown.
        shareLayout.setVisibility(View.GONE);
        // nextInt(4) returns 0 to 3, one index for each entry of catchImageResIds.
        catchImageIndex = random.nextInt(4);
        if (catchImageIndex < 0 || catchImageIndex > 4) catchImageIndex = 0;
        dollNameText.setText(dollName);
        // Builds an HTML line with the highlighted numbers. The three-space separator is added
        // only when the invite code was appended first, so a rank alone has no leading gap.
        StringBuffer strBuffer = new StringBuffer();
        if (inviteCode != 0)
            strBuffer.append("我的邀请码: <font color='#ffe003'>" + inviteCode + "</font>");
        if (rank > 0 ){
            if (!strBuffer.toString().trim().equals("" ))
                strBuffer.append("&nbsp;&nbsp;&nbsp;");
            strBuffer.append("周排名: <font color='#ffe003'>").append(rank).append("</font>");
        }

        // The reward text is shown only together with the invite/rank line, and is cleared
        // otherwise so a previous win's text does not remain.
        if (!strBuffer.toString().trim().equals("")) {
            inviteCodeText.setVisibility(View.VISIBLE);
            inviteCodeText.setText(Html.fromHtml(strBuffer.toString()));
            shareRewardText.setText((StringUtils.isBlank(shareReward)) ? "" : shareReward);
        } else {
            inviteCodeText.setVisibility(View.GONE);
            shareRewardText.setText("");
        }

        // The parameter codeImage hides the field of the same name, so this.codeImage is the
        // visible ImageView and codeImage is the URL.
        ImageLoader.load(this.codeImage, codeImage);

        catchImage.setImageResource(catchImageResIds[catchImageIndex]);
        getWindow().setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        highLightAnimation();
        // 24dp is taken off the available height before fitting the share preview. This call must
        // come before the doll image loading below, because it assigns dollImageInShare.
        fillShareView(dollName , inviteCode , width , height - DisplayUtils.dpToPx(context , 24) ,rank ,codeImage ,shareReward);
        // A null or empty URL falls back to the same local drawable in both the dialog and the
        // share image.
        if (dollImageUrl != null && !dollImageUrl.equals("")) {
            ImageLoader.load(dollImage, dollImageUrl);
            ImageLoader.load(dollImageInShare, dollImageUrl);
        } else {
            dollImage.setImageResource(R.drawable.box5);
            dollImageInShare.setImageResource(R.drawable.box5);
        }
        show();
    }

    /**
     * Spins or pulses the light image endlessly, at constant speed because of the linear
     * interpolator, until the view is cleared.
     */
    private void highLightAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.light_animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        lightImage.startAnimation(animation);
    }

    /**
     * The callback overwrites the default share fields when the load finishes. A QZone click
     * before then sends the defaults. lunchId and mobile are ignored.
     */
    public void loadWinShareInfo(int resultId, long winId) {
        ShareInfoLoader loadShareInfo = new ShareInfoLoader(new ShareInfoLoader.OnShareInfoListener() {
            @Override
            public void onShareInfo(int lunchId, String mobile, String
                    shareTitle, String shareContent, String shareLink, String shareImageUrl) {
                DollWinDialog.this.shareTitle = shareTitle;
                DollWinDialog.this.shareContent = shareContent;
                DollWinDialog.this.shareLink = shareLink;
                DollWinDialog.this.shareImageUrl = shareImageUrl;
            }
        });
        loadShareInfo.setResultId(resultId);
        loadShareInfo.load(winId, "doll_win");
    }


    @Override
    public void onClick(View view) {
        // Share types 1 to 4 go through shareTo as a local image. QZone instead sends the title,
        // content, link and image URL from the share fields.
        int id = view.getId();
        if ( id == R.id.close_img) {
            dismiss();
        } else if (id == R.id.shareWx) {
            shareTo(1);
        } else if (id == R.id.sharePyq) {
            shareTo(2);
        } else if (id == R.id.shareWeiBo) {
            shareTo(3);
        } else if (id == R.id.shareQQ) {
            shareTo(4);
        } else if (id == R.id.shareQzone) {
            Intent intent = new Intent(context, CommShareActivity.class);
            intent.putExtra("share_type", 5); // QZone
            intent.putExtra("share_content", shareContent);
            intent.putExtra("share_image", shareImageUrl);
            intent.putExtra("share_link", shareLink);
            intent.putExtra("share_title", shareTitle);
            intent.putExtra("fromRoom" , 1);
            context.startActivity(intent);
        }
    }

    /**
     * The image is rendered at most once per showDollWin. Later clicks reuse the saved path. If
     * rendering yields no file, a toast is shown and no share starts.
     */
    private void shareTo(int shareType) {
        if (StringUtils.isBlank(shareImagePath)) {
            generateShareImage();
        }
        if (StringUtils.isBlank(shareImagePath)) {
            ToastUtil.show("图片生成失败");
            return;
        }
        Intent intent = new Intent(context, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("share_content", "娃娃多");
        intent.putExtra("share_image", shareImagePath);
        // The link comes from the app config, not from loadWinShareInfo, and the title and content
        // are fixed strings.
        intent.putExtra("share_link", UserInfoManager.getInstance().getAppCnf().getShareLink());
        intent.putExtra("share_title", "娃娃多");
        intent.putExtra("localImage" , true);
        intent.putExtra("imageOnly" , true);
        intent.putExtra("fromRoom" , 1);
        context.startActivity(intent);
    }

    private ImageView qrCodeImage;
    private int previewWidth;
    private int previewHeight;
    /**
     * An empty value means no image has been rendered for the current win yet. shareTo and
     * fillShareView use that to decide whether to render.
     */
    public String shareImagePath = "";
    private ImageView dollImageInShare;

    /**
     * Default share values, used by the QZone share until loadWinShareInfo's callback replaces
     * them.
     */
    private String shareContent = "娃娃多，远程操控， " +
            "一款让人感兴趣的在线抓娃娃APP";
    private String shareImageUrl = "http://app.example/picture/icon-256.png";
    private String shareLink = "https://app.example/app/download/download.html";
    private String shareTitle = "娃娃多App";


}
