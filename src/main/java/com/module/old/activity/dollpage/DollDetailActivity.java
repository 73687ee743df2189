/*
 * Shows one won-doll record, chosen by the "id" extra, and lets the player exchange it for coins,
 * recycle it, apply for shipping or claim it, and share a generated picture. Each network call
 * passes this activity as callback together with a request-type code. The callbacks turn results
 * into Messages, and the Handler built in initHandler switches on that code to redraw the page or
 * start follow-up screens. Detail responses also deliver side objects kept in fields, which the
 * share image, mall grid and notice link read later; onCreate builds the handler first so it
 * exists before the request started in initData can call back.
 */
package com.module.old.activity.dollpage;

import app.image.loader.ImageLoader;
import PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH.ExpressAdapter;
import PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH.DollMallAdapter;
import lib.core.app.adapter.ProAdapter;
import lib.core.app.widget.dialog.NoticeDialog;
import app.client.common.widget.dialog.ConfirmDialog;
import app.core.lib.util.CircleTransform;
import app.core.common.util.ImageUtils;
import lib.core.app.util.QrCodeEncoder;
import app.core.lib.util.StringUtils;
import app.core.lib.util.DisplayUtils;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import lib.core.app.net.http.DataHttpRequest;
import app.client.base.http.callback.HttpRequest;
import lib.core.app.net.http.StatusHttpRequest;
import app.core.common.share.ShareInfoLoader;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;
import com.module.old.activity.WebViewActivity;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;
import com.module.old.bean.DollOtherInfo;
import com.module.old.bean.DollSucceRes;
import com.module.old.bean.ExpressInfo;
import com.module.old.widget.MyListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Acts as the HTTP callback for every request it sends and as the single click listener for the
 * back arrow, exchange, apply, recovery and five share buttons, dispatching on view id.
 */
public class DollDetailActivity extends BaseActivity implements HandlerCallback, View.OnClickListener {
    /**
     * Read from the "id" extra with a default of 0, and sent as "id" with the detail, exchange and
     * recycle requests.
     */
    private long recordId;
    /**
     * Stays null until the first detail message arrives; the exchange click returns early while it
     * is null, and the handler's apply routing and coin update read it.
     */
    private DollInfo dollInfo;
    /**
     * Assigned in onRequestSuccess for detail responses only; supplies the share code, the shop
     * URL and title for the mall grid, the text for the notice link, and data for the mall
     * adapter.
     */
    private DollOtherInfo dollOtherInfo;
    /**
     * Also assigned only from detail responses; while null, buildShareImage builds nothing and
     * shareDoll refuses with a toast.
     */
    private DollSucceRes successResult;
    /**
     * Six backgrounds for the share picture, indexed by the random value from 0 to 5 drawn in
     * buildShareImage.
     */
    private int[] bgImages = {
            R.drawable.bg_toast_catch1,
            R.drawable.bg_toast_catch2,
            R.drawable.bg_toast_catch3,
            R.drawable.bg_toast_catch4,
            R.drawable.bg_toast_catch5,
            R.drawable.bg_toast_catch6
            };
    /**
     * Defaults for the link-style share used by share type 5; the ShareHelper callback in the
     * detail handler can overwrite all four.
     */
    private String shareContent = "乐抓，远程操控， 一款让人感兴趣的在线抓娃娃APP";
    private String shareImageUrl = "http://app.example/picture/icon-256.png";
    private String shareLink = "https://app.example/app/download/download.html";
    private String shareTitle ="乐抓App";
    /**
     * Blank until cacheShareImage saves a bitmap. Once it holds a path, shareDoll reuses that file
     * and does not render the share view again for the rest of the activity's life.
     */
    private String shareImagePath = "";
    /**
     * Both dialogs are created on first use and then reused for every later prompt.
     */
    private NoticeDialog noticeDialog;
    private ConfirmDialog confirmDialog;
    private ImageView dollImage;
    private TextView dollNameView;
    private TextView dollNumView;
    private TextView exchangeView;
    private TextView timeView;
    private LinearLayout exchangeLayout;
    private Button exchangeButton;
    private TextView explainView;
    private Button applyButton;
    private LinearLayout exchangeSuccessLayout;
    private TextView exchangeRecordView;
    private LinearLayout sendLayout;
    private MyListview proListView;
    private MyListview listView;
    private TextView shareWxView;
    private TextView sharePyqView;
    private TextView shareWeiboView;
    private TextView shareQqView;
    private TextView shareQzoneView;
    private LinearLayout clickExchangeLayout;
    private LinearLayout recoveryLayout;
    private Button recoveryButton;
    private TextView exchangeTitleView;
    private TextView exchangeTipView;
    /**
     * Created in onCreate with argument 3; buildShareImage uses it to turn the result's QR string
     * into a bitmap.
     */
    private QrCodeEncoder qrCodeEncoder;
    private TextView applySmallTitleView;
    private TextView recoveryTextView;
    /**
     * Holds the activity intent picked after the apply check and is also reused for the refresh
     * broadcast after an exchange or recycle.
     */
    private Intent pendingIntent;
    private TextView detailTipsView;
    private LinearLayout mallLayout;
    private GridView mallGrid;

