/*
 * Retrofit service of the real-name verification the anti-addiction rules ask for
 * (RealNameAuthActivity). The reply is the login reply with certificate 2 once verified.
 */
package com.module.antiaddi;

import com.module.common.user.LoginInfoBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AntiAddictionApi {

    @POST("api/user/realname/auth")
    @FormUrlEncoded
    Observable<LoginInfoBean> verify(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                     @Field("realName") String realName, @Field("idCard") String idCard);
}
