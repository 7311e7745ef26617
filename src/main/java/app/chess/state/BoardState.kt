/*
 * Models board touch interaction as a sealed set of states whose transition methods never change
 * the receiver but return the next state, so the caller must store each result as its new current
 * state. A normal move runs Default to Selected to Dragging, and Dragging's getSelectedMove
 * returns to Default. Two premove chains carry the same preMoves list, unchanged, through every
 * state they create, so queued premoves survive each step. The Alt chain mirrors the first but
 * settles in PreMoveIdle and PreMoveSelectedAlt. Nothing, Cleared and Idle hold no data and define
 * no transitions.
 */
package app.chess.state

import android.graphics.PointF
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square

sealed class BoardState {
    object Nothing : BoardState()

    /**
     * findMove is Default's only way out: it opens a selection on srcSquare with the legal moves
     * the caller passes in.
     */
    object Default : BoardState(), MoveResolver {
        override fun findMove(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                Selected(srcSquare, moves)
    }

    /**
     * resolveMove starts a fresh selection with the new square and its moves instead of keeping
     * the old one, while resolveMoveAt keeps the held square as the origin and the new square as
     * the target.
     */
    class Selected(
            @JvmField val square: Square,
            @JvmField val moves: List<MoveInfo>
    ) : BoardState(), MoveFinder {
        override fun getSelectedSquare() = square
        override fun getLegalMoves() = moves
        /**
         * Backing out always returns to Default, dropping the square and its moves.
         */
        override fun getBestMove(): BoardState = Default

        override fun resolveMove(square: Square, moves: List<MoveInfo>): BoardState =
                Selected(square, moves)

        override fun resolveMoveAt(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                Dragging(square, dstSquare, moves, point)
    }

    /**
     * Holds both ends of a move plus the touch point; getSelectedMove returns Default, so nothing
     * about this move is kept in the state after it.
     */
    class Dragging(
            @JvmField val fromSquare: Square,
            @JvmField val toSquare: Square,
            @JvmField val moves: List<MoveInfo>,
            @JvmField val point: PointF
    ) : BoardState(), BoardSnapshot {
        override fun getMoves() = moves
        override fun getToSquare() = toSquare
        override fun getPoint() = point
        override fun getFromSquare() = fromSquare
        override fun getSelectedMove(): BoardState = Default
    }

    /**
     * Holds only the premove list; findMove opens PreMoveDragging with the new square and moves
     * while passing preMoves along untouched.
     */
    class PreMoveSelected(
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider {
        override fun getMoves() = preMoves
        override fun findMove(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(srcSquare, moves, preMoves)
    }

    /**
     * getBestMove falls back to PreMoveSelected with the same preMoves, so cancelling keeps every
     * queued premove.
     */
    class PreMoveDragging(
            @JvmField val square: Square,
            @JvmField val moves: List<MoveInfo>,
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveHistorySource {
        override fun getSelectedSquare() = square
        override fun getLegalMoves() = moves
        override fun getMoveList() = preMoves
        override fun getBestMove(): BoardState = PreMoveSelected(preMoves)

        /**
         * Builds the premove with a null promotion piece, for a drop that needs no piece choice.
         */
        override fun getMoveFrom(dstSquare: Square): BoardState =
                PreMoveReady(SimpleMove(square, dstSquare, null), preMoves)

        override fun resolveMove(square: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(square, moves, preMoves)

        /**
         * The chosen square becomes the origin and dstSquare the target, with the point kept for
         * PreMovePromoting.
         */
        override fun resolveMoveAt(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                PreMovePromoting(square, dstSquare, moves, preMoves, point)
    }

    /**
     * getMoves returns the premove list, not legal moves; findMove starts another premove while
     * keeping the finished move out of the next state.
     */
    class PreMoveReady(
            @JvmField val move: SimpleMove,
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider, MoveSource {
        override fun getMoves() = preMoves
        override fun getMove() = move
        override fun findMove(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(srcSquare, moves, preMoves)
    }

    class PreMovePromoting(
            @JvmField val fromSquare: Square,
            @JvmField val toSquare: Square,
            @JvmField val moves: List<MoveInfo>,
            val preMoves: List<MoveInfo>,
            @JvmField val point: PointF
    ) : BoardState(), PieceMoveSource {
        override fun getMoves() = moves
        override fun getToSquare() = toSquare
        override fun getPoint() = point
        override fun getFromSquare() = fromSquare
        override fun getPieceMove(promotionPiece: Piece): BoardState =
                PreMoveReady(SimpleMove(fromSquare, toSquare, promotionPiece), preMoves)

        override fun getSelectedMove(): BoardState = PreMoveSelected(preMoves)
    }

    object Cleared : BoardState()
    object Idle : BoardState()

    /**
     * Same shape as PreMovePromoting, but it completes into PreMoveReadyAlt and cancels into
     * PreMoveIdle, so it stays in the Alt chain.
     */
    class PreMoveDraggingAlt(
            @JvmField val fromSquare: Square,
            @JvmField val toSquare: Square,
            @JvmField val moves: List<MoveInfo>,
            val preMoves: List<MoveInfo>,
            @JvmField val point: PointF
    ) : BoardState(), PieceMoveSource {
        override fun getMoves() = moves
        override fun getToSquare() = toSquare
        override fun getPoint() = point
        override fun getFromSquare() = fromSquare
        override fun getPieceMove(promotionPiece: Piece): BoardState =
                PreMoveReadyAlt(SimpleMove(fromSquare, toSquare, promotionPiece), preMoves)

        override fun getSelectedMove(): BoardState = PreMoveIdle(preMoves)
    }

    /**
     * Mirrors PreMoveDragging within the Alt chain: getMoveFrom yields a move with no promotion,
     * resolveMoveAt leads to PreMoveDraggingAlt, and getBestMove cancels to PreMoveIdle.
     */
    class PreMoveSelectedAlt(
            @JvmField val square: Square,
            @JvmField val moves: List<MoveInfo>,
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveHistorySource {
        override fun getSelectedSquare() = square
        override fun getLegalMoves() = moves
        override fun getMoveList() = preMoves
        override fun getBestMove(): BoardState = PreMoveIdle(preMoves)

        override fun getMoveFrom(dstSquare: Square): BoardState =
                PreMoveReadyAlt(SimpleMove(square, dstSquare, null), preMoves)

        override fun resolveMove(square: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(square, moves, preMoves)

        override fun resolveMoveAt(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                PreMoveDraggingAlt(square, dstSquare, moves, preMoves, point)
    }

    /**
     * findMove goes straight to PreMoveSelectedAlt with the new square, carrying preMoves forward.
     */
    class PreMoveReadyAlt(
            @JvmField val move: SimpleMove,
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider, MoveSource {
        override fun getMoves() = preMoves
        override fun getMove() = move
        override fun findMove(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(srcSquare, moves, preMoves)
    }

    /**
     * Resting state of the Alt chain; a new source square reopens PreMoveSelectedAlt with the
     * premove list intact.
     */
    class PreMoveIdle(
            @JvmField val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider {
        override fun getMoves() = preMoves
        override fun findMove(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(srcSquare, moves, preMoves)
    }
}
