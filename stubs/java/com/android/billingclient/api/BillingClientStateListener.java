/*
 * Part of the stand-in for Google Play Billing (com.android.billingclient:billing 4.x), see BillingClient.
 * Connection outcome of BillingClient.startConnection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
