/*
 * Maps string keys to game updates; a missing games key yields an empty map.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMatch(
    val games: Map<String, UpdateGame> = emptyMap()
)
