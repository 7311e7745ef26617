/*
 * Holds two float values, black and white, each defaulting to zero.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateResult(
    val black: Float = 0f,
    val white: Float = 0f
)
