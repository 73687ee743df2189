/*
 * Stand-in for the cashier SDK's result callback (com.pay.paytypelibrary): onSuccess carries the
 * data to launch the chosen pay way, onError a message. See PayUtil.
 */
package com.pay.paytypelibrary.base;

public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);

    void onError(String errorMsg);
}
