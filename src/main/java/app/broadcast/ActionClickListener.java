/*
 * Routes a click to one of three actions chosen by the kind given at construction, casting the
 * stored owner to the type that kind expects. Kind 0 toggles expansion on the tournament details
 * view model, kind 1 puts the broadcast video activity into picture-in-picture, and any other kind
 * scrolls the tournament games view model to its live game.
 */
package app.broadcast;

import android.view.View;

import com.torsaren.application.broadcast.BroadcastVideoActivity;
import com.torsaren.application.broadcast.TournamentDetailsFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case(0): {
                TournamentDetailsFragment fragment = (TournamentDetailsFragment)owner;
                fragment.getDetailsViewModel().toggleExpanded();
                return;
            }
            case(1): {
                BroadcastVideoActivity activity = (BroadcastVideoActivity)owner;
                activity.enterPipMode();
                return;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so owner must then be a kotlin.Lazy
                // holding a TournamentGamesViewModel; getValue initializes it on first access.
                kotlin.Lazy viewModel$delegate = (kotlin.Lazy)owner;
                ((TournamentGamesViewModel)viewModel$delegate.getValue()).scrollToLiveGame();
                return;
            }
        }
    }
}
