/*
 * Pairs an optional author name with an optional image; both may be null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAuthor(
        val name: String?,
        val image: FeedImage?
)
