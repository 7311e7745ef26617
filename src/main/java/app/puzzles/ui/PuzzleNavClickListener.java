/*
 * Routes a tap to one of two view-model actions, chosen by type. Type 0 asks the puzzles view
 * model for a hint, and any other type confirms resignation on the resignation screen.
 */
package app.puzzles.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.application.play.puzzles.PuzzlesResignationFragment;

import checks.Preconditions;

public final class PuzzleNavClickListener implements View.OnClickListener {
    // Selects which fragment's click handler runs
    public final int type;
    public final Object owner;

    /**
     * The owner is cast only when a click arrives. Pairing the wrong fragment with a type
     * therefore fails at tap time with a ClassCastException, not here.
     */
    public PuzzleNavClickListener(Fragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PuzzlesFragment puzzlesFragment = (PuzzlesFragment) this.owner;
                Preconditions.h(puzzlesFragment, "this$0");
                puzzlesFragment.getViewModel().onHintClicked();
                return;
            default:
                PuzzlesResignationFragment puzzlesResignationFragment = (PuzzlesResignationFragment) this.owner;
                Preconditions.h(puzzlesResignationFragment, "this$0");
                puzzlesResignationFragment.getViewModel().onResignationConfirmed();
                return;
        }
    }
}
