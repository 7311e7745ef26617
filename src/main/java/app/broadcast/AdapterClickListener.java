/*
 * Click listener that picks its action by kind, casting owner on each click. Kind 0 asks the
 * tournament details fragment's view model to open tournament info, and any other kind invokes the
 * onRefresh callback of a TournamentListAdapter.
 */
package app.broadcast;

import android.view.View;

import com.torsaren.application.broadcast.TournamentDetailsFragment;

public final class AdapterClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public AdapterClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case(0): {
                TournamentDetailsFragment fragment = (TournamentDetailsFragment)owner;
                fragment.getDetailsViewModel().openTournamentInfo();
                return;
            }
            default: {
                TournamentListAdapter adapter = (TournamentListAdapter)owner;
                adapter.onRefresh.invoke();
                return;
            }
        }
    }
}
