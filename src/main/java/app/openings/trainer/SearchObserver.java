/*
 * Behaves as one of two LiveData observers, chosen by classId. With id 0 it submits each List
 * update to a PuzzleSolutionDotAdapter. With any other id it uses each Boolean update to enable or
 * disable the search bar of the openings list screen.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import com.torsaren.application.custom_views.SearchBar;

import java.util.List;

import app.puzzles.ui.PuzzleSolutionDotAdapter;
import databinding.FragmentOpeningsTrainerListBinding;

public final class SearchObserver implements Observer {
    // Selects which of the two observers this instance acts as
    public final int classId;
    public final Object target;

    public SearchObserver(final Object target, final int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        // If the target or the update has the wrong type for the given id, the cast throws
        // ClassCastException.
        switch (classId) {
            case 0: {
                ((PuzzleSolutionDotAdapter)this.target).submitList((List)o);
                break;
            }
            default: {
                final FragmentOpeningsTrainerListBinding binding = (FragmentOpeningsTrainerListBinding) this.target;
                final Boolean enabled = (Boolean) o;
                final SearchBar searchBar = binding.searchBar;
                checks.Preconditions.g(enabled, "it");
                searchBar.setSearchEnabled(enabled);
                break;
            }
        }
    }
}
