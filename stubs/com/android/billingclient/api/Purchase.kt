// Stand-in for com.android.billingclient.api.Purchase and SkuDetails (Play Billing, not served here):
// both read the JSON the Play store returns for them.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val purchaseToken: String = json.optString("purchaseToken", json.optString("token"))
    val skus: ArrayList<String> = json.optJSONArray("productIds")
        ?.let { ids -> ArrayList((0 until ids.length()).map { ids.getString(it) }) }
        ?: arrayListOf(json.optString("productId"))
    /** PENDING for a JSON purchaseState of 4, else PURCHASED, as Play Billing maps it. */
    val purchaseState: Int = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
    var isAcknowledged: Boolean = json.optBoolean("acknowledged", true)
        internal set

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String = json.optString("productId")
    val type: String = json.optString("type")
    val priceAmountMicros: Long = json.optLong("price_amount_micros")
    val priceCurrencyCode: String = json.optString("price_currency_code")
    val subscriptionPeriod: String = json.optString("subscriptionPeriod")
    val freeTrialPeriod: String = json.optString("freeTrialPeriod")
}
