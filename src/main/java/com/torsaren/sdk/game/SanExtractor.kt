/*
 * Function object returning a MoveInfo's SAN string, passable wherever a lambda is expected.
 */
package com.torsaren.sdk.game

import com.torsaren.sdk.board.MoveInfo

internal object SanExtractor : (MoveInfo) -> String {

    override fun invoke(move: MoveInfo): String {
        return move.san
    }
}
