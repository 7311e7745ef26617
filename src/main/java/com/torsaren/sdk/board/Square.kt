/*
 * The 64 squares are listed row by row from a8 to h1, so ordinal / 8 is the row counted from the
 * top and ordinal % 8 is the file from a. Black's view mirrors this by using 63 minus the ordinal.
 */
package com.torsaren.sdk.board

import java.util.Locale

/**
 * Representation of chess square
 * algebraicName is just lowercase enum name (e.g. a8, b8...)
 */
enum class Square {
    A8, B8, C8, D8, E8, F8, G8, H8,
    A7, B7, C7, D7, E7, F7, G7, H7,
    A6, B6, C6, D6, E6, F6, G6, H6,
    A5, B5, C5, D5, E5, F5, G5, H5,
    A4, B4, C4, D4, E4, F4, G4, H4,
    A3, B3, C3, D3, E3, F3, G3, H3,
    A2, B2, C2, D2, E2, F2, G2, H2,
    A1, B1, C1, D1, E1, F1, G1, H1;

    @JvmField val algebraicName = name.lowercase(Locale.US)

    /**
     * For example, E2 (ordinal 52) gives 52 % 8 = 4 for white and (63 - 52) % 8 = 3 for black.
     */
    fun fileIndex(playingAs: PieceColor) =
        if (playingAs === PieceColor.WHITE) (this.ordinal % 8)
        else ((64 - (this.ordinal) - 1) % 8)

    /**
     * E2 gives 52 / 8 = 6 for white and 11 / 8 = 1 for black, where row 0 is the top row of that
     * view.
     */
    fun rankIndex(playingAs: PieceColor) =
        if (playingAs === PieceColor.WHITE) (this.ordinal / 8)
        else ((64 - (this.ordinal) - 1) / 8)

    companion object {
        @JvmField
        val rows = entries.toList().chunked(8)
        @JvmField
        val rowsFromBlack = entries.reversed().chunked(8)

        // Row and column must each be 0..7; for black both are flipped, so of(0, 0, BLACK) is
        // index 63, H1.
        fun of(row: Int, column: Int, pieceColor: PieceColor): Square =
            values().get(
                ((if (pieceColor !== PieceColor.WHITE) (8 - row - 1) else row) * 8) +
                    (if (pieceColor !== PieceColor.WHITE) (8 - column - 1) else column)
            )

        @JvmStatic
        fun parse(string: String) = find(string) ?: throw IllegalArgumentException("Unsupported value: '$string'")
        @JvmStatic
        fun find(string: String) = entries.find { square -> square.algebraicName.equals(string, ignoreCase = true) }
    }
}
