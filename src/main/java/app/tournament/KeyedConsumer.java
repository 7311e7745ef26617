/*
 * Consumes RxJava emissions that need a string key fixed at construction. Kind 0 caches
 * evaluations per position on a broadcast game. Any other kind tells the pairing socket that a
 * challenge was removed. The owner's type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.tournament;

import app.analysis.EvaluationsInfo;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.torsaren.sdk.protobuf.Messages;
import okhttp3.WebSocket;

import java.util.Map;
import java.util.Objects;

public final class KeyedConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    /**
     * Holds the position string for kind 0 and the challenge id for the other kind.
     */
    public final String key;
    public final Object owner;

    public KeyedConsumer(Object obj, String key, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BroadcastGame broadcastGame = (BroadcastGame) this.owner;
                String str = this.key;
                EvaluationsInfo evaluationsInfo = (EvaluationsInfo) obj;
                checks.Preconditions.h(broadcastGame, "this$0");
                checks.Preconditions.h(str, "$fen");
                Map map = broadcastGame.analysisByFen;
                checks.Preconditions.g(evaluationsInfo, "it");
                // put overwrites any earlier evaluations for the same position, so the map keeps
                // only the latest result.
                map.put(str, evaluationsInfo);
                return;
            default:
                ChallengesManager challengesManager = (ChallengesManager) this.owner;
                String str2 = this.key;
                // The Boolean value is not read; any emission triggers the removal message.
                Boolean bool = (Boolean) obj;
                checks.Preconditions.h(challengesManager, "this$0");
                checks.Preconditions.h(str2, "$challengeId");
                PairingSocketController pairingSocketController = challengesManager.pairingSocket;
                // A null pairing socket controller throws NullPointerException before the socket
                // is queried.
                Objects.requireNonNull(pairingSocketController);
                WebSocket socketConnection = pairingSocketController.getSocket();
                if (socketConnection != null) {
                    Messages.HandleChallenge.Builder challengeId = Messages.HandleChallenge.newBuilder().setChallengeId(str2);
                    // Wraps the challenge id in a HandleChallenge payload inside a message typed
                    // TYPE_CHALLENGE_REMOVED.
                    Messages.Message.Builder handleChallenge = Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE_REMOVED).setHandleChallenge(challengeId);
                    checks.Preconditions.g(handleChallenge, "newBuilder()\n           …hallenge(handleChallenge)");
                    SocketUtils.sendMessage(socketConnection, handleChallenge);
                    return;
                }
                // With no open socket, the removal cannot be sent and the consumer throws instead.
                throw new IllegalStateException();
        }
    }
}
