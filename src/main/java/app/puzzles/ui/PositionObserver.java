/*
 * Applies an observed number in one of two ways, chosen by type. Type 0 scrolls a
 * LinearLayoutManager to a position. Any other type passes a Long time-left value to the
 * fragment's timer text.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsaren.application.play.puzzles.PuzzlesFragment;

import checks.Preconditions;

public final class PositionObserver implements Observer {
    public final Object target;
    // Selects what the target is and how the value is applied
    public final int type;

    public PositionObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // The observed value is one-based, so 3 scrolls to adapter position 2.
            case 0:
                ((LinearLayoutManager) this.target).scrollToPosition(((Integer) obj).intValue() - 1);
                return;
            default:
                PuzzlesFragment puzzlesFragment = (PuzzlesFragment) this.target;
                Long timeLeft = (Long) obj;
                Preconditions.g(timeLeft, "it");
                long longValue = timeLeft.longValue();
                // The value is passed on unchanged; any formatting happens in updateTimerText.
                puzzlesFragment.updateTimerText(longValue);
                return;
        }
    }
}
