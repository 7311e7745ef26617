/*
 * Observer whose action depends on kind, casting the stored fragment on each change. Kind 0
 * ignores the value and refreshes evaluations in the rounds fragment's games adapter. Any other
 * kind reads the value as NavDirections and navigates from the tournaments list fragment.
 */
package app.broadcast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.TournamentRoundsFragment;
import com.torsaren.application.broadcast.TournamentsListFragment;

import app.billing.NavigationUtils;

public final class FragmentObserver implements Observer<Object> {

    public final int kind;
    public final Object fragment;

    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object any) {
        switch (kind) {
            case(0): {
                TournamentRoundsFragment roundsFragment = (TournamentRoundsFragment)fragment;
                roundsFragment.gamesAdapter.refreshEvaluations();
                return;
            }
            default: {
                TournamentsListFragment listFragment = (TournamentsListFragment)fragment;
                androidx.navigation.NavDirections directions = (androidx.navigation.NavDirections)any;
                // The fixed id R.id.tournaments_list_fragment goes along with the directions,
                // whereas RoundsNavigationObserver reads its id from the fragment.
                NavigationUtils.navigate(listFragment, R.id.tournaments_list_fragment, directions);
                return;
            }
        }
    }
}
