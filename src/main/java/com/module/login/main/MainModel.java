/*
 * Issues account requests for the signed-in user and stores or passes on what comes back; each
 * result handler runs only when a response arrives. Sign-in, version and kicked-out results are
 * reported to listeners through notifyChanged with codes 1, 2 and 3. Callers then read the stored
 * beans through the getters. checkAppPatch acts on its own result, while fetchTabUpdate writes a
 * flag into the shared UserInfoManager configuration instead of notifying.
 */
package com.module.login.main;

import app.core.api.user.UserApi;
import app.core.base.data.PatchInstaller;
import com.core.data.remote.api.ApiService;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;
import app.base.common.util.DeviceInfo;

import io.reactivex.rxjava3.annotations.NonNull;

import android.text.TextUtils;

import com.module.common.app.AppVersionBean;
import com.module.common.base.CommonApplication;
import com.module.common.base.RequestBean;
import com.module.common.bean.TabUpdateBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.bean.UserSignInBean;

import org.greenrobot.eventbus.EventBus;

public class MainModel extends BaseModel {
    /**
     * Assigned on every version response, even one whose state is false, so getAppVersionBean may
     * return a failed response; it stays null until the first response arrives.
     */
    private AppVersionBean appVersionBean;
    private UserApi userApi = ServiceLocator.get(UserApi.class);

    private UserSignInBean userSignInBean;
    
    private ApiService tabApi = ServiceLocator.get(ApiService.class);
    
    /**
     * userId and loginKey2 are read once when the model is built, so the first four requests keep
     * sending these values even if UserInfoManager later changes; fetchTabUpdate reads both anew
     * on each call.
     */
    private long userId = UserInfoManager.getInstance().getUid();
    private String loginKey2 = UserInfoManager.getInstance().getLoginKey();

    public void checkKickedOut() {
        userApi.checkKicked(userId, loginKey2)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean bean) {
                        // Both a true state and result code 101 are needed; any other response,
                        // including a successful one with a different code, leaves listeners
                        // unnotified.
                        if (bean.isState() && bean.getResult() == 101) {
                            setIntValue(3);
                        }
                    }
                });
    }
    
    public void fetchSignInInfo() {
        userApi.getSignIn(userId, loginKey2)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<UserSignInBean>() {
                    @Override
                    public void onResult(@NonNull UserSignInBean bean) {
                        if (bean.isState()) {
                            // Stored before notifying so a listener reacting to code 1 can read it
                            // through getSignInBean; a failed response keeps the previous bean.
                            userSignInBean = bean;
                            setIntValue(1);
                        }
                    }
                });
    }
    public void checkAppPatch() {
        userApi.checkPatch(userId, loginKey2, DeviceInfo.getDeviceId(CommonApplication.getInstance()))
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<AppPatchBean>() {
                    @Override
                    public void onResult(@NonNull AppPatchBean bean) {
                        // Only a positive patch with a true state is installed, e.g. patch 3 is
                        // passed to the installer while patch 0 is ignored.
                        if (bean.isState() && bean.patch > 0) {
                            new PatchInstaller().install(bean.patch);
                        }
                    }
                });
    }
    
    public UserSignInBean getSignInBean() {
        return userSignInBean;
    }
    
    public void fetchAppVersion() {
        userApi.getAppVersion(userId, loginKey2, DeviceInfo.getDeviceId(CommonApplication.getInstance().getApplicationContext()), 0, DeviceInfo.getChannel(CommonApplication.getInstance().getApplicationContext()), 0)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<AppVersionBean>() {
                    @Override
                    public void onResult(@NonNull AppVersionBean bean) {
                        appVersionBean = bean;
                        if (bean.isState()) {
                            // Only successful responses are shared through UserInfoManager and
                            // announced with code 2.
                            UserInfoManager.getInstance().setAppVersionBean(bean);
                            setIntValue(2);
                        }
                    }
                });
    }
    

    
    public AppVersionBean getAppVersionBean() {
        return appVersionBean;
    }
    
    public void fetchTabUpdate() {
        // Unlike the other requests, this one is not composed with the lifecycle binding and sets
        // its own subscribe and observe schedulers.
        tabApi.getTabUpdate(UserInfoManager.getInstance().getUid() + "", UserInfoManager.getInstance().getLoginKey())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TabUpdateBean>() {
                    @Override
                    public void onResult(@NonNull TabUpdateBean bean) {
                        if (bean.isState()) {
                            // The lowest bit of tagH decides whether content is hidden
                            String binStr = Integer.toBinaryString(bean.data.tagH);
                            if (TextUtils.isEmpty(binStr) || !binStr.endsWith("1")) {
                                UserInfoManager.getInstance().getAppCnf().needHide = 0;
                            } else {
                                UserInfoManager.getInstance().getAppCnf().needHide = 1;
                            }
                        } else {
                            // A failed response always clears the flag rather than keeping an
                            // earlier value.
                            UserInfoManager.getInstance().getAppCnf().needHide = 0;
                        }
                        // The bean is passed on in both branches, after needHide has been updated.
                        EventBus.getDefault().post(bean);
                    }
                });
    }
    
}
