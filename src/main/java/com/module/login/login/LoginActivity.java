/*
 * Drives phone-and-password login. It checks the form locally, calls LoginModel.login and then
 * reacts to the integer states the model posts, since it registers itself as their observer in
 * onCreate. A successful login (1) triggers fetchAppConfig, and state 4, posted once the config
 * and tab flags are done or when config fails, leaves for the home screen. State -1 reveals the
 * captcha row and loads its image from the model's last login response. Clicks from the layout all
 * go through phoneLoginBtn, which dispatches on the view id.
 */
package com.module.login.login;

import shared.core.ui.text.SimpleTextWatcher;
import app.viewmodel.ViewModelUtils;
import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;
import lib.core.support.util.ToastUtil;
import app.image.loader.ImageLoader;
import model.result.WxAuthResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.module.common.base.BaseActivity;
import com.module.common.user.LoginInfoBean;
import com.module.old.activity.WebViewActivity;
import com.module.game.home.HomeActivity;
import com.module.login.R;
import com.module.login.main.MainActivity;
import com.module.ui.databinding.UiLayoutLoginPhoneBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.core.lib.util.AppUtils;

/**
 * Phone and password login screen.
 */
public class LoginActivity extends BaseActivity implements Observer<Integer> {
    private LoginModel viewModel;
    private UiLayoutLoginPhoneBinding binding;
    /**
     * Cleared and written back into the captcha field whenever a captcha is demanded, so the user
     * never resubmits a stale code.
     */
    private String verifyCode = "";

    /**
     * Type 1 opens the privacy policy; any other value opens the user agreement.
     */
    private void showAgreement(int type) {
        if (type == 1) {
            WebViewActivity.startPrivacyPolicy(this);
        } else {
            WebViewActivity.startUserAgreement(this);
        }
    }

    /**
     * Static accessor used by the anonymous password watcher to reach the binding.
     */
    public static UiLayoutLoginPhoneBinding getBinding(LoginActivity activity) {
        return activity.binding;
    }

    /**
     * Checks run in order and stop at the first failure with a toast; the phone number itself is
     * not checked here.
     */
    private void attemptLogin() {
        AppUtils.hideKeyboard(this, binding.phoneEt);
        String phone = binding.phoneEt.getEditableText().toString();
        String password = binding.pswEt.getEditableText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Worked case: "12345" has length 5, is refused, and no request is sent.
        if (password.length() < 6) {
            ToastUtil.show("请输入至少6位数密码");
            return;
        }
        String code = binding.vertifyCodeEt.getEditableText().toString();
        // A code is required only while the captcha image is visible, which happens after a -1
        // state.
        if (binding.vertifyCodeImg.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入正确的验证码");
            return;
        }
        // 选中协议
        if (!binding.loginProtocolCb.isChecked()) {
            ToastUtil.show("登录需要您仔细阅读，并勾选同意我们的用户相关协议");
            return;
        }
        // The loading dialog shown here is hidden at the top of onChanged when any state arrives.
        viewModel.login(phone, password, code);
        showLoading("正在登录..");
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onChanged(Integer integer) {
        hideLoading();
        // Clears the stored WeChat-login marker before starting the config → tab-flag chain, which
        // ends in state 4.
        if (integer == LoginModel.STATE_LOGIN_SUCCESS) {
            PrefsHelper.putInt("app_login_type_wx", 0);
            viewModel.fetchAppConfig();
        } else if (integer == LoginModel.STATE_NONE) {
            // nothing to do
        } else if (integer == -1) {
            // State -1 is posted only for specific failure result codes; it shows the captcha
            // label, input and image together.
            hideLoading();
            binding.textView7.setVisibility(View.VISIBLE);
            binding.vertifyCodeEt.setVisibility(View.VISIBLE);
            binding.vertifyCodeImg.setVisibility(View.VISIBLE);
            verifyCode = "";
            binding.vertifyCodeEt.setText(verifyCode);
            LoginInfoBean info = viewModel.getLoginInfo();
            if (info != null) {
                // The captcha image source is the data field of the failed login response kept by
                // the model.
                ImageLoader.load(binding.vertifyCodeImg, info.data, 0);
            }
        } else if (integer == 4) {
            // Reached both after the tab flags load and after config fails, because both paths
            // post 4.
            EventBus.getDefault().post(new WxAuthResult(11));
            hideLoading();
            // Chooses the destination from the app flavor prefix, then finishes so back does not
            // return to login.
            if (DeviceInfo.getAppFlavor(this).startsWith("songbidd")) {
                HomeActivity.start(this);
            } else {
                MainActivity.launch(this);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_layout_login_phone);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, LoginModel.class);
        // Registering here is what routes the model's posted states into onChanged.
        viewModel.observe(this, this);
        binding.pswEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.toString().contains(" ")) {
                    // Setting the stripped text fires onTextChanged again; that second call finds
                    // no space, so it does not loop.
                    LoginActivity.getBinding(LoginActivity.this).pswEt.setText(s.toString().replace(" ", ""));
                }

            }
        });
    }


    /** A login finished elsewhere (the selection screen's WeChat login) closes this screen too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginDone(WxAuthResult result) {
        if (result.errorCode == LoginSelectActivity.LOGIN_DONE) {
            finish();
        }
    }

    /**
     * Shared click handler for the layout; each branch matches one view id.
     */
    public void phoneLoginBtn(View view) {
        if (view.getId() == R.id.phone_login_back) {
            finish();
        } else if (view.getId() == R.id.login_phone_btn) {
            // 手机登录
            attemptLogin();

        } else if (view.getId() == R.id.login_wechat) {
            // 微信登录
            if (!binding.loginProtocolCb.isChecked()) {
                // Reports the missing agreement through the model's bound error text rather than a
                // toast.
                viewModel.loginUi.setErrorMsg("登录需要您仔细阅读，并勾选同意我们的用户相关协议");
                return;
            }
            LoginSelectActivity.loginWithWechat(this);
        } else if (view.getId() == R.id.login_register) {
            // 注册账号
            RegisterAndForgetPwActivity.start(this, 1);

        } else if (view.getId() == R.id.login_forget_pw) {
            // 忘记密码
            RegisterAndForgetPwActivity.start(this, 2);

        } else if (view.getId() == R.id.agreement_tv
        ) {
            showAgreement(0);
        } else if (view.getId() == R.id.agreement_privacy) {
            showAgreement(1);
        } else if (view.getId() == R.id.vertify_code_img) {
            // Only reloads when a previous login response carried image data; otherwise the tap
            // does nothing.
            LoginInfoBean info = viewModel.getLoginInfo();
            if (info == null || TextUtils.isEmpty(info.data)) {
                return;
            }
            // 刷新验证码
            ImageLoader.load(binding.vertifyCodeImg, info.data, 0);
        } else if (view.getId() == R.id.parent) {
            // 隐藏键盘
            AppUtils.hideKeyboard(this, binding.phoneEt);
        }
    }

}
