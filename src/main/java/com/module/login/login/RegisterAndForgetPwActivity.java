/*
 * Register (type 1), forgot password (type 2) and change password from the settings (type 3,
 * route "/login/psw"), all through LoginModel: phone, SMS check code (sendCheckCode, then a 60 s
 * countdown on the send button driven by LoginUI.setSendBtnCount), new password, and for
 * registration the agreement box. The form's state lives in LoginModel.LoginUI, whose bindable
 * properties (error text, send text, send enabled) are shown through a property callback.
 * Registration (state 1) and reset (state 2) go back to the phone login; a changed password
 * (type 3) signs the user out to the login selection.
 */
package com.module.login.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import app.common.binding.BR;
import app.core.base.rx.ResultObserver;
import app.viewmodel.ViewModelUtils;
import shared.core.ui.text.SimpleTextWatcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.module.common.base.BaseActivity;
import com.module.common.base.CommonOpt;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.login.R;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Implements Observer<Integer> so the model's state codes arrive in onChanged, and
 * View.OnClickListener so every tap is routed through one onClick that switches on the view id.
 */
@Route(path = "/login/psw")
public class RegisterAndForgetPwActivity extends BaseActivity implements Observer<Integer>, View.OnClickListener {
    /**
     * These values are read back from the "type" extra. Only TYPE_REGISTER and TYPE_CHANGE are
     * tested directly, so any other value behaves like TYPE_FORGET. The one difference is the
     * title, which reads "修改密码" for every value other than 1 and 2.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET = 2;
    public static final int TYPE_CHANGE = 3;
    /**
     * interval emits ticks 0 to 59 under take(60), so the button shows 60 down to 1.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    private LoginModel model;
    private int type;
    private TextView sendBtn;
    private TextView errorTv;
    private CheckBox protocolCb;
    /**
     * Kept as a field so that onDestroy can remove the same callback instance it added to loginUi.
     */
    private Observable.OnPropertyChangedCallback uiCallback;

