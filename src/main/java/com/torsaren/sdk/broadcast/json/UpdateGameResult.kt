/*
 * Pairs nullable white and black Float values, both defaulting to null.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGameResult(
    val white: Float? = null,
    val black: Float? = null
)
