package com.torsaren.sdk.broadcast.json

import fe.h

/**
 * Games are keyed by string; a match without the key parses to an empty map.
 */
@h(generateAdapter = true)
internal data class UpdateMatch(
    val games: Map<String, UpdateGame> = emptyMap()
)
