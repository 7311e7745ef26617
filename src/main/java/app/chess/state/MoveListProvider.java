/*
 * A MoveResolver that also exposes its list of candidate MoveInfo.
 */
package app.chess.state;

import com.torsaren.sdk.board.MoveInfo;

import java.util.List;

public interface MoveListProvider
extends MoveResolver {


    public List<MoveInfo> getMoves();
}
