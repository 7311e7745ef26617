/*
 * Listens for navigation actions emitted for the tournament details screen and hands each one to
 * the shared navigation helper, scoped to that screen's destination id. It holds only the fragment
 * it was built with and keeps no other state.
 */
package app.broadcast;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.TournamentDetailsFragment;

import app.billing.NavigationUtils;
import checks.Preconditions;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

/** Forwards each emitted navigation action from the details fragment to the navigation controller. */
public final class TournamentDetailsNavigationObserver implements Observer {
    public final TournamentDetailsFragment fragment;

    public TournamentDetailsNavigationObserver(TournamentDetailsFragment tournamentDetailsFragment) {
        this.fragment = tournamentDetailsFragment;
    }

    /**
     * Each emitted value must be a NavDirections, or the cast fails. The details destination id
     * travels with the directions into NavigationUtils.navigate.
     */
    @Override
    public final void onChanged(Object t) {
        TournamentDetailsFragment tournamentDetailsFragment = this.fragment;
        NavDirections directions = (NavDirections) t;
        Preconditions.checkExpressionNotNull(directions, "it");
        NavigationUtils.navigate(tournamentDetailsFragment, R.id.tournament_details_fragment, directions);
    }
}
