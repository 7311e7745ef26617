/*
 * Error payload whose message and reasons list may both be absent.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val message: String?,
    val reasons: List<String>?
)
