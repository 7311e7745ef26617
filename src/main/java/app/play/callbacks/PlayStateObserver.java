/*
 * Reacts to two play-screen LiveData values, chosen by the kind code fixed at construction. Kind 0
 * shows or hides the move history separator from a Boolean. Any other kind plays the clock level
 * change sound on every update, whatever the value.
 */
package app.play.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.application.sound.SoundPlayer;

import app.ui.binding.PlayFragmentBinding;

public final class PlayStateObserver implements Observer {
    public final int kind;

    public final PlayFragment fragment;

    public PlayStateObserver(final PlayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                final PlayFragment fragment = this.fragment;
                Boolean visible = (Boolean) t;
                PlayFragmentBinding viewBinding = fragment.viewBinding;
                // A missing view binding ends in an exception instead of a skipped update, so this
                // observer must only fire while the fragment's views exist.
                if (viewBinding == null) {
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
                final View historySeparator = viewBinding.historySeparator;
                checks.Preconditions.g(historySeparator, "viewBinding.historySeparator");
                final Boolean showSeparator = visible;
                int visibility;
                // Unboxing a null Boolean here throws; INVISIBLE keeps the separator's layout
                // space, so the history does not shift when it is hidden.
                if (!showSeparator) {
                    visibility = View.INVISIBLE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                historySeparator.setVisibility(visibility);
                return;

            default:
                final Object playFragment = this.fragment;
                // The Boolean is ignored, and nothing plays while the fragment has no sound
                // player.
                Boolean changed = (Boolean) t;
                final SoundPlayer soundPlayer = ((PlayFragment)playFragment).soundPlayer;
                if (soundPlayer != null) {
                    soundPlayer.playFromStart(R.raw.sound_clock_level_change);
                }

        }
    }
}
