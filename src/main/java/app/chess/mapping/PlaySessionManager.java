package app.chess.mapping;

import app.model.AuthRepository;

import app.play.callbacks.PlayCallbackAdapter;
import app.play.callbacks.PlayCallbacks;

import app.tournament.ConsumerAdapter;

import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.network.NetworkManager;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.torsaren.sdk.protobuf.Messages;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import gameoptions.PlaySocketCallback;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Observable;

import relays.RelaySubject;


import io.reactivex.schedulers.Schedulers;

import session.SessionMapper;

/**
 * Owns one play session socket. It exposes incoming messages as streams, tracks SessionState and
 * reconnects using ReconnectPolicy.
 */
public final class PlaySessionManager {
    @Deprecated
    public static long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(4L);
    public static final int NO_RETRIES = 0;
    public final AuthRepository authTokenProvider;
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
    public final PublishSubject<SimpleMove> boardStateSubject = new PublishSubject<>();
    public final PublishSubject<Long> heartbeatSubject = new PublishSubject<>();
    public final PublishSubject<SimpleMove> opponentStateSubject = new PublishSubject<>();
    public final PublishSubject<Long> pingSubject = new PublishSubject<>();
    public final PublishSubject<Pair<Messages.Hello, Messages.SessionIdentifier>> helloSubject = new PublishSubject<>();
    public final PublishSubject<Triple<Messages.GameMessage, Messages.Player, Messages.Player>> gameMessageSubject = new PublishSubject<>();
    public final RelaySubject<Pair<Messages.Player, Boolean>> playerConnectionRelay = new RelaySubject<>();
    public final RelaySubject<Messages.Player> resignRelay = new RelaySubject<>();
    public final PublishSubject<Triple<Messages.GameEnded, PieceColor, Boolean>> gameEndedSubject = new PublishSubject<>();
    public final PublishSubject<Pair<Messages.OfferDraw, Messages.Player>> offerDrawSubject = new PublishSubject<>();
    public final PublishSubject<Pair<Messages.DeclineDraw, Messages.Player>> declineDrawSubject = new PublishSubject<>();
    public final PublishSubject<SocketError> errorSubject = new PublishSubject<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Disposable pendingRetry;
    public final ReconnectPolicy retryPolicy = new ReconnectPolicy(true);

    public PlaySessionManager(String str, NetworkManager networkManager, AuthRepository authRepository) {
        this.serverUrl = str;
        this.networkManager = networkManager;
        this.authTokenProvider = authRepository;
        this.boardStates = this.boardStateSubject;
        this.heartbeats = this.heartbeatSubject;
        this.opponentStates = this.opponentStateSubject;
        this.pings = this.pingSubject;
        this.hellos = this.helloSubject;
        this.gameMessages = this.gameMessageSubject;
        // Only the player-connection relay is exposed through hide(). The other streams are the
        // subjects themselves.
        this.playerConnections = this.playerConnectionRelay.hide();
        this.gameEnded = this.gameEndedSubject;
        this.offerDraws = this.offerDrawSubject;
        this.declineDraws = this.declineDrawSubject;
        this.errors = this.errorSubject;
        // Starts idle, and reconnect() acts only in this state.
        this.connectionState = SessionState.IdleSessionState.INSTANCE;
    }

    /**
     * Drops the cached board state and disposes the session subscription, if there is one.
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
        // Leaving idle here makes later reconnect() calls no-ops while this connection is active.
        this.connectionState = new SessionState.ConnectingSessionState(sessionIdentifier);
        // Path form is serverUrl/play/<random hex>/<playerId>, with a new random segment on every
        // attempt.
        final String str = this.serverUrl + "/play/" + SocketUtils.randomHexString() + '/' + sessionIdentifier.getPlayerId();
        // Each attempt first waits on awaitRetry, so it is delayed by the current backoff and
        // fails once backoff has stopped.
        SingleFlatMap flatMap = new SingleFlatMap<>(new SingleFlatMap<>(this.retryPolicy.awaitRetry(), new PlayCallbacks(this, 4)), new SessionMapper(this, 2));
        // The subscription joins disposables, so handleError's clear() tears down this attempt.
        DisposableKt.addTo(new SingleFlatMapObservable<>(flatMap, new PlayCallbackAdapter(str, 3)).observeOn(Schedulers.io()).subscribe(new PlaySocketCallback(this, sessionIdentifier, 3), new ConsumerAdapter(this, 3), ze.a_2.c, ze.a_2.d), this.disposables);
    }

    public final void handleError(Throwable throwable, SocketError socketError) {
        // Every subscription and any pending retry is dropped first, so the old attempt cannot
        // emit after the new connect below.
        this.disposables.clear();
        Disposable subscription = this.pendingRetry;
        if (subscription != null) {
            subscription.dispose();
        }
        this.pendingRetry = null;
        clearSession();
        Messages.SessionIdentifier session = this.connectionState.session();
        // Only I/O failures with a known session are retried. Anything else moves to
        // ErrorSessionState and reports a closed socket.
        if ((throwable instanceof IOException) && session != null) {
            // The failure is recorded before connect, so the new attempt waits with the advanced
            // backoff.
            this.retryPolicy.recordFailure();
            connect(session);
            PublishSubject<SocketError> publishSubject = this.errorSubject;
            // A retry without a specific error is reported as a timeout. This is published after
            // the new attempt has started.
            if (socketError == null) {
                socketError = SocketError.TimeoutSocketError.INSTANCE;
            }
            publishSubject.onNext(socketError);
        } else {
            this.connectionState = new SessionState.ErrorSessionState(throwable);
            this.errorSubject.onNext(SocketError.ClosedSocketError.INSTANCE);
        }
    }

    public final void reconnect(String sessionId, String playerId) {
        // Calls in any non-idle state, including after an error, are ignored.
        if (this.connectionState instanceof SessionState.IdleSessionState) {
            Messages.SessionIdentifier build = Messages.SessionIdentifier.newBuilder().setSessionId(sessionId).setPlayerId(playerId).build();
            connect(build);
        }
    }
}
