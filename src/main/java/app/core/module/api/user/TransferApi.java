/*
 * Retrofit declaration of a form-encoded POST that sends a number and a check code and returns an
 * ApiCall typed with LoginInfoBean.
 */
package app.core.module.api.user;

import io.reactivex.rxjava3.core.Observable;

import com.module.common.user.LoginInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TransferApi {

    @POST("api/phone/user/record/trans")
    @FormUrlEncoded
    Observable<LoginInfoBean> postTransfer(@Field("number") String number,
                                            @Field("checkCode") String checkCode);
}
