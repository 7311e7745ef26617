/*
 * Turns a square and a list of candidate MoveInfo into a BoardState, optionally also using a touch
 * point. It also exposes the best move, the selected square and the legal moves, where the last
 * two may be null.
 */
package app.chess.state;

import android.graphics.PointF;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Square;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MoveFinder {

    @NotNull
    BoardState resolveMove(@NotNull Square square, @NotNull List<MoveInfo> list);

    /**
     * Like resolveMove but also receives the touch point as a PointF.
     */
    @NotNull
    BoardState resolveMoveAt(@NotNull Square square, @NotNull List<MoveInfo> list, @NotNull PointF pointF);

    @NotNull
    BoardState getBestMove();

    @Nullable
    Square getSelectedSquare();

    @Nullable
    List<MoveInfo> getLegalMoves();
}
