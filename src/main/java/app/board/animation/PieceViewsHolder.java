/*
 * Tracks piece image views while pieces move. piecesViews maps each square to its current piece
 * and view. detachPiece records, under the target square, the view about to move and marks its
 * source square as moved, then returns that view so the caller can animate it. The original entry
 * is left in piecesViews, so callers read movedViews and movedSquares to tell moved pieces from
 * ones that stayed.
 */
package app.board.animation;

import kotlin.jvm.functions.Function2;

import android.view.View;
import android.widget.ImageView;

import com.torsaren.application.board.BoardTheme;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.Square;

import java.util.HashMap;
import java.util.HashSet;

import checks.Preconditions;

import kotlin.Unit;

public final class PieceViewsHolder {
    public final Function2<View, Square, Unit> callback;
    public final BoardTheme theme;
    /**
     * Keyed by target square. A second move to the same target replaces the earlier entry.
     */
    public final HashMap<Square, kotlin.Pair<Piece, ImageView>> movedViews;
    /**
     * Source squares whose views have been handed out by detachPiece.
     */
    public final HashSet<Square> movedSquares;
    public final HashMap<Square, kotlin.Pair<Piece, ImageView>> piecesViews;

    public PieceViewsHolder(HashMap<Square, kotlin.Pair<Piece, ImageView>> hashMap, Function2<? super View, ? super Square, Unit> callback, BoardTheme boardTheme) {
        Preconditions.checkParameterNotNull(hashMap, "piecesViewsMap");
        Preconditions.checkParameterNotNull(boardTheme, "theme");
        this.piecesViews = hashMap;
        this.callback = (Function2) callback;
        this.theme = boardTheme;
        this.movedViews = new HashMap();
        this.movedSquares = new HashSet();
    }

    /**
     * Returns null when square or targetSquare is null, or when no view is stored for square. In
     * those cases nothing is recorded.
     */
    public final View detachPiece(Square square, Square targetSquare, Piece piece) {
        Object view = null;
        if (square != null) {
            if (targetSquare == null) {
                return null;
            }
            kotlin.Pair pair = (kotlin.Pair)this.piecesViews.get(square);
            if (pair == null) {
                return null;
            }
            // A non-null piece swaps the stored pair for a copy holding that piece.
            if (piece != null) {
                pair = new kotlin.Pair<>(piece, pair.getSecond());
            }
            this.movedViews.put(targetSquare, (kotlin.Pair<Piece, ImageView>)pair);
            this.movedSquares.add(square);
            view = pair.getSecond();
        }
        return (View)view;
    }

}
