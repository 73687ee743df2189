/*
 * Retrofit service of juvenile mode (got through ServiceLocator.get): young 1 turns the mode on
 * with a four-character password, young 0 turns it off when the password matches the one set.
 * The user is the signed-in one of the headKey header.
 */
package app.core.feature.juvenile;

import com.module.common.base.RequestBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JuvenileViewModel {

    @POST("api/user/young/set")
    @FormUrlEncoded
    Observable<RequestBean> setJuvenileMode(@Field("young") int young, @Field("password") String password);
}
