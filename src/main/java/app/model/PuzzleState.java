/*
 * Walks a puzzle's solution tree move by move. remainingMoves holds the moves currently accepted
 * from the player, and each of those moves carries the moves that may follow it. checkMove matches
 * the player's move and advances past it and the first reply, getNextMove previews the first
 * expected move, and reset returns to the tree's top level. fen stays the starting position
 * throughout.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.network.rest.model.puzzle.PuzzleModel;
import com.torsaren.sdk.network.rest.model.puzzle.PuzzleMove;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class PuzzleState implements Puzzle {

    public final PuzzleModel puzzleModel;
    public final String fen;
    /**
     * Mutable cursor into the tree. Once it is emptied, getNextMove returns null and checkMove
     * returns Pending until reset is called.
     */
    public List<PuzzleMove> remainingMoves;

    public PuzzleState(PuzzleModel puzzleModel) {
        Preconditions.checkNotNullParameter(puzzleModel, "puzzleModel");
        this.puzzleModel = puzzleModel;
        fen = puzzleModel.puzzleData.fen;
        remainingMoves = puzzleModel.puzzleData.moves;
    }

    @Override
    public SimpleMove getNextMove() {
        List<PuzzleMove> moves = remainingMoves;
        PuzzleMove next = CollectionsKt.firstOrNull(moves);
        // Null when no moves remain; otherwise the first remaining move, parsed from its text.
        return next != null ? SimpleMove.parse(next.move) : null;
    }

    @Override
    public String getFen() {
        return fen;
    }

    @Override
    public MoveResult checkMove(SimpleMove moveInfo) {
        Preconditions.checkNotNullParameter(moveInfo, "moveInfo");
        String moveText = moveInfo.toString();
        Iterator<PuzzleMove> iterator = remainingMoves.iterator();
        Object found;
        // Look for the played move among the expected ones, ignoring case.
        while (true) {
            if (iterator.hasNext()) {
                Object candidate = iterator.next();
                PuzzleMove puzzleMove = (PuzzleMove) candidate;
                String candidateText = puzzleMove.move;
                // Both texts are lowercased with the fixed Locale.US, so the match does not depend
                // on the device locale. For example, a played text E2E4 matches a stored e2e4.
                Locale locale = Locale.US;
                Preconditions.checkNotNullExpressionValue(locale, "US");

                String candidateLower = candidateText.toLowerCase(locale);
                Preconditions.checkNotNullExpressionValue(candidateLower, "this as java.lang.String).toLowerCase(locale)");
                String moveLower = moveText.toLowerCase(locale);
                Preconditions.checkNotNullExpressionValue(moveLower, "this as java.lang.String).toLowerCase(locale)");
                if (!Preconditions.areEqual(candidateLower, moveLower)) {
                    continue;
                }

                found = candidate;
                break;
            }

            found = null;
            break;
        }

        PuzzleMove matched = (PuzzleMove) found;
        if (matched == null) {
            remainingMoves = EmptyList.INSTANCE;
            return MoveResult.Pending.INSTANCE;
        } else {
            // Only the first following move is taken as the reply. If there is no reply, if the
            // reply has nothing after it, or if its text does not parse, the line ends: the cursor
            // is cleared and Correct carries no reply. Example: for the tree e2e4 → [e7e5 →
            // [g1f3]], playing e2e4 gives Correct(e7e5) and leaves [g1f3] as the cursor.
            PuzzleMove reply = CollectionsKt.firstOrNull(matched.followingMoves);
            if (reply == null) {
                remainingMoves = EmptyList.INSTANCE;
                return new MoveResult.Correct((SimpleMove) null);
            } else if (reply.followingMoves.isEmpty()) {
                remainingMoves = EmptyList.INSTANCE;
                return new MoveResult.Correct((SimpleMove) null);
            } else {
                String replyText = reply.move;
                SimpleMove replyMove = SimpleMove.parse(replyText);
                if (replyMove == null) {
                    this.remainingMoves = EmptyList.INSTANCE;
                    return new MoveResult.Correct((SimpleMove) null);
                } else {
                    this.remainingMoves = reply.followingMoves;
                    return new MoveResult.Correct(replyMove);
                }
            }
        }
    }

    @Override
    public void reset() {
        remainingMoves = puzzleModel.puzzleData.moves;
    }

    @Override
    public String toString() {
        // Built from the stored tree, so the current cursor does not affect it. The loop takes
        // only the first move at each level and appends each one followed by a space.
        StringBuilder output = new StringBuilder(
                ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("Id: "), puzzleModel.id, ", solution: "));
        PuzzleMove move;
        for (List<PuzzleMove> moves = puzzleModel.puzzleData.moves; !moves.isEmpty(); moves = move.followingMoves) {
            move = CollectionsKt.first(moves);
            output.append(move.move);
            output.append(" ");
        }

        // Drop the trailing separator.
        return (StringsKt.endsWith(output, " ", false) ? output.subSequence(0, output.length() - " ".length())
                : output.subSequence(0, output.length())).toString();
    }
}
