/*
 * Models one feed entry with its stats, the user's performed actions and the content body;
 * isFeatured defaults to false when the JSON omits it.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemModel(
    val feedID: Int,
    val externalID: String,
    @Json(name = "feedType") val itemType: String,
    @Json(name = "feedSlug") val slug: String,
    val stats: FeedItemStats,
    val performedActions: FeedItemPerformedActions,
    @Json(name = "body") val content: FeedItemContent,
    val isFeatured: Boolean = false
)
