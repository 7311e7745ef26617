/*
 * Fetches the user's subscription purchases inside ensureInitializedAndDo, following the same
 * sequence as the other billing queries: set PROCESSING, call on IO, check the state, then check
 * the response.
 */
package com.torsaren.application.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the subscription purchases of the user.
 */
internal suspend fun BillingManager.queryPurchases(): List<Purchase> = ensureInitializedAndDo {
	state = BillingManager.State.PROCESSING
	val result = withContext(Dispatchers.IO) {
		billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS)
	}
	when {
		// A state other than PROCESSING after the call means the connection was reset meanwhile,
		// so the result is dropped.
		state != BillingManager.State.PROCESSING ->
			throw CancellationException()
		result.billingResult.responseCode != BillingClient.BillingResponseCode.OK ->
			throw BillingManager.createException(this, "Error while querying purchases", result.billingResult)
	}
	state = BillingManager.State.INITIALIZED
	result.purchasesList
}
