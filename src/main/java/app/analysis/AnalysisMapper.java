/*
 * Converts protobuf engine output into the app's analysis types. toAnalysis walks each
 * Messages.Evaluation, turning its move strings into SimpleMove objects via toMoveInfos and its
 * score into an Evaluation via toScore, then wraps the lot in an Outcome. Both helpers honour the
 * AnalysisInfo's flippedPerspective, so output for a mirrored position is mapped back. analyze
 * hands the expansion of simple evaluations to EvaluationExpansion, which receives this mapper.
 */
package app.analysis;

import text.Strings;

import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.board.Square;
import com.torsaren.sdk.protobuf.Messages;

import io.reactivex.internal.operators.single.SingleCreate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class AnalysisMapper {
    // King-onto-rook castling moves mapped to the king's destination square.
    public final Map<SimpleMove, SimpleMove> castlingMoves =
            collectionutils.CollectionsHelper.K0(
                    new Pair<>(new SimpleMove(Square.E8, Square.H8, null), new SimpleMove(Square.E8, Square.G8, null)),
                    new Pair<>(new SimpleMove(Square.E8, Square.A8, null), new SimpleMove(Square.E8, Square.C8, null)),
                    new Pair<>(new SimpleMove(Square.E1, Square.H1, null), new SimpleMove(Square.E1, Square.G1, null)),
                    new Pair<>(new SimpleMove(Square.E1, Square.A1, null), new SimpleMove(Square.E1, Square.C1, null))
            );

    @NotNull
    public final <KeyType> io.reactivex.Single<List<Evaluation2>> analyze(@NotNull final String fen,
                                                             final KeyType key,
                                                             @NotNull final List<SimpleEvaluation> simpleEvaluations) {
        // SingleCreate runs the expansion each time the returned Single is subscribed, so no work
        // starts at this call and every subscriber triggers its own run.
        return new SingleCreate<>(new EvaluationExpansion(simpleEvaluations, fen, key, this));
    }

    @NotNull
    public final Evaluation toScore(@NotNull AnalysisInfo analysisInfo,
                                    @NotNull Messages.Evaluation evaluation) {

        // A mate count is read only when the message flags one; it is negated for a flipped
        // perspective so that its sign matches the unflipped board.
        Integer possibleMate;
        if (evaluation.getPossibleMate()) {
            possibleMate = analysisInfo.flippedPerspective ? evaluation.getMate() * -1 : evaluation.getMate();
        } else {
            possibleMate = null;
        }
        if (possibleMate != null) {
            // Negative counts become LosingMate with the magnitude, positive ones WinningMate.
            // Example: mate -3 on a flipped position becomes +3, giving WinningMate(3).
            if (possibleMate < 0) {
                return new Evaluation.LosingMate(Math.abs(possibleMate));
            } else if (possibleMate > 0) {
                return new Evaluation.WinningMate(possibleMate);
            } else {
                // Mate zero means the side to move is already mated, so the other color has won:
                // Black to move gives WhiteWin.
                if (analysisInfo.nextMoveColor == PieceColor.BLACK) {
                    return Evaluation.WhiteWin.INSTANCE;
                } else {
                    return Evaluation.BlackWin.INSTANCE;
                }
            }
        } else {
            // normalize score if flipped
            float scorePawns = evaluation.getScore() / 100f;
            // Example: a score of 150 becomes 1.5 pawns, or -1.5 when flipped. Zero is left alone
            // so the result stays +0.0f rather than -0.0f, which Float.equals treats as different.
            if (analysisInfo.flippedPerspective && scorePawns != 0f) {
                scorePawns = scorePawns * -1;
            }

            return new Evaluation.Pawns(scorePawns);
        }
    }

    @Nullable
    public final Outcome toAnalysis(@NotNull final Messages.Analysis analysis, @NotNull final String key,
                                    @Nullable final AnalysisInfo analysisInfo) {
        // Without context nothing can be mapped, so the caller gets null rather than an Outcome.
        if (analysisInfo == null) {
            return null;
        }

        Outcome outcome;
        // Any exception while mapping, including the IllegalArgumentException from toMoveInfos for
        // an unparseable move or unknown promotion, becomes a non-critical Outcome.Error instead
        // of propagating.
        try {
            List<Messages.Evaluation> evaluationsList = analysis.getEvaluationsList();
            ArrayList<SimpleEvaluation> evaluations = new ArrayList<>(collectionutils.CollectionsHelper.D0(evaluationsList, 10));
            for (Messages.Evaluation evaluation : evaluationsList) {
                List<SimpleMove> moveInfos = toMoveInfos(analysisInfo, evaluation);
                Evaluation score = toScore(analysisInfo, evaluation);
                evaluations.add(new SimpleEvaluation(score, moveInfos));
            }

            // The flag on the passed AnalysisInfo is updated as a side effect on both paths,
            // clearing any earlier failure on success.
            analysisInfo.encounteredError = false;
            outcome = new Outcome.Success(new Analysis<>(analysisInfo.fen, key, analysis.getEngineName(), analysis.getDepth(), evaluations));
        } catch (Exception e) {
            analysisInfo.encounteredError = true;
            outcome = new Outcome.Error(new AnalysisError(e, false));
        }
        return outcome;
    }

    @NotNull
    public final List<SimpleMove> toMoveInfos(@NotNull AnalysisInfo analysisInfo, @NotNull Messages.Evaluation evaluation) {
        List<String> moveList = evaluation.getMoveList();
        ArrayList<SimpleMove> moves = new ArrayList<>(collectionutils.CollectionsHelper.D0(moveList, 10));
        for (String moveString : moveList) {
            SimpleMove move = SimpleMove.parse(moveString);
            if (move == null) {
                throw new IllegalArgumentException("Cannot create SimpleMoveInfo from " + moveString);
            }
            if (analysisInfo.flippedPerspective) {
                // Mirroring keeps the file and reflects the rank as 7 minus its index, both read
                // from White's side. Example: rank index 1 maps to 6, and index 7 maps to 0.
                int rank = move.srcSquare.rankIndex(PieceColor.WHITE);
                int file = move.srcSquare.fileIndex(PieceColor.WHITE);
                Square srcSquare = Square.Companion.of(7 - rank, file, PieceColor.WHITE);

                int drank = move.dstSquare.rankIndex(PieceColor.WHITE);
                int dfile = move.dstSquare.fileIndex(PieceColor.WHITE);
                Square dstSquare = Square.Companion.of(7 - drank, dfile, PieceColor.WHITE);

                Piece promotion = null;
                if (move.promotion != null) {
                    // The promotion symbol is case-toggled and matched against each Piece symbol,
                    // and the first match wins; no match throws, which fails the enclosing
                    // toAnalysis call.
                    String symbol = Strings.toggleCase(move.promotion.symbol);
                    for (Piece piece : Piece.values()) {
                        if (checks.Preconditions.a(piece.symbol, symbol)) {
                            promotion = piece;
                            break;
                        }
                    }
                    if (promotion == null) {
                        throw new IllegalArgumentException("Unsupported value: '" + symbol + "'");
                    }
                }
                move = new SimpleMove(srcSquare, dstSquare, promotion);
            }
            moves.add(move);
        }
        return moves;
    }
}
