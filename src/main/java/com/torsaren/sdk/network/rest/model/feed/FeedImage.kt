/*
 * Wraps exactly one asset, which is declared non-null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedImage(
    val asset: FeedAsset
)
