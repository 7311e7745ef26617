/*
 * Observer that navigates from the tournament rounds fragment for each emitted NavDirections,
 * passing the fragment's destinationId to NavigationUtils.navigate. The id is read from the
 * fragment on every change, so each emission uses the value that field holds at that time.
 */
package app.broadcast;

import androidx.lifecycle.Observer;

import com.torsaren.application.broadcast.TournamentRoundsFragment;

import app.billing.NavigationUtils;

public final class RoundsNavigationObserver implements Observer<androidx.navigation.NavDirections> {

    public final TournamentRoundsFragment fragment;

    public RoundsNavigationObserver(TournamentRoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(androidx.navigation.NavDirections directions) {
        TournamentRoundsFragment fragment = this.fragment;
        int destinationId = fragment.destinationId;
        NavigationUtils.navigate(fragment, destinationId, directions);
    }
}
