/*
 * Holds a status code, optional data and optional error, and returns data only on success.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusCodeApiResponse<T>(
        @Json(name = "type") val statusCode: Int,
        val data: T?,
        val error: ApiError?
) {
    /**
     * Status 200 with null data still throws, as does status 404 with data.
     */
    fun getDataOrThrow(): T =
            data?.takeIf { statusCode in 200..299 }
                    ?: throw ApiErrorException(statusCode, error)
}
