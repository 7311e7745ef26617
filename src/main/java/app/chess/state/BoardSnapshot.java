/*
 * Read-only view of board interaction state: the available moves, source and target squares, a
 * screen point and the selected move.
 */
package app.chess.state;

import android.graphics.PointF;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Square;

import java.util.List;

public
interface BoardSnapshot {
    List<MoveInfo> getMoves();
    Square getToSquare();
    PointF getPoint();
    Square getFromSquare();
    BoardState getSelectedMove();
}
