/*
 * Maps any upstream value to an authorization request for the pairing controller, forcing a token
 * refresh when it was built with forceRefresh set.
 */
package app.chess.mapping;

import com.torsaren.sdk.model.TokenVerificationStrategy;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.network.socket.TO_ERROR;

import io.reactivex.functions.Function;

public final class TokenRefreshMapper implements Function {
    public final PairingSocketController controller;
    public final boolean forceRefresh;

    public TokenRefreshMapper(PairingSocketController pairingSocketController, boolean forceRefresh) {
        this.controller = pairingSocketController;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object apply(Object obj) {
        PairingSocketController pairingSocketController = this.controller;
        boolean forceRefresh = this.forceRefresh;
        // Ignores the incoming value and maps the authorization result through TO_ERROR.INSTANCE.
        // With forceRefresh false, a token assumed to be valid is kept rather than refreshed.
        return pairingSocketController.getAuthRepository().authorize(forceRefresh ? TokenVerificationStrategy.FORCE_REFRESH_TOKEN : TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).map(TO_ERROR.INSTANCE);
    }
}
