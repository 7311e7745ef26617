/*
 * Reacts to Boolean updates on two puzzle screens, chosen by kind. On the move-choice screen it
 * plays a correct or incorrect sound and, on true, starts the confetti animation. On the tactics
 * screen it sets the hint button's opacity from the value.
 */
package app.feed2;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentFeedPuzzleBinding;

import com.torsaren.application.R;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.TacticsFragment;
import com.torsaren.application.sound.SoundPlayer;

public final class CorrectnessObserver implements Observer {
    public final int kind;
    public final Object fragment;

    /**
     * kind 0 expects a ChooseTheMoveFragment and any other value a TacticsFragment; the cast
     * happens on each change.
     */
    public CorrectnessObserver(FeedContentBaseFragment feedContentBaseFragment, int kind) {
        this.kind = kind;
        this.fragment = feedContentBaseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            ChooseTheMoveFragment chooseTheMoveFragment = (ChooseTheMoveFragment) this.fragment;
            Boolean bool = (Boolean) obj;
            SoundPlayer soundPlayer = chooseTheMoveFragment.soundPlayer;
            // Sound is optional: a null soundPlayer skips it, but confetti still plays on a correct
            // answer.
            if (soundPlayer != null) {
                checks.Preconditions.g(bool, "correct");
                soundPlayer.playFromStart(bool.booleanValue() ? R.raw.puzzle_correct : R.raw.puzzle_incorrect);
            }
            // Checked again outside the sound branch because the first check is skipped when there
            // is no SoundPlayer.
            checks.Preconditions.g(bool, "correct");
            // A false value only plays the incorrect sound; confetti runs only for true.
            if (bool.booleanValue()) {
                FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding = chooseTheMoveFragment.viewBinding;
                if (fragmentFeedPuzzleBinding != null) {
                    fragmentFeedPuzzleBinding.confettiAnimationView.playAnimation();
                } else {
                    // Reached when viewBinding is null; q receives the field name, and throw null
                    // raises a NullPointerException if q returns.
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
            }
        } else {
            TacticsFragment tacticsFragment = (TacticsFragment) this.fragment;
            Boolean bool2 = (Boolean) obj;
            FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding2 = tacticsFragment.viewBinding;
            if (fragmentFeedPuzzleBinding2 != null) {
                Button button = fragmentFeedPuzzleBinding2.hintButton;
                checks.Preconditions.g(bool2, "it");
                // Full opacity for true, 0.32 for false; alpha only changes appearance and leaves
                // the button's enabled state untouched.
                button.setAlpha(bool2.booleanValue() ? 1.0f : 0.32f);
                return;
            }
            checks.Preconditions.q("viewBinding");
            throw null;
        }
    }
}
