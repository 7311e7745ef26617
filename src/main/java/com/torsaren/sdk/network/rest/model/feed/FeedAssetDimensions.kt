/*
 * Holds optional width and height integers; either may be null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAssetDimensions(
        val width: Int?,
        val height: Int?
)