    /**
     * Pixel size of the share picture, worked out in buildShareImage and used again by
     * cacheShareImage to lay out the view.
     */
    private int shareWidth;
    private int shareHeight;
    /**
     * Inflated share layout, never attached to the window; cacheShareImage measures and renders it
     * off screen.
     */
    private View shareImageView;
    //mall grid
    private DollMallAdapter eDollAdapter;

    private ProAdapter proAdapter;
    private ExpressAdapter infoAdapter;
    /**
     * The same list instance is handed to proAdapter, so it is cleared and refilled in place and
     * never reassigned, or the adapter would keep showing the old lines.
     */
    private List<String> statusLines = new ArrayList<>();
    /**
     * Filled in place for the same reason; infoAdapter is built on this exact list.
     */
    private List<ExpressInfo> expressInfos = new ArrayList<>();
    /**
     * Background index drawn anew on every buildShareImage call.
     */
    private int imageIndex;
    private Random random;
    /**
     * Forwards the failure to the UI thread. obj carries the error text, arg1 the action code and
     * arg2 the request type, which the handler combines to pick silence, a recharge prompt or a
     * toast.
     */
    @Override
    public void onFailure(String object, String responseString,  int qaction, int myReqType, int rescode, int responseCode) {
        Message msg = new Message();
        msg.what = requestFailed;
        msg.obj = object;
        msg.arg1 = qaction;
        msg.arg2 = myReqType;
        handler.sendMessage(msg);
    }

    /**
     * Posts the result with what set to the request type, so each request code maps to one handler
     * case; arg1 keeps the action code.
     */
    @Override
    public void onSuccess(Object object, Object otherInfo, Object extra, Object successInfo, int requestType, int action, int rescode, int responseCode) {
        Message msg = new Message();
        msg.what = requestType;
        msg.obj = object;
        // Side objects are assigned here, before the message is posted, so they are in place when
        // the handler redraws; other request types leave the fields untouched.
        if (otherInfo != null && requestType == dollDetailInfo) {
            dollOtherInfo = (DollOtherInfo) otherInfo;
        }
        if (successInfo != null && requestType == dollDetailInfo) {
            successResult = (DollSucceRes) successInfo;
        }
        msg.arg1 = action;
        handler.sendMessage(msg);
    }

