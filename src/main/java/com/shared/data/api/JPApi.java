/*
 * Retrofit service of the JP rewards (jackpot prizes won on the machines) of the signed-in user
 * (headKey): the list of one JP category and the claim of one reward.
 */
package com.shared.data.api;

import com.module.common.base.RequestBean;
import com.module.other.jp.JPListResult;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JPApi {

    /** type: the JP category of the tab (1, 2, 3, 4, 7, 9). */
    @POST("api/jp/list")
    @FormUrlEncoded
    Observable<JPListResult> getJPList(@Field("type") int type);

    @POST("api/jp/claim")
    @FormUrlEncoded
    Observable<RequestBean> claimReward(@Field("id") int id);
}
