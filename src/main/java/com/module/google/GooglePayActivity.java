/*
 * Purchase screen that buys one in-app product through the Play Billing client and then consumes
 * it. init reads productId from the launching intent, and initBilling builds the client with a
 * purchase listener and starts the connection. Once setup succeeds, querySkuDetails looks up the
 * product and launchBillingFlow opens the purchase sheet. Completed purchases arrive in the
 * listener and are consumed in handlePurchase. Cancellations, failures and setup errors show a
 * message and finish the activity, and onChanged also finishes with a recharge message when
 * GoogleLoginModel reports 2 or -2.
 */
package com.module.google;

import com.core.api.config.IntervalConfig;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import com.shared.core.rx.ValueCallback2;
import app.viewmodel.ViewModelUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.wallet.PaymentsClient;
import com.module.common.base.BaseActivity;
import com.module.common.rx.LifecycleObservable;
import com.module.google.databinding.ActivityGooglePayBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePayActivity extends BaseActivity implements Observer<Integer> {

    private ActivityGooglePayBinding binding;
    private GoogleLoginModel loginModel;
    private String productId;
    private PaymentsClient paymentsClient;

    private BillingClient billingClient;

    private JSONObject skuJson;
    private JSONArray paymentArray;

    private static final int REQUEST_CODE_BUY = 991;

    private final static long RECHECK_INTERVAL = IntervalConfig.BASE_INTERVAL * 90;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_pay);
        loginModel = ViewModelUtils.getViewModelFromActivity(this, GoogleLoginModel.class);
        loginModel.observe(this, this);
        init();
    }

    /**
     * Puts the product id into the "productId" extra that init reads back.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, GooglePayActivity.class);
        productId = "aituibi0001";
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    /**
     * Shared exit path for cancellation, failures and recharge results: it shows the toast, hides
     * loading and closes the screen.
     */
    private void showErrorAndFinish(String message) {
        ToastUtil.show(message);
        hideLoading();
        finish();
    }

    private void initBilling() {
        showLoading(getString(R.string.google_pay_loading));
        PurchasesUpdatedListener purchaseUpdateListener = (billingResult, purchases) -> {
            // An OK code with a null purchase list is neither success nor cancel, so it falls
            // through to the failure branch.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                showErrorAndFinish(getString(R.string.google_pay_cancel));
            } else {
                showErrorAndFinish(getString(R.string.google_pay_failed));
            }
        };
        // The listener above receives the purchase updates from the flow that launchBillingFlow
        // opens later.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build();
        startBillingConnection();
        // Only logs the purchase count and the first purchase's JSON; the result does not affect
        // the flow.
        billingClient.queryPurchasesAsync(productId, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                AppLogger.log("queryPurchasesAsync", list.size());
                if (list.size() > 0) {
                    AppLogger.log("queryPurchasesAsync", list.get(0).getOriginalJson());
                }
            }
        });
    }

    private void querySkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        // The list holds just productId, queried as a one-time in-app product.
        params.setSkuList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        AppLogger.log("getBillingList", skuDetailsList != null ? skuDetailsList.size() : 0);
                        // Only the first detail is bought. With a null or empty list nothing
                        // further happens here.
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            launchBillingFlow(skuDetailsList.get(0));
                        }
                    }
                });
    }

    private void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
        int responseCode = billingResult.getResponseCode();
        // 0 is BillingResponseCode.OK, so any other code ends the screen. The code is logged in
        // either case.
        if (responseCode != 0) {
            showErrorAndFinish(getString(R.string.google_pay_failed));
        }
        AppLogger.log("requestBillingBuy", responseCode);
    }

    private void init() {
        // Must be set before initBilling, because the purchase queries and the SKU lookup all use
        // productId.
        productId = getIntent().getStringExtra("productId");
        initBilling();
    }

    private void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                AppLogger.log("onBillingSetupFinished", billingResult.getResponseCode());
                // The SKU lookup starts only after the connection reports OK.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                } else {
                    // The toast and finish are posted to the UI thread because they follow from a
                    // billing callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorAndFinish(getString(R.string.google_pay_connected_failed));
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // reconnect after 10 seconds
                Observable.timer(10, TimeUnit.SECONDS)
                        .compose(LifecycleObservable.bindLifecycle(GooglePayActivity.this))
                        .subscribe(new ValueCallback2<Long>() {
                            @Override
                            public void onValue(@io.reactivex.rxjava3.annotations.NonNull Long value) {
                                // The timer is composed with this activity's lifecycle binding.
                                // Each reconnect that later disconnects schedules another
                                // 10-second retry.
                                GooglePayActivity.this.startBillingConnection();
                            }
                        });
            }
        });
    }


    public void handlePurchase(Purchase purchase) {
        // Loading is hidden as soon as a purchase arrives, before consumption finishes.
        hideLoading();
        // Consuming by purchase token lets the same one-time product be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                // A successful consume is only logged. A failed consume shows the failure message
                // and finishes the screen.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    AppLogger.log("buy success ", outToken);
                } else {
                    showErrorAndFinish(getString(R.string.google_pay_failed));
                }
                AppLogger.log("handlePurchase", billingResult.getDebugMessage());
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    @Override
    public void onChanged(Integer value) {
        // 2 and -2 are the values that bindAccount in GoogleLoginModel sets. Other values, such as
        // 1 from the login methods, are ignored here.
        if (value == 2) {
            showErrorAndFinish(getString(R.string.google_pay_recharge_successful));
        } else if (value == -2) {
            showErrorAndFinish(getString(R.string.google_pay_recharge_failed));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the query again on each resume, including the first resume after onCreate. Like the
        // query in initBilling, it only logs.
        billingClient.queryPurchasesAsync(productId, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                AppLogger.log("queryPurchasesAsync", list.size());
                if (list.size() > 0) {
                    AppLogger.log("queryPurchasesAsync", list.get(0).getOriginalJson());
                }
            }
        });
    }
}
