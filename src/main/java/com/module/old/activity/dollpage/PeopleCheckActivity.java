/*
 * Shows a server-supplied tip for the doll passed as the defaultdoll extra, and lets the user
 * attach a remark and confirm it. On open it posts SUBMIT_DOLL_CHECK and renders the HTML reply in
 * the tip view. The remark is edited in DollAddRemarkActivity and copied back through
 * onActivityResult. Commit asks for confirmation in a FlowRechargeDialog, then posts
 * SUBMIT_REMARK. On success it broadcasts a page-refresh action, returns result code 100 and
 * closes. All network replies reach the UI through the handler, keyed by the request tags 1534 and
 * 1535.
 */
package com.module.old.activity.dollpage;

import app.client.common.widget.dialog.FlowRechargeDialog;
import app.client.base.http.callback.HttpRequest;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

public class PeopleCheckActivity extends BaseActivity implements HandlerCallback, View.OnClickListener {

    private TextView tipView;
    private Button confirmButton;
    /**
     * Null when the extra is missing, in which case both requests leave out the doll fields.
     */
    private DollInfo dollInfo;

    private LinearLayout remarkLayout;
    private TextView remarkView;
    private Intent remarkIntent;

    /**
     * Created on the first commit tap and reused for later taps.
     */
    private FlowRechargeDialog dialog;

    @Override
    public void onFailure(String message, String result,
                               int tag, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = message;
        msg.arg1 = tag;
        msg.arg2 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * Posts the payload under its status code, which is the request tag on success.
     */
    @Override
    public void onSuccess(Object t, Object code, Object reason, Object extra,
                               int statusCode, int pageNum, int pageTotal, int pageSize) {
        Message msg = new Message();
        msg.what = statusCode;
        msg.obj = t;
        msg.arg2 = pageTotal;
        msg.arg1 = pageNum;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_check_activity);
        // Read before initView because initView sets the title from the doll name.
        if (getIntent().getSerializableExtra("defaultdoll") != null)
            dollInfo = (DollInfo) getIntent().getSerializableExtra("defaultdoll");

        initHandler();
        initView();
        initData();
        // The check request is sent last, once the handler and views exist to take its reply.
        submitDollCheck();
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Fetches the tip text for the doll; the reply arrives as what 1534 and its HTML fills
     * tipView.
     */
    private void submitDollCheck() {
        showLoading(R.string.operationing, null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback httpRequest = new HttpRequest(CommonApplication.getInstance(), this,
                cnf.getBaseUrl() + ApiUrls.SUBMIT_DOLL_CHECK, 1534);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        if (dollInfo != null)
            params.put("dollId", dollInfo.getDollId());
        httpRequest.send(params, 0, null);

    }

    /**
     * Sends the record id, the doll id and the remark currently shown; the reply arrives as what
     * 1535.
     */
    private void submitRemark() {
        showLoading(R.string.operationing, null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback httpRequest = new HttpRequest(CommonApplication.getInstance(), this,
                cnf.getBaseUrl() + ApiUrls.SUBMIT_REMARK, 1535);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        if (dollInfo != null) {
            params.put("id", dollInfo.getId());
            params.put("dollId", dollInfo.getDollId());
        }

        // Read from the view, so it holds the text most recently copied back in onActivityResult.
        params.put("remark", remarkView.getText());
        httpRequest.send(params, 0, null);

    }

    @Override
    public void initView() {
        super.initView();
        initViews();

        if (dollInfo != null)
            titleTv.setText(dollInfo.getDollName());

        remarkLayout = findViewById(R.id.remark_ll);
        remarkView = findViewById(R.id.remark);
        tipView = findViewById(R.id.tip_tv);
        confirmButton = findViewById(R.id.commit);
    }

    @Override
    public void initHandler() {
        // The base handler is set up first and then replaced by this one, which all callbacks here
        // post to.
        super.initHandler();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isFinishing())
                    return;
                hideLoading();
                switch (msg.what) {
                    case 1534:
                        String result = (String) msg.obj;
                        // The reply is parsed as HTML so markup in the server text is rendered in
                        // the tip.
                        tipView.setText(Html.fromHtml(result));
                        break;
                    case 1535:
                        ToastUtil.show(String.valueOf(msg.obj));
                        // The broadcast lets screens listening for this action reload their data
                        // after the remark is saved.
                        Intent intent = new Intent("com.module.old.action.refresh_page_select_all");

                        sendBroadcast(intent);
                        // Result code 100 tells the caller the remark was submitted.
                        setResult(100);
                        finish();
                        break;

                    case 100000:
                        ToastUtil.show(String.valueOf(msg.obj));
                        break;
                }
            }
        };

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 updates the remark; any other code, such as a cancel, leaves the
        // shown text unchanged.
        if (resultCode == 103) {
            remarkView.setText(data.getStringExtra("remarkTv"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.remark_ll || id == R.id.remark) {
            // The current remark is passed along so the editor starts from it, and request code
            // 103 is used for the reply.
            remarkIntent = new Intent(this, DollAddRemarkActivity.class);
            remarkIntent.putExtra("remarkTv", remarkView.getText().toString());
            startActivityForResult(remarkIntent, 103);
        } else if (id == R.id.commit) {
            if (dialog == null) {
                dialog = new FlowRechargeDialog(this);
            }

            // The first listener submits the remark and closes the dialog, and the second only
            // closes it; the doll name is shown as the dialog text.
            dialog.showReceiveConfirm(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitRemark();
                            dialog.dismiss();
                        }
                    },
                    dollInfo != null ? dollInfo.getDollName() : "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    },
                    "取消", "确定");
        }

    }
}
