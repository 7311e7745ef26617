/*
 * Wraps an optional FeedAssetDimensions value, which may be null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAssetMetadata(
        val dimensions: FeedAssetDimensions?
)
