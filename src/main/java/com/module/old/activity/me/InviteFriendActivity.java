/*
 * Screen that offers two share buttons and loads its background picture from the server. onCreate
 * sets the layout, builds the Handler, finds the views, wires the click listeners, then sends the
 * background request. Every result, whether a network reply or a toast, arrives as a Message on
 * that Handler, which hides the loading indicator and dispatches on msg.what. The share buttons
 * pass the fixed share fields to CommShareActivity with type 1 or 2.
 */
package com.module.old.activity.me;

import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;
import app.image.loader.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;
import com.module.old.activity.base.BaseActivity;

import java.util.HashMap;

public class InviteFriendActivity extends BaseActivity implements HandlerCallback, View.OnClickListener {

    private TextView sharePyqButton;
    private TextView shareWxButton;
    private ImageView bgImage;
    /**
     * The share payload fields never change here; startShare copies all four into the intent
     * extras.
     */
    private String shareContent = "娃娃多，远程操控， 一款让人感兴趣的在线抓娃娃APP";
    private String shareImage = "http://share.example/picture/icon-256.png";
    private String shareLink = "https://share.example/app/download/download.html";
    private String shareTitle = "娃娃多App";

    @Override
    public void onFailure(String content, String jumpTo, int type, int userId, int joinId, int vId) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = content;
        msg.arg1 = type;
        msg.arg2 = userId;
        handler.sendMessage(msg);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initView having run first, since the share buttons are null until findViewById
        // assigns them.
        leftImg.setOnClickListener(this);
        shareWxButton.setOnClickListener(this);
        sharePyqButton.setOnClickListener(this);
    }

    @Override
    public void initHandler() {
        super.initHandler();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the screen starts finishing are dropped before any
                // view is touched.
                if (InviteFriendActivity.this.isFinishing()) {
                    return;
                }
                // Runs for every message, closing the indicator opened by loadBgImage even when
                // the message is only a toast.
                hideLoading();
                switch (msg.what) {
                    // response of the background image request, obj holds the image URL
                    case 1531: {
                        String url = (String) msg.obj;
                        ImageLoader.with(CommonApplication.getInstance())
                                .load(url)
                                .into(bgImage);
                    }
                    break;
                    case 100000: {
                        String content = (String) msg.obj;
                        ToastUtil.show(content);
                    }
                    break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        titleTv.setText("邀请好友");
        bgImage = findViewById(R.id.bgImg);
        shareWxButton = findViewById(R.id.shareWx);
        sharePyqButton = findViewById(R.id.sharePyq);
    }

    @Override
    public void onSuccess(Object obj, Object shareCode, Object url, Object content, int type, int idForPosition, int messageId, int bicode) {
        Message message = new Message();
        message.what = type;
        message.obj = obj;
        if (shareCode != null) {
            message.getData().putString("shareCode", (String) shareCode);
        }
        message.arg2 = messageId;
        message.arg1 = idForPosition;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.shareWx) {
            // This button sends type 1 and the other sends 2; CommShareActivity receives the value
            // as share_type.
            startShare(1);
        } else if (id == R.id.sharePyq) {
            startShare(2);
        }
    }

    private void startShare(int shareType) {
        Intent mintent = new Intent(this, CommShareActivity.class);
        mintent.putExtra("share_type", shareType);
        mintent.putExtra("share_content", shareContent);
        mintent.putExtra("share_title", shareTitle);
        mintent.putExtra("share_image", shareImage);
        mintent.putExtra("share_link", shareLink);
        startActivity(mintent);
    }

    private void loadBgImage() {
        showLoading(R.string.loading_data, null);
        final AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        // Request code 1531 must match the handler case that loads the image into bgImage; the URL
        // is the configured server address followed by the invite background path.
        final BaseHttpCallback requestHelperData = new HttpRequest(CommonApplication.getInstance(), this, appCnf.getServerUrl() + ApiUrls.INVITE_BG_PATH, 1531);
        HashMap<String, Object> sendData = new HashMap<>();
        sendData.put("loginKey", getLoginKey());
        sendData.put("uid", getUid());
        requestHelperData.send(sendData, 0, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friend_activity);
        // The Handler is built before loadBgImage sends its request, so the reply and any toast
        // messages have somewhere to go.
        initHandler();
        initView();
        initData();
        loadBgImage();
    }
}
