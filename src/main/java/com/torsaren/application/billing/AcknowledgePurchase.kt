/*
 * Acknowledges one purchase by its token inside ensureInitializedAndDo, keeping the manager in
 * PROCESSING while the call runs on the IO dispatcher and returning it to INITIALIZED only on
 * success.
 */
package com.torsaren.application.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Acknowledge the specified purchase.
 */
internal suspend fun BillingManager.acknowledgePurchase(purchase: Purchase) = ensureInitializedAndDo {
	state = BillingManager.State.PROCESSING
	val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
		.setPurchaseToken(purchase.purchaseToken)
		.build()
	val result = withContext(Dispatchers.IO) {
		billingClient!!.acknowledgePurchase(acknowledgePurchaseParams)
	}
	when  {
		// If the state left PROCESSING while suspended, for example because endConnection reset
		// it, the result is treated as cancelled.
		state != BillingManager.State.PROCESSING ->
			throw CancellationException()
		result.responseCode != BillingClient.BillingResponseCode.OK ->
			throw BillingManager.createException(this, "Error while acknowledging purchase", result)
	}
	state = BillingManager.State.INITIALIZED
}
