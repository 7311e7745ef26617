/*
 * Runs one play session over a web socket. connect waits for the retry backoff, authorizes, opens
 * the socket and feeds each message to onMessage on the main thread. onMessage advances
 * connectionState and, once the session is joined, turns moves, game updates, draw messages and
 * heartbeats into emissions on the subjects; callers read these through the Observable fields.
 * Failures go through handleError, which cancels the live subscriptions and then either reconnects
 * with the remembered session after an IOException or moves to an error state. Each heartbeat
 * re-arms a watchdog timer, and a watchdog that fires counts as an IOException.
 */
package app.chess.mapping;

import app.model.AuthRepository;

import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.model.TokenVerificationStrategy;
import com.torsaren.sdk.network.socket.AccessToken;
import com.torsaren.sdk.network.socket.WebSocketManager;

import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.network.NetworkManager;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.torsaren.sdk.protobuf.Messages;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.WebSocket;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Observable;





public final class PlaySessionManager {
    @Deprecated
    public static long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(4L);
    public static final int NO_RETRIES = 0;
    public final AuthRepository authTokenProvider;
    /**
     * Starts idle. connect sets Connecting, each message replaces it with what reduce returns, and
     * handleError sets an error state for any failure that is not a reconnectable IOException.
     */
    public SessionState connectionState;
    public final Observable<SimpleMove> boardStates;
    public SimpleMove lastBoardState;
    public final Observable<Long> heartbeats;
    public final Observable<SimpleMove> opponentStates;
    public final Observable<Pair<Messages.Hello, Messages.SessionIdentifier>> hellos;
    public final Observable<Triple<Messages.GameMessage, Messages.Player, Messages.Player>> gameMessages;
    public final Observable<Triple<Messages.GameEnded, PieceColor, Boolean>> gameEnded;
    public final Observable<Pair<Messages.OfferDraw, Messages.Player>> offerDraws;
    public final Observable<Pair<Messages.DeclineDraw, Messages.Player>> declineDraws;
    public final Observable<Pair<Messages.Player, Boolean>> playerConnections;
    public final Observable<SocketError> errors;
    public final Observable<Long> pings;
    public final String serverUrl;
    public Disposable sessionDisposable;
    public final NetworkManager networkManager;

    @Deprecated
    public static final long RECONNECT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(7L);
    public final PublishSubject<SimpleMove> boardStateSubject = PublishSubject.create();
    public final PublishSubject<Long> heartbeatSubject = PublishSubject.create();
    public final PublishSubject<SimpleMove> opponentStateSubject = PublishSubject.create();
    public final PublishSubject<Long> pingSubject = PublishSubject.create();
    public final PublishSubject<Pair<Messages.Hello, Messages.SessionIdentifier>> helloSubject = PublishSubject.create();
    public final PublishSubject<Triple<Messages.GameMessage, Messages.Player, Messages.Player>> gameMessageSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, unlike the others, so the heartbeat branch can read the latest opponent
     * pair and republish it with a new connected flag; callers see it only through hide(), so they
     * cannot cast it back and emit into it.
     */
    public final BehaviorSubject<Pair<Messages.Player, Boolean>> playerConnectionRelay = BehaviorSubject.create();
    public final PublishSubject<Messages.Player> resignRelay = PublishSubject.create();
    public final PublishSubject<Triple<Messages.GameEnded, PieceColor, Boolean>> gameEndedSubject = PublishSubject.create();
    public final PublishSubject<Pair<Messages.OfferDraw, Messages.Player>> offerDrawSubject = PublishSubject.create();
    public final PublishSubject<Pair<Messages.DeclineDraw, Messages.Player>> declineDrawSubject = PublishSubject.create();
    public final PublishSubject<SocketError> errorSubject = PublishSubject.create();
    /**
     * Holds the connect chain; handleError clears it so the old socket subscription is cancelled
     * before any new attempt.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The heartbeat watchdog, replaced on each heartbeat and disposed in handleError.
     */
    public Disposable pendingRetry;
    /**
     * Reset on every received message and advanced on every IOException that handleError retries.
     */
    public final ReconnectPolicy retryPolicy = new ReconnectPolicy(true);

