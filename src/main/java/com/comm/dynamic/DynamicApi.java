/*
 * Retrofit service of the dynamic (feed) module, got through ServiceLocator.get(DynamicApi.class).
 * Form POSTs sent as JSON with the headKey header; replies are the envelope {state, result, msg}
 * with the data fields of each bean.
 *
 *   api/dynamic/category/list                  -> category: [{name, type}]
 *   api/dynamic/topic/list   type, key         -> topic: [{id, name, image, num}] of a category (key filters names)
 *   api/dynamic/list         type, targetId, page -> data: one page of feed entries (page from 1; targetId a
 *                                                 topic's entries only, 0 all)
 *   api/dynamic/publish      content, topic, topicId, images -> data: the new entry's id
 *   api/dynamic/like         id, like (1/0)
 *   api/dynamic/delete       id                (own entries only)
 */
package com.comm.dynamic;

import com.comm.dynamic.bean.DynamicCategoryBean;
import com.comm.dynamic.bean.DynamicListBean;
import com.comm.dynamic.bean.DynamicPublishBean;
import com.comm.dynamic.bean.DynamicTopicBean;
import com.module.common.base.RequestBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DynamicApi {

    @POST("api/dynamic/category/list")
    @FormUrlEncoded
    Observable<DynamicCategoryBean> getCategories(@Field("uid") long uid);

    @POST("api/dynamic/topic/list")
    @FormUrlEncoded
    Observable<DynamicTopicBean> getTopics(@Field("type") int type, @Field("key") String key);

    @POST("api/dynamic/list")
    @FormUrlEncoded
    Observable<DynamicListBean> getDynamicList(@Field("type") int type, @Field("targetId") int targetId, @Field("page") int page);

    @POST("api/dynamic/publish")
    @FormUrlEncoded
    Observable<DynamicPublishBean> publish(@Field("content") String content, @Field("topic") String topic,
                                           @Field("topicId") int topicId, @Field("images") String images);

    @POST("api/dynamic/like")
    @FormUrlEncoded
    Observable<RequestBean> like(@Field("id") int id, @Field("like") int like);

    @POST("api/dynamic/delete")
    @FormUrlEncoded
    Observable<RequestBean> delete(@Field("id") int id);
}
