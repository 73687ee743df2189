/*
 * Retrofit service for the shared account, config and card calls (LoginModel, CardModel,
 * CardItemHolder), got through ServiceLocator.get(ApiService.class). Every call is a form POST
 * that RequestInterceptor turns into a JSON body with the headKey header; each reply is the
 * envelope {state, result, msg, ...} read into the given RequestBean type.
 */
package com.core.data.remote.api;

import app.core.common.net.api.ApiUrls;

import com.module.common.app.AppCfgResult;
import com.module.common.base.RequestBean;
import com.module.common.bean.TabUpdateBean;
import com.module.common.user.LoginInfoBean;
import com.module.user.bill.card.CardListBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /** Server config of the channel; relative to the config host until a config is loaded. */
    @POST("api/appcnf/list")
    @FormUrlEncoded
    Observable<AppCfgResult> getAppConfig(@Field("cnfChannel") String channel);

    @POST("api/phone/user/login")
    @FormUrlEncoded
    Observable<LoginInfoBean> login(@Field("number") String number, @Field("password") String password,
                                    @Field("checkCode") String checkCode);

    @POST("api/phone/user/register")
    @FormUrlEncoded
    Observable<LoginInfoBean> register(@Field("number") String number, @Field("password") String password,
                                       @Field("code") String code, @Field("checkCode") String checkCode,
                                       @Field("osType") String osType, @Field("channel") String channel);

    @POST("api/phone/user/password/reset")
    @FormUrlEncoded
    Observable<RequestBean> resetPassword(@Field("number") String number, @Field("password") String password,
                                          @Field("code") String code, @Field("checkCode") String checkCode,
                                          @Field("osType") String osType, @Field("channel") String channel);

    @POST(ApiUrls.CHECK_CODE)
    @FormUrlEncoded
    Observable<RequestBean> sendCheckCode(@Field("number") String number, @Field("code") String code,
                                          @Field("checkCodeType") int checkCodeType, @Field("imei") String imei);

    @POST("api/user/tab/update")
    @FormUrlEncoded
    Observable<TabUpdateBean> getTabUpdate(@Field("uid") String uid, @Field("loginKey") String loginKey);

    @POST("api/user/card/list")
    @FormUrlEncoded
    Observable<CardListBean> getCards(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("type") int type, @Field("page") int page);

    @POST("api/user/card/activate")
    @FormUrlEncoded
    Observable<RequestBean> activate(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                     @Field("type") int type, @Field("id") int id);
}
