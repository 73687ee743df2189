/*
 * Retrofit service of the game rooms' entry calls (got through ServiceLocator.get(PkApi.class)).
 * Form POSTs that RequestInterceptor turns into JSON with the headKey header; replies are the
 * server envelope {state, result, msg, ...}.
 */
package app.core.game;

import com.module.common.base.RequestBean;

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
}
