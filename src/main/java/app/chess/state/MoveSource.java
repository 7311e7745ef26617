/*
 * Supplies one SimpleMove through a single getter.
 */
package app.chess.state;

import com.torsaren.sdk.board.SimpleMove;

public
interface MoveSource {
    SimpleMove getMove();
}
