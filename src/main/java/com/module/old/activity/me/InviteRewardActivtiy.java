/*
 * Shows the user's invite-reward screen: it loads reward data from the server, fills one of two
 * layouts depending on whether the user has an invite code, and lets the user claim rewards or
 * share an invite image. onCreate wires the handler, views and adapters, then starts
 * loadRewardInfo. HttpRequest reports back through onSuccess or onError, which store the list data
 * and invite key in fields and post a Message whose what is the request's type code. The handler
 * then updates the views on the main thread. Sharing renders an off-screen share view, built by
 * the 1522 branch, to a saved bitmap and passes its path or the server-given share text to
 * CommShareActivity.
 */
package com.module.old.activity.me;

import app.core.common.adapter.InviteRewardAdapter;
import app.client.common.widget.dialog.RewardDescribeDialog;
import app.core.lib.util.CircleTransform;
import app.core.lib.util.DisplayUtils;
import app.core.common.util.ImageUtils;
import app.core.lib.util.StringUtils;
import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import app.core.common.prefs.PreferenceHelper;
import app.core.common.share.ShareInfoLoader;
import lib.core.base.config.AppConfig;
import app.core.lib.config.FeatureConfig;
import app.dialog.NormalTipsDialog;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.RoundedCornersTransform;
import app.image.loader.ImageLoader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;
import com.module.old.activity.base.BaseActivity;
import com.module.old.adapter.MyViewPagerAdapter;
import com.module.old.bean.InviteRewardInfo;
import com.module.old.bean.InviteRewardMine;
import com.module.old.widget.AutoScrollTextView;
import com.module.old.widget.MyListview;
import com.module.old.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteRewardActivtiy extends BaseActivity implements HandlerCallback, View.OnClickListener{
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout inviteCodeLayout;
    private RelativeLayout codeImageLayout;
    private ImageView twoCodeImage;
    private TextView inviteCodeText;
    private LinearLayout shareLayout;
    private TextView shareWxView;
    private TextView sharePyqView;
    private TextView shareWeiboView;
    private TextView shareQQView;
    private TextView shareQzoneView;
    private TextView explainText;

    private RelativeLayout.LayoutParams contentLayoutParams;
    private LinearLayout rewardLayout;
    private LinearLayout inviteTabLayout;
    private TextView tabInviteText;
    private LinearLayout assistsTabLayout;
    private ImageView inviteBottomImage;
    private TextView assistsTabText;
    private ImageView assistsBottomImage;
    private MyViewPager pager;
    private View invitePageView;
    private View assistsPageView;
    private MyViewPagerAdapter pagerAdapter;

    private MyListview inviteListView;
    private MyListview assistsListView;
    private TextView assistsText;
    private RelativeLayout assistsRewardLayout;
    private RelativeLayout inviteEmptyLayout;
    private InviteRewardAdapter inviteAdapter;
    private InviteRewardAdapter assistsAdapter;

    /**
     * Holds the two page views given to MyViewPagerAdapter in initData; index 0 is the invite page
     * and index 1 the assists page, matching the tab clicks in onClick.
     */
    private List<View> pageViews =new ArrayList<>();
    /**
     * The same list instance is passed to inviteAdapter, so onSuccess refills it in place rather
     * than replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<InviteRewardInfo> inviteList =new ArrayList<>();
    private List<InviteRewardInfo> assistsList =new ArrayList<>();
    /**
     * Dialog that shows the server's invitedHtml when the right title image is tapped; it is
     * created in initData before any click can reach it.
     */
    private RewardDescribeDialog copyHelper;
    /**
     * Null until the first 1522 response arrives; onClick and generateShareImage check it so that
     * nothing runs before the data is loaded.
     */
    private InviteRewardMine rewardMine;
    private AutoScrollTextView scrollTextView;
    private RelativeLayout scrollTextLayout;
    private TextView inviteRewardDesText;

    /**
     * Default share text, title, image and link. ShareInfoLoader's callback overwrites all four,
     * and shareToPlatform uses them only for platform 5.
     */
    private String shareContent = "娃娃多，远程操控， 一款让人感兴趣的在线抓娃娃APP";
    private String shareImageUrl = "http://download.example/picture/icon-256.png";
    private String shareLinkUrl = "https://download.example/app/download/download.html";
    private String shareTitle = "娃娃多App";
    /**
     * Set from the key argument of onSuccess before the message is posted, so the 1522 branch can
     * pass it to ShareInfoLoader.load.
     */
    private String inviteKey;

    private View shareView;
    private View phoneShareView;
    private RelativeLayout shareParentLayout,photoLayout;
    private LinearLayout shareContentLayout;
    private ImageView userPhotoImage;
    private TextView userNameText,myInviteCodeText,shareRewardDesText;
    private ImageView inviteCodeImage;

    /**
     * Stays blank until generateShareImage saves a bitmap; after that the saved path is reused for
     * every later share without drawing again.
     */
    private String shareImagePath = "";
    private boolean shareReady = false;

    /**
     * Pixel size of the phone share card, computed in buildPhoneShareView and reused by
     * generateShareImage to lay out the view before drawing it.
     */
    private int phoneShareImageWidth;
    private int phoneShareImageHeight;

    /**
     * Pixel size of the invite-code share card, set in buildShareView and used the same way by
     * generateShareImage.
     */
    private int shareImageWidth;
    private int shareImageHeight;
    private ImageView phoneInviteCodeImage;
    private TextView phoneRewardDesText;



    /**
     * Runs setup in a fixed order: the handler must exist before any response arrives, and the
     * views and adapters must exist before loadRewardInfo's response is shown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_reward_activity);
        // Clears the shared "show_get_coin_img" flag each time this screen opens.
        PreferenceHelper.putBoolean(CommonApplication.getInstance(),"show_get_coin_img",false);
        initHandler();
        initView();
        initData();
        loadRewardInfo();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the handler that receives every message posted by onSuccess and onError. what is
     * 1522 for reward info, 1523 for a reward claim and 100000 for any error.
     */
    @Override
    public void initHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After finish() the views are no longer updated. This check returns before
                // hideLoading, so the loading indicator is left as it was.
                if(isFinishing()){
                    return;
                }
                // Runs for every message, including errors, so each request's loading indicator
                // always ends here.
                hideLoading();
                switch (msg.what){
                    case 1522:
                        rewardMine = (InviteRewardMine) msg.obj;
                        // Starts the share-info load with the stored uid and inviteKey. Its
                        // callback only overwrites the share fields, so a slow reply just changes
                        // what a later platform-5 share sends.
                        new ShareInfoLoader(new ShareInfoLoader.OnShareInfoListener(){
                            @Override
                            public void onShareInfo(int type, String title, String shareTitle, String shareContent
                                    ,String shareLinkUrl,String imageUrl) {
                                InviteRewardActivtiy.this.shareTitle=shareTitle;
                                InviteRewardActivtiy.this.shareContent=shareContent;
                                InviteRewardActivtiy.this.shareLinkUrl=shareLinkUrl;
                                InviteRewardActivtiy.this.shareImageUrl=imageUrl;
                            }
                        }).load(PreferenceHelper.getLong(CommonApplication.getInstance(), "uid",0L),inviteKey);
                        // A positive invite code selects the full layout: code, QR image, reward
                        // tabs and the share card built by buildShareView. Zero or below selects
                        // the explanation text and the phone share card instead.
                        if(rewardMine.getInvitedCode()>0){
                            buildShareView();
                            inviteCodeLayout.setVisibility(View.VISIBLE);
                            codeImageLayout.setVisibility(View.VISIBLE);
                            rewardLayout.setVisibility(View.VISIBLE);
                            rightImg.setVisibility(View.VISIBLE);
                            // Sets the content block's top margin to 32dp, converted to pixels,
                            // only in the invite-code layout.
                            contentLayoutParams= (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                            contentLayoutParams.topMargin= DisplayUtils.dpToPx(CommonApplication.getInstance(),32.0f);
                            contentLayout.setLayoutParams(contentLayoutParams);
                            explainText.setVisibility(View.GONE);
                            ImageLoader.with(CommonApplication.getInstance()).load(rewardMine.getQrcode()).into(twoCodeImage);
                            inviteCodeText.setText(rewardMine.getInvitedCode()+"");
                            inviteRewardDesText.setText(Html.fromHtml(rewardMine.getInviteRewardDes()+""));
                            // inviteList and assistsList were already refilled by onSuccess before
                            // this message was sent, so these empty checks see the current
                            // response.
                            if(inviteList.size()==0){
                                inviteListView.setVisibility(View.GONE);
                                inviteEmptyLayout.setVisibility(View.VISIBLE);
                            }else{
                                inviteListView.setVisibility(View.VISIBLE);
                                inviteEmptyLayout.setVisibility(View.GONE);
                            }
                            if(assistsList.size()==0){
                                assistsListView.setVisibility(View.GONE);
                                assistsRewardLayout.setVisibility(View.VISIBLE);
                                // With no assists rows, the empty layout shows the server's
                                // invitesuccessDes HTML in place of the list.
                                assistsText.setText(Html.fromHtml(rewardMine.getInvitesuccessDes()));
                            }else{
                                assistsListView.setVisibility(View.VISIBLE);
                                assistsRewardLayout.setVisibility(View.GONE);
                            }

                            // These views belong to the off-screen share card built just above;
                            // they must be filled before generateShareImage draws it.
                            myInviteCodeText.setText(rewardMine.getInvitedCode()+"");
                            ImageLoader.with(CommonApplication.getInstance()).load(rewardMine.getQrcode()).into(inviteCodeImage);
                            // Replaces the color #EE1E1E with white in the reward HTML before it
                            // is shown on the share card.
                            String temp=rewardMine.getShareRewardDes().replaceAll("#EE1E1E","#ffffff");
                            shareRewardDesText.setText(Html.fromHtml(temp));

                            inviteAdapter.notifyDataSetChanged();
                            assistsAdapter.notifyDataSetChanged();
                        }else{
                            // buildPhoneShareView has to run first because it assigns
                            // phoneInviteCodeImage and phoneRewardDesText, which the lines below
                            // use.
                            buildPhoneShareView();
                            inviteCodeLayout.setVisibility(View.GONE);
                            codeImageLayout.setVisibility(View.GONE);
                            rewardLayout.setVisibility(View.GONE);
                            rightImg.setVisibility(View.GONE);
                            explainText.setVisibility(View.VISIBLE);
                            explainText.setText(Html.fromHtml(rewardMine.getInvitedHtml()));
                            ImageLoader.with(CommonApplication.getInstance()).load(rewardMine.getQrcode()).into(phoneInviteCodeImage);
                            phoneRewardDesText.setText(Html.fromHtml(rewardMine.getShareRewardDes()));
                        }
                        // Joins every scroll entry, each followed by four spaces; for ["a","b"]
                        // this gives "a    b    ". A null or empty list leaves the string empty,
                        // and the banner is then hidden.
                        String scrollStr="";
                        if(rewardMine.getSrcollList()!=null){
                            for(int i=0;i<rewardMine.getSrcollList().size();i++){
                                scrollStr=scrollStr+rewardMine.getSrcollList().get(i)+"    ";
                            }
                        }
                        if(!StringUtils.isBlank(scrollStr)){
                            scrollTextLayout.setVisibility(View.VISIBLE);
                            scrollTextView.setText(scrollStr);
                            scrollTextView.init(InviteRewardActivtiy.this);
                            scrollTextView.startScroll();
                        }else{
                            scrollTextLayout.setVisibility(View.GONE);
                        }

                        break;
                    case 1523:
                            // Lowers the stored "comment_notice" count by one after a claim, but
                            // never below zero. A count already at 0 stays 0 and still sends the
                            // broadcast below.
                            int assistsCount= PreferenceHelper.getInt(CommonApplication.getInstance(), "comment_notice",0);
                            if(assistsCount>0){
                                assistsCount--;
                            }
                            PreferenceHelper.putInt(CommonApplication.getInstance(), "comment_notice",assistsCount);
                            // Sends the show_comment_notice broadcast only when the stored count
                            // is zero after this claim.
                            if(assistsCount==0){
                                Intent assistsIntent=new Intent("com.module.old.action.show_comment_notice");
                                InviteRewardActivtiy.this.sendBroadcast(assistsIntent);
                            }
                            // Reloads the reward info so the lists show the claimed state. This
                            // posts a new 1522 message through the same handler.
                            loadRewardInfo();
                            ToastUtil.show((String) msg.obj);
                        break;
                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Inflates the off-screen share card for users with an invite code and sizes it by hand in
     * proportion to the 375x667 design, because it is never attached to the window.
     * generateShareImage later draws it at shareImageWidth x shareImageHeight.
     */
    private void buildShareView() {
        shareView = View.inflate(InviteRewardActivtiy.this, R.layout.reward_share_view, null);
        shareParentLayout = shareView.findViewById(R.id.parent_rl);
        shareContentLayout = shareView.findViewById(R.id.content_ll);
        photoLayout = shareView.findViewById(R.id.photo_rl);
        userPhotoImage =shareView.findViewById(R.id.userPhoto);
        userNameText = shareView.findViewById(R.id.name);
        myInviteCodeText = shareView.findViewById(R.id.myInviteCode);
        inviteCodeImage = shareView.findViewById(R.id.inviteCodeImg);
        shareRewardDesText = shareView.findViewById(R.id.shareRewardDes);

        // The share image URL is loaded into the code image only when it is not blank; the 1522
        // branch later loads the QR code into the same view.
        if(!StringUtils.isBlank(ImageUtils.getShareImageUrl())){
            ImageLoader.with(CommonApplication.getInstance()).load(ImageUtils.getShareImageUrl()).into(inviteCodeImage);
        }
        ImageLoader.with(CommonApplication.getInstance())
                .load(UserInfoManager.getInstance().getUserInfo().getHead())
                .transform(new RoundedCornersTransform()).into(userPhotoImage);


        userNameText.setText(PreferenceHelper.getString(CommonApplication.getInstance(),"name",""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing was added in API 21, so older devices keep the default spacing.
            myInviteCodeText.setLetterSpacing(0.65f);
        }

        // Scale the 375x667 design to the screen width, limited by the screen height
        shareImageWidth = screenWidth;
        shareImageHeight = screenWidth*667/375;
        // Example for a 1080x1920 screen: 1080*667/375 is 1920 after integer division, which is
        // not above 1920, so the card is 1080x1920. On a 1080x1800 screen the height is capped at
        // 1800 and the width becomes 1800*375/667 = 1011.
        if( shareImageHeight >  screenHeight){
            shareImageHeight = screenHeight;
            shareImageWidth = screenHeight*375/667;
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(shareImageWidth, shareImageHeight);
        shareParentLayout.setLayoutParams(p);

        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) shareContentLayout.getLayoutParams();
        // The square content box uses 335/375 of the card width for both sides (964x964 px for a
        // 1080-wide card). Its top margin is 252/667 of the height (725 px for 1920).
        p1.width = shareImageWidth*335/375;
        p1.height = shareImageWidth*335/375;
        p1.topMargin = shareImageHeight*252/667;
        shareContentLayout.setLayoutParams(p1);

        RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) photoLayout.getLayoutParams();
        // Places the photo block at 208/667 of the card height, 598 px for a 1920 px card.
        p3.topMargin = shareImageHeight*208/667;
        photoLayout.setLayoutParams(p3);
    }


    /**
     * Builds the share card used when the user has no invite code. It uses the same 375x667
     * scaling as buildShareView, but with a circular avatar and different proportions.
     */
    public void buildPhoneShareView() {
        phoneShareView = View.inflate(InviteRewardActivtiy.this, R.layout.reward_share_phone_view, null);
        RelativeLayout phoneParentLayout = phoneShareView.findViewById(R.id.parent_rl);
        LinearLayout  phoneContentLayout = phoneShareView.findViewById(R.id.content_ll);
        RelativeLayout phonePhotoLayout = phoneShareView.findViewById(R.id.photo_rl);
        ImageView phoneUserPhotoImage =phoneShareView.findViewById(R.id.userPhoto);
        TextView phoneUserNameText = phoneShareView.findViewById(R.id.name);
        phoneInviteCodeImage = phoneShareView.findViewById(R.id.invitePhoneCodeImg);
        phoneRewardDesText = phoneShareView.findViewById(R.id.sharePhoneRewardDes);

        if(!StringUtils.isBlank(ImageUtils.getShareImageUrl())){
            ImageLoader.with(CommonApplication.getInstance()).load(ImageUtils.getShareImageUrl()).into(phoneInviteCodeImage);
        }
        // Loads the avatar with CircleTransform here, where buildShareView uses
        // RoundedCornerTransform.
        ImageLoader.with(CommonApplication.getInstance()) .load(UserInfoManager.getInstance().getUserInfo().getHead()) .transform(new CircleTransform(CommonApplication.getInstance())).into(phoneUserPhotoImage);


        phoneUserNameText.setText(PreferenceHelper.getString(CommonApplication.getInstance(),"name",""));


        phoneShareImageWidth = screenWidth;
        phoneShareImageHeight = phoneShareImageWidth*667/375;
        if( phoneShareImageHeight >  screenHeight){
            phoneShareImageHeight = screenHeight;
            phoneShareImageWidth = screenHeight*375/667;
        }
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(phoneShareImageWidth, phoneShareImageHeight);
        phoneParentLayout.setLayoutParams(p2);

        // The content box is 335/375 of the width by 283/375 of the width, for example 964x815 px
        // for a 1080 px card. Its top margin is 281/667 of the height (808 px for 1920), and the
        // photo's margin is 237/667 (682 px).
        RelativeLayout.LayoutParams p4 = (RelativeLayout.LayoutParams) phoneContentLayout.getLayoutParams();
        p4.width = phoneShareImageWidth*335/375;
        p4.height = phoneShareImageWidth*283/375;
        p4.topMargin = phoneShareImageHeight*281/667;
        phoneContentLayout.setLayoutParams(p4);

        RelativeLayout.LayoutParams p5 = (RelativeLayout.LayoutParams) phonePhotoLayout.getLayoutParams();
        p5.topMargin = phoneShareImageHeight*237/667;
        phonePhotoLayout.setLayoutParams(p5);
    }


    /**
     * Looks up all on-screen views and inflates both pager pages from the same
     * get_invite_reward_layout. Each page therefore has its own listview and assistsTvRl, told
     * apart only by which inflated view they came from.
     */
    @Override
    public void initView() {
        super.initView();
        initViews();
        scrollView=findViewById(R.id.scrollView);
        contentLayout=findViewById(R.id.contentLL);
        inviteCodeLayout=findViewById(R.id.inviteCoedLL);
        codeImageLayout=findViewById(R.id.codeImgRl);
        twoCodeImage=findViewById(R.id.twoCodeImg);
        inviteCodeText=findViewById(R.id.inviteCode);

        shareLayout =findViewById(R.id.shareLL);
        shareWxView=findViewById(R.id.shareWx);
        sharePyqView=findViewById(R.id.sharePyq);
        shareWeiboView=findViewById(R.id.shareWeiBo);
        shareQQView=findViewById(R.id.shareQQ);
        shareQzoneView=findViewById(R.id.shareQzone);
        explainText=findViewById(R.id.explainTv);

        rewardLayout=findViewById(R.id.getRewardLL);
        inviteTabLayout=findViewById(R.id.getInviteLL);
        assistsTabLayout=findViewById(R.id.getAssistsLL);
        tabInviteText=findViewById(R.id.getInviteTv);
        inviteBottomImage=findViewById(R.id.getInviteBottomImg);
        assistsTabText=findViewById(R.id.getAssistsTv);
        assistsBottomImage=findViewById(R.id.getAssistsBottomImg);
        pager=findViewById(R.id.viewPager);

        scrollTextView =findViewById(R.id.autoTv);
        inviteRewardDesText =findViewById(R.id.inviteRewardDes);
        scrollTextLayout=findViewById(R.id.scroll_tv_rl);

        invitePageView=View.inflate(this,R.layout.get_invite_reward_layout,null);
        inviteListView =invitePageView.findViewById(R.id.listview);
        inviteEmptyLayout =invitePageView.findViewById(R.id.assistsTvRl);

        assistsPageView=View.inflate(this,R.layout.get_invite_reward_layout,null);
        assistsListView =assistsPageView.findViewById(R.id.listview);
        assistsRewardLayout =assistsPageView.findViewById(R.id.assistsTvRl);
        assistsText =assistsPageView.findViewById(R.id.assistsTv);

        // The row of share buttons is shown only when FeatureConfig.shareEnabled is true.
        if(FeatureConfig.shareEnabled){
            shareLayout.setVisibility(View.VISIBLE);
        }else{
            shareLayout.setVisibility(View.GONE);
        }
        // Calls ImageUtils.prepareShareImage before any share card is built; both build methods
        // later read ImageUtils.getShareImageUrl.
        ImageUtils.clearCache();
    }

    @Override
    public void initData() {
        super.initData();
        titleTv.setText("邀请奖励");
        rightImg.setBackgroundResource(R.drawable.btn_question_22);
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        shareWxView.setOnClickListener(this);
        sharePyqView.setOnClickListener(this);
        shareWeiboView.setOnClickListener(this);
        shareQQView.setOnClickListener(this);
        shareQzoneView.setOnClickListener(this);
        inviteTabLayout.setOnClickListener(this);
        assistsTabLayout.setOnClickListener(this);
        // Sets up click targets, the dialog and both adapters. The adapters must exist before the
        // first 1522 message, which calls notifyDataSetChanged on them.
        copyHelper=new RewardDescribeDialog(this);
        inviteListView.setFocusable(false);
        assistsListView.setFocusable(false);
        // Both adapters send a reward tap to requestRewardClaim with the row's id, so either tab
        // can start a 1523 claim.
        inviteAdapter=new InviteRewardAdapter(this,inviteList);
        inviteListView.setAdapter( inviteAdapter);
        inviteAdapter.setOnRewardClickListener(new InviteRewardAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(InviteRewardInfo rewardInfo) {
                requestRewardClaim(rewardInfo.getId());
            }
        });
        assistsAdapter=new InviteRewardAdapter(this,assistsList);
        assistsListView.setAdapter(assistsAdapter);
        assistsAdapter.setOnRewardClickListener(new InviteRewardAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(InviteRewardInfo rewardInfo) {
                requestRewardClaim(rewardInfo.getId());
            }
        });
        // Page order here sets the pager positions: 0 is the invite page and 1 the assists page,
        // matching the tab switch below.
        pageViews.add(invitePageView);
        pageViews.add(assistsPageView);
        pagerAdapter=new MyViewPagerAdapter(pageViews);
        // A limit of 3 is more than the two pages, so both pages stay attached and neither is
        // rebuilt on a swipe.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        tabInviteText.setTextColor(getResources().getColor(R.color.select_text_color));
        inviteBottomImage.setVisibility(View.VISIBLE);
        assistsTabText.setTextColor(getResources().getColor(R.color.auxi_text_color));
        assistsBottomImage.setVisibility(View.INVISIBLE);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the pager's height to the measured height of the child at the selected
                // index. If no child is found, the height is left unchanged and only the tab
                // styles switch.
                View view=pager.getChildAt(position);
                if(view!=null){
                    int newHeight = view.getMeasuredHeight();
                    LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) pager.getLayoutParams();
                    params.height=newHeight;
                    pager.setLayoutParams(params);
                }
                switch (position){
                    case 0:
                        tabInviteText.setTextColor(getResources().getColor(R.color.select_text_color));
                        inviteBottomImage.setVisibility(View.VISIBLE);
                        assistsTabText.setTextColor(getResources().getColor(R.color.auxi_text_color));
                        assistsBottomImage.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tabInviteText.setTextColor(getResources().getColor(R.color.auxi_text_color));
                        inviteBottomImage.setVisibility(View.INVISIBLE);
                        assistsTabText.setTextColor(getResources().getColor(R.color.select_text_color));
                        assistsBottomImage.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends title-bar, share and tab clicks to their actions. Share buttons map to platform codes
     * 1 to 5, which shareToPlatform uses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.right_img) {
            // Does nothing if the reward info has not arrived yet.
            if (rewardMine != null) {
                copyHelper.showDescription(rewardMine.getInvitedHtml());
            }
        } else if (id == R.id.shareWx) {
            shareToPlatform(1);
        } else if (id == R.id.sharePyq) {
            shareToPlatform(2);
        } else if (id == R.id.shareWeiBo) {
            shareToPlatform(3);
        } else if (id == R.id.shareQQ) {
            shareToPlatform(4);
        } else if (id == R.id.shareQzone) {
            shareToPlatform(5);
        } else if (id == R.id.getInviteLL) {
            pager.setCurrentItem(0);
        } else if (id == R.id.getAssistsLL) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Asks for both storage permissions with request code 1. The share itself is not retried here;
     * the user has to tap a share button again.
     */
    private void requestStoragePermission(View view){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
    }

    /**
     * Renders whichever share card matches the invite-code branch into a bitmap and saves it. It
     * relies on the 1522 branch having already built that card, which is only true once rewardMine
     * is set.
     */
    private void generateShareImage(){
        if(rewardMine==null){
            return;
        }
        Bitmap bitmap=null;
        if(rewardMine.getInvitedCode()>0){
            shareView.setDrawingCacheEnabled(true);
            // The card was never attached to a window, so it is measured unconstrained and then
            // laid out at the computed card size. Only then does the drawing cache hold a bitmap.
            shareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            shareView.layout(0, 0, shareImageWidth, shareImageHeight);
            shareView.buildDrawingCache();
            bitmap=shareView.getDrawingCache();
        }else {
            phoneShareView.setDrawingCacheEnabled(true);
            phoneShareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            phoneShareView.layout(0, 0, phoneShareImageWidth, phoneShareImageHeight);
            phoneShareView.buildDrawingCache();
            bitmap=phoneShareView.getDrawingCache();
        }
        // If no bitmap was produced, shareImagePath stays blank and shareToPlatform shows the
        // failure toast.
        if(bitmap!=null) {
            shareImagePath = ImageUtils.saveBitmap(bitmap);
        }
    }

    /**
     * Checks permission, makes sure a saved image exists, then opens CommShareActivity. Platform 5
     * gets the server-loaded text, title, image URL and link. Every other platform gets the local
     * image only, the app name and the configured download URL.
     */
    private void shareToPlatform(int platform){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // On API 23 and above, missing write permission shows an explanation dialog and stops.
            // Its button only requests the permission; it does not continue this share.
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                NormalTipsDialog.create(this).setTitleText("本地存储权限说明").setContent("获取照片用于图片分享")
                        .setSureText("申请").setSureListener(v ->requestStoragePermission(v)).show();
                return;
            }
        }

        // The image is generated only on the first share; later shares reuse the saved path.
        if(StringUtils.isBlank(shareImagePath)){
            generateShareImage();
        }
        // Checked again because generateShareImage returns without a path when rewardMine is null
        // or no bitmap is drawn.
        if(StringUtils.isBlank(shareImagePath)){
            ToastUtil.show("图片生成失败");
            return;
        }

        Intent intent = new Intent(this, CommShareActivity.class);
        intent.putExtra("share_type",platform);
        if(platform!=5) {
            intent.putExtra("share_content", this.getString(R.string.app_name));
            intent.putExtra("share_title", this.getString(R.string.app_name));
            intent.putExtra("share_image", shareImagePath);
            intent.putExtra("share_link", UserInfoManager.getInstance().getAppCnf().getDownloadUrl());
            // Platforms 1 and 2 also get a fromInvite extra equal to their platform code; 3 and 4
            // get none.
            if(platform==1){
                intent.putExtra("fromInvite",1);
            }else if(platform==2){
                intent.putExtra("fromInvite",2);
            }
            intent.putExtra("localImage",true);
            intent.putExtra("imageOnly",true);
        }else {
            intent.putExtra("share_content",shareContent);
            intent.putExtra("share_title",shareTitle);
            intent.putExtra("share_image",shareImageUrl);
            intent.putExtra("share_link", shareLinkUrl);
        }
        startActivity(intent);
    }

    /**
     * Requests reward info with type 1522 and this activity as callback. The reply comes back
     * through onSuccess, which posts a 1522 message to the handler.
     */
    private void loadRewardInfo(){
        showLoading(R.string.loading_data,null);
        AppConfig config=UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback callback=new HttpRequest(CommonApplication.getInstance(),this,
                config.getBaseUrl()+ ApiUrls.REWARD_INFO_PATH,1522);
        HashMap<String, Object> params = new HashMap<>();
        // The uid falls back to 0 and loginKey to an empty string when preferences hold no value.
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        callback.send(params,0,null);
    }

    /**
     * Sends a claim for one reward id with type 1523. On success the handler lowers the notice
     * count, reloads the reward info and shows the server message.
     */
    private void requestRewardClaim(long rewardId){
        showLoading(R.string.operationing,null);
        AppConfig config=UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback callback=new HttpRequest(CommonApplication.getInstance(),this,
                config.getBaseUrl()+ ApiUrls.REWARD_CLAIM_PATH,1523);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        params.put("rewardId",rewardId);
        callback.send(params,0,null);
    }

    /**
     * Receives a response from HttpRequest. It copies obj2 into inviteList, obj3 into assistsList
     * and key into inviteKey, then posts obj with what equal to the request type, so the handler
     * sees the updated fields.
     */
    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3,Object key, int type, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = obj;
        // A null list argument keeps the previous contents. Clearing and refilling in place keeps
        // the adapters pointing at the same list objects.
        if(obj2!=null){
            inviteList.clear();
            inviteList.removeAll(inviteList);
            inviteList.addAll((List<InviteRewardInfo>) obj2);
        }
        if(obj3!=null){
            assistsList.clear();
            assistsList.removeAll(assistsList);
            assistsList.addAll((List<InviteRewardInfo>) obj3);
        }
        if(key!=null){
            inviteKey=(String)key;
        }
        // All view work happens in the handler, which ignores the message if the activity is
        // finishing.
        handler.sendMessage(msg);
    }

    /**
     * Turns any request failure into a 100000 message. The handler only shows msg as a toast; the
     * nRet and nType copies in arg1 and arg2 are not read there.
     */
    @Override
    public void onFailure(String msg, String url, int nRet, int nType, int arg1, int arg2) {
        Message message = new Message();
        message.what = 100000;
        message.obj = msg;
        message.arg1 = nRet;
        message.arg2 = nType;
        handler.sendMessage(message);
    }
}
