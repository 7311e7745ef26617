package app.analysis

import app.chart.render.ChartBounds
import com.torsaren.application.R
import com.torsaren.application.charts.DataSet
import com.torsaren.sdk.analysis.MoveClassification
import com.torsaren.sdk.analysis.SimpleEvaluationsCallback
import com.torsaren.sdk.board.BestMoveProvider
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.sign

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
        BestMoveProvider.analyse(fen, index, SimpleEvaluationsCallback(index, emitter, repository, color))
    }
}

/**
 * The app's half of the whole-game review (HomeInAppDisplayHandler case 1, left out: R8 merged it
 * with Firebase datatransport internals). [infos] holds the evaluations of the positions done so
 * far, the start first; [colors] the side to move in each position (so colors[i] made moves[i]).
 */
class GameReview(
    val moves: List<MoveInfo>, val pieces: List<Piece?>, val colors: List<PieceColor>, val player: PieceColor,
    val infos: List<EvaluationsInfo>,
) {
    /** Share of the positions evaluated: 1 once the review is complete. */
    val progress = infos.size.toFloat() / colors.size
    val classifications = moves.indices.map { classify(it) }
    /** One score per evaluated position, in pawns from White's view, bounded to the chart's range. */
    val chart = ChartBounds(listOf(DataSet(infos.map { it.score.score().coerceIn(-CHART_LIMIT, CHART_LIMIT) }, DataSet.Style.LINE,
        R.color.analysis_chart_axis_color)), 0f, 1f, 0, Pair(-CHART_LIMIT, CHART_LIMIT), 0)

    /** Best line of position [k] for [color]: highest score for White, lowest for Black, the earliest on a tie. */
    fun bestLine(k: Int, color: PieceColor) =
        infos.getOrNull(k)?.evaluations?.maxByOrNull { if (color == PieceColor.WHITE) it.score.score() else -it.score.score() }

    /** The move the engine preferred to moves[i]: the first move of the best line before it. */
    fun bestMove(i: Int) = bestLine(i, colors[i])?.moves?.firstOrNull()

    /**
     * Only the player's moves are graded, against the best line of the position before them. Both
     * scores above 12 in size with one sign, or the best line's move played, stay unclassified; the
     * loss from the player's view above 2 is a blunder, above 1 a mistake, above 0.5 an inaccuracy.
     */
    private fun classify(i: Int): MoveClassification {
        if (colors[i] != player) return MoveClassification.UNCLASSIFIED
        val previous = bestLine(i, player) ?: return MoveClassification.UNCLASSIFIED
        val after = bestLine(i + 1, colors[i + 1])?.score?.score() ?: return MoveClassification.UNCLASSIFIED
        val before = previous.score.score()
        if (abs(after) > 12 && abs(before) > 12 && sign(after) == sign(before)) return MoveClassification.UNCLASSIFIED
        if (previous.moves.firstOrNull()?.toMoveKey() == moves[i].toMoveKey()) return MoveClassification.UNCLASSIFIED
        val loss = if (player == PieceColor.WHITE) before - after else after - before
        return when {
            loss > 2f -> MoveClassification.BLUNDER
            loss > 1f -> MoveClassification.MISTAKE
            loss > 0.5f -> MoveClassification.INACCURACY
            else -> MoveClassification.UNCLASSIFIED
        }
    }

    companion object {
        /** Depth each position of the pass is searched to; the shown position is searched deeper afterwards. */
        const val DEPTH = 12
        const val CHART_LIMIT = 10f

        /**
         * Replays [moves] from [fen] and evaluates the positions one after another (the engine runs
         * one analysis at a time), emitting the review after each. A position where the game is over
         * is scored without a search.
         */
        fun review(fen: String, moves: List<MoveInfo>, player: PieceColor, source: EvaluationSource): Observable<GameReview> {
            val board = Board.fromFen(fen) ?: return Observable.error(IllegalArgumentException("Invalid fen: $fen"))
            val fens = arrayListOf(board.fen)
            val colors = arrayListOf(board.currentPieceColor)
            val states = arrayListOf(board.gameState)
            val pieces = moves.map { move ->
                board.piecesInfo.firstOrNull { it.square == move.srcSquare }?.piece.also {
                    board.doMove(move.toMoveKey())
                    fens += board.fen; colors += board.currentPieceColor; states += board.gameState
                }
            }
            board.release()
            val infos = ArrayList<EvaluationsInfo>()
            return Observable.range(0, fens.size).concatMap { k ->
                val over = { score: Evaluation -> Observable.just(EvaluationsInfo(null, 0, score, emptyList(), false, null)) }
                when (states[k]) {
                    GameState.ONGOING -> source.fetchEvaluation(fens[k]).filter { it.depth >= DEPTH }.take(1)
                    GameState.WHITE_CHECKMATED -> over(Evaluation.BlackWin)
                    GameState.BLACK_CHECKMATED -> over(Evaluation.WhiteWin)
                    else -> over(Evaluation.Pawns(0f))
                }
            }.map { infos += it; GameReview(moves, pieces, colors, player, infos.toList()) }
        }
    }
}
