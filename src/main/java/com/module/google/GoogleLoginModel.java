/*
 * View model that sends third-party login and account-binding requests through LoginService and
 * reports the outcome to observers as int values. Both login methods call loginByType, passing
 * type code 7 on the Google path and 8 on the Facebook path. They store the returned LoginInfoBean
 * and then set the value 1. bindAccount sets 2 on success, and -2 on a failed state or an error.
 * Each request is composed with the owner's lifecycle through LifecycleObservable.
 */
package com.module.google;

import com.core.api.LoginService;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.LoginInfoBean;

public class GoogleLoginModel extends BaseModel {

    private LoginService loginService = ServiceLocator.get(LoginService.class);

    /**
     * Written before setIntValue(1), so an observer that calls getLoginInfo on that signal sees
     * the new result.
     */
    private LoginInfoBean loginInfo;

    public void loginWithGoogle(String id, String idToken) {
        loginService.loginByType(id, idToken, 7)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean infoBean) {
                        GoogleLoginModel.this.loginInfo = infoBean;
                        setIntValue(1);
                    }
                });
    }

    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    public void loginWithFacebook(String userId, String userToken) {
        loginService.loginByType(userId, userToken, 8)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean infoBean) {
                        GoogleLoginModel.this.loginInfo = infoBean;
                        setIntValue(1);
                    }
                });
    }

    public void bindAccount(String openId, String type, String phone, String password) {
        loginService.bind(openId, type, phone, password)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean value) {
                        // A response whose state is false is reported the same way as a request
                        // error, both as -2.
                        if (value.isState()) {
                            setIntValue(2);
                        } else {
                            setIntValue(-2);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        setIntValue(-2);
                    }
                });
    }
}
