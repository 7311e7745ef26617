/*
 * The twelve chess pieces, each with a color and a one-letter symbol that is uppercase for white
 * and lowercase for black.
 */
package com.torsaren.sdk.board

enum class Piece(@JvmField val color: PieceColor, @JvmField val symbol: String) {
    WHITE_PAWN(PieceColor.WHITE, "P"),
    WHITE_ROOK(PieceColor.WHITE, "R"),
    WHITE_KNIGHT(PieceColor.WHITE, "N"),
    WHITE_BISHOP(PieceColor.WHITE, "B"),
    WHITE_QUEEN(PieceColor.WHITE, "Q"),
    WHITE_KING(PieceColor.WHITE, "K"),
    BLACK_PAWN(PieceColor.BLACK, "p"),
    BLACK_ROOK(PieceColor.BLACK, "r"),
    BLACK_KNIGHT(PieceColor.BLACK, "n"),
    BLACK_BISHOP(PieceColor.BLACK, "b"),
    BLACK_QUEEN(PieceColor.BLACK, "q"),
    BLACK_KING(PieceColor.BLACK, "k");

    companion object {
        @JvmStatic
        fun parse(string: String) = find(string) ?: throw IllegalArgumentException("Unsupported value: '$string'")
        /**
         * The match on symbol is case-sensitive, so "P" gives WHITE_PAWN and "p" gives BLACK_PAWN.
         */
        fun find(string: String) = values().find { piece ->
            piece.symbol == string
        }
    }
}
