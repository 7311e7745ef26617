/*
 * Holds a feed item's view and like counts and its optional puzzle statistics.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemStats(
    val views: Int,
    val likes: Int,
    val puzzleStats: PuzzleStats?
)
