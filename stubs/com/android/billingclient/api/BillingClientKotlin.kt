// Stand-in for the billing-ktx suspend extensions (Play Billing, not served here) that the app calls.
package com.android.billingclient.api

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) = SkuDetailsResult(result(), skuDetails(params))

suspend fun BillingClient.queryPurchasesAsync(skuType: String) = PurchasesResult(result(), purchases(skuType))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    if (result().responseCode != BillingClient.BillingResponseCode.OK) result() else acknowledge(params.purchaseToken)
