/*
 * Runnable that, unless restoring, tells the board view's client which parts of a move happened
 * and then that the move finished. A moved piece view and a captured or restored one are each
 * reported, and "no piece moved" is reported only when both are null.
 */
package app.board.animation

import android.view.View
import com.torsaren.application.board.BoardView
import kotlin.jvm.internal.Ref

 class PieceViewRestoreTask
 (
    val restoring: Boolean,
    val pieceView: View?,
    val boardView: BoardView,
    val capturedOrRestoredPieceView: Ref.ObjectRef<View>,
) : Runnable {
     override fun run() {
         if (!restoring) {
             if (pieceView != null) {
                 boardView.client?.onPieceMoved()
             }
             // The shared reference is read when the task runs, so a view stored in it after
             // construction is still reported.
             if (capturedOrRestoredPieceView.element != null) {
                 boardView.client?.onPieceCapturedOrRestored()
             }
             if (pieceView == null && capturedOrRestoredPieceView.element == null) {
                 boardView.client?.onNoPieceMoved()
             }
             boardView.client?.onMoveFinished()
         }

     }
 }
