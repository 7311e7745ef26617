/*
 * Click listener that asks the puzzles game-end fragment to navigate to its destination, whichever
 * view was clicked.
 */
package app.puzzles.ui;

import android.view.View;

import com.torsaren.application.play.puzzles.PuzzlesGameEndFragment;

public final class PuzzlesGameEndClickListener implements View.OnClickListener {

    public final PuzzlesGameEndFragment fragment;

    public PuzzlesGameEndClickListener(PuzzlesGameEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        fragment.navigateToDestination();
    }

}
