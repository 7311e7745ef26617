/*
 * Envelope of optional data and error; missing data makes getDataOrThrow throw ApiErrorException.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val data: T?,
    val error: ApiError?
) {
    fun getDataOrThrow(): T = data ?: throw ApiErrorException(-1, error)
}
