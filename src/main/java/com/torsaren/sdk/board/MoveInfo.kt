package com.torsaren.sdk.board

/**
 * Information about a move
 * @param srcSquare [Square] enum
 * @param dstSquare [Square] enum
 * @param promotionPiece [Piece] enum or null
 * @param capturePiece [Piece] enum or null
 * @param captureSquare [Square] enum or null
 * @param castlingSrcSquare [Square] enum or null
 * @param castlingDstSquare [Square] enum or null
 * @param san String in Standard Algebraic Notation for a move
 */
data class MoveInfo(
    @JvmField val srcSquare: Square,
    @JvmField val dstSquare: Square,
    @JvmField val promotionPiece: Piece?,
    @JvmField val capturePiece: Piece?,
    @JvmField val captureSquare: Square?,
    @JvmField val castlingSrcSquare: Square?,
    @JvmField val castlingDstSquare: Square?,
    @JvmField val san: String
) {
    /**
     * The key holds only source, destination and promotion. Promotion keeps different promotions
     * on the same squares apart, while capture, castling and SAN are dropped.
     */
    fun toMoveKey() = SimpleMove(srcSquare, dstSquare, promotionPiece)
}
