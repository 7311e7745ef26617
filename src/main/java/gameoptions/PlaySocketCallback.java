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
        // $r8$classId selects the handler: 0 is a send-challenge error, 1 an analysis request, 2 a
        // pool join. Any other value handles a play socket message.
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
                // pendingFens drops repeats: a FEN already requested is not sent again.
                if (!broadcastGame.pendingFens.contains(str)) {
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
                // The pool is joined when the subscription starts; the Subscription itself is not
                // used.
                pairingSocketController.joinPool(gamePool);
                return;
            default:
                PlaySessionManager playSessionManager = (PlaySessionManager) this.f$0;
                Messages.SessionIdentifier sessionIdentifier = (Messages.SessionIdentifier) this.f$1;
                WebSocketMessage webSocketMessage = (WebSocketMessage) obj;
                int i3 = PlaySessionManager.NO_RETRIES;
                Preconditions.checkNotNullParameter(playSessionManager, "this$0");
                Preconditions.checkNotNullParameter(sessionIdentifier, "$session");
                Preconditions.checkNotNullExpressionValue(webSocketMessage, "it");
                // Every received message resets the retry policy, including an error message that
                // throws below.
                playSessionManager.retryPolicy.reset();
                // Only an error for the current session throws, and the exception goes to the
                // stream as an error. Errors tagged with another session fall through to the
                // reducer.
                if (((Messages.Message) webSocketMessage.value).getType() == Messages.MessageType.TYPE_ERROR && Preconditions.areEqual(((Messages.Message) webSocketMessage.value).getError().getSession(), playSessionManager.connectionState.session())) {
                    throw new RuntimeException("Error message from play socket: " + ((Messages.Message) webSocketMessage.value).getError().getMessage());
                }
                SessionState sessionState = playSessionManager.connectionState;
                // The state is replaced before dispatch, so every branch below works on the
                // reduced state.
                SessionState reduce = sessionState.reduce(webSocketMessage);
                playSessionManager.connectionState = reduce;
                if (reduce instanceof SessionState.ReadyToJoinSessionState) {
                    // JoinSession is sent only on the transition into ReadyToJoin. A message that
                    // leaves the state equal sends nothing.
                    if (!Preconditions.areEqual(reduce, sessionState)) {
                        WebSocket socket = webSocketMessage.webSocket;
                        Messages.JoinSession.Builder session = Messages.JoinSession.newBuilder().setSession(sessionIdentifier);
                        Messages.Message.Builder joinSession = Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_JOIN_SESSION).setJoinSession(session);
                        Preconditions.checkNotNullExpressionValue(joinSession, "message");
                        SocketUtils.sendMessage(socket, joinSession);
                        // Hello is published after the join request is sent, paired with the
                        // session identifier.
                        playSessionManager.helloSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getHello(), sessionIdentifier));
                        return;
                    }
                    return;
                } else if (reduce instanceof SessionState.JoinedSessionState) {
                    SessionState.JoinedSessionState joinedSessionState = (SessionState.JoinedSessionState) reduce;
                    Messages.MessageType type = ((Messages.Message) webSocketMessage.value).getType();
                    // A null type maps to -1 and reaches default, so the message is ignored. The
                    // case numbers come from the WhenMappings table.
                    switch (type == null ? -1 : PlaySessionManager.WhenMappings.$SwitchMap$com$chess24$sdk$protobuf$Messages$MessageType[type.ordinal()]) {
                        case 1:
                            Messages.Move move = ((Messages.Message) webSocketMessage.value).getMove();
                            String str2 = joinedSessionState.pendingFen;
                            // pendingFen drops duplicates: a move whose newVersion equals the last
                            // one seen is ignored.
                            if (str2 == null || !Preconditions.areEqual(str2, move.getNewVersion())) {
                                joinedSessionState.pendingFen = move.getNewVersion();
                                // A move in the player's own colour goes to heartbeatSubject and
                                // boardStateSubject. Any other colour goes to pingSubject and
                                // opponentStateSubject.
                                if (move.getColor() == joinedSessionState.player.getColor()) {
                                    playSessionManager.clearSession();
                                    // Time left is never published for the UNLIMITED pool.
                                    if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                                        playSessionManager.heartbeatSubject.onNext(Long.valueOf((long) move.getTimeLeft()));
                                    }
                                    playSessionManager.boardStateSubject.onNext(MessageMappersKt.toMove(move));
                                    return;
                                }
                                if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                                    playSessionManager.pingSubject.onNext(Long.valueOf((long) move.getTimeLeft()));
                                }
                                playSessionManager.opponentStateSubject.onNext(MessageMappersKt.toMove(move));
                                return;
                            }
                            return;
                        case 2:
                            playSessionManager.clearSession();
                            playSessionManager.playerConnectionRelay.onNext(new Pair<>(joinedSessionState.opponent, null));
                            playSessionManager.resignRelay.onNext(joinedSessionState.player);
                            if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                                Iterable<Messages.Timeleft> timesLeftList = ((Messages.Message) webSocketMessage.value).getGameMessage().getTimesLeftList();
                                Preconditions.checkNotNullExpressionValue(timesLeftList, "message.value.gameMessage.timesLeftList");
                                // Each time-left entry is routed by colour: the player's goes to
                                // heartbeatSubject, every other one to pingSubject.
                                for (Messages.Timeleft timeleft : timesLeftList) {
                                    if (timeleft.getColor() == joinedSessionState.player.getColor()) {
                                        playSessionManager.heartbeatSubject.onNext(Long.valueOf((long) timeleft.getTimeLeft()));
                                    } else {
                                        playSessionManager.pingSubject.onNext(Long.valueOf((long) timeleft.getTimeLeft()));
                                    }
                                }
                            }
                            playSessionManager.gameMessageSubject.onNext(new Triple<>(((Messages.Message) webSocketMessage.value).getGameMessage(), joinedSessionState.player, joinedSessionState.opponent));
                            return;
                        case 3:
                            // RUNNING is ignored; any other status ends the game.
                            if (((Messages.Message) webSocketMessage.value).getGameEnded().getStatus() != Messages.GameStatus.RUNNING) {
                                playSessionManager.clearSession();
                                Messages.Color color = joinedSessionState.player.getColor();
                                Preconditions.checkNotNullExpressionValue(color, "state.player.color");
                                PieceColor pieceColor = MessageMappersKt.toPieceColor(color);
                                // Falls back to WHITE when the colour does not map to a
                                // PieceColor.
                                if (pieceColor == null) {
                                    pieceColor = PieceColor.WHITE;
                                }
                                playSessionManager.gameEndedSubject.onNext(new Triple<>(((Messages.Message) webSocketMessage.value).getGameEnded(), pieceColor, Boolean.valueOf(joinedSessionState.game.getMeta().getIsRated())));
                                return;
                            }
                            return;
                        case 4:
                            playSessionManager.offerDrawSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getOfferDraw(), joinedSessionState.player));
                            return;
                        case 5:
                            playSessionManager.declineDrawSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getDeclineDraw(), joinedSessionState.player));
                            return;
                        case 6:
                            // Each such message disposes the previous timer and arms a new one.
                            // The timer fires only if no further message of this type arrives
                            // within RECONNECT_TIMEOUT_MILLIS.
                            Subscription subscription3 = playSessionManager.pendingRetry;
                            if (subscription3 != null) {
                                subscription3.dispose();
                            }
                            Single timer = Single.timer(PlaySessionManager.RECONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                            Scheduler scheduler = AndroidSchedulers.mainThread();
                            // The timer result is delivered on the main thread.
                            SingleSource observeOn = new SingleObserveOn<>(timer, scheduler);
                            DispatchLambda dispatchLambda = new DispatchLambda(playSessionManager, 4);
                            MultiConsumer multiConsumer = new MultiConsumer(playSessionManager, 4);
                            Consumer onError = ze.a_2.e;
                            Action onComplete = ze.a_2.c;
                            MaybeCallbackObserver maybeCallbackObserver = new MaybeCallbackObserver<>(multiConsumer, onError, onComplete);
                            Objects.requireNonNull(maybeCallbackObserver, "observer is null");
                            // A NullPointerException is rethrown as it is. Any other non-fatal
                            // throwable is wrapped in a NullPointerException with it as the cause.
                            try {
                                observeOn.subscribe(new Lift.Observer<>(maybeCallbackObserver, dispatchLambda));
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable th) {
                                Exceptions.throwIfFatal(th);
                                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                                nullPointerException.initCause(th);
                                throw nullPointerException;
                            }
                            // Stored only after subscribe returns, so a failed subscribe leaves
                            // the earlier, already disposed value.
                            playSessionManager.pendingRetry = maybeCallbackObserver;
                            Iterable<Messages.GameHealth> gameHealthList = ((Messages.Message) webSocketMessage.value).getHeartbeat().getGameHealthList();
                            Preconditions.checkNotNullExpressionValue(gameHealthList, "message.value.heartbeat.gameHealthList");
                            Messages.GameHealth gameHealth = null;
                            // The first health entry with this session's id wins. If none matches,
                            // the opponent counts as not connected.
                            for (Messages.GameHealth candidate : gameHealthList) {
                                if (Preconditions.areEqual(candidate.getSessionId(), joinedSessionState.session.getSessionId())) {
                                    gameHealth = candidate;
                                    break;
                                }
                            }
                            Pair value3 = playSessionManager.playerConnectionRelay.getValue();
                            // Updates only after a pair has been published, keeping its first
                            // element. Before that the health data is dropped.
                            if (value3 != null) {
                                playSessionManager.playerConnectionRelay.onNext(new Pair<>(value3.getFirst(), gameHealth != null ? gameHealth.getOpponentConnected() : false));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
        }
    }
}
