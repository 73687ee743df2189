/*
 * Shows a doll card page that loads explanatory text from the server on open and, once the user
 * confirms in a dialog, submits an exchange request for the doll passed in the intent. Both
 * requests go through HttpRequest with this activity as callback. onSuccess and onFailure wrap
 * each result in a Message for the handler built in initHandler, which updates the tip, shows a
 * toast or closes the page.
 */
package com.module.old.activity.dollpage;

import app.client.common.widget.dialog.FlowRechargeDialog;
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
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

/**
 * 娃娃卡页面
 */
public class DollCardActivity extends BaseActivity implements HandlerCallback {
    /**
     * Read from the "defaultdoll" intent extra in onCreate; when it is absent this stays null, the
     * title keeps its layout text and both requests are sent without doll ids.
     */
    private DollInfo dollInfo; // 娃娃信息

    private FlowRechargeDialog dialog; // 确认弹窗
    private TextView errorTip,tipTv; // 错误提示、说明文本
    private Button commitButton; // 提交按钮

    @Override
    public void onSuccess(Object o, Object o1, Object o2, Object o3, int from, int what, int arg2, int arg3) {
        // Posts the result under from, the request code given to HttpRequest, so handleMessage can
        // tell the tip request (1534) from the exchange request (1535); the response payload
        // travels in obj.
        Message mess = new Message();
        mess.what = from;
        mess.obj = o;
        mess.arg2 = arg2;
        mess.arg1 = what;
        handler.sendMessage(mess);
    }

    @Override
    public void onFailure(String msg, String o1, int from, int what, int arg2, int arg3) {
        // Every failure is posted under the one code 100000, whichever request failed, so the
        // handler only toasts msg; the request codes ride along in arg1 and arg2.
        Message mess = new Message();
        mess.what = 100000;
        mess.obj = msg;
        mess.arg1 = from;
        mess.arg2 = what;
        handler.sendMessage(mess);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doll_card_activity);
        if (getIntent().getSerializableExtra("defaultdoll")!=null){
            dollInfo= (DollInfo) getIntent().getSerializableExtra("defaultdoll");
        }
        // The handler must exist before loadTipText sends its request, and initView must run
        // before initData because initData attaches listeners to the views found there.
        initHandler();
        initView();
        initData();
        loadTipText();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        if (dollInfo !=null){
            titleTv.setText(dollInfo.getDollName());
        }
        tipTv=findViewById(R.id.tip_tv);
        commitButton=findViewById(R.id.commit);
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener((view)->{
            finish();
        });

        commitButton.setOnClickListener((view)->{
            if (dialog==null){
                dialog=new FlowRechargeDialog(this);
            }

            // Confirming submits the exchange and closes the dialog; cancelling only closes it.
            dialog.showReceiveConfirm((view1 -> {
                submitDollCard();
                dialog.dismiss();
            }),dollInfo != null ? dollInfo.getDollName() : "",(view1 -> dialog.dismiss()),
                    "取消","确定");
        });
    }

    @Override
    public void initHandler() {
        super.initHandler();
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies that arrive after the page has started finishing are dropped, so a
                // closing page's views are not touched.
                if (isFinishing()) return;
                // Each request calls showLoading before sending, so every reply, success or
                // failure, hides it here.
                hideLoading();
                switch (msg.what) {
                    case 100000:
                        ToastUtil.show(String.valueOf(msg.obj));
                        break;
                    case 1534:
                        tipTv.setText(Html.fromHtml((String) msg.obj));
                        break;
                    case 1535:
                        ToastUtil.show(String.valueOf(msg.obj));
                        // After a successful exchange the page broadcasts a refresh action,
                        // returns result code 100 to its caller and closes.
                        Intent intent = new Intent("com.module.old.action.refresh_page_select_all");
                        sendBroadcast(intent);
                        setResult(100);
                        finish();
                        break;
                }
            }
        };
    }

    //加载额外的说明文本
    private void loadTipText(){
        showLoading(R.string.operationing,null);
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this,
                appCnf.getBaseUrl() + ApiUrls.DOLL_EXCHANGE_TIP, 1534);
        HashMap<String,Object> map = new HashMap<>();
        // A missing uid is sent as 0 and a missing loginKey as an empty string.
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0));
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        if (dollInfo !=null){
            map.put("dollId", dollInfo.getDollId());
        }

        request.send(map, 0, null);
    }

    private void submitDollCard(){
        showLoading(R.string.operationing,null);
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this,
                appCnf.getBaseUrl() + ApiUrls.DOLL_EXCHANGE, 1535);
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0));
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        if (dollInfo !=null){
            // The exchange sends both the record id and the doll id, while the tip request sends
            // only the doll id.
            map.put("id", dollInfo.getId());
            map.put("dollId", dollInfo.getDollId());
        }
        request.send(map, 0, null);
    }
}
