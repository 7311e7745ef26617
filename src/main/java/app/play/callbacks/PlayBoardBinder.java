package app.play.callbacks;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.PlayObserver;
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

/**
 * Wires BoardController streams and the promotion LiveData to the board, panel and status views.
 */
public final class PlayBoardBinder {
    public final BaseController boardController;
    public final BoardView boardView;
    public boolean initialized;
    public final LiveData<List<Piece>> legalPieces;
    public final View panelView;
    public final PiecePromotionPanel promotionPanel;
    public final LiveData<Event<Square>> promotionSquare;
    public final View rootView;
    public final View statusView;

    // Bit 8 of the mask takes the controller's valid moves; otherwise null is passed on.
    public static void observeWithDefaults$default(PlayBoardBinder binder, LifecycleOwner lifecycleOwner,
            LiveData moveClassifications, LiveData arrows, LiveData validMoves, int mask) {
        binder.observe(lifecycleOwner, moveClassifications, arrows,
                (mask & 8) != 0 ? RxLiveData.toLiveData(binder.boardController.validMoves) : null);
    }

    public PlayBoardBinder(
            BaseController boardController,
            View rootView,
            BoardView boardView,
            View panelView,
            PiecePromotionPanel piecePromotionPanel,
            View statusView,
            LiveData<Event<Square>> promotionSquare) {
        this.boardController = boardController;
        this.rootView = rootView;
        this.boardView = boardView;
        this.panelView = panelView;
        this.promotionPanel = piecePromotionPanel;
        this.statusView = statusView;
        this.promotionSquare = promotionSquare;
        io.reactivex.Observable<PieceColor> turnColor = boardController.turnColor;
        // This is built once in the constructor, so every observe call shares the same LiveData.
        this.legalPieces = RxLiveData.toLiveData(new io.reactivex.internal.operators.observable.ObservableMap<>(turnColor, BoardMappers.COLOR_TO_PIECES));
    }

    /**
     * Each call registers new observers and another layout listener; nothing here removes them.
     */
    public final void observe(
            LifecycleOwner lifecycleOwner,
            LiveData<Map<Square, MoveClassification>> moveClassifications,
            LiveData<List<Arrow>> arrows,
            LiveData<Pair<List<MoveInfo>, Boolean>> validMoves) {
        // The kind numbers pick the board-binder branch of each shared observer class; for
        // example, BoardStateObserver kind 2 reaches showMove.
        RxLiveData.toLiveData(this.boardController.turnColor).observe(lifecycleOwner, new PlayObserver(this, 3));
        RxLiveData.toLiveData(this.boardController.pieceUpdates).observe(lifecycleOwner, new PlayUiObserver2(this, 2));
        // validMoves is observed without a null check, unlike moveClassifications and arrows.
        validMoves.observe(lifecycleOwner, new PlayControlsObserver(this, 2));
        RxLiveData.toLiveData(this.boardController.selectionUpdates).observe(lifecycleOwner, new PlayUiObserver(this, 2));
        RxLiveData.toLiveData(this.boardController.markerUpdates).observe(lifecycleOwner, new PlayFragmentObserver(this, 2));
        RxLiveData.toLiveData(this.boardController.moveEvents).observe(lifecycleOwner, new BoardStateObserver(this, 2));
        this.legalPieces.observe(lifecycleOwner, new PlayMovesObserver(this, 2));
        this.promotionSquare.observe(lifecycleOwner, new PlayPromotionObserver(this, 2));
        // Move classifications and arrows are optional; when null, nothing is registered for them.
        if (moveClassifications != null) {
            moveClassifications.observe(lifecycleOwner, new ViewStateObserver(this, 0));
        }
        if (arrows != null) {
            arrows.observe(lifecycleOwner, new ArrowsObserver(this, 0));
        }
        this.rootView.addOnLayoutChangeListener(new BottomMarginAdjuster(this));
    }
}
