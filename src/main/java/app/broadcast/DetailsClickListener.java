/*
 * Click listener that asks the tournament details fragment's view model to open broadcast games;
 * the view model is fetched through the fragment on each click rather than stored.
 */
package app.broadcast;

import android.view.View;

import com.torsaren.application.broadcast.TournamentDetailsFragment;

public final class DetailsClickListener implements View.OnClickListener {

    public final TournamentDetailsFragment fragment;

    public DetailsClickListener(TournamentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDetailsViewModel().openBroadcastGames();
    }
}
