/*
 * Retrofit interface of the card wallet's PK cards (the free-play and other cards go through
 * ApiService.getCards/activate).
 */
package com.module.user.data.api;

import com.module.common.base.RequestBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardApi {

    /** Puts the PK card with this id in use. */
    @POST("api/user/card/pk/activate")
    @FormUrlEncoded
    Observable<RequestBean> activatePkCard(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("type") int type, @Field("id") int id);
}
