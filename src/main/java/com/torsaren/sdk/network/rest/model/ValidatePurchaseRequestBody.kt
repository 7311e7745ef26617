/*
 * Carries four required strings describing a purchase, sent as JSON under the same names.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatePurchaseRequestBody(
        val packageName: String,
        val productId: String,
        val purchaseToken: String,
        val kind: String
)
