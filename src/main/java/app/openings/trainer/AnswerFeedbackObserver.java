/*
 * Reacts to an answer result in the openings trainer by marking the puzzle border correct or
 * incorrect and, unless told to stay quiet, by playing the matching sound. Each update must be a
 * Pair of two Booleans: the first says whether the answer was correct, and the second says whether
 * to suppress the sound.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.openings.OpeningsTrainerFragment;
import com.torsaren.application.sound.SoundPlayer;

import kotlin.Pair;

import app.ui.binding.BoardScreenBinding;

public final class AnswerFeedbackObserver implements Observer {
    public final BoardScreenBinding binding;
    public final OpeningsTrainerFragment fragment;

    public AnswerFeedbackObserver(BoardScreenBinding boardScreenBinding, OpeningsTrainerFragment openingsTrainerFragment) {
        this.binding = boardScreenBinding;
        this.fragment = openingsTrainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BoardScreenBinding boardScreenBinding = this.binding;
        OpeningsTrainerFragment openingsTrainerFragment = this.fragment;
        Pair pair = (Pair) obj;
        boolean correct = ((Boolean) pair.getFirst()).booleanValue();
        boolean silent = ((Boolean) pair.getSecond()).booleanValue();
        boardScreenBinding.puzzleBorder.setCorrect(correct);
        // The border is updated on every event, and only the sound depends on the flag. The sound
        // is also skipped when the fragment has no sound player, so an update of (true, true)
        // marks the border correct in silence.
        if (!silent) {
            SoundPlayer soundPlayer = openingsTrainerFragment.soundPlayer;
            if (soundPlayer != null) {
                soundPlayer.play(correct ? R.raw.puzzle_correct : R.raw.puzzle_incorrect);
            }
        }
    }
}
