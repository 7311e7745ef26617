// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers unpaid: no purchases are owned, and a billing flow ends with USER_CANCELED. Only a test
// can give the next flow a purchase (setPurchaseForTest) or list plans (setSkuDetailsForTest).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private var connected = false
    private val main = Handler(Looper.getMainLooper())

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(stateListener: BillingClientStateListener) {
        connected = true
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
    }

    /** OK means the flow started; its outcome goes to the PurchasesUpdatedListener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        val purchase = testPurchase?.takeIf { params.skuDetails.sku in it.skus }
        val outcome = if (purchase == null) {
            BillingResult(BillingResponseCode.USER_CANCELED, "User canceled")
        } else synchronized(owned) {
            testPurchase = null
            owned.add(purchase)
            BillingResult(BillingResponseCode.OK)
        }
        main.post { listener?.onPurchasesUpdated(outcome, purchase?.let { mutableListOf(it) }) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun result() = BillingResult(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    internal fun skuDetails(params: SkuDetailsParams) = synchronized(catalogue) {
        catalogue.filter { it.type == params.type && it.sku in params.skusList }
    }

    internal fun purchases(skuType: String) = synchronized(owned) { owned.filter { skuType == SkuType.SUBS } }

    internal fun acknowledge(token: String): BillingResult = synchronized(owned) {
        val purchase = owned.firstOrNull { it.purchaseToken == token }
            ?: return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
        purchase.isAcknowledged = true
        BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private val catalogue = mutableListOf<SkuDetails>()
        private val owned = mutableListOf<Purchase>()
        private var testPurchase: Purchase? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Test-only: the plans the store lists. */
        @JvmStatic
        fun setSkuDetailsForTest(vararg details: SkuDetails) = synchronized(catalogue) {
            catalogue.clear()
            catalogue.addAll(details)
        }

        /** Test-only: the next billing flow for one of its SKUs ends with this purchase, which is then owned. */
        @JvmStatic
        fun setPurchaseForTest(purchase: Purchase?) = synchronized(owned) {
            testPurchase = purchase
            if (purchase == null) owned.clear()
        }
    }
}
