/*
 * Connects a board controller's streams to a board view, a promotion panel and its surrounding
 * views for the lifetime of a LifecycleOwner. The constructor derives the promotion pieces from
 * the controller's player colour; observe then subscribes the controller streams plus the optional
 * classification, arrow and valid-move streams, routes the promotion square to showPromotion, and
 * adds a layout listener to the root view. Nothing reaches the views until observe is called, and
 * each call registers all observers again.
 */
package app.play.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.Arrow;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.Square;
import com.torsaren.sdk.game.BaseController;

import app.ui.support.Event;
import mappers.BoardMappers;
import app.lifecycle.RxLiveData;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class PlayBoardBinder {
    public final BaseController boardController;
    public final BoardView boardView;
    /**
     * Read by showPromotion to choose the slide directions: when true the panel enters downward
     * and leaves upward, otherwise the reverse.
     */
    public boolean initialized;
    /**
     * Pieces for the promotion panel, mapped from each player-colour emission through
     * BoardMappers.COLOR_TO_PIECES.
     */
    public final LiveData<List<Piece>> legalPieces;
    public final View panelView;
    public final PiecePromotionPanel promotionPanel;
    /**
     * An empty Optional means no promotion is pending and hides the panel.
     */
    public final LiveData<app.model.Optional<Square>> promotionSquare;
    public final View rootView;
    public final View statusView;

    // Bit 8 of the mask takes the controller's valid moves; otherwise the supplied stream is passed on.
    public static void observeWithDefaults$default(PlayBoardBinder binder, LifecycleOwner lifecycleOwner,
            LiveData moveClassifications, LiveData arrows, LiveData validMoves, int mask) {
        // For example mask 9 has bit 8 set and uses the controller stream, while mask 7 does not
        // and keeps the argument.
        binder.observe(lifecycleOwner, moveClassifications, arrows,
                (mask & 8) != 0 ? RxLiveData.toLiveData(binder.boardController.validMoves) : validMoves);
    }

    public PlayBoardBinder(
            BaseController boardController,
            View rootView,
            BoardView boardView,
            View panelView,
            PiecePromotionPanel piecePromotionPanel,
            View statusView,
            LiveData<app.model.Optional<Square>> promotionSquare) {
        this.boardController = boardController;
        this.rootView = rootView;
        this.boardView = boardView;
        this.panelView = panelView;
        this.promotionPanel = piecePromotionPanel;
        this.statusView = statusView;
        this.promotionSquare = promotionSquare;
        io.reactivex.Observable<PieceColor> turnColor = boardController.playerColor;
        this.legalPieces = RxLiveData.toLiveData(new io.reactivex.internal.operators.observable.ObservableMap<>(turnColor, BoardMappers.COLOR_TO_PIECES));
    }

    public final void observe(
            LifecycleOwner lifecycleOwner,
            LiveData<Map<Square, MoveClassification>> moveClassifications,
            LiveData<List<Arrow>> arrows,
            LiveData<Pair<List<MoveInfo>, Boolean>> validMoves) {
        // Each stream goes straight to the board, panel or status view it feeds.
        RxLiveData.toLiveData(this.boardController.playerColor).observe(lifecycleOwner, boardView::setPerspective);
        RxLiveData.toLiveData(this.boardController.pieces).observe(lifecycleOwner, t -> boardView.updatePiecesInfo(t.getFirst(), t.getSecond(), t.getThird()));
        validMoves.observe(lifecycleOwner, p -> boardView.showValidMoves(p.getFirst(), p.getSecond()));
        RxLiveData.toLiveData(this.boardController.highlights).observe(lifecycleOwner, boardView::updateHighlights);
        // selectedSquare and drag emit Optionals; only their inner value is passed on, including
        // null when empty.
        RxLiveData.toLiveData(this.boardController.selectedSquare).observe(lifecycleOwner, o -> boardView.setSelectedSquare(o.value));
        RxLiveData.toLiveData(this.boardController.drag).observe(lifecycleOwner, o -> boardView.animateDragTo(o.value));
        this.legalPieces.observe(lifecycleOwner, promotionPanel::setPromotionPieces);
        this.promotionSquare.observe(lifecycleOwner, this::showPromotion);
        // Both streams may be null; a null argument skips that observer and leaves the badges or
        // arrows untouched.
        if (moveClassifications != null) {
            moveClassifications.observe(lifecycleOwner, boardView::updateSquareBadges);
        }
        if (arrows != null) {
            arrows.observe(lifecycleOwner, boardView::showArrows);
        }
        // A new listener is added on every call, so calling observe twice leaves two listeners on
        // the root view.
        this.rootView.addOnLayoutChangeListener(new BottomMarginAdjuster(this));
    }

    /** Slides the panel in over the promotion square's file, or out when none is pending. */
    private void showPromotion(app.model.Optional<Square> square) {
        SlideAnimator.Direction in = initialized ? SlideAnimator.Direction.DOWN : SlideAnimator.Direction.UP;
        SlideAnimator.Direction out = initialized ? SlideAnimator.Direction.UP : SlideAnimator.Direction.DOWN;
        if (square.value != null) {
            panelView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) promotionPanel.getLayoutParams();
            // The file 0..7 maps to a bias 0..1.
            lp.horizontalBias = (square.value.ordinal() % 8) / 7f;
            promotionPanel.setLayoutParams(lp);
            // Slides in over 200 ms with an offset of half the panel's height, in the direction
            // picked from initialized.
            SlideAnimator.INSTANCE.animateIn(promotionPanel, in, promotionPanel.getHeight() / 2, 200, true, null);
        } else {
            // INVISIBLE rather than GONE keeps the panel view's space in the layout.
            panelView.setVisibility(View.INVISIBLE);
            // The slide-out runs only if the panel is not already invisible, so repeated empty
            // values do not replay it.
            if (promotionPanel.getVisibility() != View.INVISIBLE) {
                SlideAnimator.INSTANCE.animateOut(promotionPanel, out, promotionPanel.getHeight() / 2, 200, true, View.INVISIBLE, null);
            }
        }
    }
}
