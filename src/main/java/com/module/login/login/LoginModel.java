/*
 * Holds login, registration, password reset and check-code requests, and reports each outcome as
 * an integer state for the observing screen. Results go to setIntValue through small static post
 * helpers. After login succeeds, the screen calls fetchAppConfig, which stores the config and then
 * fetches tab flags that set needHide before posting 4. The nested LoginUI keeps form fields,
 * derives enable flags from their lengths, and notifies bound views of error text, send-button
 * text and the countdown. Registration, reset and code sending read their inputs from loginUi, so
 * its setters must run before those requests.
 */
package com.module.login.login;

import app.common.binding.BR;
import com.core.data.remote.api.ApiService;
import shared.core.common.session.SessionHelper;
import app.net.intercept.ServiceLocator;
import shared.core.common.stats.StatsHelper;
import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.module.common.app.AppCfgResult;
import com.module.common.base.CommonApplication;
import com.module.common.base.CommonOpt;
import com.module.common.base.RequestBean;
import com.module.common.bean.TabUpdateBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * View model for login, registration, password reset and check code requests.
 */
public class LoginModel extends BaseModel {
    /**
     * STATE_LOGIN_SUCCESS and the register result share the value 1; config failure and tabs-ready
     * share 4. Observers tell these cases apart only by which request came before.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOGIN_SUCCESS = 1;
    public static final int STATE_RESET_DONE = 2;

    /**
     * Public and bound from layouts; request methods read phone, pwd, checkNum, checkCodeType and
     * channel from it.
     */
    public LoginUI loginUi;
    private ApiService apiService;
    /**
     * Loaded from and saved to the "protocol_agree" preference, so the choice survives restarts.
     */
    private boolean protocolAgreed = false;
    private LoginInfoBean loginInfo;

    public LoginModel() {
        protocolAgreed = PrefsHelper.getBoolean("protocol_agree", false);
        apiService = ServiceLocator.get(ApiService.class);
        loginUi = new LoginUI();
    }

    /**
     * Second step of the post-login chain: a stored config leads to the tab-flag request.
     */
    public static void onAppConfigLoaded(LoginModel model) {
        model.fetchTabUpdate();
    }

    /**
     * Each post helper simply forwards its value to setIntValue; they differ only in name, so
     * which value gets posted is decided by the caller.
     */
    public static void postCodeSent(LoginModel model, int value) {
        model.setIntValue(value);
    }

    public static void postRegisterDone(LoginModel model, int value) {
        model.setIntValue(value);
    }

    public static void postPasswordResetDone(LoginModel model, int value) {
        model.setIntValue(value);
    }

    public static void postConfigFailed(LoginModel model, int value) {
        model.setIntValue(value);
    }

    public static void postLoginFailed(LoginModel model, int value) {
        model.setIntValue(value);
    }

    public static void postLoginSuccess(LoginModel model, int value) {
        model.setIntValue(value);
    }

    /**
     * Returns the same bean so a caller can assign and use it in one expression.
     */
    public static LoginInfoBean setLoginInfo(LoginModel model, LoginInfoBean loginInfo) {
        model.loginInfo = loginInfo;
        return loginInfo;
    }

    public static void postTabsReady(LoginModel model, int value) {
        model.setIntValue(value);
    }

