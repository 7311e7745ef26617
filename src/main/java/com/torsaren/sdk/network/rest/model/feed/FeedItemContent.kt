/*
 * Holds the body of a feed item; only publishedAt is required, and it is read from the JSON name
 * publishAt.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemContent(
    @Json(name = "publishAt") val publishedAt: String,
    val author: FeedAuthor?,
    val title: String?,
    val mainImage: FeedImage?,
    val previewText: List<SanityBlock>?,
    val puzzle: List<PuzzleModel>?
)
