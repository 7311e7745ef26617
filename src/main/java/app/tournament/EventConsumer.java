/*
 * Turns RxJava emissions into error reports and state updates for broadcast games, game
 * controllers, online games, play sessions and in-app messaging. The kind passed to the
 * constructor selects the branch and the type owner is cast to. A mismatched pair throws
 * ClassCastException.
 */
package app.tournament;

import app.chess.mapping.PlaySessionManager;
import app.chess.mapping.SocketError;
import app.chess.state.GameStartResult;
import cd.e_2;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.game.OnlineGame;
import com.torsaren.sdk.game.PairingException;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;

import io.reactivex.internal.operators.maybe.MaybeJust;
import fd.m_2;
import fd.u_2;
import jd.h;
import jd.o_2;

import java.io.IOException;
import java.util.Objects;

public final class EventConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public EventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Whatever throwable arrives is discarded: the broadcast's error subject always
                // receives a closed-socket PlayError.
                BroadcastGame broadcastGame = (BroadcastGame) this.owner;
                Throwable error = (Throwable) obj;
                checks.Preconditions.h(broadcastGame, "this$0");
                broadcastGame.errorSubject.onNext(new GameStartResult.PlayError(SocketError.ClosedSocketError.INSTANCE));
                return;
            case 1:
                GameController gameController = (GameController) this.owner;
                // The tick value is ignored, so every emission, such as a timer firing, reports a
                // closed socket to the controller.
                Long tick = (Long) obj;
                checks.Preconditions.h(gameController, "this$0");
                gameController.handleError(new GameStartResult.PlayError(SocketError.ClosedSocketError.INSTANCE));
                return;
            case 2:
                OnlineGame onlineGame = (OnlineGame) this.owner;
                Throwable failure = (Throwable) obj;
                checks.Preconditions.h(onlineGame, "this$0");
                checks.Preconditions.g(failure, "it");
                // Only a PairingException keeps its reason, as a PairingError. Any other throwable
                // makes the subject emit Ready.INSTANCE instead.
                if (failure instanceof PairingException) {
                    onlineGame.errorSubject.onNext(new GameStartResult.PairingError(((PairingException) failure).reason));
                    return;
                } else {
                    onlineGame.errorSubject.onNext(GameStartResult.Ready.INSTANCE);
                    return;
                }
            case 3:
                PlaySessionManager playSessionManager = (PlaySessionManager) this.owner;
                Long timeout = (Long) obj;
                int noRetries = PlaySessionManager.NO_RETRIES;
                checks.Preconditions.h(playSessionManager, "this$0");
                // The missing-ack error captures lastBoardState as it stands when the timeout
                // fires, not when the move was sent.
                playSessionManager.handleError(new IOException("Missing player move ack"), new SocketError.SocketErrorMissingAck(playSessionManager.lastBoardState));
                return;
            case 4:
                // When the handler's display field c is null, the event is dropped.
                e_2 handler = (e_2) this.owner;
                o_2 event = (o_2) obj;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = handler.c;
                if (firebaseInAppMessagingDisplay != null) {
                    h inAppMessage = event.a;
                    m_2 callbacksFactory = handler.a;
                    String str = event.b;
                    // Builds the callbacks object from the eight values held by the handler's
                    // field a, plus the message and the event's string b, so each display gets its
                    // own instance.
                    firebaseInAppMessagingDisplay.displayMessage(inAppMessage, new u_2(callbacksFactory.a, callbacksFactory.b, callbacksFactory.c, callbacksFactory.d, callbacksFactory.e, callbacksFactory.f, callbacksFactory.g, callbacksFactory.h, inAppMessage, str));
                    return;
                }
                return;
            // Any kind above 4 lands here. It replaces the client's field c with a Maybe that
            // emits this rate limit. A null item throws NullPointerException with the message
            // "item is null".
            default:
                com.google.firebase.inappmessaging.internal.a_2 client = (com.google.firebase.inappmessaging.internal.a_2) this.owner;
                RateLimitProto$RateLimit rateLimitProto$RateLimit = (RateLimitProto$RateLimit) obj;
                RateLimitProto$RateLimit rateLimitProto$RateLimit2 = com.google.firebase.inappmessaging.internal.a_2.d;
                Objects.requireNonNull(client);
                Objects.requireNonNull(rateLimitProto$RateLimit, "item is null");
                client.c = new MaybeJust(rateLimitProto$RateLimit);
                return;
        }
    }
}