    public PlaySessionManager(String str, NetworkManager networkManager, AuthRepository authRepository) {
        this.serverUrl = str;
        this.networkManager = networkManager;
        this.authTokenProvider = authRepository;
        // The public streams are the subjects themselves, typed as Observable, so holders of these
        // fields can subscribe but the type offers no onNext.
        this.boardStates = this.boardStateSubject;
        this.heartbeats = this.heartbeatSubject;
        this.opponentStates = this.opponentStateSubject;
        this.pings = this.pingSubject;
        this.hellos = this.helloSubject;
        this.gameMessages = this.gameMessageSubject;
        this.playerConnections = this.playerConnectionRelay.hide();
        this.gameEnded = this.gameEndedSubject;
        this.offerDraws = this.offerDrawSubject;
        this.declineDraws = this.declineDrawSubject;
        this.errors = this.errorSubject;
        this.connectionState = SessionState.IdleSessionState.INSTANCE;
    }

    /**
     * Forgets the last board state and disposes sessionDisposable if one is set; a repeated call
     * finds it null and does nothing more. Called on each own move, each game update, each game
     * end and each error.
     */
    public final void clearSession() {
        this.lastBoardState = null;
        Disposable subscription = this.sessionDisposable;
        if (subscription != null) {
            subscription.dispose();
        }
        this.sessionDisposable = null;
    }

