package com.torsaren.sdk.network.rest.model.puzzle

import fe.h

/**
 * Envelope: the payload sits under a single "response" key.
 */
@h(generateAdapter = true)
data class PuzzleResponse<T>(val response: T)
