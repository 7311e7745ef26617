package com.torsaren.sdk.network.rest.model.puzzle

import fe.f_2
import fe.h

/**
 * Recursive tree: each move holds the moves that may follow it.
 */
@h(generateAdapter = true)
data class PuzzleMove(
        @f_2(name = "m")
        val move: String,
        @f_2(name = "s")
        val followingMoves: List<PuzzleMove>)
