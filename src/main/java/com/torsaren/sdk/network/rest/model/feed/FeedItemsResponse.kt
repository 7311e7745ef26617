/*
 * Holds the feed's items, which the JSON carries under the key "feeds" rather than "items".
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemsResponse(
    @Json(name = "feeds") val items: List<FeedItemModel>
)
