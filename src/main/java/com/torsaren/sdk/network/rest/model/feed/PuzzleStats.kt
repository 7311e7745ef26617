/*
 * Holds two integer counts, attempts and success, read from JSON.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleStats(val attempts: Int, val success: Int)
