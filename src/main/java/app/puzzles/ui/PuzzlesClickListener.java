/*
 * Routes a click by index. 0 forwards the resign button press to the puzzles screen's view model,
 * and any other index cancels the resignation on the resignation screen. The target is cast per
 * click, so it must match the index.
 */
package app.puzzles.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsaren.application.play.puzzles.PuzzlesFragment;
import com.torsaren.application.play.puzzles.PuzzlesResignationFragment;

public final class PuzzlesClickListener implements View.OnClickListener{

    public final int type;
    public final Object target;

    public PuzzlesClickListener(Fragment fragment, int index) {
        this.type = index;
        this.target = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (type) {
            case 0:
                ((PuzzlesFragment) target).getViewModel().onResignButtonClicked();
                break;
            default:
                ((PuzzlesResignationFragment) target).getViewModel().onResignationCancelled();
                break;
        }
    }
}
