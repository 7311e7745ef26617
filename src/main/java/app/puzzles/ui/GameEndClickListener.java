/*
 * Passes play-again taps on the game-end screen to its view model, but only after the fragment
 * reports it has been shown long enough.
 */
package app.puzzles.ui;

import android.view.View;

import com.torsaren.application.play.puzzles.PuzzlesGameEndFragment;

import checks.Preconditions;

public final class GameEndClickListener implements View.OnClickListener {
    public final PuzzlesGameEndFragment fragment;

    public GameEndClickListener(PuzzlesGameEndFragment puzzlesGameEndFragment) {
        this.fragment = puzzlesGameEndFragment;
    }

    @Override
    public final void onClick(View view) {
        PuzzlesGameEndFragment puzzlesGameEndFragment = this.fragment;
        Preconditions.h(puzzlesGameEndFragment, "this$0");
        // Earlier taps are dropped, not queued, so the user must tap again once the threshold has
        // passed.
        if (puzzlesGameEndFragment.isShownLongEnough()) {
            puzzlesGameEndFragment.getViewModel().onGameEndFragmentPlayAgainButtonClicked();
        }
    }
}
