/*
 * Feeds one observed list of PuzzleInfo to two adapters. The dot adapter receives each puzzle's
 * solutionState, and the navigation adapter receives the full list.
 */
package app.puzzles.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import checks.Preconditions;
import app.chess.state.PuzzleInfo;

public final class PuzzleListObserver implements Observer {
    public final PuzzleSolutionDotAdapter puzzleAdapter;
    public final PuzzleNavigationAdapter moveAdapter;

    @Override
    public final void onChanged(Object obj) {
        PuzzleSolutionDotAdapter puzzleSolutionDotAdapter = this.puzzleAdapter;
        PuzzleNavigationAdapter puzzleNavigationAdapter = this.moveAdapter;
        List list = (List) obj;
        Preconditions.g(list, "puzzleInfo");
        ArrayList arrayList = new ArrayList(collectionutils.CollectionsHelper.D0(list, 10));
        Iterator it = list.iterator();
        // States are copied in list order, so dot N and navigation item N describe the same
        // puzzle. An empty list sends empty lists to both adapters.
        while (it.hasNext()) {
            arrayList.add(((PuzzleInfo) it.next()).solutionState);
        }
        // The mapping loop finishes before either submit, so an element that is not a PuzzleInfo
        // throws before any adapter changes.
        puzzleSolutionDotAdapter.submitList(arrayList);
        puzzleNavigationAdapter.submitList(list);
    }

    public PuzzleListObserver(PuzzleSolutionDotAdapter puzzleSolutionDotAdapter, PuzzleNavigationAdapter puzzleNavigationAdapter) {
        this.puzzleAdapter = puzzleSolutionDotAdapter;
        this.moveAdapter = puzzleNavigationAdapter;
    }
}
