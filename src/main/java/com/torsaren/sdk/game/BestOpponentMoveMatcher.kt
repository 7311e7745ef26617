/*
 * Checks a move computed for some position and hands the board's own matching legal move to a
 * callback. A result is dropped when its FEN hash no longer matches the board, or when the
 * controller is in none of the four premove states.
 */
package com.torsaren.sdk.game

import com.torsaren.sdk.board.MoveInfo
import app.chess.state.BoardState
import java.util.Locale

internal class BestOpponentMoveMatcher(
    private val controller: BaseController,
    fen: String,
    private val callback: (MoveInfo) -> Unit
) : (Int, MoveInfo) -> Unit {

    override fun invoke(fenHash: Int, move: MoveInfo) {
        // Ignore results computed for a position that is no longer on the board
        if (controller.board.fen.hashCode() == fenHash) {
            val state = controller.state
            if (!(state is BoardState.PreMoveIdle) && !(state is BoardState.PreMoveSelectedAlt) &&
                !(state is BoardState.PreMoveDraggingAlt) && !(state is BoardState.PreMoveReadyAlt)
            ) {
                return
            }
            var match: MoveInfo? = null
            for (candidate in controller.board.getValidMoves(move.srcSquare)) {
                // Promotion symbols are lowercased with Locale.US so that a difference in case
                // still matches, and two null promotions count as equal.
                if (candidate.dstSquare == move.dstSquare &&
                    candidate.promotionPiece?.symbol?.lowercase(Locale.US) ==
                    move.promotionPiece?.symbol?.lowercase(Locale.US)
                ) {
                    match = candidate
                    break
                }
            }
            if (match != null) {
                callback(match)
            }
        }
    }
}
