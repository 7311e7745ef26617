/*
 * Contract for a move-by-move puzzle: start position, expected next move, checking and reset.
 */
package app.model;

import com.torsaren.sdk.board.SimpleMove;

public interface Puzzle {

    SimpleMove getNextMove();

    String getFen();

    MoveResult checkMove(SimpleMove move);

    void reset();
}
