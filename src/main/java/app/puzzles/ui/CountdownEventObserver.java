/*
 * Drives the countdown sound and the countdown animation view together from observed
 * AnimateCountdownEvent values, so starting, pausing and resuming act on audio and animation in
 * step. The fragment's sound player is optional and is skipped when null. The view binding is
 * required: if it is missing, the call ends in an exception after the sound step has already run.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.puzzles.AnimateCountdownEvent;
import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.application.sound.SoundPlayer;

import app.ui.binding.FragmentPuzzlesBinding;

import checks.Preconditions;

public final class CountdownEventObserver implements Observer {
    public final PuzzlesFragment fragment;

    public CountdownEventObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        // This relies on the declaration order of AnimateCountdownEvent: 0 plays from the start, 1
        // pauses, 2 resumes, and any later constant is ignored. Reordering the enum changes what each event
        // does.
        int ordinal = ((AnimateCountdownEvent) obj).ordinal();
        // Start: plays the countdown sound from its beginning and plays the animation.
        if (ordinal == 0) {
            SoundPlayer soundPlayer = puzzlesFragment.soundPlayer;
            if (soundPlayer != null) {
                soundPlayer.playFromStart(R.raw.puzzle_countdown_sfx);
            }
            FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
            if (fragmentPuzzlesBinding != null) {
                fragmentPuzzlesBinding.countdownAnimationView.playAnimation();
            } else {
                // By this point the sound has already started, so a null binding leaves the audio
                // playing while the call throws.
                Preconditions.q("viewBinding");
                throw null;
            }
        } else if (ordinal != 1) {
            // Resume: calls play rather than playFromStart, which pairs with the pause in the
            // ordinal-1 branch, and then resumes the animation view.
            if (ordinal == 2) {
                SoundPlayer soundPlayer2 = puzzlesFragment.soundPlayer;
                if (soundPlayer2 != null) {
                    soundPlayer2.play(R.raw.puzzle_countdown_sfx);
                }
                FragmentPuzzlesBinding fragmentPuzzlesBinding2 = puzzlesFragment.binding;
                if (fragmentPuzzlesBinding2 != null) {
                    fragmentPuzzlesBinding2.countdownAnimationView.resumeAnimation();
                } else {
                    Preconditions.q("viewBinding");
                    throw null;
                }
            }
        } else {
            // Pause: pauses the same sound resource that the start and resume branches use, then
            // pauses the animation view.
            SoundPlayer soundPlayer3 = puzzlesFragment.soundPlayer;
            if (soundPlayer3 != null) {
                soundPlayer3.pause(R.raw.puzzle_countdown_sfx);
            }
            FragmentPuzzlesBinding fragmentPuzzlesBinding3 = puzzlesFragment.binding;
            if (fragmentPuzzlesBinding3 != null) {
                fragmentPuzzlesBinding3.countdownAnimationView.pauseAnimation();
            } else {
                Preconditions.q("viewBinding");
                throw null;
            }
        }
    }
}
