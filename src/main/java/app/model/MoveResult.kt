/*
 * Move outcome: Pending, or Correct carrying an opponent move that may be null.
 */
package app.model

import com.torsaren.sdk.board.SimpleMove

sealed class MoveResult {
    object Pending : MoveResult()
    data class Correct(val opponentMove: SimpleMove?) : MoveResult()
}
