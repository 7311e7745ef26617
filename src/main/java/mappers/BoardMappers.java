package mappers;

import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;

/** Maps the player's colour to the pieces offered on promotion, in the panel's button order. */
public final class BoardMappers {
    public static final Function<PieceColor, List<Piece>> COLOR_TO_PIECES = color -> color == PieceColor.WHITE
            ? Arrays.asList(Piece.WHITE_QUEEN, Piece.WHITE_ROOK, Piece.WHITE_BISHOP, Piece.WHITE_KNIGHT)
            : Arrays.asList(Piece.BLACK_QUEEN, Piece.BLACK_ROOK, Piece.BLACK_BISHOP, Piece.BLACK_KNIGHT);

    private BoardMappers() {}
}
