/*
 * Pairs an optional nested result with an optional status string, both defaulting to null.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGameStatus(
    val result: UpdateGameResult? = null,
    val status: String? = null
)
