/*
 * Lets the user choose a payment channel for either a postage pre-order or a recharge item, then
 * drives that channel's payment. One of three start methods fills the intent; init reads it, fills
 * the price texts, shows only the channels UserInfoManager lists and picks a default payType. The
 * pay button asks RechargeModel for order data. onChanged then reacts to the model's signals by
 * sending a WeChat pay request, starting a cashier, mini program, UnionPay or Alipay SDK flow,
 * opening a browser, or loading the pay URL in a hidden WebView. Results return through
 * onActivityResult and onNewIntent.
 */
package com.module.user.pay;

import lib.core.base.config.AppConfig;
import app.viewmodel.ViewModelUtils;
import app.core.lib.util.StringUtils;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.user.UserInfoManager;
import com.module.google.GooglePayActivity;
import com.module.old.bean.PreOrderInfo;
import com.module.pay.AliSdkPayActivity;
import com.module.ui.databinding.UiRechargeActivityPayBinding;
import com.module.user.R;
import com.module.user.recharge.model.HfMiniData;
import com.module.user.recharge.model.RechargeListBean;
import com.module.user.recharge.model.RechargeModel;
import com.module.user.recharge.model.RechargePayBean;
import com.module.user.recharge.model.WeiXinResData;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/recharge/pay")
public class RechargePayActivity extends BaseActivity implements Observer<Integer> {

    private UiRechargeActivityPayBinding binding;
    /**
     * This is non-null only when the screen was started through start with a PreOrderInfo. In that
     * case init shows the postage layout and onPayClick calls placeOrder.
     */
    private PreOrderInfo preOrderInfo;
    private String price;
    private String productName;
    private int code;
    private String applePayId;
    private int freePlay;
    private String itemDetail;
    private RechargeModel rechargeModel;
    /**
     * Holds the selected channel: 1 for the WeChat row, 2 for Alipay, 9 for union and 10 for the
     * Google pay row, as set in onPayClick. It starts at 2, and init may change it.
     */
    private int payType = 2;
    private IWXAPI wxApi;
    private AppConfig appConfig;
    /**
     * This mode string is passed unchanged to UPPayAssistEx.startPay.
     */
    private final String unionPayMode = "00";

    public static void start(Context context, PreOrderInfo item){
        Intent intent = new Intent(context,RechargePayActivity.class);
        intent.putExtra("preOrderInfo",item);
        context.startActivity(intent);
    }


    /**
     * Only name, price, code and itemDetail are passed, so freePlay stays 0 and applePayId stays
     * null.
     */
    public static void startWithItem(Context context,String name,String price,int code,String itemDetail){
        Intent intent = new Intent(context,RechargePayActivity.class);
        intent.putExtra("name",name);intent.putExtra("price",price);intent.putExtra("code",code);intent.putExtra("itemDetail",itemDetail);
        context.startActivity(intent);
    }

