/*
 * Retrofit service of the third-party logins, got through ServiceLocator.get(LoginService.class):
 * loginByType signs in with an account of another platform (type 1 WeChat with the auth code,
 * 7 Google, 8 Facebook with the platform's id and token) and answers the login reply; bind links
 * such an account to a phone account (phone and password).
 */
package com.core.api;

import com.module.common.base.RequestBean;
import com.module.common.user.LoginInfoBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @POST("api/user/login/third")
    @FormUrlEncoded
    Observable<LoginInfoBean> loginByType(@Field("openId") String openId, @Field("token") String token,
                                          @Field("type") int type);

    @POST("api/user/third/bind")
    @FormUrlEncoded
    Observable<RequestBean> bind(@Field("openId") String openId, @Field("type") String type,
                                 @Field("number") String number, @Field("password") String password);
}
