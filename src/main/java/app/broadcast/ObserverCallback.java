/*
 * LiveData observer that acts on the given target according to type. Type 0 navigates a
 * finished-tournaments fragment. Any other type submits the emitted list to a tournaments adapter.
 */
package app.broadcast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import app.billing.NavigationUtils;
import com.torsaren.application.broadcast.FinishedTournamentsListFragment;
import checks.Preconditions;

import java.util.List;

public final class ObserverCallback implements Observer {
    public final Object target;

    public final int type;

    public ObserverCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // A null emission makes the check throw before navigation. navigateSafely receives the
            // id of the finished tournaments list fragment together with the emitted directions.
            case 0: {
                FinishedTournamentsListFragment fragment = (FinishedTournamentsListFragment) this.target;
                NavDirections it = (NavDirections) obj;
                int layoutId = com.torsaren.application.R.id.finished_tournaments_list_fragment;
                Preconditions.checkValueNotNull(it, "it");
                NavigationUtils.navigateSafely(fragment, layoutId, it);
                break;
            }
            // The emitted value must be a List and target a TournamentsListAdapter.
            default: {
                TournamentsListAdapter adapter = (TournamentsListAdapter) this.target;
                List list = (List) obj;
                adapter.submitList(list);
            }
        }
    }
}
