/*
 * Two LiveData observers share one class, chosen by kind: kind 0 passes move classifications to
 * the square badges of a PlayBoardBinder's board, and any other kind applies a
 * ResignationOfferDrawButtonInfo to the offer-draw button of a resignation binding.
 */
package app.play.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.play.ResignationOfferDrawButtonInfo;
import com.google.android.material.button.MaterialButton;

import databinding.FragmentResignationBinding;

import java.util.Map;

public final class ViewStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public ViewStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    PlayBoardBinder binder = (PlayBoardBinder) this.target;
                    Map map = (Map) o;
                    BoardView boardView = binder.boardView;
                    // The map reaches the badges unchanged, through the same board call
                    // PlayBoardBinder.observe uses for a classification stream.
                    boardView.updateSquareBadges(map);
                    return;
                }
            default:
                {
                    FragmentResignationBinding viewBinding = (FragmentResignationBinding) this.target;
                    ResignationOfferDrawButtonInfo info = (ResignationOfferDrawButtonInfo) o;
                    View offerDrawButton = (MaterialButton) viewBinding.offerDrawButton;
                    // Visibility, enabled state and alpha are applied on every update, so the
                    // button can be visible yet disabled, at whatever alpha the info gives.
                    offerDrawButton.setVisibility(info.getVisible() ? View.VISIBLE : View.GONE);
                    ((MaterialButton) viewBinding.offerDrawButton).setEnabled(info.getEnabled());
                    ((MaterialButton) viewBinding.offerDrawButton).setAlpha(info.getAlpha());
                    int textRes = info.getTextRes();
                    // A text resource of 0 keeps the current label.
                    if (textRes != 0) {
                        ((MaterialButton) viewBinding.offerDrawButton).setText(textRes);
                    }
                    return;
                }
        }
    }
}