    /**
     * Uses the uid and login key that saveInfo stored during login, so it must run only after a
     * successful login.
     */
    private void fetchTabUpdate() {
        apiService.getTabUpdate(UserInfoManager.getInstance().getUid() + "", UserInfoManager.getInstance().getLoginKey()).
                compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<TabUpdateBean>() {
                    @Override
                    public void onResult(@NonNull TabUpdateBean bean) {
                        if (bean.isState()) {
                            // needHide follows the lowest bit of tagH: 5 gives "101" and needHide
                            // 1, while 4 gives "100" and needHide 0. A failed response also gives
                            // 0.
                            String binaryString = Integer.toBinaryString(bean.data.tagH);
                            if (TextUtils.isEmpty(binaryString) || !binaryString.endsWith("1")) {
                                UserInfoManager.getInstance().getAppCnf().needHide = 0;
                            } else {
                                UserInfoManager.getInstance().getAppCnf().needHide = 1;
                            }
                        } else {
                            UserInfoManager.getInstance().getAppCnf().needHide = 0;
                        }
                        // Posted whatever the flag result, so the screen always moves on once this
                        // response arrives.
                        postTabsReady(LoginModel.this, 4);
                    }
                });
    }


    public void setProtocolAgreed(boolean protocolAgreed) {
        this.protocolAgreed = protocolAgreed;
        PrefsHelper.putBoolean("protocol_agree", protocolAgreed);
    }

    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    /**
     * The boolean result is fixed; the outcome arrives later through the posted states.
     */
    public boolean login(String phone, String pwd, String vCode) {
        apiService.login(phone, pwd, vCode).
                compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean bean) {
                        // Kept even on failure, because the captcha image for state -1 comes from
                        // this response's data.
                        loginInfo = bean;
                        if (bean.isState()) {
                            UserInfoManager.getInstance().saveInfo(bean);
                            SessionHelper.onLoginSuccess();
                            // The session is saved and the login-success hook runs before success
                            // is posted, so the observer's next request already sees the stored
                            // uid and key.
                            postLoginSuccess(LoginModel.this, STATE_LOGIN_SUCCESS);
                            if (bean.register == 1) {
                                StatsHelper.reportRegister();
                            }
                        } else {
                            ToastUtil.show(bean.getMsg());
                            EventBus.getDefault().post(new CommonOpt(102));
                            // Only these result codes ask for a captcha; other failures just show
                            // the server message.
                            if (bean.getResult() == 717 || bean.getResult() == 716 ||  bean.getResult() == 76 ) {
                                postLoginFailed(LoginModel.this, -1);
                            }
                        }

                    }
                });
        return true;
    }

    public boolean isProtocolAgreed() {
        return protocolAgreed;
    }


    public void resetPassword() {
        // Reads loginUi, so its phone, pwd and checkNum must already be set through their setters.
        apiService.resetPassword(loginUi.phone, loginUi.pwd, "86", loginUi.checkNum, "0", loginUi.channel).
                compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean bean) {
                        if (bean.isState()) {
                            ToastUtil.show("重置密码成功，请重新登录");
                            postPasswordResetDone(LoginModel.this, STATE_RESET_DONE);
                        } else {
                            ToastUtil.show(bean.getMsg());
                            EventBus.getDefault().post(new CommonOpt(102));
                        }
                    }
                });
    }

    /**
     * Registration uses the same channel value, taken when LoginUI is created.
     */
    public void fetchAppConfig() {
        apiService.getAppConfig(DeviceInfo.getChannel(CommonApplication.getInstance()))
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<AppCfgResult>() {
                    @Override
                    public void onResult(AppCfgResult result) {
                        // On success the tab-flag request follows and posts 4 itself; on failure 4
                        // is posted at once, so the screen proceeds in both cases.
                        if (result.isState()) {
                            UserInfoManager.getInstance().setAppCnf(result.data);
                            onAppConfigLoaded(LoginModel.this);
                        } else {
                            postConfigFailed(LoginModel.this, 4);
                        }
                    }
                });
    }


    public void sendCheckCode() {
        // Which kind of code is sent depends on loginUi.checkCodeType, which defaults to 1.
        apiService.sendCheckCode(loginUi.phone, "86", loginUi.checkCodeType, DeviceInfo.getDeviceId(CommonApplication.getInstance()))
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean bean) {
                        if (bean.isState()) {
                            ToastUtil.show("发送成功");
                            // State 3 tells the observer the code was sent.
                            postCodeSent(LoginModel.this, 3);
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }


    public void register() {
        apiService.register(loginUi.phone, loginUi.pwd, "86", loginUi.checkNum, "0", loginUi.channel).
                compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean bean) {
                        if (bean.isState()) {
                            ToastUtil.show("注册成功");
                            // Posts 1, the same value as STATE_LOGIN_SUCCESS.
                            postRegisterDone(LoginModel.this, 1);
                        } else {
                            ToastUtil.show(bean.getMsg());
                            EventBus.getDefault().post(new CommonOpt(102));
                        }

                    }
                });
    }


    /**
     * Bindable form state. Plain public flags are not observed, so views only learn of changes
     * through the notifying setters: canSendCheckNum, errorMsg, sendBtnTx and sendBtnCount.
     */
    public static class LoginUI extends BaseObservable {
        public boolean phoneEnable;
        public boolean pwdEnable;
        /**
         * When true, checkBtnEnable also requires a six-character code.
         */
        public boolean needCheckNum = false;
        public boolean checkNumEnable;

        private String errorMsg;
        private String phone;
        private String pwd;
        private String checkNum;


        /**
         * Countdown value shown on the send button; 1 means the countdown has finished.
         */
        private long sendBtnCount;
        private String sendBtnTx = "发送";
        public int checkCodeType = 1;
        private boolean canSendCheckNum = false;
        private boolean protocolChecked = false;
        public boolean needProtocol = true;
        /**
         * Read once, when the LoginUI is created.
         */
        public String channel = DeviceInfo.getChannel(CommonApplication.getInstance());


        /**
         * Checks run in a fixed order: password, then code if needed, then agreement. The first
         * failure sets the bound error text and returns false, so only one message shows at a
         * time.
         */
        public boolean checkBtnEnable() {
            if (!pwdEnable) {
                setErrorMsg("请输入6~12位密码");
                return false;
            }
            if (needCheckNum) {
                if (!checkNumEnable) {
                    setErrorMsg("请输入6位验证码");
                    return false;
                }
            }
            // With needProtocol false, the agreement check is skipped entirely.
            if (!protocolChecked && needProtocol) {
                setErrorMsg("登录需要您仔细阅读，并勾选同意我们的用户相关协议");
                return false;
            }
            return true;
        }

        @Bindable
        public boolean isCanSendCheckNum() {
            return canSendCheckNum;
        }

        public void setCanSendCheckNum(boolean canSendCheckNum) {
            this.canSendCheckNum = canSendCheckNum;
            notifyPropertyChanged(BR.canSendCheckNum);
        }

        @Bindable
        public String getErrorMsg() {
            return errorMsg;
        }

        @Bindable
        public String getPhone() {
            return phone;
        }


        public String getCheckNum() {
            return checkNum;
        }


        public String getPwd() {
            return pwd;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
            // Exactly 6 characters enable it; "12345" or "1234567" leave it false.
            checkNumEnable = checkNum.length() == 6;
        }


        /**
         * Empty or null text is stored without a change notification, so bound views keep showing
         * the previous message.
         */
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            if (!TextUtils.isEmpty(errorMsg)) {
                notifyPropertyChanged(BR.errorMsg);
            }
        }


        public void setPhone(String phone) {
            this.phone = phone;
            // Exactly 11 characters enable sending; otherwise the flag is cleared, and a
            // notification fires only if it was set.
            if (phone.length() == 11) {
                setCanSendCheckNum(true);
            } else if (canSendCheckNum) {
                setCanSendCheckNum(false);
            }

            phoneEnable = phone.length() == 11;
        }

        public boolean isProtocolChecked() {
            return protocolChecked;
        }

        public void setProtocolChecked(boolean protocolChecked) {
            this.protocolChecked = protocolChecked;
            // Saved under "user_privacy", but protocolChecked always starts false and is not read
            // back from it.
            PrefsHelper.putInt("user_privacy", protocolChecked ? 1 : 0);
        }

        /**
         * pwdEnable needs at least 6 characters and has no upper bound, although the error text
         * mentions one.
         */
        public void setPwd(String pwd) {
            this.pwd = pwd;
            pwdEnable = pwd.length() >= 6;
        }


        @Bindable
        public String getSendBtnTx() {
            return sendBtnTx;
        }

        public void setSendBtnTx(String sendBtnTx) {
            this.sendBtnTx = sendBtnTx;
            notifyPropertyChanged(BR.sendBtnTx);
        }

        @Bindable
        public long getSendBtnCount() {
            return sendBtnCount;
        }

        public void setSendBtnCount(long sendBtnCount) {
            this.sendBtnCount = sendBtnCount;
            notifyPropertyChanged(BR.sendBtnCount);
            // This overrides the phone-length rule: a count of 1 re-enables sending and restores
            // the send text, while any other count, such as 42, disables sending and shows "42".
            setCanSendCheckNum(sendBtnCount == 1);
            setSendBtnTx(sendBtnCount == 1 ? "发送" : String.valueOf(sendBtnCount));
        }
    }


}
