@file:JvmName("GameEndInfos")
package extensions

import app.chess.state.GameEndInfo
import app.model.GameInfo
import app.model.GameStatus2
import com.torsaren.sdk.board.PieceColor

/** The end of this game as the player of [color] sees it; null while the game is running. */
fun GameInfo.endInfoFor(color: PieceColor): GameEndInfo? =
    if (status is GameStatus2.Running) null else GameEndInfo(id, status, color, null, null)
