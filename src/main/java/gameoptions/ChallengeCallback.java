/*
 * Consumer whose behaviour is picked by $r8$classId. With 0, it passes the received Throwable, the
 * view model in f$0 and the Integer in f$1 to GameOptionsViewModel.handleStartError. With any
 * other value, it treats the received item as a subscription event for accepting a challenge: it
 * records the challenge id as tracked on the ChallengesManager, then sends a
 * TYPE_CHALLENGE_ACCEPTED message carrying that id over the pairing socket.
 */
package gameoptions;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.torsaren.sdk.protobuf.Messages;

import checks.Preconditions;
import disposables.Subscription;
import io.reactivex.functions.Consumer;
import okhttp3.WebSocket;

import java.util.Objects;

public final /* synthetic */ class ChallengeCallback implements Consumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ChallengeCallback(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        if (i == 0) {
            GameOptionsViewModel.handleStartError((GameOptionsViewModel) this.f$0, (Integer) this.f$1, (Throwable) obj);
        } else {
            ChallengesManager challengesManager = (ChallengesManager) this.f$0;
            String str = (String) this.f$1;
            Subscription subscription = (Subscription) obj;
            Preconditions.checkNotNullParameter(challengesManager, "this$0");
            Preconditions.checkNotNullParameter(str, "$challengeId");
            // The id is added before the socket is checked, so it stays tracked even when the send
            // below fails.
            challengesManager.trackedChallengeIds.add(str);
            PairingSocketController pairingSocketController = challengesManager.pairingSocket;
            Objects.requireNonNull(pairingSocketController);
            WebSocket socketConnection = pairingSocketController.socket;
            // Without an open socket the acceptance cannot go out, so the subscription fails with
            // IllegalStateException.
            if (socketConnection != null) {
                Messages.HandleChallenge.Builder challengeId = Messages.HandleChallenge.newBuilder().setChallengeId(str);
                Messages.Message.Builder handleChallenge = Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE_ACCEPTED).setHandleChallenge(challengeId);
                Preconditions.checkNotNullExpressionValue(handleChallenge, "newBuilder()\n           …hallenge(handleChallenge)");
                SocketUtils.sendMessage(socketConnection, handleChallenge);
                return;
            }
            throw new IllegalStateException();
        }
    }
}
