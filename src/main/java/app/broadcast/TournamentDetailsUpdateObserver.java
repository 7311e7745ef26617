/*
 * Reacts to each newly selected broadcast by passing it to the tournament details view model. It
 * holds only the fragment and asks it for the view model on every change.
 */
package app.broadcast;

import com.torsaren.application.broadcast.TournamentDetailsFragment;
import com.torsaren.application.broadcast.TournamentDetailsViewModel;

import checks.Preconditions;
import app.tournament.BroadcastInfo;

import androidx.lifecycle.Observer;

/** Passes each new [BroadcastInfo] to the details view model. */
public final class TournamentDetailsUpdateObserver implements Observer {
    public final TournamentDetailsFragment fragment;

    public TournamentDetailsUpdateObserver(TournamentDetailsFragment tournamentDetailsFragment) {
        this.fragment = tournamentDetailsFragment;
    }

    /**
     * The view model is fetched from the fragment on each call rather than cached in a field. It
     * is looked up before the emitted value is checked.
     */
    @Override
    public final void onChanged(Object t) {
        TournamentDetailsFragment tournamentDetailsFragment = this.fragment;
        BroadcastInfo info = (BroadcastInfo) t;
        TournamentDetailsViewModel model = tournamentDetailsFragment.getDetailsViewModel();
        Preconditions.checkExpressionNotNull(info, "it");
        model.onBroadcastSelected(info);
    }
}
