/*
 * Request body with a single required success flag, sent as {"success": true|false}.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleCompletedRequestBody(
    val success: Boolean
)
