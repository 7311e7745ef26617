package com.torsaren.sdk.broadcast.json

import fe.h

/**
 * Both scores are optional and default to null, so {} is a valid result.
 */
@h(generateAdapter = true)
internal data class UpdateGameResult(
    val white: Float? = null,
    val black: Float? = null
)
