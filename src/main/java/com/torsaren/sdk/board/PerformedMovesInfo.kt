package com.torsaren.sdk.board

/**
 * currentMoveIndex refers to a position within moves.
 */
data class PerformedMovesInfo(
    val moves: List<MoveInfo>,
    val currentMoveIndex: Int
)
