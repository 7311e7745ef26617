/*
 * Four LiveData observers for the play and resignation screens share one class, selected by kind:
 * kind 0 drives the status progress indicator and text, kind 1 the opening view, kind 2 the
 * opponent's clock, and any other kind the abort button of a resignation binding.
 */
package app.play.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;


import com.torsaren.application.custom_views.GameClockView;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.sdk.board.Opening;
import com.google.android.material.button.MaterialButton;

import databinding.FragmentResignationBinding;

import kotlin.Pair;

public final class PlayStateObserver2 implements Observer {
    public final int kind;
    public final Object target;

    public PlayStateObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int gone = 8;
        switch (kind) {
            case 0:
                {
                    PlayFragment fragment = (PlayFragment) this.target;
                    Pair pair = (Pair) o;
                    View view = fragment.viewBinding.statusProgressIndicator;
                    // The pair's first value switches the progress indicator between visible and
                    // gone (8); the second must be a Number holding a string resource id for the
                    // status text.
                    view.setVisibility(((Boolean) pair.getFirst()).booleanValue() ? View.VISIBLE : gone);
                    fragment.viewBinding.statusText.setText(((Number) pair.getSecond()).intValue());
                    return;
                }
            case 1:
                {
                    PlayFragment fragment = (PlayFragment) this.target;
                    Opening opening = (Opening) o;
                    fragment.viewBinding.openingView.setOpening(opening);
                    return;
                }
            case 2:
                {
                    PlayFragment fragment = (PlayFragment) this.target;
                    app.clock.GameClockInfo clockState = (app.clock.GameClockInfo) o;
                    GameClockView opponentClock = fragment.viewBinding.opponentClock;
                    // Only the opponent's clock is refreshed here; the fragment's static helper
                    // receives both the view and the clock info.
                    PlayFragment.updateClockView(fragment, opponentClock, clockState);
                    return;
                }
            default:
                {
                    FragmentResignationBinding viewBinding = (FragmentResignationBinding) this.target;
                    Boolean visible = (Boolean) o;
                    View abortButton = (MaterialButton) viewBinding.abortButton;
                    // A false value uses gone (8), so the hidden abort button frees its layout
                    // space.
                    abortButton.setVisibility(visible.booleanValue() ? View.VISIBLE : gone);
                    return;
                }
        }
    }
}
