/*
 * Single-call Retrofit interface that POSTs a purchase validation body to a root-based path. It
 * returns the raw Response, leaving status checks to the caller.
 */
package app.network.api

import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.ValidatePurchaseRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PurchaseApi {

    /**
     * Validate Android Purchase
     */
    @POST("/v1/mobile/android/purchase")
    suspend fun validateAndroidPurchase(
            @Header("Authorization") authorization: String,
            @Body body: ValidatePurchaseRequestBody
    ): Response<ApiResponse<Any>>
}
