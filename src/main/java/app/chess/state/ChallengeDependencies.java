/*
 * Holds the services that challenge code is built from: a token-updating REST service, the network
 * manager, the auth repository, the challenges manager, the pairing socket controller and a
 * provider for the play session manager. Each is stored once in a final field.
 */
package app.chess.state;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.network.NetworkManager;
import com.torsaren.sdk.network.rest.TokenUpdatingApiService;
import com.torsaren.sdk.network.socket.PairingSocketController;

import app.model.AuthRepository;

import kotlin.jvm.functions.Function0;

import app.chess.mapping.PlaySessionManager;

import org.jetbrains.annotations.NotNull;

public final class ChallengeDependencies {
    /**
     * A PlaySessionManager comes from invoking this Function0, not from a stored instance.
     */
    @NotNull public final Function0<PlaySessionManager> gameServiceProvider;
    @NotNull public final TokenUpdatingApiService apiService;
    @NotNull public final NetworkManager networkManager;
    @NotNull public final AuthRepository sessionStore;
    @NotNull public final ChallengesManager challengesManager;
    @NotNull public final PairingSocketController pairingSocket;

    public ChallengeDependencies(@NotNull TokenUpdatingApiService apiService, @NotNull NetworkManager networkManager,
            @NotNull AuthRepository sessionStore, @NotNull ChallengesManager challengesManager,
            @NotNull PairingSocketController pairingController, @NotNull Function0<PlaySessionManager> provider) {
        this.apiService = apiService;
        this.networkManager = networkManager;
        this.sessionStore = sessionStore;
        this.challengesManager = challengesManager;
        this.pairingSocket = pairingController;
        this.gameServiceProvider = provider;
    }
}
