/*
 * Swaps the puzzles screen's board layout between two fixed ConstraintSets whenever a
 * correct/incorrect Boolean is observed, and animates the change with a fade transition. Each
 * emission reads the fragment's binding again, so the observer only works while that binding is
 * set.
 */
package app.puzzles.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.animation.FadeTransitionSet;
import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;
import androidx.transition.TransitionManager;

public final class BoardLayoutObserver implements Observer {
    public final PuzzlesFragment fragment;
    public final ConstraintSet correctSet;
    public final ConstraintSet incorrectSet;

    public BoardLayoutObserver(PuzzlesFragment puzzlesFragment, ConstraintSet correctSet, ConstraintSet incorrectSet) {
        this.fragment = puzzlesFragment;
        this.correctSet = correctSet;
        this.incorrectSet = incorrectSet;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        ConstraintSet correctSet = this.correctSet;
        ConstraintSet incorrectSet = this.incorrectSet;
        Boolean correct = (Boolean) obj;
        FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
        if (fragmentPuzzlesBinding != null) {
            ConstraintLayout constraintLayout = fragmentPuzzlesBinding.root;
            // The transition must begin before applyTo so it can record the current layout. If the
            // set were applied first, the views would jump to their new places without any
            // animation.
            TransitionManager.beginDelayedTransition(constraintLayout, new FadeTransitionSet());
            // A false value keeps the incorrect set and true switches to correctSet. A null
            // Boolean fails at booleanValue before any layout change.
            ConstraintSet constraintSet = incorrectSet;
            if (correct.booleanValue()) {
                constraintSet = correctSet;
            }
            constraintSet.applyTo(fragmentPuzzlesBinding.root);
            return;
        }
        // Reached only when the fragment's binding is null. The method then never returns
        // normally: it throws either inside Preconditions.q or at throw null, which raises a
        // NullPointerException.
        Preconditions.q("viewBinding");
        throw null;
    }
}
