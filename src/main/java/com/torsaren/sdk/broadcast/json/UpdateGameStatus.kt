package com.torsaren.sdk.broadcast.json

import fe.h

/**
 * Result and status are both optional and default to null.
 */
@h(generateAdapter = true)
internal data class UpdateGameStatus(
    val result: UpdateGameResult? = null,
    val status: String? = null
)
