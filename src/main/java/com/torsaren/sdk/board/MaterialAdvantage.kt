/*
 * Result of comparing material: an advantage value, the captured pieces of each color, and the
 * leading color or null.
 */
package com.torsaren.sdk.board

data class MaterialAdvantage(
    val advantageValue: Int,
    val capturedBlackPieces: List<Piece>,
    val capturedWhitePieces: List<Piece>,
    val winningColor: PieceColor?,
)
