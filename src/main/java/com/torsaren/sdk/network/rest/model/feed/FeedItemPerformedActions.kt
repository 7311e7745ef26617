/*
 * Holds the user's like flag plus the optional puzzleDone and puzzleSuccess flags.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemPerformedActions(val like: Boolean, val puzzleDone: Boolean?, val puzzleSuccess: Boolean?)
