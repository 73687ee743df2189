/*
 * Shows one doll game record passed in by the caller and the state of its appeal. onCreate sets up
 * the handler, then the views, then the data. initData fills in the record fields and immediately
 * queries the appeal. The network callbacks post their results as Messages to the handler, which
 * updates the layouts on the main thread. Tapping the appeal button opens AppealReasonActivity for
 * a result; when it returns result code 100 the appeal is queried again, so the screen shows a
 * newly submitted reason.
 */
package com.module.old.activity.dollpage;

import app.image.loader.ImageLoader;
import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.AppealInfo;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

/**
 * 娃娃申诉界面
 */

public class AppealActivity extends BaseActivity implements HandlerCallback {

    /**
     * These views are looked up in initView and must be set before initData writes into them.
     */
    private ImageView dollImageView;
    private TextView dollNameView, timeView, gameNumView, resultView, describeView, appealReasonView,
            appealStatusView;
    private Button appealButton;

    /**
     * The record taken from the "dollinfo" extra; its optId identifies the game in every request,
     * and the whole object is passed on to AppealReasonActivity.
     */
    private DollInfo dollInfo;
    /**
     * The last appeal returned by the query; a null object shows the appeal entry layout instead
     * of the result layout.
     */
    private AppealInfo appealInfo;
    private LinearLayout appealLayout, appealResultLayout;

    /**
     * 查询申诉信息
     */
    private void requestAppeal() {
        // The handler hides the loading view for both the success and the error message, so each
        // request is expected to end in one of the two callbacks.
        showLoading(R.string.operationing, null);
        AppConfig config = UserInfoManager.getInstance().getAppCnf();
        // 1506 is the tag the handler switches on for this query's result.
        BaseHttpCallback httpCallback = new HttpRequest(CommonApplication.getInstance(), this,
                config.getBaseUrl() + ApiUrls.APPEAL_INFO, 1506);
        HashMap<String, Object> map = new HashMap<>();
        // Credentials come from stored preferences; if none are stored, the defaults 0 and an
        // empty key are sent.
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),
                "uid", 0L));
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),
                "loginKey", ""));
        map.put("optId", dollInfo.getOptId());
        httpCallback.send(map, 0, null);
    }

    /**
     * Does not touch views here; it wraps the result in a Message with the request tag as what and
     * the response code in arg1, and hands it to the handler.
     */
    @Override
    public void onSuccess(Object object, Object tag, Object tag2, Object tag3, int tagType,
                               int responseCode, int optId, int type) {
        Message message = new Message();
        message.what = tagType;
        message.obj = object;
        message.arg1 = responseCode;
        handler.sendMessage(message);
    }

    /**
     * All failures use the fixed what value 100000 so the handler can tell them apart from the
     * request tag 1506; the error text in msg becomes the toast.
     */
    @Override
    public void onFailure(String msg, String data, int tagType, int responseCode,
                               int responseId, int dtype) {
        Message message = new Message();
        message.what = 100000;
        message.obj = msg;
        message.arg1 = tagType;
        message.arg2 = responseCode;
        handler.sendMessage(message);
    }

    @Override
    public void initData() {
        super.initData();
        // The caller must supply a "dollinfo" extra, since every later step dereferences dollInfo.
        dollInfo = (DollInfo) getIntent().getSerializableExtra("dollinfo");
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("申诉");
        ImageLoader.with(CommonApplication.getInstance()).load(dollInfo.getDollImg()).into(dollImageView);
        dollNameView.setText(dollInfo.getDollName());
        timeView.setText(dollInfo.getTime());
        gameNumView.setText("游戏编号：" + dollInfo.getOptId());
        // A result of 0 shows as a failed grab; any other value counts as a success.
        if (dollInfo.getResult() == 0) {
            resultView.setText("抓取失败");
            resultView.setTextColor(getResources().getColor(R.color.dec_text_color));
        } else {
            resultView.setText("抓取成功");
            resultView.setTextColor(getResources().getColor(R.color.reduce_coin_color));
        }
        appealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppealActivity.this, AppealReasonActivity.class);
                intent.putExtra("dollinfo", dollInfo);
                // Request code 100; onActivityResult checks only the result code.
                startActivityForResult(intent, 100);
            }
        });
        // Runs last so that the fields above are already filled before the query result can
        // arrive.
        requestAppeal();
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages can arrive after the user leaves; skipping them keeps a finishing
                // screen from being updated.
                if (isFinishing()) {
                    return;
                }

                hideLoading();
                int type = msg.what;
                switch (type) {
                    case 1506: // 申诉信息查询结果
                        appealInfo = (AppealInfo) msg.obj;
                        if (appealInfo != null) {
                            // Status 0 and status 1 both hide the entry layout and show the result
                            // layout with the stored reason. Status 2 hides both layouts, and any
                            // other status leaves visibility unchanged.
                            if (appealInfo.getStatus() == 0) {
                                appealLayout.setVisibility(View.GONE);
                                appealResultLayout.setVisibility(View.VISIBLE);
                                appealReasonView.setText("申诉理由：" + appealInfo.getReason());
                            } else if (appealInfo.getStatus() == 1) {
                                appealLayout.setVisibility(View.GONE);
                                appealResultLayout.setVisibility(View.VISIBLE);
                                appealReasonView.setText("申诉理由：" + appealInfo.getReason());
                            } else if (appealInfo.getStatus() == 2) {
                                appealLayout.setVisibility(View.GONE);
                                appealResultLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // No appeal was returned, so the entry layout is shown and the user
                            // can start one.
                            appealLayout.setVisibility(View.VISIBLE);
                            appealResultLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 100000: // 请求出错
                        ToastUtil.show((String) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // leftImg and titleTv are not declared in this class; because initViews runs before
        // initData, both are ready when initData uses them.
        initViews();
        appealLayout = (LinearLayout) findViewById(R.id.appeal_LL);
        dollImageView = (ImageView) findViewById(R.id.dollImg);
        dollNameView = (TextView) findViewById(R.id.dollName);
        timeView = (TextView) findViewById(R.id.time);
        gameNumView = (TextView) findViewById(R.id.gameNum);
        resultView = (TextView) findViewById(R.id.result);
        appealButton = (Button) findViewById(R.id.btn_appeal);
        appealResultLayout = (LinearLayout) findViewById(R.id.appeal_result_LL);
        appealReasonView = (TextView) findViewById(R.id.appeal_reason_tv);
        appealStatusView = (TextView) findViewById(R.id.appeal_status);
        describeView = (TextView) findViewById(R.id.describeTv);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appeal_layout);
        // The handler comes first so callbacks from the request started in initData always find
        // it; the views come next because initData writes into them.
        initHandler();
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is what AppealReasonActivity sets after a successful submit, so the appeal
        // state is fetched again.
        if (resultCode == 100) {
            requestAppeal();
        }
    }
}
