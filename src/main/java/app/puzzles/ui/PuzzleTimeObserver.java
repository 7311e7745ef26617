/*
 * Handles two timer-related values, chosen by type. Type 0 shows or hides the countdown animation
 * from a Boolean. Any other type takes a PuzzleTimeCorrection and labels the whole-second change
 * on an increment or decrement text view. It then animates time left and timer progress from their
 * old to their new values together over 150 ms. When that animation ends, PuzzleAnimationListener
 * tells the view model the next puzzle can be shown, so the move to the next puzzle waits for this
 * animation.
 */
package app.puzzles.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.ui.binding.FragmentPuzzlesBinding;
import checks.Preconditions;
import app.chess.state.PuzzleTimeCorrection;

public final class PuzzleTimeObserver implements Observer {
    public final PuzzlesFragment fragment;
    // Selects which value this observer reacts to
    public final int type;

    public PuzzleTimeObserver(PuzzlesFragment puzzlesFragment, int type) {
        this.type = type;
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int visibility = View.VISIBLE;
        switch (this.type) {
            case 0:
                PuzzlesFragment puzzlesFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                FragmentPuzzlesBinding fragmentPuzzlesBinding2 = puzzlesFragment.binding;
                if (fragmentPuzzlesBinding2 == null) {
                    Preconditions.q("viewBinding");
                    throw null;
                }
                View countdownAnimationView = fragmentPuzzlesBinding2.countdownAnimationView;
                Preconditions.g(countdownAnimationView, "viewBinding.countdownAnimationView");
                Preconditions.g(bool, "it");
                if (!bool.booleanValue()) {
                    // GONE rather than INVISIBLE, so a hidden countdown view takes up no layout
                    // space.
                    visibility = View.GONE;
                }
                countdownAnimationView.setVisibility(visibility);
                return;
            default:
                PuzzlesFragment puzzlesFragment2 = this.fragment;
                PuzzleTimeCorrection puzzleTimeCorrection = (PuzzleTimeCorrection) obj;
                Preconditions.g(puzzleTimeCorrection, "it");
                Objects.requireNonNull(puzzlesFragment2);
                // toSeconds truncates toward zero. An old value of 30000 ms and a new value of
                // 35000 ms give 5 seconds, while a 500 ms loss gives 0 and shows no label.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(puzzleTimeCorrection.newTimeLeftMs - puzzleTimeCorrection.oldTimeLeftMs);
                if (seconds > 0) {
                    FragmentPuzzlesBinding fragmentPuzzlesBinding3 = puzzlesFragment2.binding;
                    if (fragmentPuzzlesBinding3 == null) {
                        Preconditions.q("viewBinding");
                        throw null;
                    }
                    TextView textView = fragmentPuzzlesBinding3.timeIncrementTextView;
                    Preconditions.g(textView, "viewBinding.timeIncrementTextView");
                    // The plus sign is added here. Negative values get their minus sign from
                    // String.valueOf, so a loss of 3 seconds shows "-3".
                    puzzlesFragment2.showTimeCorrection(textView, "+" + seconds);
                } else if (seconds < 0) {
                    FragmentPuzzlesBinding fragmentPuzzlesBinding4 = puzzlesFragment2.binding;
                    if (fragmentPuzzlesBinding4 == null) {
                        Preconditions.q("viewBinding");
                        throw null;
                    }
                    TextView textView2 = fragmentPuzzlesBinding4.timeDecrementTextView;
                    Preconditions.g(textView2, "viewBinding.timeDecrementTextView");
                    puzzlesFragment2.showTimeCorrection(textView2, String.valueOf(seconds));
                }
                // Millisecond values become floats for the animator. Each time frame goes to
                // TimeLeftUpdateListener, and each progress frame to ProgressUpdateListener.
                ValueAnimator timeAnimator = ObjectAnimator.ofFloat(new float[]{puzzleTimeCorrection.oldTimeLeftMs, puzzleTimeCorrection.newTimeLeftMs});
                timeAnimator.addUpdateListener(new TimeLeftUpdateListener(puzzlesFragment2));
                ValueAnimator progressAnimator = ObjectAnimator.ofFloat(new float[]{puzzleTimeCorrection.oldProgress, puzzleTimeCorrection.newProgress});
                progressAnimator.addUpdateListener(new ProgressUpdateListener(puzzlesFragment2));
                // The animation still runs when no label was shown, so a correction that rounds to
                // 0 seconds still leads to the next-puzzle call at its end.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(timeAnimator, progressAnimator);
                animatorSet.setDuration(150L);
                animatorSet.addListener(new PuzzleAnimationListener(puzzlesFragment2));
                animatorSet.start();
                return;
        }
    }
}
