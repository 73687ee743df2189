/*
 * Login selection, opened by the splash when there is no valid stored login and by the settings'
 * logout (route "/login/select"). WeChat login asks the WeChat app for an auth code through the
 * OpenSDK (without WeChat installed it says so) and signs in with it; phone login opens
 * LoginActivity. Both need the agreement box, whose state is kept ("protocol_agree"). A login
 * finished elsewhere (LoginActivity posts WxAuthResult 11) closes this screen; a WeChat login
 * finished here posts it too, closing a LoginActivity that started it.
 */
package com.module.login.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.common.util.DeviceInfo;
import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import app.viewmodel.ViewModelUtils;
import com.app.base.util.PrefsHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;
import model.result.WxAuthResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.core.api.LoginService;
import com.module.common.base.BaseActivity;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.game.home.HomeActivity;
import com.module.login.R;
import com.module.login.main.MainActivity;
import com.module.ui.databinding.UiActivityLoginSelectWayBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.annotations.NonNull;

@Route(path = "/login/select")
public class LoginSelectActivity extends BaseActivity implements View.OnClickListener {
    /** errorCode of the WxAuthResult posted once a login is complete (phone or WeChat): it closes the login screens. */
    public static final int LOGIN_DONE = 11;
    /** Platform type of a WeChat login for LoginService.loginByType. */
    private static final int TYPE_WECHAT = 1;

    private UiActivityLoginSelectWayBinding binding;
    private LoginModel model;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginSelectActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_login_select_way);
        model = ViewModelUtils.getViewModelFromActivity(this, LoginModel.class);
        binding.loginProtocolCb.setChecked(model.isProtocolAgreed());
        binding.loginProtocolCb.setOnCheckedChangeListener((buttonView, isChecked) -> model.setProtocolAgreed(isChecked));
        binding.loginWxImg.setOnClickListener(this);
        binding.wechatLoginTv.setOnClickListener(this);
        binding.loginPhoneImg.setOnClickListener(this);
        binding.phoneLoginTv.setOnClickListener(this);
        binding.loginOtherPhoneTv.setOnClickListener(this);
        binding.agreementTv.setOnClickListener(this);
        binding.agreementPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agreement_tv) {
            WebViewActivity.startUserAgreement(this);
        } else if (id == R.id.agreement_privacy) {
            WebViewActivity.startPrivacyPolicy(this);
        } else if (!binding.loginProtocolCb.isChecked()) {
            ToastUtil.show("登录需要您仔细阅读，并勾选同意我们的用户相关协议");
        } else if (id == R.id.login_wx_img || id == R.id.wechat_login_tv) {
            loginWithWechat(this);
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Asks the WeChat app for an auth code (this screen's and LoginActivity's WeChat buttons); the
     * answer comes back through WXEntryActivity to onWxAuth.
     */
    static void loginWithWechat(Context context) {
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, cnf.getWxAppId(), false);
        wxApi.registerApp(cnf.getWxAppId());
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信客户端，请安装微信后再登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    /** The WeChat answer (from WXEntryActivity) or the end of a phone login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuth(WxAuthResult result) {
        if (result.errorCode == LOGIN_DONE) {
            finish();
            return;
        }
        if (result.resultCode != WxAuthResult.CODE_SUCCESS || result.authCode == null) {
            ToastUtil.show("微信授权失败");
            return;
        }
        showLoading("正在登录..");
        ServiceLocator.get(LoginService.class).loginByType(result.authCode, "", TYPE_WECHAT)
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean bean) {
                        hideLoading();
                        if (!bean.isState()) {
                            ToastUtil.show(bean.getMsg());
                            return;
                        }
                        UserInfoManager.getInstance().saveInfo(bean);
                        PrefsHelper.putInt("app_login_type_wx", 1);
                        EventBus.getDefault().post(new WxAuthResult(LOGIN_DONE));
                        openHome();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    private void openHome() {
        if (DeviceInfo.getAppFlavor(this).startsWith("songbidd")) {
            HomeActivity.start(this);
        } else {
            MainActivity.launch(this);
        }
        finish();
    }
}
