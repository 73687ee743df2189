/*
 * Retrofit service of the ranking screens, got through ServiceLocator.get(WatcherAdapter.class).
 * Form POSTs that RequestInterceptor sends as JSON with the headKey header; replies are the
 * envelope {state, result, msg, data}. Not the watcher list adapter com.alreza.app.adapter.
 *
 * getBattleList: one page of a battle tab (type = tab 0..2). id1..id3 are the paging cursors, the
 *   last loaded id of prize types 1, 2 and 3 (0 on page 1); the server answers the next rows of
 *   each type below its cursor, newest first.
 * getRankList: a ranking (type = ranking page 0..3) for a period (timeType 0 day, 1 week,
 *   2 month), best first.
 */
package lib.common.api;

import com.module.rank.battle.BattleTabBean;
import com.module.rank.bean.RankListBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WatcherAdapter {

    @POST("api/rank/battle/list")
    @FormUrlEncoded
    Observable<BattleTabBean> getBattleList(@Field("type") int type, @Field("id1") int id1, @Field("id2") int id2,
                                            @Field("id3") int id3, @Field("page") int page);

    @POST("api/rank/list")
    @FormUrlEncoded
    Observable<RankListBean> getRankList(@Field("type") int type, @Field("timeType") int timeType);
}
