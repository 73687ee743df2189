/*
 * Retrofit service of the signed-in user's account calls made by the main screen (MainModel):
 * kicked-out check, daily sign-in board, hot patch check and version check. Got through
 * ServiceLocator.get(UserApi.class); each reply is the envelope read into the given bean.
 */
package app.core.api.user;

import com.module.common.app.AppVersionBean;
import com.module.common.base.RequestBean;
import com.module.login.main.AppPatchBean;
import com.module.old.bean.UserSignInBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    /** result 101: the account was used on another device and should bind a phone. */
    @POST("api/user/kicked/check")
    @FormUrlEncoded
    Observable<RequestBean> checkKicked(@Field("uid") long uid, @Field("loginKey") String loginKey);

    @POST("api/user/signin/info")
    @FormUrlEncoded
    Observable<UserSignInBean> getSignIn(@Field("uid") long uid, @Field("loginKey") String loginKey);

    @POST("api/app/patch/check")
    @FormUrlEncoded
    Observable<AppPatchBean> checkPatch(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                        @Field("imei") String imei);

    @POST("api/app/version")
    @FormUrlEncoded
    Observable<AppVersionBean> getAppVersion(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                             @Field("imei") String imei, @Field("osType") int osType,
                                             @Field("channel") String channel, @Field("versionCode") int versionCode);

    // Me tab and account screens (UserModel, UserInfoEditActivity): coins, default avatars,
    // invite codes, profile edit.

    @POST("api/user/coin")
    @FormUrlEncoded
    Observable<com.module.user.me.UserCoinBean> getCoin(@Field("uid") Long uid, @Field("loginKey") String loginKey);

    /** The signed-in user (headKey) takes head as avatar. */
    @POST("api/user/head/update")
    @FormUrlEncoded
    Observable<RequestBean> updateHead(@Field("head") String head);

    @POST("api/user/head/default/list")
    Observable<com.module.user.header.UserDefaultAvatarBean> getDefaultAvatars();

    /** type 1: a friend's invite code, 2: an official code. */
    @POST("api/user/invite/submit")
    @FormUrlEncoded
    Observable<RequestBean> submitInviteCode(@Field("uid") Long uid, @Field("loginKey") String loginKey,
                                             @Field("type") int type, @Field("code") String code);

    /** Profile edit: the signed-in user (headKey) takes this nickname. */
    @POST("api/user/info/update")
    @FormUrlEncoded
    Observable<RequestBean> updateUserInfo(@Field("name") String name);

    @POST("api/user/invite/status")
    @FormUrlEncoded
    Observable<com.module.user.invite.UserInviteStatusResult> getInviteStatus(@Field("uid") Long uid, @Field("loginKey") String loginKey);

    // Settings screens (SettingModel): version check with the app's version name, account
    // cancellation, and the user's requests (feedback; cancel 1 asks to cancel the account).

    @POST("api/app/version")
    @FormUrlEncoded
    Observable<AppVersionBean> checkVersion(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                            @Field("version") String version, @Field("osType") int osType,
                                            @Field("channel") String channel, @Field("versionCode") int versionCode);

    @POST("api/user/account/cancel")
    @FormUrlEncoded
    Observable<AppVersionBean> getAccount(@Field("uid") long uid, @Field("loginKey") String loginKey);

    @POST("api/user/request/submit")
    @FormUrlEncoded
    Observable<RequestBean> submitRequest(@Field("uid") long uid, @Field("phone") String phone,
                                          @Field("nickName") String nickName, @Field("cancel") int cancel,
                                          @Field("reason") String reason);
}
