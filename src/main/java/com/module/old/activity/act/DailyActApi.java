/*
 * Retrofit service of the daily activities tab (DailyActFragment): the list of today's
 * activities.
 */
package com.module.old.activity.act;

import com.module.common.base.RequestBean;
import com.module.old.bean.DailyActBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DailyActApi {

    class DailyActList extends RequestBean {
        public List<DailyActBean> data;
    }

    @POST("api/user/daily/activity/list")
    @FormUrlEncoded
    Observable<DailyActList> list(@Field("uid") long uid, @Field("loginKey") String loginKey);
}
