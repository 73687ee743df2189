/*
 * Retrofit service of the pay module (PayModel): the new-user recharge tiers that
 * NewUserRechargeDialog offers (each to be bought once; use 1 marks a tier already bought). Got
 * through ServiceLocator.get(PayApi.class).
 */
package com.core.api;

import com.module.pay.dialog.DialogRechargeBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {

    @POST("api/phone/recharge/novice")
    @FormUrlEncoded
    Observable<DialogRechargeBean> getNewUserTiers(@Field("uid") long uid, @Field("loginKey") String loginKey);
}
