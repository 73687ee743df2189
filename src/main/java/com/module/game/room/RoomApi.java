/*
 * Retrofit service of a claw-machine room (PlayModel): enter, room info, status, watchers, chat,
 * balance, grab records, apply for a grab, machine controls, report and repair. Form POSTs that
 * RequestInterceptor turns into JSON with the headKey header; replies are the server envelope.
 */
package com.module.game.room;

import com.module.common.base.RequestBean;
import com.module.game.doll.DollApplyBean;
import com.module.game.doll.DollRecordInfo;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.RoomWatchUserBean;
import com.module.game.room.chat.GetChatMsgBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoomApi {

    @POST("api/phone/room/enter")
    @FormUrlEncoded
    Observable<EnterRoomBean> enterRoom(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                       @Field("busId") int busId, @Field("param") int param);

    @POST("api/phone/room/info")
    @FormUrlEncoded
    Observable<EnterRoomBean> roomInfo(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                       @Field("busId") int busId);

    @POST("api/phone/room/status")
    @FormUrlEncoded
    Observable<GameStatusBean> status(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/room/watchers")
    @FormUrlEncoded
    Observable<RoomWatchUserBean> watchers(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("busId") int busId);

    @POST("api/phone/room/chat/list")
    @FormUrlEncoded
    Observable<GetChatMsgBean> chatHistory(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("busId") int busId);

    @POST("api/phone/room/chat/send")
    @FormUrlEncoded
    Observable<RequestBean> sendChat(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                     @Field("busId") int busId, @Field("content") String content);

    @POST("api/phone/user/account/check")
    @FormUrlEncoded
    Observable<CheckAccountBean> checkAccount(@Field("uid") long uid, @Field("loginKey") String loginKey);

    @POST("api/phone/room/record")
    @FormUrlEncoded
    Observable<DollRecordInfo> record(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/room/apply")
    @FormUrlEncoded
    Observable<DollApplyBean> apply(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                    @Field("busId") int busId);

    @POST("api/phone/room/control")
    @FormUrlEncoded
    Observable<RequestBean> control(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                    @Field("busId") int busId, @Field("token") String token,
                                    @Field("code") int code, @Field("serverId") int serverId,
                                    @Field("optId") int optId);

    @POST("api/phone/room/report")
    @FormUrlEncoded
    Observable<RequestBean> report(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                   @Field("type") int type, @Field("busId") int busId,
                                   @Field("content") String content);

    @POST("api/phone/room/repair")
    @FormUrlEncoded
    Observable<RequestBean> repair(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                   @Field("busId") int busId);

    /** Rooms of one lobby category (GameModel). */
    @POST("api/phone/room/list")
    @FormUrlEncoded
    Observable<RoomListBean> roomList(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("category") int category);

    /** Lobby data: banners, recent winners, categories (GameModel). */
    @POST("api/phone/room/lobby")
    @FormUrlEncoded
    Observable<LobbyBean> lobby(@Field("uid") long uid, @Field("loginKey") String loginKey);

    /** Follows (1) or unfollows (0) a topic (GameModel). */
    @POST("api/phone/topic/follow")
    @FormUrlEncoded
    Observable<RequestBean> followTopic(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                       @Field("follow") int follow, @Field("topicId") int topicId);
}
