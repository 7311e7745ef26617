/*
 * Builds a label from the square's algebraic name, a hyphen, and the piece's symbol.
 */
package com.torsaren.application.board

import com.torsaren.sdk.board.PieceInfo

internal object PieceInfoLabelFormatter : (PieceInfo) -> String {
    override fun invoke(pieceInfo: PieceInfo): String =
        pieceInfo.square.algebraicName + "-${pieceInfo.piece.symbol}"
}
