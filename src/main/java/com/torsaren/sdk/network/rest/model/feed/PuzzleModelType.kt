/*
 * Enumerates the puzzle kinds. The two known kinds use JSON names held as compile-time constants
 * in the companion object.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PuzzleModelType {
    @Json(name = CHOOSE_THE_MOVE_KEY) CHOOSE_THE_MOVE,
    @Json(name = TACTICS_KEY) TACTICS,
    UNKNOWN;

    companion object {
        const val CHOOSE_THE_MOVE_KEY = "puzzleChooseTheMove"
        const val TACTICS_KEY = "puzzleTactics"
    }
}
