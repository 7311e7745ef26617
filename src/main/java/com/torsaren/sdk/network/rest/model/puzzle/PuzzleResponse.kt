/*
 * Wraps a payload of any type under a single response key.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleResponse<T>(val response: T)
