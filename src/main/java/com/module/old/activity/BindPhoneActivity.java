/*
 * Makes the user verify and bind a phone number: they enter a number, request an SMS code, then
 * submit the number and code. The screen closes only after a successful bind, or through the left
 * button, which also posts a logout event. Network replies arrive through onResultWithData and
 * onResult, which repackage them as Message objects so the Handler built in initHandler handles
 * every reply. The Handler keys each reply by what: 1004 (code sent), 1010 (bound) or 100000
 * (error text). The 1004 reply sets needChange, which picks the submitBinding branch, and starts a
 * background thread whose once-a-second ticks lower countdown to lock the send button.
 */
package com.module.old.activity;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;
import app.client.base.http.callback.ApiResponseHandler;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import app.core.module.api.user.TransferApi;
import lib.core.base.config.AppConfig;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.core.base.rx.ResultObserver;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.module.common.base.CommonApplication;
import com.module.common.base.CommonOpt;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.UserInfo;
import com.module.old.widget.MyEditText;

import java.io.Serializable;
import java.util.HashMap;
import app.base.common.util.DeviceInfo;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    public MyEditText phoneEt;
    public MyEditText codeEt;
    public TextView sendBtn;
    public TextView nextBtn;
    private TextView tipTv;
    public ImageButton leftImg2;
    /**
     * Holds only the phone number captured when a code was requested. After a successful bind,
     * that value is written to the "phone" preference, not the current text of the field.
     */
    private UserInfo userInfo;
    private Intent intent;
    private boolean bindFlag;
    /**
     * Seconds left on the send-button lock. The idle value is 61, and startCountdown runs only
     * when the field holds exactly 61.
     */
    public int countdown = 61;
    /**
     * Loop flag for the ticking thread. The main thread writes it and the thread reads it on every
     * pass, so clearing it ends the loop after at most one more sleep.
     */
    private volatile boolean countingDown = false;
    /**
     * Set from the 1004 reply. When true, submitBinding posts to the transfer API instead of the
     * bind endpoint.
     */
    private boolean needChange = false;

    private AppCompatCheckBox protocolCb;

    /**
     * Enables the next button only when both fields hold non-blank text. The phone format is not
     * checked here; only the send path checks it.
     */
    private void updateNextButton() {
        if (StringUtils.isBlank(phoneEt.getText().toString())
            || StringUtils.isBlank(codeEt.getText().toString())) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone_main);
        userInfo = new UserInfo();
        initView();
        initData();
        initHandler();

        // Runs after initView has bound phoneEt, so the keyboard opens on a real view.
        AppUtils.showKeyboard(BindPhoneActivity.this, phoneEt);
    }

    /**
     * Shows the clear button only while the phone field itself has focus. It reads the field's own
     * focus state, not the hasFocus argument.
     */
    public View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!phoneEt.hasFocus()) {
                phoneEt.hideClearButton();
            } else {
                phoneEt.showClearButton();
            }
        }
    };

    /**
     * Same rule as phoneFocusListener, applied to the code field.
     */
    public View.OnFocusChangeListener codeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!codeEt.hasFocus()) {
                codeEt.hideClearButton();
            } else {
                codeEt.showClearButton();
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        initViews();
        phoneEt = (MyEditText) findViewById(R.id.phone_et);
        codeEt = (MyEditText) findViewById(R.id.vertify_code_et);
        sendBtn = (TextView) findViewById(R.id.send_btn);
        nextBtn = (TextView) findViewById(R.id.next_btn);
        tipTv = (TextView) findViewById(R.id.tip_tv);
        leftImg2 = (ImageButton) findViewById(R.id.left_img);
        leftImg2.setVisibility(View.VISIBLE);
        protocolCb = findViewById(R.id.login_protocol_cb);

        View agreementTv = findViewById(R.id.agreement_tv);
        agreementTv.setOnClickListener(v -> openUserAgreement(v));
        View agreementPrivacy = findViewById(R.id.agreement_privacy);
        agreementPrivacy.setOnClickListener(v -> openPrivacyPolicy(v));
    }

    private void openPrivacyPolicy(View v) {
        WebViewActivity.startPrivacyPolicy(this);
    }

    private void openUserAgreement(View v) {
        WebViewActivity.startUserAgreement(this);
    }

    @Override
    public void initHandler() {
        super.initHandler();
        // Every reply callback goes through this Handler. In msg.what it carries the tick codes 1
        // or 2, the request code passed on by onResultWithData, or 100000 from onResult.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ticks from the counting thread and late network replies can still arrive after
                // finish(). They are dropped so the views of a closing screen are not touched.
                if (isFinishing()) {
                    countingDown = false;
                    return;
                }

                switch (msg.what) {
                    case 1:
                        //60秒倒计时，1秒执行一次
                        if (isCounting(BindPhoneActivity.this)) {
                            countdown--;
                        }
                        if (countdown <= 0) {
                            countdown = 61;
                            setCounting(BindPhoneActivity.this, false);
                            sendBtn.setText("发送");
                            sendBtn.setEnabled(StringUtils.isPhoneNumber(phoneEt.getText().toString()));
                        } else {
                            sendBtn.setText(countdown + "秒");
                            sendBtn.setEnabled(false);
                            if (countdown > 60) {
                                setCounting(BindPhoneActivity.this, false);
                                sendBtn.setText("发送");
                                sendBtn.setEnabled(StringUtils.isPhoneNumber(phoneEt.getText().toString()));
                            }
                        }
                        break;

                    case 2:
                        // Resets to the idle value first, because startCountdown returns early
                        // unless countdown is 61.
                        countdown = 61;
                        setCounting(BindPhoneActivity.this, false);
                        startCountdown();
                        break;
                    // 获取验证码
                    case 1004:
                        //是否需要变更   0：不需要  1：需要
                        int check = (int) msg.getData().getSerializable(callBackData1);
                        setNeedChange(BindPhoneActivity.this, check == 1);
                        AppLogger.log("need change", check);
                        hideLoading();
                        // The lock starts only after the server has answered the code request, not
                        // when the button is tapped.
                        startCountdown();
                        break;
                    // 绑定手机号
                    case 1010:
                        hideLoading();
                        ToastUtil.show("验证成功");

                        // 更改偏好设置
                        PreferenceHelper.put(BindPhoneActivity.this, "phone",
                                getUserInfo(BindPhoneActivity.this).getPhone());
                        finish();
                        break;

                    case 100000:
                        hideLoading();
                        String message = String.valueOf(msg.obj);
                        ToastUtil.show(message);
                        break;
                }
            }
        };
    }

    /**
     * Static helpers like this one let the anonymous listeners and the Handler reach the
     * activity's private state through an explicit instance.
     */
    public static void refreshState(BindPhoneActivity a) {
        a.updateNextButton();
    }

    @Override
    public void initData() {
        super.initData();
        titleTv.setText("手机验证");
        nextBtn.setOnClickListener(this);
        // leftImg comes from the base class. onClick matches it by R.id.left_img, the same id used
        // to look up leftImg2.
        leftImg.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneEt.showClearButton();
                codeEt.hideClearButton();
                refreshState(BindPhoneActivity.this);

                // The send label ends with 发送 only when no countdown is running, so typing during
                // the countdown never re-enables the button.
                if (sendBtn.getText().toString().endsWith("发送")) {
                    sendBtn.setEnabled(StringUtils.isPhoneNumber(phoneEt.getText().toString()));
                }
            }
        });

        phoneEt.setOnFocusChangeListener(phoneFocusListener);


        // Editing the code moves the clear button to the code field and re-checks whether next can
        // be enabled.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneEt.hideClearButton();
                codeEt.showClearButton();
                refreshState(BindPhoneActivity.this);
            }
        });
        codeEt.setOnFocusChangeListener(codeFocusListener);

        // Sets the starting state: both fields are empty, so next starts disabled.
        updateNextButton();
    }

    @Override
    public void onSuccess(Object o, Object o1, Object o2, Object o3, int requestCode,
                                    int resultCode, int hashCode, int queryType) {
        super.onSuccess(o, o1, o2, o3, requestCode, resultCode, hashCode, queryType);
        // Repackages a successful reply for the Handler. what becomes the request code given to
        // ApiResponseHandler (1004 or 1010). o1 and o2 go into the bundle only when non-null, and
        // queryType is always added.
        Message msg = new Message();
        msg.obj = o;
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.arg2 = hashCode;
        if (o1 != null) {
            msg.getData().putSerializable(callBackData1, (Serializable) o1);
        }
        if (o2 != null) {
            msg.getData().putSerializable(callBackData2, (Serializable) o2);
        }
        msg.getData().putSerializable(callBackDataInt, queryType);
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String s, String requestResult, int requestCode, int resultCode, int hashCode, int queryType) {
        super.onFailure(s, requestResult, requestCode, resultCode, hashCode, queryType);
        // Every error reply uses what 100000 whatever the request was, so the Handler only hides
        // the loading dialog and toasts s. The original request code stays in arg1.
        Message msg = new Message();
        msg.obj = s;
        msg.what = 100000;
        msg.arg1 = requestCode;
        msg.arg2 = resultCode;
        if (requestResult != null) {
            msg.getData().putSerializable(callBackData1, requestResult);
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // The phone format is checked before the consent checkbox, and both must pass before any
        // network call.
        if (v.getId() == R.id.send_btn) {
            if (!StringUtils.isPhoneNumber(phoneEt.getText().toString().trim())) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }

            if (!protocolCb.isChecked()) {
                ToastUtil.show("获取验证码需要您仔细阅读，并勾选同意我们的用户相关协议");
                return;
            }

            requestVerifyCode();
        } else if (v.getId() == R.id.next_btn) {
            // Next does not re-check the phone format. It relies on updateNextButton having
            // enabled the button only for non-blank fields.
            if (!protocolCb.isChecked()) {
                ToastUtil.show("绑定手机号码需要您仔细阅读，并勾选同意我们的用户相关协议");
                return;
            }
            submitBinding();
        } else if (v.getId() == R.id.left_img) {
            // Back is disabled in onBackPressed, so this is the only way to leave without binding,
            // and leaving also posts a logout event.
            finish();
            EventBus.getDefault().post(CommonOpt.doLogout());
        }
    }

    public static UserInfo getUserInfo(BindPhoneActivity a) {
        return a.userInfo;
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    public void submitBinding() {
        // Returns early while isLoading is set, so repeated taps do not send duplicate bind
        // requests.
        if (isLoading) {
            return;
        }
        final String phoneNum = phoneEt.getText().toString().trim();
        final String checkCode = codeEt.getText().toString().trim();

        // The transfer branch handles its reply in the Rx observer instead of the Handler. It acts
        // only when bean.isState() is true; otherwise the screen stays open.
        if (needChange) {
            showLoading(R.string.loading_data, null);
            ServiceLocator.get(TransferApi.class)
                    .postTransfer(phoneNum, checkCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<LoginInfoBean>() {
                        @Override
                        public void onResult(LoginInfoBean bean) {
                            if (bean.isState()) {
                                // The returned login info is saved before the screen finishes.
                                UserInfoManager.getInstance().saveInfo(bean);

                                hideLoading();
                                ToastUtil.show("验证成功");

                                // 更改偏好设置
                                PreferenceHelper.put(BindPhoneActivity.this, "phone",
                                        getUserInfo(BindPhoneActivity.this).getPhone());
                                finish();
                            }
                        }
                    });
        } else {
            // The bind branch replies through onResultWithData with request code 1010, which the
            // Handler's case 1010 handles.
            showLoading(R.string.loading_data, null);
            AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
            BaseHttpCallback apiResponseHandler =
                    new ApiResponseHandler(CommonApplication.getInstance(),
                            this, appCnf.getBaseUrl() + ApiUrls.BIND_PHONE,
                            1010);
            HashMap<String, Object> localHashMap = new HashMap<>();
            // uid and loginKey come from stored preferences, falling back to 0 and an empty string
            // when absent.
            localHashMap.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
            localHashMap.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
            localHashMap.put("number", phoneNum);
            localHashMap.put("checkCode", checkCode);
            apiResponseHandler.send(localHashMap, 0, null);
        }
    }

    public static boolean setNeedChange(BindPhoneActivity a, boolean b) {
        a.needChange = b;
        return b;
    }

    public static boolean setCounting(BindPhoneActivity a, boolean b) {
        a.countingDown = b;
        return b;
    }

    /**
     * 倒计时
     */
    public void startCountdown() {
        // Only an idle countdown (61) starts a new thread.
        if (countdown != 61) {
            return;
        }
        countingDown = true;
        // The thread only posts message 1 each second. Lowering countdown, all UI updates and the
        // stop decision happen in the Handler's case 1.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (isCounting(BindPhoneActivity.this)) {
                    handler.sendEmptyMessage(1);
                    try {
                        // An interrupt is caught and printed, and the loop keeps running while
                        // countingDown stays true.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    public static boolean isCounting(BindPhoneActivity a) {
        return a.countingDown;
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        if (isLoading) {
            return;
        }
        showLoading(R.string.loading_data, null);
        // The number is parsed after onClick's isPhoneNumber check and kept in userInfo for the
        // preference write after binding.
        userInfo.setPhone(Long.parseLong(phoneEt.getText().toString().trim()));
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        final BaseHttpCallback apiResponseHandler = new ApiResponseHandler(
                CommonApplication.getInstance(),
                this, appCnf.getBaseUrl() + ApiUrls.CHECK_CODE,
                1004);
        HashMap<String, Object> localHashMap = new HashMap<>();
        localHashMap.put("checkCodeType", 2);
        localHashMap.put("number", phoneEt.getText().toString().trim());
        localHashMap.put("imei", DeviceInfo.getDeviceId(this));
        localHashMap.put("code", 86);
        apiResponseHandler.send(localHashMap, 0, null);
    }
}
