/*
 * Runs one of two captured actions chosen by kind: kind 0 subscribes a TournamentManager's
 * broadcast socket to a tournament id, and any other kind stores a campaigns response in a
 * RequestHandle.
 */
package app.tournament;

import checks.Preconditions;
import app.messaging.RequestHandle;
import io.reactivex.functions.Action;

import com.torsaren.sdk.broadcast.TournamentManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public final class TaskRunner implements Action {

    // Selects which captured action run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TournamentManager manager = (TournamentManager) target;
                String id = (String) argument;
                Preconditions.checkParameterNotNull(manager, "this$0");
                Preconditions.checkParameterNotNull(id, "$tournamentId");
                manager.broadcastSocket.subscribe(id);

                break;
            // Covers every kind other than 0, such as 1 or -1: target must be a RequestHandle and
            // argument a FetchEligibleCampaignsResponse, which overwrites its campaignsResponse
            // field.
            default:
                ((RequestHandle) target).campaignsResponse = (FetchEligibleCampaignsResponse) argument;
        }
    }
}
