/*
 * Holds the settings requests against UserApi: version check, account request and user request
 * submission. Successful results are turned into integer states with setIntValue for the observing
 * activity. The version response is kept in versionBean for the activity to read after
 * STATE_VERSION arrives. All requests use the uid and login key captured when the model was built.
 */
package com.module.other.setting;

import app.core.api.user.UserApi;
import app.base.common.util.DeviceInfo;
import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;

import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.app.AppVersionBean;
import com.module.common.base.CommonApplication;
import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;

public class SettingModel extends BaseModel {

    /**
     * These are the only values this model passes to setIntValue.
     */
    public static final int STATE_VERSION = 0; // 请求版本信息
    public static final int STATE_CHANGED = 1; // 提交请求成功


    private UserApi api = ServiceLocator.get(UserApi.class);
    private AppVersionBean versionBean;
    /**
     * uid2 and loginKey3 are captured once in the constructor, so every later request sends the
     * values present when the model was created, even if the login changes afterwards.
     */
    private long uid2;
    private String loginKey3;

    public SettingModel() {
        uid2 = UserInfoManager.getInstance().getUid();
        loginKey3 = UserInfoManager.getInstance().getLoginKey();
    }

    public AppVersionBean getVersionBean() {
        return versionBean;
    }

    public void checkVersion() {
        // Sends the app version name and channel with two literal zeros, and is bound to the
        // owner's lifecycle.
        api.checkVersion(uid2, loginKey3, DeviceInfo.getVersionName(CommonApplication.getInstance().getApplicationContext()), 0, DeviceInfo.getChannel(CommonApplication.getInstance().getApplicationContext()), 0)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<AppVersionBean>() {
                    @Override
                    public void onResult(@NonNull AppVersionBean data) {
                        // versionBean is stored for every successful response, even when isState()
                        // is false. Only a true state saves it to UserInfoManager and publishes
                        // STATE_VERSION, so the activity's label updates only then, while a
                        // version click can still read the stored bean.
                        SettingModel.this.versionBean = data;
                        if (data.isState()) {
                            UserInfoManager.getInstance().setAppVersionBean(data);
                            setIntValue(STATE_VERSION);
                        }
                    }
                });
    }


    public void refreshAccount() {
        // This request has no lifecycle binding, and its response is ignored on success.
        api.getAccount(uid2, loginKey3)
                .subscribe(new ResultObserver<AppVersionBean>() {
                    @Override
                    public void onResult(@NonNull AppVersionBean data) {

                    }
                });
    }

    public void submitUserRequest(String phone, String nickName, int cancel, String reason) {
        api.submitRequest(uid2, phone, nickName, cancel, reason).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean data) {
                        // STATE_CHANGED is published only when the response reports a true state.
                        if (data.isState()) {
                            setIntValue(STATE_CHANGED);
                        }
                    }
                });
    }
}
