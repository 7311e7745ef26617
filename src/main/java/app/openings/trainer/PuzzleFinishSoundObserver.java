/*
 * Plays the regular puzzle-finish sound each time a Unit event arrives, using the sound player the
 * fragment holds at that moment.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.openings.OpeningsTrainerFragment;
import com.torsaren.application.sound.SoundPlayer;

public final class PuzzleFinishSoundObserver implements Observer {
    public final OpeningsTrainerFragment fragment;

    public PuzzleFinishSoundObserver(OpeningsTrainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OpeningsTrainerFragment openingsTrainerFragment = this.fragment;
        kotlin.Unit unit = (kotlin.Unit) obj;
        SoundPlayer soundPlayer = openingsTrainerFragment.soundPlayer;
        // If the fragment has no sound player when the event arrives, no sound plays and the event
        // is not replayed later.
        if (soundPlayer != null) {
            soundPlayer.play(R.raw.puzzle_finish_regular);
        }
    }
}
