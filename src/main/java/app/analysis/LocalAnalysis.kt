package app.analysis

import com.torsaren.sdk.analysis.SimpleEvaluationsCallback
import com.torsaren.sdk.board.BestMoveProvider
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's half of SimpleEvaluationExpander (left out: R8 merged it with Firebase datatransport
 * internals): replays each line's moves on a board built from the FEN and emits the expanded lines.
 */
class EvaluationExpansion(
    private val evaluations: List<SimpleEvaluation>, private val fen: String, private val key: Any?,
    private val mapper: AnalysisMapper,
) : SingleOnSubscribe<@JvmSuppressWildcards List<Evaluation2>> {
    override fun subscribe(emitter: SingleEmitter<List<Evaluation2>>) {
        val cancelled = AtomicBoolean(false)
        emitter.setCancellable(CancelFlag(cancelled))
        val result = ArrayList<Evaluation2>(evaluations.size)
        for (evaluation in evaluations) {
            if (cancelled.get()) return
            val board = Board.fromFen(fen) ?: return emitter.onError(IllegalArgumentException("Invalid fen"))
            val moves = ArrayList<MoveInfo>(evaluation.simpleMoves.size)
            for (next in evaluation.simpleMoves) {
                if (cancelled.get()) return board.release()
                val piece = board.piecesInfo.firstOrNull { it.square == next.srcSquare }?.piece
                val move = if (piece == Piece.WHITE_KING || piece == Piece.BLACK_KING) mapper.castlingMoves[next] ?: next else next
                val error = when {
                    piece == null -> "No piece at src square: "
                    board.getValidMoves(move.srcSquare).none { it.dstSquare == move.dstSquare && it.promotionPiece == move.promotion } -> "Non-valid move: "
                    else -> null
                }
                if (error != null) {
                    board.release()
                    return emitter.onError(IllegalArgumentException("$error$next, key = $key, all moves = ${evaluation.simpleMoves.joinToString()}"))
                }
                moves.add(board.doMove(move))
            }
            board.release()
            result.add(Evaluation2(evaluation.score, moves))
        }
        emitter.onSuccess(result)
    }
}

/**
 * The app's half of FenEvaluationTask (left out: R8 merged it with Firebase datatransport
 * internals): analyses the FEN with the local engine, scores from the side to move's view.
 */
class FenAnalysis(private val fen: String, private val index: Int, private val repository: EvaluationRepository) :
    ObservableOnSubscribe<Pair<List<SimpleEvaluation>, Int>> {
    override fun subscribe(emitter: ObservableEmitter<Pair<List<SimpleEvaluation>, Int>>) {
        val color = fen.split(" ").getOrNull(1)?.let { code -> PieceColor.values().firstOrNull { it.code == code } }
            ?: return emitter.onError(IllegalArgumentException("Invalid fen: $fen"))
        emitter.setCancellable(BestMoveCanceller.INSTANCE)
        BestMoveProvider.analyse(fen, index, SimpleEvaluationsCallback(index, te.p_2.of(emitter), repository, color))
    }
}
