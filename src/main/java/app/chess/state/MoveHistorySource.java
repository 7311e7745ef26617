/*
 * Adds to MoveFinder a full move list and a BoardState lookup by origin square.
 */
package app.chess.state;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Square;

import java.util.List;

public
interface MoveHistorySource
 extends MoveFinder {
    List<MoveInfo> getMoveList();
    BoardState getMoveFrom(Square from);
}
