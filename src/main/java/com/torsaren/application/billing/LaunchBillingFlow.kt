/*
 * Starts the purchase flow for one SKU inside ensureInitializedAndDo, turning it into a
 * subscription update when an earlier purchase token is given, and throws if the client does not
 * report OK.
 */
package com.torsaren.application.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

/**
 * Launches the billing flow for a purchase.
 */
internal suspend fun BillingManager.launchBillingFlow(
  skuDetails: SkuDetails,
  oldPurchaseToken: String?,
  activity: Activity
) = ensureInitializedAndDo {
	val params = BillingFlowParams.newBuilder().apply {
		setSkuDetails(skuDetails)
		// A null token means a new purchase rather than a replacement of an existing subscription.
		if (oldPurchaseToken != null)
			setSubscriptionUpdateParams(
				BillingFlowParams.SubscriptionUpdateParams.newBuilder()
					.setOldSkuPurchaseToken(oldPurchaseToken)
					.build()
			)
	}.build()
	val result = billingClient!!.launchBillingFlow(activity, params)
	when {
		result.responseCode != BillingClient.BillingResponseCode.OK ->
			throw BillingManager.createException(this, "Error while launching billing flow", result)
	}
}