    /**
     * One listener for all buttons; the ids decide the action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.btn_exchange) {
            // Exchange needs the loaded record for its name, coin value and flag, so taps before
            // the first detail response do nothing.
            if(dollInfo==null){
                return;
            }
            if(confirmDialog==null){
                confirmDialog = new ConfirmDialog(this);
            }
            // Flag 0 offers the direct exchange with a confirm dialog; any other value shows the
            // 24-hour wait prompt whose confirm button leads to the recharge route.
            if(dollInfo.getEflag()==0){
                confirmDialog.showConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exchangeDoll();
                        confirmDialog.dismiss();
                    }
                }, "确认把"+dollInfo.getDollName()+"兑换成"+dollInfo.getCoin()+"币？",
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                },"取消", "确定", null);
            }else{
                // Confirming here leaves this page for recharge; onActivityResult can later clear
                // the flag when a result code of 102 comes back.
                confirmDialog.showConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/user/recharge/daily").navigation();
                        confirmDialog.dismiss();
                    }
                },"抓中24小时后可兑换游戏币，充值用户可享受特权马上兑换~~", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                },"取消", "去充值", null);

            }
        } else if (id == R.id.btn_apply) {
            // Goes through the server check first; the success case in the handler decides which
            // screen opens.
            applyShipping();
        } else if (id == R.id.shareWx) {
            // Share types 1 to 4 send only the rendered picture; type 5 sends the link fields, as
            // branched in shareDoll.
            shareDoll(1);
        } else if (id == R.id.sharePyq) {
            shareDoll(2);
        } else if (id == R.id.shareWeiBo) {
            shareDoll(3);
        } else if (id == R.id.shareQQ) {
            shareDoll(4);
        } else if (id == R.id.shareQzone) {
            shareDoll(5);
        } else if (id == R.id.btn_recovery) {
            if(confirmDialog==null){
                confirmDialog = new ConfirmDialog(this);
            }
            confirmDialog.showConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recycleDoll();
                    confirmDialog.dismiss();
                }
            }, "确认把"+dollInfo.getDollName()+"回收?\n（回收后可得"+dollInfo.getJewel()+"游戏币）",
                    new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            },"取消", "确定", null);
        }
    }
    /**
     * Request-type codes that travel as Message.what. The failure code sits far above the others
     * so a failure never falls into a success case.
     */
    private static final int requestFailed = 100000;
    private static final int applyCheckRequest = 1513;
    private static final int dollDetailInfo = 1508;
    private static final int exchangeDollRes =1509;
    private static final int expressInfosResid = 1524;
    private static final int recycleDollRequest = 1525;
    @Override
    public void initView() {
        super.initView();
        initViews();
        dollImage = (ImageView) findViewById(R.id.dollImg);
        dollNameView = (TextView) findViewById(R.id.dollName);
        dollNumView = (TextView) findViewById(R.id.dollNum);
        exchangeView = (TextView) findViewById(R.id.exchange);
        timeView = (TextView) findViewById(R.id.time);
        exchangeLayout = (LinearLayout) findViewById(R.id.exchangeLL);
        exchangeButton = (Button) findViewById(R.id.btn_exchange);
        explainView = (TextView) findViewById(R.id.explain);
        applyButton = (Button) findViewById(R.id.btn_apply);
        exchangeSuccessLayout = (LinearLayout) findViewById(R.id.exchangeSuccessLL);
        exchangeRecordView = (TextView) findViewById(R.id.exchangeRecord);
        sendLayout = (LinearLayout) findViewById(R.id.sendLL);
        proListView = (MyListview) findViewById(R.id.proListview);
        listView = (MyListview) findViewById(R.id.listview);
        shareWxView = (TextView) findViewById(R.id.shareWx);
        sharePyqView = (TextView) findViewById(R.id.sharePyq);
        shareWeiboView = (TextView) findViewById(R.id.shareWeiBo);
        shareQqView = (TextView) findViewById(R.id.shareQQ);
        shareQzoneView = (TextView) findViewById(R.id.shareQzone);
        clickExchangeLayout = (LinearLayout) findViewById(R.id.click_exchange_ll);
        recoveryLayout = (LinearLayout) findViewById(R.id.recoveryLL);
        recoveryButton = (Button) findViewById(R.id.btn_recovery);
        exchangeTitleView = (TextView) findViewById(R.id.exchangeTitleTv);
        exchangeTipView = (TextView) findViewById(R.id.exchange_tv);
        applySmallTitleView = (TextView) findViewById(R.id.apply_small_title);
        recoveryTextView = (TextView) findViewById(R.id.recovery_tv);
        mallLayout = (LinearLayout) findViewById(R.id.mall_ll);
        mallGrid = (GridView) findViewById(R.id.mallGrid);
        detailTipsView = (TextView) findViewById(R.id.detail_tips);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        detailTipsView.setText("官方互动QQ群："+cnf.getQqGroup());
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra the record id is 0 and that value is still sent to the server.
        recordId = getIntent().getLongExtra("id", 0);
        titleTv.setText("娃娃详情");
        leftImg.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        shareWxView.setOnClickListener(this);
        sharePyqView.setOnClickListener(this);
        shareWeiboView.setOnClickListener(this);
        shareQqView.setOnClickListener(this);
        shareQzoneView.setOnClickListener(this);
        // The two lists and the grid are made non-focusable so they do not take focus away from
        // the rest of the page.
        listView.setFocusable(false);
        proListView.setFocusable(false);
        mallGrid.setFocusable(false);
        recoveryButton.setOnClickListener(this);
        // The adapter shares statusLines, so later notifyDataSetChanged calls show whatever the
        // handler wrote into it.
        proAdapter = new ProAdapter(this, statusLines);
        proListView.setAdapter(proAdapter);
        // Every cell opens the same shop page from dollOtherInfo and ignores the position; taps
        // before that object arrives do nothing.
        mallGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(dollOtherInfo!=null) {
                    Intent intent = new Intent(DollDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", dollOtherInfo.getShopUrl());
                    intent.putExtra("name", dollOtherInfo.getShopTitle());
                    startActivity(intent);
                }
            }
        });

        // onResume also calls loadDollDetail, so a fresh launch sends this request twice and each
        // response redraws the page.
        loadDollDetail();
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Results that land after finish() are dropped so no dialog or view of a closing
                // activity is touched.
                if (isFinishing()) {
                    return;
                }
                // The spinner is hidden for every message, failures included, since each request
                // shows one first.
                hideLoading();
                AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
                switch (msg.what) {
                    case requestFailed:
                        int act = msg.arg1;
                        // 申请发货校验返回133时不提示
                        if(act!=133||msg.arg2!=applyCheckRequest){
                            // Action 700 on an exchange shows the same recharge prompt as the
                            // exchange button instead of a toast.
                            if(act==700&&msg.arg2==exchangeDollRes){
                                if(confirmDialog==null){
                                    confirmDialog = new ConfirmDialog(DollDetailActivity.this);
                                }

                                confirmDialog.showConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ARouter.getInstance().build("/user/recharge/daily").navigation();
                                    }
                                },
                                        "抓中24小时后可兑换游戏币，充值用户可享受特权马上兑换~~",
                                        new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                },"取消", "去充值",null);
                            } else {
                                // Any other failure shows the error text that onRequestError put
                                // in obj.
                                ToastUtil.show((String) msg.obj);
                            }
                        }
                    break;
                    case applyCheckRequest:
                        // A passing check opens the next screen: goods type 0 opens the shipping
                        // form; other goods go by spec type 4, 5, or 2 and 3. Any other spec type
                        // assigns no intent here.
                        pendingIntent = null;
                        if(dollInfo.getGoodsType()==0){
                            pendingIntent = new Intent(DollDetailActivity.this, ApplyShippedActivity.class);
                            pendingIntent.putExtra("defaultdoll", dollInfo);
                        } else if (dollInfo.getSpecType() == 4) {
                            pendingIntent = new Intent(DollDetailActivity.this, DollCardActivity.class);
                            pendingIntent.putExtra("defaultdoll", dollInfo);
                        } else if (dollInfo.getSpecType() == 5) {
                            pendingIntent = new Intent(DollDetailActivity.this, PeopleCheckActivity.class);
                            pendingIntent.putExtra("defaultdoll", dollInfo);
                        }else if (dollInfo.getSpecType() == 2 || dollInfo.getSpecType() ==3) {
                            pendingIntent = new Intent(DollDetailActivity.this, DollRechargeActivity.class);
                            pendingIntent.putExtra("defaultdoll", dollInfo);
                        }

                        if(pendingIntent!=null){
                            // Request code 100; onActivityResult finishes this page on result code
                            // 100 and clears the exchange flag on 102.
                            startActivityForResult(pendingIntent, 100);
                        }
                        break;
                    case dollDetailInfo:
                        // Runs before dollInfo is replaced because it only reads successResult,
                        // which onRequestSuccess stored before posting this message.
                        buildShareImage();
                        dollInfo = (DollInfo) msg.obj;
                        // The callback overwrites the link-share fields, so a share of type 5
                        // after it fires uses the server's title, text, link and image.
                        ShareInfoLoader shareHelper = new ShareInfoLoader(new ShareInfoLoader.OnShareInfoListener() {
                            @Override
                            public void onShareInfo(int platformTag, String platFormStr,String title, String content, String link, String imageUrl) {
                                shareTitle = title;
                                shareContent = content;
                                shareLink = link;
                                shareImageUrl = imageUrl;
                            }
                        });
                        // Share info is fetched only when the response carried other-info, using
                        // the stored uid and the share code.
                        if(dollOtherInfo!=null){
                            shareHelper.load(PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L), dollOtherInfo.getShareCode());
                        }

                        ImageLoader.with(CommonApplication.getInstance())
                                .load(dollInfo.getDollImg())
                                .into(dollImage);
                        // Cleared in place because proAdapter holds this exact list; every status
                        // branch below refills it.
                        statusLines.clear();
                        statusLines.removeAll(statusLines);
                        // Goods type 0 uses shipping wording and a shipping-notice link; all other
                        // goods use claim wording and spec-type-specific status lines.
                        if(dollInfo.getGoodsType()==0){
                            if(dollInfo.getEflag()==0){
                                exchangeTipView.setText("兑换后娃娃将不能再申请发货。");
                            }else {
                                exchangeTipView.setText("抓中24小时后可兑换游戏币，充值用户可享受特权马上兑换。（兑换后不再发货）");
                            }
                            applySmallTitleView.setText("申请发货");
                            applyButton.setText("申请发货");
                            explainView.setText("申请发货前请先阅读");
                            // The span covers indexes 0 to length-1, so in this six-character text
                            // only the first five characters are clickable and the final
                            // punctuation mark stays plain.
                            SpannableString sp = new SpannableString("发货前须知。");
                            sp.setSpan(new NoticeSpan(sp.toString()), 0, sp.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            explainView.append(sp);
                            // LinkMovementMethod is what makes the ClickableSpan respond to taps
                            // inside the TextView.
                            explainView.setMovementMethod(LinkMovementMethod.getInstance());
                            recoveryTextView.setText("回收后可得游戏币，游戏币可兑换其他物品，回收后不能再申请发货。");
                            // The mall section is hidden in both goods branches, yet its adapter
                            // is still built and refreshed.
                            mallLayout.setVisibility(View.GONE);
                            // Built only once; later detail responses keep the first doll list and
                            // only update the other-info.
                            if(eDollAdapter ==null) {
                                eDollAdapter = new DollMallAdapter(DollDetailActivity.this, screenWidth, dollInfo.getEDollInfos());
                                mallGrid.setAdapter(eDollAdapter);
                            }
                            eDollAdapter.setOtherInfo(dollOtherInfo);
                            eDollAdapter.notifyDataSetChanged();
                            //exchange info
                            if(dollInfo.getStatus()==0){
                                exchangeView.setVisibility(View.VISIBLE);
                                if(dollInfo.getDollType()==1){
                                    exchangeView.setText("可回收："+dollInfo.getJewel()+"游戏币("+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天)");
                                    clickExchangeLayout.setVisibility(View.GONE);
                                    recoveryLayout.setVisibility(View.VISIBLE);
                                }else if(dollInfo.getDollType()==2){
                                    exchangeView.setText("已寄存："+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天");
                                    clickExchangeLayout.setVisibility(View.GONE);
                                    recoveryLayout.setVisibility(View.GONE);
                                }else {
                                    exchangeView.setText("可兑换："+dollInfo.getCoin()+"币("+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天)");
                                }
                                exchangeLayout.setVisibility(View.VISIBLE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==1){
                                statusLines.add("状态：发货准备中");
                                statusLines.add("快递：待更新");
                                statusLines.add("运单编号：待更新");
                                statusLines.add("官方互动QQ群：" + cnf.getQqGroup());
                                proAdapter.notifyDataSetChanged();
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==2){
                                statusLines.add("状态：已发货");
                                statusLines.add("快递：" + dollInfo.getExpressName());
                                statusLines.add("运单编号：" + dollInfo.getTrackingNum());
                                statusLines.add("官方互动QQ群：" + cnf.getQqGroup());
                                proAdapter.notifyDataSetChanged();
                                requestExpressInfos(dollInfo.getId());
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                                mallLayout.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==3){
                                exchangeTitleView.setText("兑换游戏币");
                                exchangeView.setText("已兑换："+dollInfo.getEcoin()+"币");
                                exchangeRecordView.setText("已于"+dollInfo.getExchangeTime()+"兑换了"+dollInfo.getEcoin()+"游戏币。");
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.VISIBLE);
                                sendLayout.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==4){
                                statusLines.add("状态：已拒绝");
                                statusLines.add("拒绝理由：" + dollInfo.getRejectReason());
                                statusLines.add("快递：/");
                                statusLines.add("运单编号：/");
                                statusLines.add("官方互动QQ群：" + cnf.getQqGroup());
                                proAdapter.notifyDataSetChanged();
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                            }else if (dollInfo.getStatus() == 5) {
                                exchangeTitleView.setText("回收");
                                exchangeView.setText("已回收：" + dollInfo.getRjewel() + "游戏币");
                                exchangeRecordView.setText("已于" + dollInfo.getRecycleTime() + "回收并获得" + dollInfo.getRjewel() + "游戏币。");
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.VISIBLE);
                                sendLayout.setVisibility(View.GONE);
                            }
                        }else {
                            if(dollInfo.getEflag()==0){
                                exchangeTipView.setText("兑换后娃娃将不能再领取"+dollInfo.getDollName());
                            }else {
                                exchangeTipView.setText("抓中24小时后可兑换游戏币，充值用户可享受特权马上兑换。（兑换后不能再领取）");
                            }
                            applySmallTitleView.setText("领取");
                            applyButton.setText("领取");
                            explainView.setText("提交申请后客服24小时内审核，审核通过后即可领取" + dollInfo.getDollName());
                            recoveryTextView.setText("回收后可得游戏币，游戏币可兑换其他物品，回收后不能再领取" + dollInfo.getDollName());
                            mallLayout.setVisibility(View.GONE);
                            if(eDollAdapter ==null) {
                                eDollAdapter = new DollMallAdapter(DollDetailActivity.this, screenWidth, dollInfo.getEDollInfos());
                                mallGrid.setAdapter(eDollAdapter);
                            }
                            eDollAdapter.setOtherInfo(dollOtherInfo);
                            eDollAdapter.notifyDataSetChanged();
                            //exchange info
                            if(dollInfo.getStatus()==0){
                                exchangeView.setVisibility(View.VISIBLE);
                                if(dollInfo.getDollType()==1){
                                    exchangeView.setText("可回收："+dollInfo.getJewel()+"游戏币("+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天)");
                                    clickExchangeLayout.setVisibility(View.GONE);
                                    recoveryLayout.setVisibility(View.VISIBLE);
                                }else if(dollInfo.getDollType()==2){
                                    exchangeView.setText("已寄存："+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天");
                                    clickExchangeLayout.setVisibility(View.GONE);
                                    recoveryLayout.setVisibility(View.GONE);
                                }else {
                                    exchangeView.setText("可兑换："+dollInfo.getCoin()+"币("+dollInfo.getCurDay()+"天/"+dollInfo.getTotalDay()+"天)");
                                }
                                // Spec types 2 and 3 replace the claim explanation with the
                                // 48-hour phone-number wording.
                                if (dollInfo.getSpecType() == 2 || dollInfo.getSpecType() ==3) {
                                    explainView.setText("填写手机号后客服48小时内审核，审核通过后即可领取" + dollInfo.getDollName());
                                }
                                exchangeLayout.setVisibility(View.VISIBLE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==1){
                                statusLines.add("状态：发货准备中");
                                if (dollInfo.getSpecType() == 2 || dollInfo.getSpecType() ==3) {
                                    statusLines.add("手机号：" + dollInfo.getPhone());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 4) {
                                    statusLines.add("卡号：/");
                                    statusLines.add("卡密：/");
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 5) {
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                }
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==2){
                                statusLines.add("状态：已发货");
                                if (dollInfo.getSpecType() == 2 || dollInfo.getSpecType() ==3) {
                                    statusLines.add("手机号：" + dollInfo.getPhone());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 4) {
                                    statusLines.add("卡号：" + dollInfo.getCardNum());
                                    statusLines.add("卡密：" + dollInfo.getCardPwd());
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 5) {
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                }
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==3){
                                exchangeTitleView.setText("兑换游戏币");
                                exchangeView.setText("已兑换："+dollInfo.getEcoin()+"币");
                                exchangeRecordView.setText("已于"+dollInfo.getExchangeTime()+"兑换了"+dollInfo.getEcoin()+"游戏币。");
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.VISIBLE);
                                sendLayout.setVisibility(View.GONE);
                            }else if(dollInfo.getStatus()==4){
                                statusLines.add("状态：已拒绝");
                                if (dollInfo.getSpecType() == 2 || dollInfo.getSpecType() ==3) {
                                    statusLines.add("拒绝理由：" + dollInfo.getRejectReason());
                                    statusLines.add("手机号：" + dollInfo.getPhone());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 4) {
                                    statusLines.add("拒绝理由：" + dollInfo.getRejectReason());
                                    statusLines.add("卡号：/");
                                    statusLines.add("卡密：/");
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                } else if (dollInfo.getSpecType() == 5) {
                                    statusLines.add("拒绝理由：" + dollInfo.getRejectReason());
                                    statusLines.add("其它：" + dollInfo.getOtherInfo());
                                    statusLines.add("温馨提示：" + dollInfo.getNotice());
                                    proAdapter.notifyDataSetChanged();
                                }
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.GONE);
                                sendLayout.setVisibility(View.VISIBLE);
                                exchangeView.setVisibility(View.GONE);
                            }else if (dollInfo.getStatus() == 5) {
                                exchangeTitleView.setText("回收");
                                exchangeView.setText("已回收：" + dollInfo.getRjewel() + "游戏币");
                                exchangeRecordView.setText("已于" + dollInfo.getRecycleTime() + "回收并获得" + dollInfo.getRjewel() + "游戏币。");
                                exchangeLayout.setVisibility(View.GONE);
                                exchangeSuccessLayout.setVisibility(View.VISIBLE);
                                sendLayout.setVisibility(View.GONE);
                            }
                        }
                        // Common header fields are filled for every goods type and status.
                        dollNameView.setText("娃娃名称：" + dollInfo.getDollName());
                        dollNumView.setText("游戏编号: " + dollInfo.getOptId());
                        timeView.setText(dollInfo.getTime());
                        break;
                    case exchangeDollRes:
                        // Adds the exchanged coins to the locally stored balance; a stored 120 and
                        // a doll worth 30 become 150. It uses the coin value of the record loaded
                        // before the exchange.
                        int excoin = PreferenceHelper.getInt(CommonApplication.getInstance(),"coin",0);
                        PreferenceHelper.putInt(CommonApplication.getInstance(),"coin",excoin+dollInfo.getCoin());
                        loadDollDetail();
                        ToastUtil.show((String) msg.obj);
                        // Broadcast lets other screens listening for this action refresh after the
                        // record changed.
                        pendingIntent = new Intent("com.module.old.action.refresh_page");
                        sendBroadcast(pendingIntent);
                        break;
                    case expressInfosResid:
                        // Replaced in place so infoAdapter, which holds this list, sees the new
                        // trace.
                        expressInfos.clear();
                        expressInfos.removeAll(expressInfos);
                        expressInfos.addAll((List<ExpressInfo>) msg.obj);
                        // The first response creates and binds the adapter; later ones pass the
                        // same list again and refresh.
                        if(infoAdapter==null) {
                            infoAdapter = new ExpressAdapter(DollDetailActivity.this, expressInfos);
                            listView.setAdapter(infoAdapter);
                        }else {
                            infoAdapter.setExpressList(expressInfos);
                            infoAdapter.notifyDataSetChanged();
                        }
                    break;
                    // After recycling, the page reloads to show status 5, and the same refresh
                    // broadcast as an exchange is sent.
                    case recycleDollRequest:
                        loadDollDetail();
                        ToastUtil.show((String) msg.obj);
                        pendingIntent = new Intent("com.module.old.action.refresh_page");
                        sendBroadcast(pendingIntent);
                        break;
                }
            }
        };
    }

    /**
     * Sends only uid and loginKey, no record id; the check's result alone decides, in the handler,
     * whether and where to go next.
     */
    public void applyShipping() {
        showLoading(R.string.operationing,null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        HttpRequest request = new StatusHttpRequest(CommonApplication.getInstance(), DollDetailActivity.this, cnf.getBaseUrl()+ApiUrls.APPLY_CHECK, applyCheckRequest);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        request.send(params,0,null);
    }

    /**
     * Maps the tapped button's type onto CommShareActivity extras; needs the detail's success
     * result and a rendered picture file.
     */
    private void shareDoll(int shareType) {
        if (successResult == null) {
            ToastUtil.show("数据错误");
            return;
        }
        // The picture is rendered and saved on the first share only; later shares reuse the saved
        // path.
        if (StringUtils.isBlank(shareImagePath)) {
            cacheShareImage();
        }
        // If rendering or saving produced no path, the share stops here with a toast.
        if (StringUtils.isBlank(shareImagePath)) {
            ToastUtil.show("图片生成失败");
            return;
        }
        Intent intent = new Intent(this, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        // QQ空间(5)分享链接，其它平台只分享生成的图片
        if(shareType!=5){
            intent.putExtra("share_content", "乐抓");
            intent.putExtra("share_title", "乐抓");
            intent.putExtra("share_image", shareImagePath);
            intent.putExtra("share_link", UserInfoManager.getInstance().getAppCnf().getShareLink());
            intent.putExtra("localImage", true);
            intent.putExtra("imageOnly", true);
        }else {
            intent.putExtra("share_content", shareContent);
            intent.putExtra("share_title", shareTitle);
            intent.putExtra("share_image", shareImageUrl);
            intent.putExtra("share_link", shareLink);
        }
        startActivity(intent);
    }

    /**
     * Clickable part of the explanation text; a tap opens the notice dialog and updateDrawState
     * gives the span its underline and colour.
     */
    public class NoticeSpan extends ClickableSpan {
        public String noticeText;
        public NoticeSpan(String str) {
            noticeText = str;
        }
        @Override
        public void onClick(View widget) {
            // The notice dialog is created on the first tap and reused afterwards.
            if(noticeDialog==null){
                noticeDialog = new NoticeDialog(DollDetailActivity.this);
            }
            // Nothing is shown when other-info has not arrived or its notice text is blank.
            if(dollOtherInfo!=null){
                if(!StringUtils.isBlank(dollOtherInfo.getNotice()))
                    noticeDialog.showNotice(dollOtherInfo.getNotice());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawn underlined in the click colour so the span reads as a link.
            ds.setUnderlineText(true); //设置下划线
            ds.setColor(getResources().getColor(R.color.text_click_color));//设置文字颜色
        }
    }

    /**
     * Needs dollInfo for the dollId parameter; the response comes back as the recycle request type
     * and reloads the page.
     */
    private void recycleDoll(){
        showLoading(R.string.operationing,null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        HttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), DollDetailActivity.this, cnf.getBaseUrl()+ ApiUrls.RECYCLE_DOLL, recycleDollRequest);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        params.put("id",recordId);
        params.put("dollId",dollInfo.getDollId());
        request.send(params,0,null);
    }

    /**
     * Sends the record id only; the success case adds the coins locally, and failure action 700
     * turns into the recharge prompt.
     */
    private void exchangeDoll(){
        showLoading(R.string.operationing,null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        HttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), DollDetailActivity.this, cnf.getBaseUrl()+ApiUrls.EXCHANGE_DOLL, exchangeDollRes);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        params.put("id",recordId);
        request.send(params,0,null);
    }
    /**
     * Shows the loading spinner and fetches the record; the response fills the side-object fields
     * in onRequestSuccess and then redraws everything in the detail case.
     */
    private void loadDollDetail(){
        showLoading(R.string.loading_data,null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        HttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), DollDetailActivity.this, cnf.getBaseUrl()+ApiUrls.DOLL_DETAIL, dollDetailInfo);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        params.put("id",recordId);
        request.send(params,0,null);
    }

    /**
     * Called only for shipped goods of type 0, passing dollInfo.getId() as udollId; the result
     * fills expressInfos.
     */
    private void requestExpressInfos(long udollId){
        showLoading(R.string.loading_data,null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        HttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), DollDetailActivity.this, cnf.getBaseUrl()+ApiUrls.EXPRESS_INFOS, expressInfosResid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        params.put("udollId", udollId);
        request.send(params, 0,null);
    }

    // 构建分享图片的视图
    private void buildShareImage(){
        // Scales a 375 by 667 design to the screen: width 1080 gives height 667*1080/375 = 1920;
        // if the screen is only 1800 high, height becomes 1800 and width 1800*375/667 = 1011,
        // keeping the ratio.
        if(successResult!=null){
            shareImageView = View.inflate(DollDetailActivity.this, R.layout.include_share_image_view, null);
            shareWidth = screenWidth;
            shareHeight  = 667 * screenWidth / 375;
            if (shareHeight  > screenHeight) {
                shareHeight = screenHeight;
                shareWidth = screenHeight * 375 / 667;
            }
            ImageView code_img = (ImageView) shareImageView.findViewById(R.id.code_img);
            FrameLayout head_img_fl = (FrameLayout) shareImageView.findViewById(R.id.head_img_fl);
            ImageView head_img = (ImageView) shareImageView.findViewById(R.id.head_img);
            FrameLayout parent_fl = (FrameLayout) shareImageView.findViewById(R.id.parent_fl);

            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(shareWidth, shareHeight);
            parent_fl.setLayoutParams(parentParams);

            FrameLayout content_fl = (FrameLayout) shareImageView.findViewById(R.id.content_fl);
            FrameLayout.LayoutParams contentParam = (FrameLayout.LayoutParams) content_fl.getLayoutParams();
            // Inner sizes scale from the same design units; at width 1080 and height 1920 the
            // content box is 904 by 1065 with top margin 170*1920/667 = 489.
            contentParam.width = 314  * shareWidth / 375;
            contentParam.height = 370 * shareWidth / 375;
            contentParam.topMargin = 170 * shareHeight / 667;
            content_fl.setLayoutParams(contentParam);

            TextView user_name_tv = (TextView) shareImageView.findViewById(R.id.user_name_tv);
            user_name_tv.setText(PreferenceHelper.getString(CommonApplication.getInstance(),"name",""));

            FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) code_img.getLayoutParams();
            // The QR code's square side and bottom margin scale with height, so at height 1920 the
            // side is 84*1920/667 = 241.
            imgParams.width = 84 * shareHeight / 667;
            imgParams.height = 84 * shareHeight / 667;
            imgParams.setMargins(70 * shareWidth / 375,0,0,12 * shareHeight / 667);

            FrameLayout.LayoutParams headImgParams = (FrameLayout.LayoutParams) head_img_fl.getLayoutParams();
            headImgParams.topMargin = 134 * shareHeight / 667;
            head_img_fl.setLayoutParams(headImgParams);

            code_img.setLayoutParams(imgParams);//二维码参数
            // The QR text is encoded locally first; if encoding yields no bitmap, the same string
            // is loaded as an image URL instead.
            if (successResult.getQrcode() != null) {
                Bitmap qrcodeBitmap = qrCodeEncoder.encode(successResult.getQrcode());
                if(qrcodeBitmap!=null){
                    code_img.setImageBitmap(qrcodeBitmap);
                }else{
                    ImageLoader.with(CommonApplication.getInstance()).load(successResult.getQrcode()).into(code_img);
                }
            }

            ImageLoader.with(CommonApplication.getInstance())
                    .load(PreferenceHelper.getString(CommonApplication.getInstance(),"head",""))
                    .into(head_img);

            TextView doll_name_tv = (TextView) shareImageView.findViewById(R.id.doll_name_tv);
            TextView invite_code_tv = (TextView) shareImageView.findViewById(R.id.invite_code_tv);
            LinearLayout invite_ll = (LinearLayout) shareImageView.findViewById(R.id.invite_ll);
            TextView tv1 = (TextView) shareImageView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) shareImageView.findViewById(R.id.tv2);
            TextView week_tv = (TextView) shareImageView.findViewById(R.id.week_tv);

            View empty_view = shareImageView.findViewById(R.id.empty_view);
            ImageView catch_img = (ImageView) shareImageView.findViewById(R.id.catch_img);
            ImageView doll_img = (ImageView) shareImageView.findViewById(R.id.doll_img);
            ImageView light_img = (ImageView) shareImageView.findViewById(R.id.light_img);
            doll_name_tv.setText(successResult.getDollName());
            ImageLoader.with(CommonApplication.getInstance())
                    .load(successResult.getImgSuccess())
                    .transform(new CircleTransform(CommonApplication.getInstance()))
                    .into(doll_img);
            // 邀请码和有效周期都没有时隐藏整行
            if(successResult.getInviteNum()==0 && successResult.getWeek()<=0){
                invite_ll.setVisibility(View.GONE);
            }else{
                invite_ll.setVisibility(View.VISIBLE);
                if(successResult.getInviteNum()==0){
                    tv1.setVisibility(View.GONE);
                    invite_code_tv.setVisibility(View.GONE);
                }else{
                    tv1.setVisibility(View.VISIBLE);
                    invite_code_tv.setVisibility(View.VISIBLE);
                    invite_code_tv.setText(""+successResult.getInviteNum());
                    TextView invite_dec_tv = (TextView)shareImageView.findViewById(R.id.invite_dec_tv);
                    invite_dec_tv.setText(successResult.getInviteDec()==null ? "":successResult.getInviteDec());
                    FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) invite_dec_tv.getLayoutParams();
                    // Places the description just above the QR code: the code's bottom margin plus
                    // its height plus 8dp.
                    lps.bottomMargin = imgParams.bottomMargin + imgParams.height + DisplayUtils.dpToPx(this,8.0F);
                    invite_dec_tv.setLayoutParams(lps);
                }
                if(successResult.getWeek()>0){
                    tv2.setVisibility(View.VISIBLE);
                    week_tv.setVisibility(View.VISIBLE);
                    week_tv.setText(""+successResult.getWeek());
                }else{
                    tv2.setVisibility(View.GONE);
                    week_tv.setVisibility(View.GONE);
                }
                //空隙
                if(invite_code_tv.getVisibility() == View.VISIBLE && week_tv.getVisibility() == View.VISIBLE){
                    empty_view.setVisibility(View.VISIBLE);
                }else{
                    empty_view.setVisibility(View.GONE);
                }
            }
            // The background image is sized from width, the doll and light images from height, all
            // by the design ratio.
            FrameLayout.LayoutParams catch_params = (FrameLayout.LayoutParams) catch_img.getLayoutParams();
            catch_params.width = 314 * shareWidth / 375;
            catch_params.height = 240 * shareWidth / 375;
            catch_img.setLayoutParams(catch_params);

            FrameLayout.LayoutParams dollParams = ( FrameLayout.LayoutParams) doll_img.getLayoutParams();
            dollParams.width = 135 * shareHeight / 667;
            dollParams.height = 135 * shareHeight / 667;
            doll_img.setLayoutParams(dollParams);

            FrameLayout.LayoutParams lightParams = ( FrameLayout.LayoutParams) light_img.getLayoutParams();
            lightParams.width = 280 * shareHeight / 667;
            lightParams.height = 280 * shareHeight / 667;
            light_img.setLayoutParams(lightParams);

            //随机
            random = new Random();
            // nextInt(6) yields 0 to 5, matching the six entries of bgImages.
            imageIndex = random.nextInt(6);
            if(imageIndex<0 || imageIndex>5){
                imageIndex = 0;
            }
            catch_img.setImageResource(bgImages[imageIndex]);
        }
    }

    // 将分享视图绘制成位图并保存，得到图片路径
    private void cacheShareImage(){
        // Renders the detached share view into a bitmap and saves it, storing the returned path
        // for shareDoll.
        shareImageView.setDrawingCacheEnabled(true);
        // The view was never attached, so it is measured unconstrained and then laid out to the
        // exact share size before drawing.
        shareImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shareImageView.layout(0, 0, shareWidth, shareHeight);
        shareImageView.buildDrawingCache();
        Bitmap drawingCache = shareImageView.getDrawingCache();
        // When no drawing cache is produced the path stays blank, so shareDoll reports the
        // failure.
        if (drawingCache != null) {
            shareImagePath = ImageUtils.saveBitmap(drawingCache);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDollDetail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doll_detail_layout);
        qrCodeEncoder = new QrCodeEncoder(3);
        initHandler();
        initView();
        initData();
        ImageUtils.clearCache();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 closes this page as well.
        if(resultCode==100){
            finish();
        }else if(resultCode==102){
            if(dollInfo!=null){
                dollInfo.setEflag(0);
                exchangeTipView.setText("兑换后娃娃将不能再领取"+dollInfo.getDollName());
            }
        }
    }
}
