/*
 * Counts taps on tracked entries on the server (the settings version entry sends 10): one
 * fire-and-forget request for the signed-in user (headKey); its reply is not read.
 */
package com.app.base.core;

import android.util.Log;

import app.net.intercept.ServiceLocator;

import com.module.common.base.RequestBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ClickTracker {

    /** The stat call of the tracker. */
    public interface StatApi {
        @POST("api/stat/click")
        @FormUrlEncoded
        Observable<RequestBean> click(@Field("type") int type);
    }

    public void track(int type) {
        ServiceLocator.get(StatApi.class).click(type)
                .subscribe(bean -> { }, e -> Log.w("ClickTracker", "click " + type + " not counted", e));
    }
}
