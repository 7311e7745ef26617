/*
 * Carries out navigation requests observed as NavDirections. It hands each request, together with
 * a fixed list of three puzzle destination ids, to NavigationUtils.navigateIfDestinationIn.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.puzzles.PuzzlesFragment;

import java.util.List;

import app.billing.NavigationUtils;
import checks.Preconditions;
import app.util2.ArrayUtils;

public final class NavigationObserver implements Observer {
    public final PuzzlesFragment fragment;

    public NavigationObserver(PuzzlesFragment puzzlesFragment) {
        this.fragment = puzzlesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PuzzlesFragment puzzlesFragment = this.fragment;
        androidx.navigation.NavDirections directions = (androidx.navigation.NavDirections) obj;
        // The list holds the puzzles, game-end and resignation destination ids and is rebuilt on
        // every emission. Adding a destination means extending this array.
        List asList = ArrayUtils.asList(new Integer[]{R.id.puzzles_fragment, R.id.puzzles_game_end_fragment, R.id.puzzles_resignation_fragment});
        Preconditions.g(directions, "it");
        NavigationUtils.navigateIfDestinationIn(puzzlesFragment, asList, directions);
    }
}
