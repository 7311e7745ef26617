/*
 * Plays the regular puzzle-finish sound from its start on every observed Boolean, whatever its
 * value. Nothing plays when the fragment has no sound player.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.application.sound.SoundPlayer;

public final class FinishSoundObserver implements Observer {
    public final PuzzlesFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        // The cast still rejects a non-Boolean value with a ClassCastException before any sound
        // plays.
        Boolean bool = (Boolean) obj;
        SoundPlayer soundPlayer = puzzlesFragment.soundPlayer;
        if (soundPlayer != null) {
            soundPlayer.playFromStart(R.raw.puzzle_finish_regular);
        }
    }

    public FinishSoundObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }
}
