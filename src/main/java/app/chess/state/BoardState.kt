package app.chess.state

import android.graphics.PointF
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square

/**
 * Transitions build a new state instead of mutating the current one, so a state is never changed
 * after it is created.
 */
sealed class BoardState {
    object Nothing : BoardState()

    /**
     * Default is the only state here that leads into Selected.
     */
    object Default : BoardState(), MoveResolver {
        override fun selectSquare(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                Selected(srcSquare, moves)
    }

    class Selected(
            override val square: Square,
            override val moves: List<MoveInfo>
    ) : BoardState(), MoveFinder {
        /**
         * Cancelling a plain selection drops both square and moves.
         */
        override fun cancel(): BoardState = Default

        override fun reselect(square: Square, moves: List<MoveInfo>): BoardState =
                Selected(square, moves)

        /**
         * The selected square becomes the source and dstSquare the target; point is carried along
         * unchanged.
         */
        override fun startPromotion(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                Dragging(square, dstSquare, moves, point)
    }

    class Dragging(
            override val fromSquare: Square,
            override val toSquare: Square,
            override val moves: List<MoveInfo>,
            override val point: PointF
    ) : BoardState(), BoardSnapshot {
        override fun cancelPromotion(): BoardState = Default
    }

    /**
     * Every pre-move state passes preMoves on in each transition, so the queued list survives
     * selecting, cancelling and promoting.
     */
    class PreMoveSelected(
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider {
        override fun selectSquare(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(srcSquare, moves, preMoves)
    }

    class PreMoveDragging(
            override val square: Square,
            override val moves: List<MoveInfo>,
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveHistorySource {
        /**
         * Cancelling drops only the current selection; the queued preMoves stay.
         */
        override fun cancel(): BoardState = PreMoveSelected(preMoves)

        /**
         * A non-promoting pre-move carries a null piece.
         */
        override fun makePreMove(dstSquare: Square): BoardState =
                PreMoveReady(SimpleMove(square, dstSquare, null), preMoves)

        override fun reselect(square: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(square, moves, preMoves)

        override fun startPromotion(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                PreMovePromoting(square, dstSquare, moves, preMoves, point)
    }

    class PreMoveReady(
            override val move: SimpleMove,
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider, MoveSource {
        override fun selectSquare(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveDragging(srcSquare, moves, preMoves)
    }

    class PreMovePromoting(
            override val fromSquare: Square,
            override val toSquare: Square,
            override val moves: List<MoveInfo>,
            val preMoves: List<MoveInfo>,
            override val point: PointF
    ) : BoardState(), PieceMoveSource {
        override fun selectPromotionPiece(promotionPiece: Piece): BoardState =
                PreMoveReady(SimpleMove(fromSquare, toSquare, promotionPiece), preMoves)

        /**
         * Cancelling a promotion returns to PreMoveSelected with preMoves kept, not to Default.
         */
        override fun cancelPromotion(): BoardState = PreMoveSelected(preMoves)
    }

    object Cleared : BoardState()
    object Idle : BoardState()

    /**
     * The Alt states form their own chain. They cancel to PreMoveIdle, select into
     * PreMoveSelectedAlt and finish in PreMoveReadyAlt. No transition here moves between this
     * chain and the PreMoveSelected chain.
     */
    class PreMoveDraggingAlt(
            override val fromSquare: Square,
            override val toSquare: Square,
            override val moves: List<MoveInfo>,
            val preMoves: List<MoveInfo>,
            override val point: PointF
    ) : BoardState(), PieceMoveSource {
        override fun selectPromotionPiece(promotionPiece: Piece): BoardState =
                PreMoveReadyAlt(SimpleMove(fromSquare, toSquare, promotionPiece), preMoves)

        override fun cancelPromotion(): BoardState = PreMoveIdle(preMoves)
    }

    class PreMoveSelectedAlt(
            override val square: Square,
            override val moves: List<MoveInfo>,
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveHistorySource {
        override fun cancel(): BoardState = PreMoveIdle(preMoves)

        override fun makePreMove(dstSquare: Square): BoardState =
                PreMoveReadyAlt(SimpleMove(square, dstSquare, null), preMoves)

        override fun reselect(square: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(square, moves, preMoves)

        override fun startPromotion(dstSquare: Square, moves: List<MoveInfo>, point: PointF): BoardState =
                PreMoveDraggingAlt(square, dstSquare, moves, preMoves, point)
    }

    class PreMoveReadyAlt(
            override val move: SimpleMove,
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider, MoveSource {
        override fun selectSquare(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(srcSquare, moves, preMoves)
    }

    class PreMoveIdle(
            override val preMoves: List<MoveInfo>
    ) : BoardState(), MoveListProvider {
        override fun selectSquare(srcSquare: Square, moves: List<MoveInfo>): BoardState =
                PreMoveSelectedAlt(srcSquare, moves, preMoves)
    }
}
