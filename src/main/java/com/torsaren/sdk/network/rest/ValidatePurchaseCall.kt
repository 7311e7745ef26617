/*
 * Sends an Android purchase receipt and signature to the payments service for validation, bundling
 * them with the product ID and the purchase type's value into one request body.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.PurchaseType
import com.torsaren.sdk.network.rest.model.ValidatePurchaseRequestBody

suspend fun TokenUpdatingApiService.validatePurchaseCall(token:String, receipt:String, signature:String,
                                                 productId:String, purchaseType: PurchaseType) =
        paymentsApiService.validateAndroidPurchase(token,
            ValidatePurchaseRequestBody(
                    receipt,
                    signature,
                    productId,
                    purchaseType.value
            )
        )
