/*
 * Stand-in for the third-party cashier SDK (com.pay.paytypelibrary, "paytypelibrary" AAR). The real
 * CashierPaySingle opens the cashier for the order JSON and calls onSuccess(OrderInfo) with the
 * chosen pay way's launch data (e.g. a WeChat mini program) or onError with a message. No cashier
 * is reachable here and no order is ever paid: it answers onError("用户取消支付"), on the main
 * thread after the call returns, as the SDK does when the user closes the cashier.
 */
package com.pay.paytypelibrary.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayUtil {

    public static void CashierPaySingle(Activity activity, String orderJson, OnPayResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("用户取消支付"));
    }
}
