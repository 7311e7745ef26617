/*
 * Reacts to an observed correct/incorrect Boolean by updating the solved-puzzle border and playing
 * the matching result sound. The border change needs the view binding. The sound is optional and
 * is skipped when the fragment has no sound player.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.application.play.puzzles.SolvedPuzzleBorderView;
import com.torsaren.application.sound.SoundPlayer;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class PuzzleResultObserver implements Observer {
    public final PuzzlesFragment fragment;

    public PuzzleResultObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
        if (fragmentPuzzlesBinding != null) {
            SolvedPuzzleBorderView solvedPuzzleBorderView = fragmentPuzzlesBinding.solvedBorderView;
            Preconditions.g(bool, "correct");
            // The border is set before the sound, so it updates even when no sound player exists.
            solvedPuzzleBorderView.setCorrect(bool.booleanValue());
            SoundPlayer soundPlayer = puzzlesFragment.soundPlayer;
            if (soundPlayer != null) {
                // True plays the correct sound and false the incorrect one; both start from the
                // beginning.
                soundPlayer.playFromStart(bool.booleanValue() ? R.raw.puzzle_correct : R.raw.puzzle_incorrect);
                return;
            }
            return;
        }
        Preconditions.q("viewBinding");
        throw null;
    }
}
