/*
 * Consumer that does one of four jobs picked by $r8$classId, with f$0 and f$1 holding that job's
 * two captured values. 0 passes a Throwable to GameOptionsViewModel.handleSendChallengeError. 1
 * requests analysis of a FEN for a broadcast game. 2 joins a game pool through the pairing socket.
 * Any other value passes an incoming socket message and its session identifier to
 * PlaySessionManager.onMessage.
 */
package gameoptions;

import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.torsaren.sdk.protobuf.Messages;

import checks.Preconditions;
import app.core.MultiConsumer;
import app.feed2.DispatchLambda;
import disposables.Subscription;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import operators.Lift;
import app.chess.mapping.MessageMappersKt;
import app.chess.mapping.PlaySessionManager;
import app.chess.mapping.SessionState;
import app.chess.mapping.WebSocketMessage;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.WebSocket;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

public final /* synthetic */ class PlaySocketCallback implements Consumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ PlaySocketCallback(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                GameOptionsViewModel.handleSendChallengeError((GameOptionsViewModel) this.f$0, (Integer) this.f$1, (Throwable) obj);
                return;
            case 1:
                BroadcastGame broadcastGame = (BroadcastGame) this.f$0;
                String str = (String) this.f$1;
                Subscription subscription = (Subscription) obj;
                Preconditions.checkNotNullParameter(broadcastGame, "this$0");
                Preconditions.checkNotNullParameter(str, "$analysisFen");
                // pendingFens removes duplicates: a FEN already waiting is not requested again, so
                // repeated subscriptions for one position send a single request.
                if (!broadcastGame.pendingFens.contains(str)) {
                    // The FEN is marked pending before the request goes out.
                    broadcastGame.pendingFens.add(str);
                    broadcastGame.socketController.sendAnalysisRequest(str, broadcastGame.gameId, false);
                    return;
                }
                return;
            case 2:
                PairingSocketController pairingSocketController = (PairingSocketController) this.f$0;
                GamePool gamePool = (GamePool) this.f$1;
                Subscription subscription2 = (Subscription) obj;
                Preconditions.checkNotNullParameter(pairingSocketController, "$pairingSocketController");
                Preconditions.checkNotNullParameter(gamePool, "$pool");
                // The pool is joined as a side effect of subscribing.
                pairingSocketController.joinPool(gamePool);
                return;
            // Every id other than 0, 1 and 2 lands here.
            default:
                ((PlaySessionManager) this.f$0).onMessage((Messages.SessionIdentifier) this.f$1, (WebSocketMessage<Messages.Message>) obj);
                return;
        }
    }
}
