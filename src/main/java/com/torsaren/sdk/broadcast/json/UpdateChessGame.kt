/*
 * One chess game update: a command string and an optional data payload, both defaulted.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateChessGame(
        val command: String = "",
        val data: UpdateChessGameData? = null)
