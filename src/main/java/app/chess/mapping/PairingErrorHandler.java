/*
 * Handles an error from the pairing socket stream for one user. Every error is published on the
 * controller's error subject, but only an IOException counts as a failure and triggers a
 * reconnect.
 */
package app.chess.mapping;

import com.torsaren.sdk.network.socket.PairingSocketController;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.ProtocolException;

public final class PairingErrorHandler implements Consumer {
    public final PairingSocketController controller;
    public final String userId;

    public PairingErrorHandler(PairingSocketController pairingSocketController, String str) {
        this.controller = pairingSocketController;
        this.userId = str;
    }

    @Override
    public final void accept(Object obj) {
        PairingSocketController pairingSocketController = this.controller;
        String str = this.userId;
        Throwable th = (Throwable) obj;
        pairingSocketController.getErrorSubject().onNext(th);
        if (th instanceof IOException) {
            pairingSocketController.getRetries().recordFailure();
            // From the fifth recorded failure on (a count above 4), servers are marked
            // unreachable, but a reconnect is still attempted.
            if (pairingSocketController.getRetries().failureCount > 4) {
                pairingSocketController.getNetworkManager().setServersReachable(false);
            }
            // Of the boolean flags, only the last one varies: it is true only for a
            // ProtocolException.
            pairingSocketController.connect(true, str, true, th instanceof ProtocolException);
        }
    }
}
