/*
 * Reacts to LiveData changes on the play screen, with kind deciding both the owner's type and the
 * payload's shape. Kinds 0 and 1 cast the owner to PlayFragment and work through its viewBinding.
 * Any other kind casts it to PlayBoardBinder and uses its boardView.
 */
package app.play.callbacks;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.PlayFragment;

import app.chart.render.ChartBounds;
import app.ui.binding.PlayFragmentBinding;

import java.util.List;

import kotlin.Pair;

public final class PlayControlsObserver implements Observer {
    public final int kind;
    public final Object owner;

    public PlayControlsObserver(Object obj, int kind2) {
        this.kind = kind2;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            PlayFragment playFragment = (PlayFragment) this.owner;
            Boolean bool = (Boolean) obj;
            PlayFragmentBinding playFragmentBinding = playFragment.viewBinding;
            ImageButton chartButton = playFragmentBinding.chartButton;
            // A null Boolean would throw NullPointerException when unboxed for the alpha below. A
            // disabled button is dimmed to 0.32 alpha rather than hidden, so it keeps its layout
            // space, and true restores alpha 1.0.
            chartButton.setEnabled(bool);
            PlayFragmentBinding playFragmentBinding2 = playFragment.viewBinding;
            playFragmentBinding2.chartButton.setAlpha(bool.booleanValue() ? 1.0f : 0.32f);
        } else if (i == 1) {
            PlayFragment playFragment = (PlayFragment) this.owner;
            Pair pair = (Pair) obj;
            // The pair carries ChartBounds first and an index second. setData runs before
            // setIndex, so the index is applied against the bounds just set.
            ChartBounds bounds = (ChartBounds) pair.getFirst();
            int index = ((Number) pair.getSecond()).intValue();
            PlayFragmentBinding playFragmentBinding = playFragment.viewBinding;
            playFragmentBinding.chartView.setData(bounds);
            PlayFragmentBinding playFragmentBinding2 = playFragment.viewBinding;
            playFragmentBinding2.chartView.setIndex(index);
        } else {
            PlayBoardBinder playBoardBinder = (PlayBoardBinder) this.owner;
            Pair pair2 = (Pair) obj;
            // The first element is the list of moves and the second a flag, both passed unchanged
            // to showValidMoves.
            List moves = (List) pair2.getFirst();
            boolean booleanValue = ((Boolean) pair2.getSecond()).booleanValue();
            playBoardBinder.boardView.showValidMoves(moves, booleanValue);
        }
    }
}
