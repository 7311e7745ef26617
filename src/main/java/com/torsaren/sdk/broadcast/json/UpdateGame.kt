/*
 * Holds one game's update; every property has a default, so any JSON key may be absent.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGame(
    val clock: UpdateClock? = null,
    val currentFen: String? = null,
    val earlierFen: String? = null,
    val engine: UpdateEngine? = null,
    val gameStatus: UpdateGameStatus? = null,
    val lastMoves: List<String> = emptyList()
)
