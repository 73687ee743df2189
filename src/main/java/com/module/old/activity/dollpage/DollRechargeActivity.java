/*
 * Lets the user exchange a doll for phone credit or data. It loads a server tip on open, prefills
 * a phone number and checks it, and after confirmation submits an exchange request carrying that
 * number. Requests go through HttpRequest with this activity as callback. onSuccess and onFailure
 * wrap results in Messages for the handler from initHandler, which updates the tip, shows a toast
 * or closes the page. After each edit, the text watcher enables the submit button only when the
 * input is a valid phone number.
 */
package com.module.old.activity.dollpage;

import app.client.common.widget.dialog.FlowRechargeDialog;
import app.core.lib.util.StringUtils;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

/**
 * 娃娃兑换充值页面
 * (话费/流量充值)
 */
public class DollRechargeActivity extends BaseActivity implements HandlerCallback {

    /**
     * Taken from the "defaultdoll" intent extra; when absent this stays null, the title keeps its
     * layout text and the requests omit the doll ids.
     */
    private DollInfo dollInfo; // 娃娃信息

    private EditText phoneInput; // 充值号码
    private FlowRechargeDialog dialog; // 确认弹窗
    private TextView errorTip,tipTv; // 错误提示、说明文本
    private Button commitButton; // 提交按钮

    /** 获取充值额外说明文本 */
    private void loadTipText(){
        showLoading(R.string.operationing,null);
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this,
                appCnf.getBaseUrl() + ApiUrls.DOLL_EXCHANGE_TIP, 1534);
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0));
        // A missing uid is sent as 0 and a missing loginKey as an empty string.
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        if (dollInfo !=null){
            map.put("dollId", dollInfo.getDollId());
        }
        request.send(map, 0, null);
    }

    /** 提交充值 */
    private void submitRecharge() {
        showLoading(R.string.operationing,null);
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this,
                appCnf.getBaseUrl() + ApiUrls.DOLL_EXCHANGE, 1535);
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(),"uid",0));
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(),"loginKey",""));
        // Both the record id and the doll id are sent here, while the tip request sends only the
        // doll id.
        if (dollInfo !=null){
            map.put("id", dollInfo.getId());
            map.put("dollId", dollInfo.getDollId());
        }
        // The request gets the trimmed input without the spaces the confirmation dialog adds for
        // display.
        map.put("phone", phoneInput.getText().toString().trim());
        request.send(map, 0, null);
    }

    @Override
    public void onSuccess(Object o, Object o1, Object o2, Object o3, int from, int what, int arg2, int arg3) {
        Message mess = new Message();
        // Posts the result under from, the request code given to HttpRequest, so handleMessage can
        // tell the tip reply (1534) from the exchange reply (1535).
        mess.what = from;
        mess.obj = o;
        mess.arg2 = arg2;
        mess.arg1 = what;
        handler.sendMessage(mess);
    }

    @Override
    public void onFailure(String msg, String o1, int from, int what, int arg2, int arg3) {
        Message mess = new Message();
        // All failures share code 100000 and are only toasted; the request codes are kept in arg1
        // and arg2.
        mess.what = 100000;
        mess.obj = msg;
        mess.arg1 = from;
        mess.arg2 = what;
        handler.sendMessage(mess);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doll_recharge_activity);
        // Read before initView, which uses dollInfo for the title.
        if (getIntent().getSerializableExtra("defaultdoll")!=null){
            dollInfo= (DollInfo) getIntent().getSerializableExtra("defaultdoll");
        }

        // The handler must exist before loadTipText sends its request, and the views must be found
        // before initData attaches listeners to them.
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
        phoneInput=findViewById(R.id.phone_et);
        errorTip=findViewById(R.id.errorTip);
        tipTv=findViewById(R.id.tip_tv);
        commitButton=findViewById(R.id.commit);
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener((view)->{
            finish();
        });

        //设置默认电话
        phoneInput.setText(PreferenceHelper.getLong(CommonApplication.getInstance(), "phone", 0)+"");
        phoneInput.setSelection(phoneInput.length());
        //电话号码输入框监听事件
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any input that StringUtils.isPhoneNumber rejects shows the error tip and
                // disables submitting.
                boolean isv = StringUtils.isPhoneNumber(phoneInput.getText().toString().trim());
                if (!isv) {
                    errorTip.setVisibility(View.VISIBLE);
                    commitButton.setEnabled(false);
                } else {
                    errorTip.setVisibility(View.GONE);
                    commitButton.setEnabled(true);
                }
            }
        });

        //点击确定
        commitButton.setOnClickListener((view)->{
            if (dialog==null){
                dialog=new FlowRechargeDialog(this);
            }

            String mess1 = phoneInput.getText().toString();
            // Spec type 3 selects the phone-credit wording; every other type gets the data
            // wording.
            String mess2 = dollInfo != null && dollInfo.getSpecType() == 3 ? "确认把话费充值到手机号" : "确认把流量充值到手机号";

            // Input of at least 11 characters is shown grouped 3-4-4 from its first eleven
            // characters, e.g. 12345678901 becomes 123 4567 8901; shorter input is shown as typed.
            if (phoneInput.getText().toString().trim().length() >= 11) {
                mess1 = phoneInput.getText().toString().substring(0, 3) + " "
                        + phoneInput.getText().toString().substring(3, 7) + " "
                        + phoneInput.getText().toString().substring(7, 11);
            }
            // Confirming submits the recharge and closes the dialog; cancelling only closes it.
            dialog.showFlowDialog((view1 -> {
                        submitRecharge();
                        dialog.dismiss();
                    }), mess2, mess1, (view1 -> {
                dialog.dismiss();
            }), "取消", "确定");
        });
    }

    @Override
    public void initHandler() {
        super.initHandler();
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies that arrive while the page is finishing are ignored.
                if (isFinishing()) return;
                // Pairs with the showLoading call each request makes before sending.
                hideLoading();
                switch (msg.what) {
                    case 100000:
                        ToastUtil.show(String.valueOf(msg.obj));
                        break;
                    case 1534:
                        // The tip reply is rendered as HTML.
                        tipTv.setText(Html.fromHtml((String) msg.obj));
                        break;
                    case 1535:
                        ToastUtil.show(String.valueOf(msg.obj));
                        // On success the page broadcasts a refresh action, returns result code 100
                        // and closes.
                        Intent intent = new Intent("com.module.old.action.refresh_page_select_all");
                        sendBroadcast(intent);
                        setResult(100);
                        finish();
                        break;
                }
            }
        };
    }
}
