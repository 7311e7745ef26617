/*
 * Tournament diff: round updates keyed by string, empty when the key is absent.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TournamentUpdateDiff(
        val rounds: Map<String, UpdateRound> = emptyMap())
