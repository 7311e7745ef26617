/*
 * Moshi model with x, y and color, any of which may be absent or null in the JSON.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
data class FeedHighlightedSquare(
    val x: Int?,
    val y: Int?,
    val color: String?
)
