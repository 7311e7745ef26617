/*
 * The moves played so far, plus the index of the current move.
 */
package com.torsaren.sdk.board

data class PerformedMovesInfo(
    @JvmField val moves: List<MoveInfo>,
    @JvmField val currentMoveIndex: Int
)
