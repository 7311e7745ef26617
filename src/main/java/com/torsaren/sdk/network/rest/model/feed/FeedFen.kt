/*
 * Holds one required fen string, which can never be null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedFen(
        val fen: String
)
