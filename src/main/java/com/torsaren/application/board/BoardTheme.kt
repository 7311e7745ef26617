/*
 * Bundles the resource IDs that define each board look: piece images, indicator images, square and
 * highlight colors, text color, and font. A caller picks a theme entry and resolves these IDs
 * through Android resources itself; getPieceResId maps a Piece to its image ID within the chosen
 * theme. The two entries share every resource except the light and dark square colors.
 */
package com.torsaren.application.board

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.torsaren.application.R
import com.torsaren.sdk.board.Piece

enum class BoardTheme(
    val themeIndex: Int,
    val whitePawnDrawable: Int,
    val whiteRookDrawable: Int,
    val whiteKnightDrawable: Int,
    val whiteBishopDrawable: Int,
    val whiteQueenDrawable: Int,
    val whiteKingDrawable: Int,
    val blackPawnDrawable: Int,
    val blackRookDrawable: Int,
    val blackKnightDrawable: Int,
    val blackBishopDrawable: Int,
    val blackQueenDrawable: Int,
    val blackKingDrawable: Int,
    val validMoveIndicatorDrawable: Int,
    val pieceDropIndicatorDrawable: Int,
    val checkIndicatorDrawable: Int,
    val lightSquareColor: Int,
    val darkSquareColor: Int,
    @ColorRes val regularHighlightColor: Int,
    @ColorRes val premoveHighlightColor: Int,
    @ColorRes val hintHighlightColor: Int,
    @ColorRes val specialRedHighlightColor: Int,
    @ColorRes val specialGreenHighlightColor: Int,
    @ColorRes val specialBlueHighlightColor: Int,
    @ColorRes val textColor: Int,
    @FontRes val fontResId: Int
) {
    /**
     * The standard board theme, with themeIndex 0, using the regular light and dark square colors
     * and the inter_regular font.
     */
    @Suppress("unused")
    DEFAULT(
        themeIndex = 0,
        whitePawnDrawable = R.drawable.piece_white_pawn,
        whiteRookDrawable = R.drawable.piece_white_rook,
        whiteKnightDrawable = R.drawable.piece_white_knight,
        whiteBishopDrawable = R.drawable.piece_white_bishop,
        whiteQueenDrawable = R.drawable.piece_white_queen,
        whiteKingDrawable = R.drawable.piece_white_king,
        blackPawnDrawable = R.drawable.piece_black_pawn,
        blackRookDrawable = R.drawable.piece_black_rook,
        blackKnightDrawable = R.drawable.piece_black_knight,
        blackBishopDrawable = R.drawable.piece_black_bishop,
        blackQueenDrawable = R.drawable.piece_black_queen,
        blackKingDrawable = R.drawable.piece_black_king,
        validMoveIndicatorDrawable = R.drawable.board_indicator_valid_move,
        pieceDropIndicatorDrawable = R.drawable.board_indicator_piece_drop,
        checkIndicatorDrawable = R.drawable.board_indicator_check,
        lightSquareColor = R.color.board_square_light,
        darkSquareColor = R.color.board_square_dark,
        regularHighlightColor = R.color.board_square_highlight_regular,
        premoveHighlightColor = R.color.board_square_highlight_premove,
        hintHighlightColor = R.color.board_square_highlight_hint,
        specialRedHighlightColor = R.color.board_square_highlight_special_red,
        specialGreenHighlightColor = R.color.board_square_highlight_special_green,
        specialBlueHighlightColor = R.color.board_square_highlight_special_blue,
        textColor = R.color.board_text,
        fontResId = R.font.inter_regular
    ),

    /**
     * Has themeIndex 1 and matches DEFAULT in every field except lightSquareColor and
     * darkSquareColor, which come from the header color resources.
     */
    @Suppress("unused")
    HOME_HEADER(
        themeIndex = 1,
        whitePawnDrawable = R.drawable.piece_white_pawn,
        whiteRookDrawable = R.drawable.piece_white_rook,
        whiteKnightDrawable = R.drawable.piece_white_knight,
        whiteBishopDrawable = R.drawable.piece_white_bishop,
        whiteQueenDrawable = R.drawable.piece_white_queen,
        whiteKingDrawable = R.drawable.piece_white_king,
        blackPawnDrawable = R.drawable.piece_black_pawn,
        blackRookDrawable = R.drawable.piece_black_rook,
        blackKnightDrawable = R.drawable.piece_black_knight,
        blackBishopDrawable = R.drawable.piece_black_bishop,
        blackQueenDrawable = R.drawable.piece_black_queen,
        blackKingDrawable = R.drawable.piece_black_king,
        validMoveIndicatorDrawable = R.drawable.board_indicator_valid_move,
        pieceDropIndicatorDrawable = R.drawable.board_indicator_piece_drop,
        checkIndicatorDrawable = R.drawable.board_indicator_check,
        lightSquareColor = R.color.board_square_header_light,
        darkSquareColor = R.color.board_square_header_dark,
        regularHighlightColor = R.color.board_square_highlight_regular,
        premoveHighlightColor = R.color.board_square_highlight_premove,
        hintHighlightColor = R.color.board_square_highlight_hint,
        specialRedHighlightColor = R.color.board_square_highlight_special_red,
        specialGreenHighlightColor = R.color.board_square_highlight_special_green,
        specialBlueHighlightColor = R.color.board_square_highlight_special_blue,
        textColor = R.color.board_text,
        fontResId = R.font.inter_regular
    );

    /**
     * The when has no else branch and is used as an expression, so it must cover every Piece
     * value; adding a new piece type stops this from compiling until a branch is added here. The
     * result is a drawable resource ID for the caller to load, and both themes currently return
     * the same image for each piece.
     */
    @DrawableRes
    fun getPieceResId(piece: Piece) = when (piece) {
        Piece.WHITE_PAWN -> whitePawnDrawable
        Piece.WHITE_ROOK -> whiteRookDrawable
        Piece.WHITE_KNIGHT -> whiteKnightDrawable
        Piece.WHITE_BISHOP -> whiteBishopDrawable
        Piece.WHITE_QUEEN -> whiteQueenDrawable
        Piece.WHITE_KING -> whiteKingDrawable
        Piece.BLACK_PAWN -> blackPawnDrawable
        Piece.BLACK_ROOK -> blackRookDrawable
        Piece.BLACK_KNIGHT -> blackKnightDrawable
        Piece.BLACK_BISHOP -> blackBishopDrawable
        Piece.BLACK_QUEEN -> blackQueenDrawable
        Piece.BLACK_KING -> blackKingDrawable
    }
}
