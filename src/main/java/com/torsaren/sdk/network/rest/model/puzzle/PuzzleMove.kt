/*
 * Holds one move and the moves that follow it, nesting recursively into a tree of variations.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleMove(
        @Json(name = "m")
        @JvmField val move: String,
        @Json(name = "s")
        @JvmField val followingMoves: List<PuzzleMove>)
