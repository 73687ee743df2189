/*
 * Retrofit service of the recharge screens (RechargeModel): the offer lists (coin catalogs,
 * charter packages, one catalog by code, the daily / festival plan), the coin bill, and the
 * orders: a recharge order with its pay data for the chosen pay way (payType 1 WeChat, 2 Alipay,
 * 9 UnionPay, 10 Google Play; with the cashier setting on, getPayInfo), and a shipping order for
 * postage (submitOrder, then payOrder). Got through ServiceLocator.get(RechargeApi.class); osType
 * is 0 for Android. Creating an order never pays it: the reply carries what the pay way needs to
 * start (see RechargePayBean), the payment itself happens outside.
 */
package app.base.data.remote.api;

import com.module.user.bill.GameCoinBillBean;
import com.module.user.recharge.daily.OnGoingJson;
import com.module.user.recharge.model.RechargeCharterBean;
import com.module.user.recharge.model.RechargeCodeBean;
import com.module.user.recharge.model.RechargeListBean;
import com.module.user.recharge.model.RechargePayBean;
import com.module.user.recharge.model.RechargeShippingBean;

import org.json.JSONArray;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeApi {

    /** type 0: the coin catalogs with the special and free-play offers. */
    @POST("api/phone/recharge/catalogs")
    @FormUrlEncoded
    Observable<RechargeListBean> getCatalogs(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                             @Field("osType") int osType, @Field("type") int type);

    /** The charter (free-play) packages of the package group code. */
    @POST("api/phone/recharge/charter/list")
    @FormUrlEncoded
    Observable<RechargeCharterBean> getCharterList(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                                   @Field("osType") int osType, @Field("code") int code);

    /** One page (1-based) of the coin bill. */
    @POST("api/user/coin/bill")
    @FormUrlEncoded
    Observable<GameCoinBillBean> getCoinBill(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                             @Field("page") int page);

    /** The catalog entry with this code. */
    @POST("api/phone/recharge/catalog/code")
    @FormUrlEncoded
    Observable<RechargeCodeBean> getCodeBean(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                             @Field("code") int code);

    /** The daily-gift plan and the festival campaign of the user. */
    @POST("api/phone/recharge/ongoing")
    @FormUrlEncoded
    Observable<OnGoingJson> getOnGoing(@Field("uid") long uid);

    /** A recharge order for catalog code, paid the app's own way (payType). */
    @POST("api/phone/pay/order/create")
    @FormUrlEncoded
    Observable<RechargePayBean> getAliPayInfo(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                              @Field("code") int code, @Field("freePlay") int freePlay,
                                              @Field("osType") int osType, @Field("payType") int payType,
                                              @Field("imei") String imei);

    /** The same order through the third-party cashier (the config's "wawaduo.third.pay" is 1). */
    @POST("api/phone/pay/order/cashier")
    @FormUrlEncoded
    Observable<RechargePayBean> getPayInfo(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("code") int code, @Field("freePlay") int freePlay,
                                           @Field("osType") int osType, @Field("payType") int payType,
                                           @Field("imei") String imei);

    /** A Google Play order: the server notes it before the Play purchase flow starts. */
    @POST("api/phone/pay/order/google")
    @FormUrlEncoded
    Observable<RechargePayBean> getPayment(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                           @Field("code") int code, @Field("freePlay") int freePlay,
                                           @Field("payType") int payType);

    /** The pay data of an existing order (a shipping order's postage). */
    @POST("api/phone/pay/order/pay")
    @FormUrlEncoded
    Observable<RechargePayBean> payOrder(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                         @Field("orderNum") String orderNum, @Field("osType") int osType,
                                         @Field("payType") int payType, @Field("imei") String imei);

    /** A shipping order for the dolls ([{"id":7},...]) to the address; its postage is still to pay. */
    @POST("api/phone/order/submit")
    @FormUrlEncoded
    Observable<RechargeShippingBean> submitOrder(@Field("uid") long uid, @Field("loginKey") String loginKey,
                                                 @Field("dolls") JSONArray dolls, @Field("addressId") long addressId,
                                                 @Field("remark") String remark);
}
