/*
 * Pairs an optional asset URL with optional metadata; both may be null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAsset(
        val url: String?,
        val metadata: FeedAssetMetadata?
)
