/*
 * Looks up subscription details for the given SKUs inside ensureInitializedAndDo, keeping
 * PROCESSING during the IO-dispatched query and restoring INITIALIZED once the state and response
 * code check out.
 */
package com.torsaren.application.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the SkuDetails for a list of subscription SKUs.
 */
internal suspend fun BillingManager.querySkuDetails(
  skuList: List<String>
): List<SkuDetails> = ensureInitializedAndDo {
	state = BillingManager.State.PROCESSING
	val params = SkuDetailsParams.newBuilder().apply {
		setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
	}.build()
	val result = withContext(Dispatchers.IO) {
		billingClient!!.querySkuDetails(params)
	}
	when {
		// This is checked before the response code, so a reset during the query shows up as
		// cancellation, not as a billing error.
		state != BillingManager.State.PROCESSING ->
			throw CancellationException()
		result.billingResult.responseCode != BillingClient.BillingResponseCode.OK ->
			throw BillingManager.createException(this, "Error while querying SKU details", result.billingResult)
	}
	state = BillingManager.State.INITIALIZED
	// A null details list is returned as an empty list.
	result.skuDetailsList ?: emptyList()
}
