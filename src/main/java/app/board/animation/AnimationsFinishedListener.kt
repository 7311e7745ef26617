package app.board.animation

import android.graphics.PointF
import com.torsaren.sdk.board.Square

/**
 * The board view's client: touches on the board go to [onSquareTouched], board events to the
 * feedback members (sound, vibration).
 */
interface AnimationsFinishedListener {
    fun vibrate()
    fun isEnabled(): Boolean
    fun playMove()
    fun playCapture()
    fun playCastling()
    fun playCheck()
    fun onAnimationsFinished()
    /** The finger left the board without a move. */
    fun reset()
    /** A touch on [square]; [position] is the finger for a drop, null for a tap. True if a move can start there. */
    fun onSquareTouched(square: Square, position: PointF?): Boolean

    fun canPickUp(square: Square): Boolean = onSquareTouched(square, null)
    fun onPieceDropped(square: Square, position: PointF) { onSquareTouched(square, position) }
    fun onSquareSelected() = vibrate()
    fun onPieceMoved() = playMove()
    fun onPieceCapturedOrRestored() = playCapture()
    fun onNoPieceMoved() {}
    fun onMoveFinished() {}
    fun onAnimationsStart() {}
    fun onAnimationsEnd() = onAnimationsFinished()
    fun isIdle(): Boolean = true
}