    public static void startWithRechargeInfo(Context context, RechargeListBean.CatalogItem item, boolean isShipped) {
        Intent intent = new Intent(context,RechargePayActivity.class);
        intent.putExtra("rechargeInfo",item);
        intent.putExtra("apply_shipped_to_recharge",isShipped);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_recharge_activity_pay);
        rechargeModel = ViewModelUtils.getViewModelFromActivity(this,RechargeModel.class);
        // initWxApi runs after init, so appConfig is still null while init runs; init does not
        // read it.
        rechargeModel.observe(this,this);
        init();
        initWxApi();
    }

    private void initWxApi() {
        // onPayClick also reads appConfig for the pay mode, so this must run before the pay button
        // can be used.
        appConfig = UserInfoManager.getInstance().getAppCnf();
        wxApi = WXAPIFactory.createWXAPI(this, appConfig.getWxAppId());
        wxApi.registerApp(appConfig.getWxAppId());
    }

    private void init() {
        // A pre-order takes precedence: the rechargeInfo item and the plain extras are read only
        // when no pre-order was passed.
        preOrderInfo = (PreOrderInfo)getIntent().getSerializableExtra("preOrderInfo");
        if (preOrderInfo != null){
            binding.coin.setText("¥ " + preOrderInfo.getPostage());
            binding.money.setText("邮费");
            binding.btnPay.setText("确认支付  ¥" + preOrderInfo.getPostage());
            binding.userDetailLine.setVisibility(View.GONE);
            binding.detailTv.setVisibility(View.GONE);
        }else{
            RechargeListBean.CatalogItem item  = (RechargeListBean.CatalogItem)getIntent().getSerializableExtra("rechargeInfo");
            if(item != null) {
                // Prefixing with "" turns price into text whatever its type; for example, 30
                // becomes "30".
                price = "" + item.price;
                productName = item.name;
                code = item.code;
                applePayId = item.applePayPID;
                freePlay = item.freePlay;
                itemDetail = item.itemDetail;
            }else{
                productName = getIntent().getStringExtra("name");
                price = getIntent().getStringExtra("price");
                code = getIntent().getIntExtra("code",0);
                itemDetail = getIntent().getStringExtra("itemDetail");
            }
            binding.coin.setText(productName);
            binding.money.setText(price + "元");
            binding.btnPay.setText("确认支付  ¥" + price);
            // Both the divider and the detail text are hidden when itemDetail is null or empty.
            binding.userDetailLine.setVisibility(TextUtils.isEmpty(itemDetail)?View.GONE:View.VISIBLE);
            binding.detailTv.setVisibility(TextUtils.isEmpty(itemDetail)?View.GONE:View.VISIBLE);
            if(!TextUtils.isEmpty(itemDetail)){
                Spanned pakctext = null;
                // The flag form of Html.fromHtml exists from API 24 (N) onward, so older releases
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pakctext = Html.fromHtml(itemDetail, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    pakctext = Html.fromHtml(itemDetail);
                }
                binding.detailTv.setText(pakctext);
            }
        }
        List<String> payTypes = UserInfoManager.getInstance().getShowCWay();
        // With a null or empty list, the rows keep their layout visibility and payType stays at 2.
        if(payTypes != null && payTypes.size() > 0){
            binding.userPayUnion.setVisibility(payTypes.contains("union")?View.VISIBLE:View.GONE);
            binding.userPayAlipay.setVisibility(payTypes.contains("ali")?View.VISIBLE:View.GONE);
            binding.userPayWechat.setVisibility(payTypes.contains("wechat")?View.VISIBLE:View.GONE);
            if(payTypes.contains("ali")){
                binding.getMoreTip.setVisibility(View.VISIBLE);
            }else{
                binding.getMoreTip.setVisibility(View.GONE);
            }
            if(payTypes.contains("union")){
                binding.getMoreTip2.setVisibility(View.VISIBLE);
            }else{
                binding.getMoreTip2.setVisibility(View.GONE);
            }
            // The default choice checks ali first, then wechat, and otherwise picks union. For
            // example, the list ["wechat","union"] shows the WeChat check mark and sets payType to
            // 1.
            if(payTypes.contains("ali")){
                binding.selectAlipay.setVisibility(View.VISIBLE);
                payType = 2;
            }else if(payTypes.contains("wechat")){
                binding.selectWX.setVisibility(View.VISIBLE);
                payType = 1;
            }else{
                binding.selectUnion.setVisibility(View.VISIBLE);
                payType = 9;
            }
        }
    }

    @Override
    public void onChanged(Integer integer) {
        // The signal numbers come from RechargeModel; only 1, 2, 6 and 7 are handled here.
        switch (integer) {
            case 1:
                RechargePayBean bean = rechargeModel.getLastPayBean();
                if (bean == null) {
                    return;
                }
                // A failed order hides loading and shows the server message. On success the order
                // is routed by the bean: SDK pay first, then a WeChat app payment when wxRes is
                // set, otherwise startPayFlow.
                if (!bean.isState()) {
                    hideLoading();
                    ToastUtil.show(bean.getMsg());
                } else {
                    if(bean.aliSdkPay){
                        // Loading is hidden only here and on failure. The WeChat and startPayFlow
                        // paths leave it showing until onResume or a result handler hides it.
                        hideLoading();
                        AliSdkPayActivity.start(this,bean.aliRes);
                        return;
                    }
                    if (bean.wxRes != null) {
                        sendWxPayRequest();
                    } else {
                        startPayFlow();
                    }
                }
                break;
            case 2:
                startPayFlow();
                break;
            case 6:
                hideLoading();
                break;
            case 7:
                hideLoading();
                // This reads getPayBean, not getLastPayBean. On success, the applePayId taken from
                // the rechargeInfo item is passed to GooglePayActivity.
                RequestBean b = rechargeModel.getPayBean();
                if(b != null){
                    if(rechargeModel.getPayBean().isState()){
                        GooglePayActivity.start(this,applePayId);
                    }else{
                        ToastUtil.show(b.getMsg());
                    }
                }
                break;
        }
    }

    private void startPayFlow() {
        RechargePayBean bean = rechargeModel.getLastPayBean();
        if (bean == null) {
            return;
        }
        // The order of checks is browser, then the hfMiniData cashier, then the WeChat mini
        // program, then UnionPay (only when payType is 9 and union data exists), and otherwise the
        // WebView. With openInBrowser set, payUrl opens as a VIEW intent and nothing else runs.
        if (bean.openInBrowser) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(bean.payUrl));
            startActivity(intent);
            return;
        }
        if (bean.hfMiniData != null) {
            startCashierPay(bean.hfMiniData);
        } else if (bean.wxMini != null) {
            launchWxMiniProgram(bean.wxMini.userName, bean.wxMini.path,bean.wxMini.miniProgramType);
        }else if(payType == 9 && bean.unionPayData != null){
            AppLogger.log("union",bean.unionPayData.tn);
            UPPayAssistEx.startPay(this, null, null, bean.unionPayData.tn, unionPayMode);
        }else {
            // pay_type 2 loads the URL without a Referer header and skips the old-release browser
            // branch in loadPayUrl.
            loadPayUrl(bean.payUrl, bean.payReferer, 2);
        }
    }

    private void sendWxPayRequest() {
        // This is called only from onChanged after wxRes was found non-null, so bean is non-null
        // here.
        RechargePayBean bean = rechargeModel.getLastPayBean();
        WeiXinResData wxData = bean.wxRes;
        if (wxData == null) {
            return;
        }
        PayReq request = new PayReq();
        request.appId = wxData.appid;
        request.partnerId = wxData.partnerid;
        request.prepayId = wxData.prepayid;
        request.nonceStr = wxData.noncestr;
        request.timeStamp = wxData.timestamp;
        // packageValue is a fixed string; every other field is copied from the server's wxRes.
        request.packageValue = "Sign=WXPay";
        request.sign = wxData.sign;
        wxApi.sendReq(request);
    }
    /**
     * 启动微信小程序
     *
     * @param orderInfo 微信订单信息
     *
     */
    private void launchMiniProgram(OrderInfo orderInfo) {
        // Creates and registers a separate API handle for the app id in the order, unlike
        // launchWxMiniProgram, which uses the configured id.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, orderInfo.getWxAppId());
        msgApi.registerApp(orderInfo.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // token_id is appended directly to the order's path, so that path must already end with a
        // separator; for example, "pages/pay?" and token "abc" give "pages/pay?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // Integer.parseInt throws NumberFormatException when the order's type string is not a
        // number.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        msgApi.sendReq(req);
    }

    private void launchWxMiniProgram(String userName, String path,int miniprogramType) {
        // Uses the configured app id and does not call registerApp on this handle; initWxApi
        // registered that same id earlier.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, UserInfoManager.getInstance().getAppCnf().getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        msgApi.sendReq(req);
    }

    private void startCashierPay(HfMiniData hfMiniData) {
        // The cashier SDK takes the order as a JSON string, so hfMiniData is serialized with Gson
        // first.
        String string = new Gson().toJson(hfMiniData);
        AppLogger.log("do pay", string);
        PayUtil.CashierPaySingle(this, string, new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                AppLogger.info("onSuccess");
                // payType is read when the callback fires, not when the cashier starts: 1
                // continues in a WeChat mini program, 2 calls onPaySuccess, and any other value
                // does nothing.
                if (getPayType(RechargePayActivity.this) == 1) {
                    launchMiniProgram(orderInfo);
                } else if (getPayType(RechargePayActivity.this) == 2) {
                    onPaySuccess(orderInfo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                AppLogger.log("error", errorMsg);
                ToastUtil.show("支付失败");
                hideLoading();
            }
        });
    }

    private void onPaySuccess(OrderInfo orderInfo) {
    }

    /**
     * This static accessor lets the anonymous cashier listener read the activity's current
     * payType.
     */
    public static int getPayType(RechargePayActivity rechargePayActivity) {
        return rechargePayActivity.payType;
    }

    /**
     * Ensures the weixin pay link is launched at most once per loadPayUrl call; loadPayUrl resets
     * it before each WebView load.
     */
    public boolean weixinLaunched;

    /**
     * The view is created on the first WebView load, kept hidden and reused. Later calls only load
     * a new URL into it, while its client keeps the pay_type and cookie of the first call.
     */
    public WebView webView;

    /**
     * 加载目标页面
     * @param url 页面地址
     * @param cookie Referer 请求头
     * @param pay_type 为 1 时带 Referer 请求头加载
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadPayUrl(final String url, final String cookie, final int pay_type) {
        // An empty URL only shows a toast; the loading indicator is not hidden here.
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(this, "数据返回错误", Toast.LENGTH_SHORT).show();
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        String version = Build.VERSION.RELEASE;
        // Only pay_type 1 on releases 4.4.3 and 4.4.4 goes to an external browser; every other
        // case loads in the hidden WebView.
        if (pay_type == 1 && (version.equals("4.4.3") || version.equals("4.4.4"))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            this.startActivity(intent);
        } else {
            weixinLaunched = false;
            if (webView == null) {
                webView = new WebView(this);
                WebSettings webSettings = webView.getSettings();
                // Caching, network images and file access are turned off. Mixed content is blocked
                // from API 21 (sdk > 20), where setMixedContentMode exists.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setBlockNetworkImage(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(false); // 不允许访问文件数据
                if (sdk > 20) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                webView.setVisibility(View.GONE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A weixin pay link goes to an external app once per load. Later matches
                        // still return true, so the WebView never loads them itself.
                        if (url.startsWith("weixin://wap/pay?") && !weixinLaunched) {
                            weixinLaunched = true;
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri contentUrl = Uri.parse(url);
                                intent.setData(contentUrl);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(RechargePayActivity.this, "请安装微信最新版", Toast.LENGTH_SHORT)
                                        .show();
                            }
                            return true;
                        }
                        // The alipay prefix test already covers alipays:. Either way the link
                        // opens outside the WebView, and a failure to launch hides loading.
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {

                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri
                                        .parse(url)));
                            } catch (Exception e) {
                                Toast.makeText(RechargePayActivity.this,
                                            "未检测到支付宝客户端，请重试。",
                                            Toast.LENGTH_SHORT).show();
                                hideLoading();
                            }
                            return true;
                        }
                        // Other URLs are reloaded in the same view, with the Referer added when
                        // pay_type is 1. Returning true stops the WebView from handling them by
                        // default.
                        if (pay_type == 1) {
                            HashMap<String, String> extraHeaders = new HashMap<String, String>();
                            extraHeaders.put("Referer", cookie);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });

            }
            if (pay_type == 1) {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", cookie);
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @NotNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored, so loading is not hidden here in that case.
        if (data == null) {
            return;
        }
        // Request code 1000 with RESULT_OK closes this screen; any other result code for 1000 is
        // ignored.
        if(requestCode == 1000){
            if(resultCode == Activity.RESULT_OK){
                this.finish();
            }
            return;
        }
        String str = "";
        String msg = "";
        // 处理银联支付控件返回的支付结果
        Bundle bundle = data.getExtras();
        // Every other result is handled as the UnionPay control's result. pay_result is compared
        // case-insensitively with success, fail and cancel, and any other value leaves msg empty.
        str = bundle.getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    resultJson.getString("sign");
                    resultJson.getString("data");
                } catch (JSONException e) {
                }
            }
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        // The toast is shown even when msg stayed empty.
        ToastUtil.show(msg);
        hideLoading();

    }

    /**
     * The channel rows only move the check mark, set payType and return. The Google row has no
     * return, so it goes on to the btn_pay test, which does not match its id.
     */
    public void onPayClick(View view){
        int id = view.getId();
        if(id == R.id.recharge_pay_back){
            finish();
            return;
        }
        if(id == R.id.user_pay_wechat){
            binding.selectWX.setVisibility(View.VISIBLE);
            binding.selectAlipay.setVisibility(View.GONE);
            binding.selectUnion.setVisibility(View.GONE);
            payType = 1;
            return;
        }
        if(id == R.id.user_pay_alipay){
            binding.selectWX.setVisibility(View.GONE);
            binding.selectAlipay.setVisibility(View.VISIBLE);
            binding.selectUnion.setVisibility(View.GONE);
            payType = 2;
            return;
        }
        if(id == R.id.user_pay_union){
            binding.selectWX.setVisibility(View.GONE);
            binding.selectAlipay.setVisibility(View.GONE);
            binding.selectUnion.setVisibility(View.VISIBLE);
            payType = 9;
            return;
        }
        if(id == R.id.user_google_pay){
            binding.selectWX.setVisibility(View.GONE);
            binding.selectAlipay.setVisibility(View.GONE);
            binding.selectUnion.setVisibility(View.GONE);
            payType = 10;
        }
        if(id == R.id.btn_pay){
            // The loading shown here is hidden by onChanged on failure or SDK pay, by onResume, or
            // by a result handler.
            showLoading("请稍后...");
            if(payType == 10){
                rechargeModel.createPayment(payType,freePlay,code);
                return;
            }
            // Pay mode 1 sends every channel through requestPayInfo. Any other mode places the
            // postage order when a pre-order exists, and otherwise calls createAliPayment with the
            // selected payType.
            if(appConfig.getPayMode() == 1){
                rechargeModel.requestPayInfo(payType,freePlay,code);
            }else{
                if(preOrderInfo != null){
                    try {
                        rechargeModel.placeOrder(payType,preOrderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    rechargeModel.createAliPayment(payType,freePlay,code);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry data are handled. A payCode of "2" counts as success and closes
        // the screen; any other value, including a missing one, shows the failure toast and keeps
        // the screen open.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            if ("2".equals(payCode)) {
                ToastUtil.show("支付成功");
                // 成功之后的处理
                hideLoading();
                finish();
            } else {
                // 失败之后的处理
                ToastUtil.show("支付失败，请重试");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding loading on every resume clears it when the user comes back from an external pay
        // app or the browser.
        hideLoading();
    }
}
