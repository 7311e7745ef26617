/*
 * Routes several unrelated RxJava emissions to their handlers through a single Consumer, using
 * kind to choose the branch and the cast applied to owner. The constructor fixes both values, so
 * each instance keeps one behaviour. A kind that does not match the owner's real type throws
 * ClassCastException on the first emission.
 */
package app.tournament;

import app.challenges.ChallengeListener;
import app.chess.mapping.PlaySessionManager;
import app.chess.state.GameStartResult;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.protobuf.Messages;

import kotlin.Pair;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public ConsumerAdapter(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The emitted pair is never read; any emission clears the set of requested
                // analysis positions.
                BroadcastGame broadcastGame = (BroadcastGame) this.owner;
                Pair pair = (Pair) obj;
                checks.Preconditions.h(broadcastGame, "this$0");
                broadcastGame.requestedAnalysisFens.clear();
                return;
            case 1:
                ChallengesManager challengesManager = (ChallengesManager) this.owner;
                Messages.Challenge challenge = (Messages.Challenge) obj;
                checks.Preconditions.h(challengesManager, "this$0");
                // Without a registered tracker the updated challenge is dropped silently.
                ChallengeListener challengeListener = challengesManager.tracker;
                if (challengeListener != null) {
                    checks.Preconditions.g(challenge, "challenge");
                    // The challenge is wrapped with the flag set to true before the listener is
                    // notified.
                    challengeListener.onChallengeUpdated(new ChallengeWrapper(challenge, true));
                    return;
                }
                return;
            case 2:
                GameController gameController = (GameController) this.owner;
                GameStartResult gameStartResult = (GameStartResult) obj;
                checks.Preconditions.h(gameController, "this$0");
                checks.Preconditions.g(gameStartResult, "it");
                gameController.handleError(gameStartResult);
                return;
            // Every kind other than 0, 1 and 2 lands here and reports the throwable with no socket
            // error attached.
            default:
                PlaySessionManager playSessionManager = (PlaySessionManager) this.owner;
                Throwable error = (Throwable) obj;
                int noRetries = PlaySessionManager.NO_RETRIES;
                checks.Preconditions.h(playSessionManager, "this$0");
                checks.Preconditions.g(error, "it");
                playSessionManager.handleError(error, null);
                return;
        }
    }
}
