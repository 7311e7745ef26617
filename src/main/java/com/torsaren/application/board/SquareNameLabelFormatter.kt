/*
 * Maps a square to its algebraicName for any (Square) -> String parameter.
 */
package com.torsaren.application.board

import com.torsaren.sdk.board.Square

internal object SquareNameLabelFormatter : (Square) -> String {
    override fun invoke(square: Square): String =
        square.algebraicName
}
