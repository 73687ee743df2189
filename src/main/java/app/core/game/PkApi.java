/*
 * Retrofit service of the game rooms' entry calls and of the PK matches (got through
 * ServiceLocator.get(PkApi.class)). Form POSTs that RequestInterceptor turns into JSON with the
 * headKey header; replies are the server envelope {state, result, msg, ...}.
 */
package app.core.game;

import com.module.common.base.RequestBean;
import com.module.game.pk.GameToCreatePkResult;
import com.module.pk.bean.PKDetailResult;
import com.module.pk.bean.PkBusListBean;
import com.module.pk.bean.PkCreateBaseInfo;
import com.module.pk.bean.PkItemBean;
import com.module.pk.bean.PkJoinResultBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PkApi {

    /** Asks to enter a machine's room; result 100 means the room may be entered. */
    @POST("api/phone/room/enter/request")
    @FormUrlEncoded
    Observable<RequestBean> requestEnterRoom(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                             @Field("busId") int busId);

    /**
     * One page (10 a page, from 1) of the PK list: play holds the open PKs, finish the finished
     * ones; keyword filters by the creator's name or the PK number ("" for all).
     */
    @POST("api/phone/pk/list")
    @FormUrlEncoded
    Observable<PkItemBean> getPkItem(@Field("page") int page, @Field("keyword") String keyword);

    /** One PK with its players; a finished PK carries each player's rank, result and reward. */
    @POST("api/phone/pk/detail")
    @FormUrlEncoded
    Observable<PKDetailResult> getPkDetail(@Field("id") int id);

    /** The machines a player of PK id may play it on, one page of pageSize. */
    @POST("api/phone/pk/bus/list")
    @FormUrlEncoded
    Observable<PkBusListBean> getBusList(@Field("id") int id, @Field("page") int page,
                                         @Field("pageSize") int pageSize);

    /** What the caller can create a PK with: the PK cards held and the player counts offered. */
    @POST("api/phone/pk/create/info")
    @FormUrlEncoded
    Observable<PkCreateBaseInfo> getCreateBaseInfo(@Field("uid") long uid);

    /**
     * Creates a PK on machine busId: type is the room kind (1 claw, 2 arcade), maxUser the player
     * count (0 no limit), cardType the PK card it uses (1-3), password "" for an open PK. Result 20:
     * no PK card of that type; 10: the caller already has an open PK (data is its machine).
     */
    @POST("api/phone/pk/create")
    @FormUrlEncoded
    Observable<GameToCreatePkResult> createPk(@Field("type") int type, @Field("busId") int busId,
                                              @Field("maxUser") int maxUser, @Field("cardType") int cardType,
                                              @Field("password") String password);

    /**
     * Joins PK id to play it on machine busId (0: the machine the PK was created on); password
     * is checked for a protected PK. Result 20: no PK card of the PK's type.
     */
    @POST("api/phone/pk/join")
    @FormUrlEncoded
    Observable<PkJoinResultBean> joinPk(@Field("id") int id, @Field("busId") int dollId,
                                        @Field("password") String password);
}
