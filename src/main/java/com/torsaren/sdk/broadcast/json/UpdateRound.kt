/*
 * Holds matches keyed by string, empty when none are given.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRound(
    val matches: Map<String, UpdateMatch> = emptyMap()
)