    /**
     * The caller passes one of the TYPE_ constants; the value is not checked here.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterAndForgetPwActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register_forget_pw);
        // When the extra is missing, the screen opens as registration.
        type = getIntent().getIntExtra("type", TYPE_REGISTER);
        model = ViewModelUtils.getViewModelFromActivity(this, LoginModel.class);
        // Registers this activity for the model's state codes, which onChanged handles.
        model.observe(this, this);
        final LoginModel.LoginUI ui = model.loginUi;
        // Every mode needs the SMS code. Only registration needs the agreement box. The code kind
        // is 1 for registration and 3 for both password flows.
        ui.needCheckNum = true;
        ui.needProtocol = type == TYPE_REGISTER;
        ui.checkCodeType = type == TYPE_REGISTER ? 1 : 3;

        TextView title = findViewById(R.id.register_title_tv);
        TextView submit = findViewById(R.id.register_submit_btn);
        title.setText(type == TYPE_REGISTER ? "注册账号" : type == TYPE_FORGET ? "忘记密码" : "修改密码");
        submit.setText(type == TYPE_REGISTER ? "注册" : "确定");
        sendBtn = findViewById(R.id.send_btn);
        errorTv = findViewById(R.id.error_tv);
        protocolCb = findViewById(R.id.login_protocol_cb);
        findViewById(R.id.register_protocol_layout).setVisibility(ui.needProtocol ? View.VISIBLE : View.GONE);
        // Starts disabled; uiCallback enables it once canSendCheckNum changes.
        sendBtn.setEnabled(false);
        sendBtn.setText(ui.getSendBtnTx());

        EditText phoneEt = findViewById(R.id.phone_et);
        EditText codeEt = findViewById(R.id.vertify_code_et);
        EditText pwdEt = findViewById(R.id.psw_et);
        phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The phone number and check code are trimmed, but the password below is not, so
                // spaces count as password characters.
                ui.setPhone(s.toString().trim());
            }
        });
        codeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ui.setCheckNum(s.toString().trim());
            }
        });
        pwdEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ui.setPwd(s.toString());
            }
        });
        protocolCb.setOnCheckedChangeListener((buttonView, isChecked) -> ui.setProtocolChecked(isChecked));
        // Maps only three bound property ids onto views; every other property change is ignored.
        // Once an error is shown it stays visible until a submit passes validation.
        uiCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.errorMsg) {
                    errorTv.setText(ui.getErrorMsg());
                    errorTv.setVisibility(View.VISIBLE);
                } else if (propertyId == BR.sendBtnTx) {
                    sendBtn.setText(ui.getSendBtnTx());
                } else if (propertyId == BR.canSendCheckNum) {
                    sendBtn.setEnabled(ui.isCanSendCheckNum());
                }
            }
        };
        ui.addOnPropertyChangedCallback(uiCallback);
        sendBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.register_back).setOnClickListener(this);
        findViewById(R.id.agreement_tv).setOnClickListener(this);
        findViewById(R.id.agreement_privacy).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the UI object no longer refers to this activity's
        // views.
        model.loginUi.removeOnPropertyChangedCallback(uiCallback);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        LoginModel.LoginUI ui = model.loginUi;
        int id = v.getId();
        if (id == R.id.register_back) {
            finish();
        } else if (id == R.id.agreement_tv) {
            WebViewActivity.startUserAgreement(this);
        } else if (id == R.id.agreement_privacy) {
            WebViewActivity.startPrivacyPolicy(this);
        } else if (id == R.id.send_btn) {
            // An invalid phone number only shows the error; no request is sent.
            if (!ui.phoneEnable) {
                ui.setErrorMsg("请输入正确的手机号");
                return;
            }
            // Disabled at once so repeated taps cannot send a second request before the reply. The
            // button is enabled again only through the canSendCheckNum property.
            sendBtn.setEnabled(false);
            model.sendCheckCode();
        } else if (id == R.id.register_submit_btn) {
            if (!ui.phoneEnable) {
                ui.setErrorMsg("请输入正确的手机号");
                return;
            }
            // When checkBtnEnable rejects the form, nothing is submitted and no loading is shown.
            if (!ui.checkBtnEnable()) {
                return;
            }
            // INVISIBLE rather than GONE, so clearing the old error keeps the layout from
            // shifting.
            errorTv.setVisibility(View.INVISIBLE);
            showLoading("请稍候..");
            // Forgot and change modes both call resetPassword; only the handling in onChanged
            // differs.
            if (type == TYPE_REGISTER) {
                model.register();
            } else {
                model.resetPassword();
            }
        }
    }

    @Override
    public void onChanged(Integer state) {
        // Runs for every state, including the code-sent state, where no loading was shown.
        hideLoading();
        // State 3 starts the countdown. State 1 closes the screen only in registration mode. A
        // reset-done state closes it in every mode, and in change mode it first logs out. Any
        // other state only hides the loading.
        if (state == 3) {
            startCountdown();
        } else if (state == 1 && type == TYPE_REGISTER) {
            finish();
        } else if (state == LoginModel.STATE_RESET_DONE) {
            if (type == TYPE_CHANGE) {
                UserInfoManager.getInstance().logout();
                EventBus.getDefault().post(CommonOpt.doLogout());
                LoginSelectActivity.start(this);
            }
            finish();
        }
    }

    /** Counts the send button down from 60 to 1, where sending is allowed again. */
    private void startCountdown() {
        final LoginModel.LoginUI ui = model.loginUi;
        // Bound to the activity lifecycle through LifecycleObservable.bindLifecycle. Ticks are
        // observed on the main thread because they update bound UI state.
        io.reactivex.rxjava3.core.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ResultObserver<Long>() {
                    @Override
                    public void onResult(Long tick) {
                        // Tick 0 gives 60 and tick 59 gives 1; for example, tick 10 shows 50.
                        ui.setSendBtnCount(COUNTDOWN_SECONDS - tick);
                    }
                });
    }
}
