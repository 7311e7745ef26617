/*
 * Holds a puzzle's starting FEN position under key "f" and its list of moves under "s".
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleData(
        @Json(name = "f") @JvmField val fen: String,
        @Json(name = "s") @JvmField val moves: List<PuzzleMove>
)
