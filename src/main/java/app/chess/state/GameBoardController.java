/*
 * Contract for the controller behind an interactive chess board: loading a board or game state,
 * resetting, confirming or cancelling a pending move, undo and redo queries, flipping, checking
 * legality and selecting a move. Only redraw and canPromote have default bodies.
 */
package app.chess.state;

import com.torsaren.sdk.board.Board;
import com.torsaren.sdk.board.GameState;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.board.Square;

import kotlin.Pair;

public interface GameBoardController {


    public void loadBoard(Board board);

    public void setGameState(GameState gameState);

    public void reset();

    public Pair<SimpleMove, Boolean> getPendingMove();

    public void confirmMove();

    public void cancelMove();

    public boolean isInteractive();

    public boolean canUndo();

    public boolean canRedo();

    public boolean isFlipped();

    public void flip();

    public boolean isLegalMove(Square from, Square to);

    public void selectMove(SimpleMove move);

    /** Called after every board update. */
    default void redraw() {}

    /** Whether a promotion piece may be chosen now. */
    default boolean canPromote() { return true; }
}