    public final void connect(Messages.SessionIdentifier sessionIdentifier) {
        this.connectionState = new SessionState.ConnectingSessionState(sessionIdentifier);
        // The URL is serverUrl + "/play/" + a random hex segment + "/" + playerId; for player p1
        // that gives <serverUrl>/play/<hex>/p1, with a fresh hex segment on every attempt.
        final String str = this.serverUrl + "/play/" + SocketUtils.randomHexString() + '/' + sessionIdentifier.getPlayerId();
        // Waits out the backoff, authorizes while keeping a token assumed valid, opens the socket
        // with the player id and token, and delivers on the main thread. Any error from these
        // steps, including OutOfRetriesException from the backoff, reaches handleError with no
        // specific SocketError.
        DisposableKt.addTo(this.retryPolicy.awaitRetry()
                .flatMap(retry -> this.authTokenProvider.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID))
                .flatMapObservable(auth -> new WebSocketManager(str, new AccessToken(sessionIdentifier.getPlayerId(), auth.authToken.value)).getMessages())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onMessage(sessionIdentifier, message), error -> handleError(error, null)), this.disposables);
    }

    /** Reduces the session state by one play socket message and publishes what it carries. */
    public final void onMessage(Messages.SessionIdentifier sessionIdentifier, WebSocketMessage<Messages.Message> webSocketMessage) {
        // Any message, even an error message, shows the socket works, so the backoff goes back to
        // its initial state.
        this.retryPolicy.reset();
        // Only an error for this session is fatal. The exception escapes onNext, so RxJava
        // disposes the subscription and passes it to handleError; because it is not an
        // IOException, the state becomes an error and ClosedSocketError is emitted.
        if (((Messages.Message) webSocketMessage.value).getType() == Messages.MessageType.TYPE_ERROR && Objects.equals(((Messages.Message) webSocketMessage.value).getError().getSession(), this.connectionState.session())) {
            throw new RuntimeException("Error message from play socket: " + ((Messages.Message) webSocketMessage.value).getError().getMessage());
        }
        SessionState sessionState = this.connectionState;
        // reduce is the only place a message advances the state; the branches below act on the new
        // state.
        SessionState reduce = sessionState.reduce(webSocketMessage);
        this.connectionState = reduce;
        if (reduce instanceof SessionState.ReadyToJoinSessionState) {
            // JoinSession is sent only on the message that moves the state into ReadyToJoin. A
            // later message that reduces to an equal state does nothing, so one join goes out per
            // transition.
            if (!Objects.equals(reduce, sessionState)) {
                WebSocket socket = webSocketMessage.webSocket;
                Messages.JoinSession.Builder session = Messages.JoinSession.newBuilder().setSession(sessionIdentifier);
                Messages.Message.Builder joinSession = Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_JOIN_SESSION).setJoinSession(session);
                SocketUtils.sendMessage(socket, joinSession);
                // The hello is published after the join request has been sent.
                this.helloSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getHello(), sessionIdentifier));
                return;
            }
            return;
        } else if (reduce instanceof SessionState.JoinedSessionState) {
            SessionState.JoinedSessionState joinedSessionState = (SessionState.JoinedSessionState) reduce;
            Messages.MessageType type = ((Messages.Message) webSocketMessage.value).getType();
            // A null type maps to -1 and reaches default, so the message is ignored. The final
            // GAME message also carries the GameEnded payload; a heartbeat has no type of its own.
            Messages.Message message = (Messages.Message) webSocketMessage.value;
            // Example: a message with a heartbeat goes to 6 whatever its type, and TYPE_MOVE
            // without a heartbeat gives 1. Case 3 is reached only by falling through from case 2.
            switch (message.hasHeartbeat() ? 6 : type == Messages.MessageType.TYPE_MOVE ? 1 : type == Messages.MessageType.TYPE_GAME ? 2
                    : type == Messages.MessageType.TYPE_OFFER_DRAW ? 4 : type == Messages.MessageType.TYPE_DECLINE_DRAW ? 5 : -1) {
                case 1:
                    Messages.Move move = ((Messages.Message) webSocketMessage.value).getMove();
                    String str2 = joinedSessionState.pendingFen;
                    // Duplicate moves are dropped. If the new position version equals the one last
                    // recorded, nothing is emitted; for instance, two messages both carrying v5
                    // emit once. When pendingFen is null, the move always passes.
                    if (str2 == null || !Objects.equals(str2, move.getNewVersion())) {
                        joinedSessionState.pendingFen = move.getNewVersion();
                        // A move in the player's own colour confirms the local move: session data
                        // is cleared, then the player's remaining time goes to heartbeatSubject
                        // and the move goes to boardStateSubject.
                        if (move.getColor() == joinedSessionState.player.getColor()) {
                            this.clearSession();
                            // Unlimited games have no clock, so no time is published.
                            if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                                this.heartbeatSubject.onNext(Long.valueOf((long) move.getTimeLeft()));
                            }
                            this.boardStateSubject.onNext(MessageMappersKt.toMove(move));
                            return;
                        }
                        // For an opponent move, the opponent's remaining time goes to pingSubject
                        // before the move is published on opponentStateSubject.
                        if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                            this.pingSubject.onNext(Long.valueOf((long) move.getTimeLeft()));
                        }
                        this.opponentStateSubject.onNext(MessageMappersKt.toMove(move));
                        return;
                    }
                    return;
                case 2:
                    this.clearSession();
                    // Seeds the opponent pair with a null connected flag; heartbeats update the
                    // flag only after this first value exists.
                    this.playerConnectionRelay.onNext(new Pair<>(joinedSessionState.opponent, null));
                    this.resignRelay.onNext(joinedSessionState.player);
                    if (joinedSessionState.gamePool != GamePool.UNLIMITED) {
                        Iterable<Messages.Timeleft> timesLeftList = ((Messages.Message) webSocketMessage.value).getGameMessage().getTimesLeftList();
                        // Each timeleft entry is routed by colour: the player's own goes to
                        // heartbeatSubject, and any other colour goes to pingSubject.
                        for (Messages.Timeleft timeleft : timesLeftList) {
                            if (timeleft.getColor() == joinedSessionState.player.getColor()) {
                                this.heartbeatSubject.onNext(Long.valueOf((long) timeleft.getTimeLeft()));
                            } else {
                                this.pingSubject.onNext(Long.valueOf((long) timeleft.getTimeLeft()));
                            }
                        }
                    }
                    this.gameMessageSubject.onNext(new Triple<>(((Messages.Message) webSocketMessage.value).getGameMessage(), joinedSessionState.player, joinedSessionState.opponent));
                    if (!message.hasGameEnded()) {
                        return;
                    }
                    // Falls through: the final GAME message ends the game.
                case 3:
                    // A RUNNING status is not an ending, so nothing is emitted.
                    if (((Messages.Message) webSocketMessage.value).getGameEnded().getStatus() != Messages.GameStatus.RUNNING) {
                        this.clearSession();
                        Messages.Color color = joinedSessionState.player.getColor();
                        PieceColor pieceColor = MessageMappersKt.toPieceColor(color);
                        // A colour that does not map to a piece colour is reported as WHITE.
                        if (pieceColor == null) {
                            pieceColor = PieceColor.WHITE;
                        }
                        this.gameEndedSubject.onNext(new Triple<>(((Messages.Message) webSocketMessage.value).getGameEnded(), pieceColor, Boolean.valueOf(joinedSessionState.game.getMeta().getIsRated())));
                        return;
                    }
                    return;
                case 4:
                    this.offerDrawSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getOfferDraw(), joinedSessionState.player));
                    return;
                case 5:
                    this.declineDrawSubject.onNext(new Pair<>(((Messages.Message) webSocketMessage.value).getDeclineDraw(), joinedSessionState.player));
                    return;
                case 6:
                    // Each such message disposes the previous timer and arms a new one.
                    // The timer fires only if no further message of this type arrives
                    // within RECONNECT_TIMEOUT_MILLIS, while the session is still joined.
                    if (this.pendingRetry != null) {
                        this.pendingRetry.dispose();
                    }
                    // If the timer fires, handleError gets an IOException, so the session
                    // reconnects and reports UnknownSocketError rather than the default timeout.
                    this.pendingRetry = Single.timer(RECONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .filter(t -> this.connectionState instanceof SessionState.JoinedSessionState)
                            .subscribe(t -> handleError(new IOException("Missing heartbeat"), SocketError.UnknownSocketError.INSTANCE));
                    Iterable<Messages.GameHealth> gameHealthList = ((Messages.Message) webSocketMessage.value).getHeartbeat().getGameHealthList();
                    Messages.GameHealth gameHealth = null;
                    // Takes the first health entry whose session id matches this session; if none
                    // matches, the opponent is reported as disconnected.
                    for (Messages.GameHealth candidate : gameHealthList) {
                        if (Objects.equals(candidate.getSessionId(), joinedSessionState.session.getSessionId())) {
                            gameHealth = candidate;
                            break;
                        }
                    }
                    Pair<Messages.Player, Boolean> value3 = this.playerConnectionRelay.getValue();
                    // Nothing is published until the GAME branch has seeded the relay. Example: a
                    // matching entry with opponentConnected true turns (opponent, null) into
                    // (opponent, true).
                    if (value3 != null) {
                        this.playerConnectionRelay.onNext(new Pair<>(value3.getFirst(), gameHealth != null ? gameHealth.getOpponentConnected() : false));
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

    /**
     * Order matters: the connect chain and the watchdog are cancelled before any reconnect, so the
     * old socket and the old timer cannot deliver into the new attempt.
     */
    public final void handleError(Throwable throwable, SocketError socketError) {
        this.disposables.clear();
        Disposable subscription = this.pendingRetry;
        if (subscription != null) {
            subscription.dispose();
        }
        this.pendingRetry = null;
        clearSession();
        // The session comes from the current state; if that state carries none, even an
        // IOException ends in the error state.
        Messages.SessionIdentifier session = this.connectionState.session();
        if ((throwable instanceof IOException) && session != null) {
            // The backoff advances before connect, so connect's awaitRetry already uses the next
            // delay, or fails once retries have stopped.
            this.retryPolicy.recordFailure();
            connect(session);
            PublishSubject<SocketError> publishSubject = this.errorSubject;
            // Callers that pass null, such as the connect chain, have the error reported as a
            // timeout.
            if (socketError == null) {
                socketError = SocketError.TimeoutSocketError.INSTANCE;
            }
            publishSubject.onNext(socketError);
        } else {
            // Any other error is terminal: no reconnect is made and subscribers see
            // ClosedSocketError.
            this.connectionState = new SessionState.ErrorSessionState(throwable);
            this.errorSubject.onNext(SocketError.ClosedSocketError.INSTANCE);
        }
    }

    /**
     * Starts a session only from the idle state; calls made while connecting, joined or in error
     * are ignored. Example: reconnect("s1", "p1") while idle connects with session s1 and player
     * p1.
     */
    public final void reconnect(String sessionId, String playerId) {
        if (this.connectionState instanceof SessionState.IdleSessionState) {
            Messages.SessionIdentifier build = Messages.SessionIdentifier.newBuilder().setSessionId(sessionId).setPlayerId(playerId).build();
            connect(build);
        }
    }
}
