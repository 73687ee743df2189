/*
 * Retrofit service for the upload token of the file storage: the server answers a one-use token
 * and the file name and key prefix the file is to be stored under (QiNiuTokenBean). ext is the
 * file's extension, type the chat message type the file is for (2 video, 3 voice).
 */
package com.base.common.net.upload;

import com.module.old.activity.me.userinfo.QiNiuTokenBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadApi {

    @POST("api/phone/upload/token")
    @FormUrlEncoded
    Observable<QiNiuTokenBean> getUploadToken(@Field("uid") long uid, @Field("ext") String ext,
                                              @Field("fileType") int fileType, @Field("type") int type);
}
