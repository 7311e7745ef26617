/*
 * LiveData observer for the play screen, with mode choosing the update. Mode 0 shows or hides the
 * undo and redo buttons together from a Boolean. Mode 1 hides the analysis popup when the
 * MistakeInfo is null; otherwise it fills the popup's text, tint, icon and piece image for that
 * mistake and then animates the popup into view. Any other mode hands a Triple of two lists and a
 * performed-moves list to a PlayBoardBinder's board view. The fragment's viewBinding is read again
 * before each use and must be set, or an uninitialized-property error is thrown.
 */
package app.play.callbacks;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardTheme;
import com.torsaren.application.play.AnalysisBestMovePopup;
import com.torsaren.application.play.PlayFragment;

import app.ui.binding.PlayFragmentBinding;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import checks.Preconditions;
import transitions.PopupTransition;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;

public final class PlayUiObserver2 implements Observer {
    /**
     * 0 drives undo/redo visibility, 1 drives the mistake popup, and any other value drives the
     * board pieces. target must be a PlayFragment for modes 0 and 1, and a PlayBoardBinder
     * otherwise.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                PlayFragment fragment = (PlayFragment) this.target;
                Boolean visible = (Boolean) value;
                PlayFragmentBinding undoBinding = fragment.viewBinding;
                if (undoBinding == null) {
                    Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                View undoButton = undoBinding.undoButton;
                Preconditions.checkNotNullExpressionValue(undoButton, "viewBinding.undoButton");
                Preconditions.checkNotNullExpressionValue(visible, "it");
                // True shows the button and false removes it from layout with GONE; a null Boolean
                // fails the check above.
                undoButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                PlayFragmentBinding redoBinding = fragment.viewBinding;
                if (redoBinding == null) {
                    Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                View redoButton = redoBinding.redoButton;
                Preconditions.checkNotNullExpressionValue(redoButton, "viewBinding.redoButton");
                // Redo follows the same flag as undo, so the two buttons appear and disappear
                // together.
                redoButton.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
            case 1: {
                PlayFragment fragment = (PlayFragment) this.target;
                MistakeInfo mistakeInfo = (MistakeInfo) value;
                // A null value means there is no mistake to show, so the popup animates out.
                if (mistakeInfo == null) {
                    PopupTransition transition = PopupTransition.INSTANCE;
                    PlayFragmentBinding binding = fragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    AnalysisBestMovePopup popup = binding.analysisBestMovePopup;
                    Preconditions.checkNotNullExpressionValue(popup, "viewBinding.analysisBestMovePopup");
                    PopupTransition.animateVisibility(transition, popup, false, 0, 4);
                } else {
                    PlayFragmentBinding binding = fragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    AnalysisBestMovePopup popup = binding.analysisBestMovePopup;
                    Objects.requireNonNull(popup);
                    // Ordinals 2, 3 and 4 are inaccuracy, mistake and blunder
                    int ordinal = mistakeInfo.classification.ordinal();
                    int descriptionRes;
                    // For example, ordinal 3 picks the mistake description here and the mistake
                    // color and icon below. An ordinal outside 2 to 4 throws
                    // IllegalArgumentException before any view is changed.
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new IllegalArgumentException();
                            }
                            descriptionRes = R.string.analysis_blunder_description;
                        } else {
                            descriptionRes = R.string.analysis_mistake_description;
                        }
                    } else {
                        descriptionRes = R.string.analysis_inaccuracy_description;
                    }
                    // The description string takes the played move's SAN as its argument, and the
                    // result is parsed as HTML before display.
                    String description = popup.getResources().getString(descriptionRes, mistakeInfo.move.san);
                    Preconditions.checkNotNullExpressionValue(description, "resources.getString(badM\u2026Id, mistakeInfo.move.san)");
                    ((TextView) popup.binding.descriptionText).setText(HtmlCompat.fromHtml(description, 0));
                    String bestMoveDescription = popup.getResources().getString(R.string.analysis_best_move_description, mistakeInfo.bestMove.san);
                    Preconditions.checkNotNullExpressionValue(bestMoveDescription, "resources.getString(R.st\u2026mistakeInfo.bestMove.san)");
                    ((TextView) popup.binding.bestMoveText).setText(HtmlCompat.fromHtml(bestMoveDescription, 0));
                    // The same ordinal is switched on again to pick a color and icon pair, so both
                    // switches must list the same cases.
                    int colorOrdinal = mistakeInfo.classification.ordinal();
                    Pair pair;
                    if (colorOrdinal != 2) {
                        if (colorOrdinal != 3) {
                            if (colorOrdinal != 4) {
                                throw new IllegalArgumentException();
                            }
                            pair = new Pair<>(R.color.analysis_blunder, R.drawable.icon_analysis_blunder);
                        } else {
                            pair = new Pair<>(R.color.analysis_mistake, R.drawable.icon_analysis_mistake);
                        }
                    } else {
                        pair = new Pair<>(R.color.analysis_inaccuracy, R.drawable.icon_analysis_inaccuracy);
                    }
                    int colorRes = ((Number) pair.getFirst()).intValue();
                    int iconRes = ((Number) pair.getSecond()).intValue();
                    // One tint, built from the color resource, is applied to both the background
                    // and the icon's background.
                    ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(popup.getContext(), colorRes));
                    Preconditions.checkNotNullExpressionValue(tint, "valueOf(ContextCompat.ge\u2026t, backgroundColorResId))");
                    ((ImageView) popup.binding.backgroundView).setBackgroundTintList(tint);
                    ((ImageView) popup.binding.classificationIcon).setBackgroundTintList(tint);
                    ((ImageView) popup.binding.classificationIcon).setImageResource(iconRes);
                    ((ImageView) popup.binding.pieceImage).setImageResource(BoardTheme.DEFAULT.getPieceResId(mistakeInfo.piece));
                    // The popup is animated in only after all of its contents are set, so it
                    // appears with the new contents already in place.
                    PopupTransition transition = PopupTransition.INSTANCE;
                    PlayFragmentBinding shownBinding = fragment.viewBinding;
                    if (shownBinding == null) {
                        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    AnalysisBestMovePopup shownPopup = shownBinding.analysisBestMovePopup;
                    Preconditions.checkNotNullExpressionValue(shownPopup, "viewBinding.analysisBestMovePopup");
                    PopupTransition.animateVisibility(transition, shownPopup, true, 0, 4);
                }
                return;
            }
            default: {
                PlayBoardBinder binder = (PlayBoardBinder) this.target;
                Triple triple = (Triple) value;
                // Every mode other than 0 and 1 lands here. The Triple's first list, second list
                // and moves list are passed to updatePiecesInfo in that order.
                Preconditions.checkNotNullParameter(binder, "this$0");
                List firstList = (List) triple.getFirst();
                List secondList = (List) triple.getSecond();
                binder.boardView.updatePiecesInfo(firstList, secondList, (app.chess.state.PerformedMovesList) triple.getThird());
                return;
            }
        }
    }

    public PlayUiObserver2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
