/*
 * Retrofit service of the automatic login with the stored uid and loginKey (SplashActivity), got
 * through ServiceLocator.get(LoginApi.class). The reply is the login reply read into
 * LoginInfoBean; result 2 means the stored login has expired.
 */
package framework.core.account.api;

import com.module.common.user.LoginInfoBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("api/user/login/key")
    @FormUrlEncoded
    Observable<LoginInfoBean> login(@Field("uid") long uid, @Field("loginKey") String loginKey);
}
