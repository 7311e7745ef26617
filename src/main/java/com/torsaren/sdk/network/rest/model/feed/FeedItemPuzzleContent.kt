/*
 * Holds a puzzle item's creation time, read from the JSON name _createdAt, and an optional author.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemPuzzleContent(@Json(name = "_createdAt") val createdAt: String, val author: FeedAuthor?)
