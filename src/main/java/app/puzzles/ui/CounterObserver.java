/*
 * Writes an observed Integer to one of two places, chosen by type. Type 0 shows it as the score
 * text on the puzzles fragment. Any other type treats it as a string resource id for the game
 * overlay's play-again button. The target must match the type, because it is cast only when a
 * value arrives.
 */
package app.puzzles.ui;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import app.ui.binding.FragmentPuzzlesBinding;
import app.ui.binding.GameOverlayBinding;

import checks.Preconditions;

public final class CounterObserver implements Observer {
    public final Object target;
    // Selects what the target is and how the value is applied
    public final int type;

    public CounterObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PuzzlesFragment puzzlesFragment = (PuzzlesFragment) this.target;
                Integer num = (Integer) obj;
                FragmentPuzzlesBinding fragmentPuzzlesBinding = puzzlesFragment.binding;
                if (fragmentPuzzlesBinding == null) {
                    Preconditions.q("viewBinding");
                    throw null;
                }
                // String.valueOf prints the number in decimal, so 42 shows as "42".
                fragmentPuzzlesBinding.scoreTextView.setText(String.valueOf(num));
                return;
            default:
                GameOverlayBinding gameOverlayBinding = (GameOverlayBinding) this.target;
                Integer textRes = (Integer) obj;
                Button button = gameOverlayBinding.playAgainButton;
                Preconditions.g(textRes, "it");
                // The int overload of setText looks the value up as a string resource instead of
                // printing the number.
                button.setText(textRes.intValue());
                return;
        }
    }
}
