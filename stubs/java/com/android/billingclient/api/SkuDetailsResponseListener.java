/*
 * Part of the stand-in for Google Play Billing (com.android.billingclient:billing 4.x), see BillingClient.
 * The products found by querySkuDetailsAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
