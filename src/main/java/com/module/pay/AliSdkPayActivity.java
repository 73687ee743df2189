/*
 * Runs an Alipay SDK payment for an order string passed in the launching Intent, and reports the
 * outcome to the caller as an activity result. start() launches this activity for a result with
 * request code 1000, and onCreate goes straight into startPay. startPay reads the extra, runs
 * PayTask.payV2 inside an Observable on the scheduler given to subscribeOn, and handles the result
 * map on the main thread. Every path ends in finishWithToast, which shows a message, hides the
 * loading indicator and closes the activity.
 */
package com.module.pay;

import lib.core.support.util.ToastUtil;
import com.shared.core.rx.ValueCallback2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.module.common.base.BaseActivity;

import java.util.Map;

/**
 * 处理支付宝支付逻辑
 */

public class AliSdkPayActivity extends BaseActivity {
    /**
     * Order string from the "orderInfo" extra. It is kept in a field so the subscribe callback can
     * hand it to payV2.
     */
    private String orderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPay();
    }

    private void startPay() {
        orderInfo = getIntent().getStringExtra("orderInfo");
        // A missing or empty extra finishes without calling setResult, so the caller receives
        // Android's default RESULT_CANCELED.
        if (TextUtils.isEmpty(orderInfo)) {
            finishWithToast("支付订单为空");
            return;
        }
        showLoading("正在支付...");
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> resultNonNull) throws Throwable {
                PayTask alipay = new PayTask(AliSdkPayActivity.this);
                // payV2 blocks until the SDK returns, which is why it runs inside the Observable
                // instead of directly in onCreate.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                resultNonNull.onNext(result);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ValueCallback2<Map<String, String>>() {
                    @Override
                    public void onValue(Map<String, String> result) {
                        if (result == null) {
                            finishWithToast("支付失败");
                        } else {
                            // Only status "9000" (paid) maps to RESULT_OK. Every other status maps to
                            // RESULT_CANCELED, so a failed payment never looks paid.
                            String resultStatus = result.get("resultStatus");
                            // the result code has to be set before finish() to reach the caller
                            if (!"9000".equals(resultStatus)) {
                                setResult(RESULT_CANCELED);
                            } else {
                                setResult(RESULT_OK);
                            }
                            // The SDK's "memo" text is what the user sees in the toast.
                            finishWithToast(result.get("memo"));
                        }
                    }
                });
    }


    /**
     * Hides the loading indicator shown in startPay before closing, on every exit path.
     */
    private void finishWithToast(final String result) {
        ToastUtil.show(result);
        hideLoading();
        finish();
    }


    /**
     * Request code 1000 is the value the caller's onActivityResult should match.
     */
    public static void start(BaseActivity activity, String orderInfo) {
        Intent intent = new Intent(activity, AliSdkPayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        activity.startActivityForResult(intent, 1000);
    }

}
