/*
 * Maps a square and a list of candidate MoveInfo to a resulting BoardState.
 */
package app.chess.state;

import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Square;

import java.util.List;

public interface MoveResolver {


    public BoardState findMove(Square square, List<MoveInfo> moves);
}
