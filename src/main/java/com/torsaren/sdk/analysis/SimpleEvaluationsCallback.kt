/*
 * Turns engine analysis lines into SimpleEvaluation values and emits them through an RxJava
 * emitter, ignoring calls for any index other than the target one. Scores are flipped to the given
 * color's side, mate lines become mate evaluations and other lines become pawn values. The emitted
 * pair holds the results and the deepest depth seen across the lines.
 */
package com.torsaren.sdk.analysis

import com.torsaren.sdk.board.EngineLineInfo
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import app.analysis.Evaluation
import app.analysis.EvaluationRepository
import app.analysis.SimpleEvaluation
import io.reactivex.ObservableEmitter

internal class SimpleEvaluationsCallback(
    private val targetIndex: Int,
    private val callback: ObservableEmitter<Pair<List<SimpleEvaluation>, Int>>,
    private val evaluations: EvaluationRepository,
    private val color: PieceColor,
) : (Int, List<EngineLineInfo<SimpleMove>>) -> Unit {

    override fun invoke(index: Int, engineLines: List<EngineLineInfo<SimpleMove>>) {
        // Calls for other indices return without emitting anything.
        if (index == this@SimpleEvaluationsCallback.targetIndex) {
            // Ends as the maximum depth across all lines; it stays 0 for an empty list, which
            // still emits an empty result.
            var depth = 0
            val result = ArrayList<SimpleEvaluation>(3)
            for (line in engineLines) {
                val lineDepth = line.depth
                if (lineDepth > depth) {
                    depth = lineDepth
                }

                var score = line.score
                var movesToMate = line.movesToMate
                // Negate the values when evaluating for black
                if (color == PieceColor.BLACK) {
                    // For example, an engine score of 150 with color BLACK becomes -150, which
                    // later gives -1.5 pawns.
                    score *= -1
                    movesToMate *= -1
                }

                val eval: Evaluation
                if (line.matePossible) {
                    val mateMoves = movesToMate
                    when {
                        // For example, movesToMate -3 after the sign flip gives LosingMate(3).
                        mateMoves < 0 -> eval = Evaluation.LosingMate(Math.abs(mateMoves))
                        mateMoves > 0 -> eval = Evaluation.WinningMate(mateMoves)
                        color == PieceColor.BLACK -> eval = Evaluation.WhiteWin
                        else -> eval = Evaluation.BlackWin
                    }
                } else {
                    val scoreInCentipawns = score
                    // Converts centipawns to pawns, so 250 becomes 2.5.
                    eval = Evaluation.Pawns(scoreInCentipawns / 100.0f)
                }

                val resolvedEval = eval
                val simpleEval = SimpleEvaluation(resolvedEval, line.moves)
                result.add(simpleEval)
            }
            callback.onNext(Pair(result, depth))
        }
    }
}
