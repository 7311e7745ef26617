/*
 * Game diff: chess game updates read from key chessGame plus engine updates keyed by string.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameUpdateDiff(
        @Json(name = "chessGame") val updates: List<UpdateChessGame> = emptyList(),
        val engine: Map<String, UpdateEngine> = emptyMap())
