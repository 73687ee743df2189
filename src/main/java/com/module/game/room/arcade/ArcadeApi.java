/*
 * Retrofit service of the arcade rooms (ArcadeModel) and of the coin pusher's game-type-11
 * commands (PlayModel): enter, status, seats, apply for the machine, leave with settlement,
 * machine commands, coins, heartbeat, free play (包机) and the PK card check. Form POSTs that
 * RequestInterceptor turns into JSON with the headKey header; replies are the server envelope.
 */
package com.module.game.room.arcade;

import com.module.common.base.RequestBean;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.room.arcade.bean.ArcadeApplyGameBean;
import com.module.game.room.arcade.bean.ArcadeOptBean;
import com.module.game.room.arcade.bean.ArcadePushCoinBean;
import com.module.game.room.arcade.bean.ArcadeSeatBean;
import com.module.game.room.arcade.bean.ArcadeStatusBean;
import com.module.game.room.GameStatusBean;
import com.module.game.room.bean.ApplyRoomBean;
import com.module.game.room.bean.CheckBoxBean;
import com.module.game.room.bean.CoinQueryBean;
import com.module.game.room.bean.DropCoinBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.FreePlayBean;
import com.module.game.room.bean.QueueBusBean;
import com.module.game.room.bean.SetSeatApplyBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArcadeApi {

    @POST("api/phone/arcade/enter")
    @FormUrlEncoded
    Observable<EnterRoomBean> enter(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                    @Field("busId") int busId);

    @POST("api/phone/arcade/status")
    @FormUrlEncoded
    Observable<ArcadeStatusBean> status(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                        @Field("busId") int busId);

    @POST("api/phone/arcade/seats")
    @FormUrlEncoded
    Observable<ArcadeSeatBean> seats(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                     @Field("busId") int busId);

    @POST("api/phone/arcade/apply")
    @FormUrlEncoded
    Observable<ArcadeApplyGameBean> apply(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId);

    @POST("api/phone/arcade/leave")
    @FormUrlEncoded
    Observable<RequestBean> leave(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                  @Field("busId") int busId);

    @POST("api/phone/arcade/operate")
    @FormUrlEncoded
    Observable<ArcadeOptBean> operate(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId, @Field("optId") long optId,
                                      @Field("action") int action);

    @POST("api/phone/arcade/coin")
    @FormUrlEncoded
    Observable<ArcadePushCoinBean> putCoin(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("busId") int busId, @Field("optId") long optId,
                                           @Field("coin") int coin);

    @POST("api/phone/arcade/heartbeat")
    @FormUrlEncoded
    Observable<RequestBean> heartbeat(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/arcade/freeplay/list")
    @FormUrlEncoded
    Observable<FreePlayBean> freePlayList(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId);

    @POST("api/phone/arcade/freeplay/apply")
    @FormUrlEncoded
    Observable<RequestBean> applyFreePlay(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId, @Field("id") int permissionId);

    @POST("api/phone/arcade/pk/check")
    @FormUrlEncoded
    Observable<CheckPKCardResult> checkPkCard(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                              @Field("busId") int busId);

    // ----- coin pusher (play mode 11, PlayModel) -----

    @POST("api/phone/coin/status")
    @FormUrlEncoded
    Observable<GameStatusBean> coinStatus(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId);

    @POST("api/phone/coin/apply")
    @FormUrlEncoded
    Observable<ApplyRoomBean> coinApply(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                        @Field("busId") int busId);

    @POST("api/phone/coin/command")
    @FormUrlEncoded
    Observable<ArcadeOptBean> coinCommand(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId, @Field("optId") long optId,
                                          @Field("action") int action);

    @POST("api/phone/coin/drop")
    @FormUrlEncoded
    Observable<DropCoinBean> coinDrop(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId, @Field("optId") long optId);

    @POST("api/phone/coin/shake")
    @FormUrlEncoded
    Observable<RequestBean> shake(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                  @Field("busId") int busId);

    @POST("api/phone/coin/box")
    @FormUrlEncoded
    Observable<CheckBoxBean> box(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                 @Field("busId") int busId);

    @POST("api/phone/coin/box/open")
    @FormUrlEncoded
    Observable<CheckBoxBean> openBox(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                     @Field("busId") int busId);

    @POST("api/phone/coin/outcoin")
    @FormUrlEncoded
    Observable<CoinQueryBean> outCoin(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/coin/seat")
    @FormUrlEncoded
    Observable<SetSeatApplyBean> seat(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/coin/wait")
    @FormUrlEncoded
    Observable<RequestBean> waitModes(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                      @Field("busId") int busId);

    @POST("api/phone/coin/wait/apply")
    @FormUrlEncoded
    Observable<QueueBusBean> waitApply(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                       @Field("busId") int busId, @Field("mode") int mode);

    @POST("api/phone/coin/queue/confirm")
    @FormUrlEncoded
    Observable<QueueBusBean> queueConfirm(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                          @Field("busId") int busId);

    @POST("api/phone/coin/wait/cancel")
    @FormUrlEncoded
    Observable<RequestBean> waitCancel(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                       @Field("busId") int busId);

    @POST("api/phone/coin/wait/cancel/confirm")
    @FormUrlEncoded
    Observable<RequestBean> waitCancelConfirm(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                              @Field("busId") int busId);

    @POST("api/phone/coin/end")
    @FormUrlEncoded
    Observable<RequestBean> coinEnd(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                    @Field("busId") int busId);
}
