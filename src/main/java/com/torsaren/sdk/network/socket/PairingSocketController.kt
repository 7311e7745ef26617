/*
 * Keeps one pairing websocket session for the signed-in player and sends pool and challenge
 * messages over it. Network availability and player id changes drive connect(), which waits on the
 * backoff, fetches an access token and subscribes to a WebSocketManager message stream.
 * onMessage() moves the state from CONNECTING to CONNECTED on a hello or pool-joined message,
 * stores the socket, tracks the joined pool and forwards other messages. The state, playerId,
 * poolId and socket are updated together through applySession. The send methods need the socket
 * and player id that only a received message puts in place, so they throw or do nothing before
 * then.
 */
package com.torsaren.sdk.network.socket

import app.chess.mapping.ReconnectPolicy as ReconnectBackoff
import app.chess.mapping.WebSocketMessage
import app.model.AuthRepository
import app.model.Optional
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.protobuf.Messages
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.WebSocket

class PairingSocketController(
    networkOnline: Observable<Boolean>,
    val networkManager: NetworkManager,
    val authRepository: AuthRepository,
    val url: String
) {
    val stateSubject: BehaviorSubject<State> = BehaviorSubject.createDefault(State.IDLE)

    /**
     * Every assignment is pushed to stateSubject, even when the value is unchanged.
     */
    var state = State.IDLE
        set(value) {
            field = value
            stateSubject.onNext(value)
        }

    /**
     * Because stateSubject starts at IDLE, new subscribers get false at once; distinctUntilChanged
     * hides repeats such as CONNECTING followed by CONNECTING.
     */
    val connected: Observable<Boolean> =
        stateSubject
                .map { it == State.CONNECTED }
                .distinctUntilChanged()

    // Emits once the socket has reached the connected state.
    val isConnected: Single<Boolean> =
        connected.filter { it }.firstOrError()

    /**
     * connect() waits on this before each token fetch, and onMessage() resets it on every incoming
     * message.
     */
    val retries = ReconnectBackoff(false)

    /**
     * Subscription for the current connection attempt; connect() disposes it before starting
     * another one.
     */
    var connection: Disposable? = null
    /**
     * Receives only messages that arrive in the CONNECTED state and are neither pool-joined nor
     * pool-left.
     */
    val messageSubject: PublishSubject<Messages.Message> = PublishSubject.create()
    val messages: Observable<Messages.Message> = messageSubject
    /**
     * Emits on every applySession call, even when the pool id is unchanged, and has no initial
     * value.
     */
    val poolIdSubject: PublishSubject<Optional<String>> = PublishSubject.create()
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val errors: Observable<Throwable> = errorSubject

    /**
     * These three fields are assigned only in applySession.
     */
    var socket: WebSocket? = null
    var playerId: String? = null
    var poolId: String? = null

    /**
     * Defaults keep the current values. For example, applySession(CONNECTED, poolId = null) keeps
     * the socket and player. The state is set last, so stateSubject subscribers already see the
     * new player, pool and socket.
     */
    fun applySession(
        state: State,
        playerId: String? = this.playerId,
        poolId: String? = this.poolId,
        socket: WebSocket? = this.socket
    ) {
        this.playerId = playerId
        this.poolId = poolId
        poolIdSubject.onNext(Optional(poolId))
        this.socket = socket
        this.state = state
    }

    /**
     * Going offline maps to a null player, which reaches connect(false, ...) and resets to IDLE.
     * distinctUntilChanged stops a repeated id from reconnecting.
     */
    init {
        val disposables = CompositeDisposable()
        disposables.add(
            networkOnline
                .switchMap { isOnline ->
                    if (isOnline) authRepository.observePlayerId() else Observable.just(Optional<String>(null))
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerId -> connect(playerId.value != null, playerId.value, false, false) }
        )
    }

    /**
     * Needs a socket and player id, or it throws IllegalStateException. Unlike joinPool, it does
     * not check the state.
     */
    fun sendOpenChallenge(
        aggregationKey: String?,
        gamePool: GamePool,
        color: GameOptionsColor,
        ratingControl: Boolean,
        opponentRatingMin: Int,
        opponentRatingMax: Int,
        allowComputers: Boolean,
        allowGuests: Boolean
    ) {
        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        socket.sendMessage(ChallengeFactory.buildChallenge(aggregationKey, playerId, gamePool, color, ratingControl) { _, searchInfo ->
            searchInfo.setEngines(Messages.ExtendedBool.newBuilder().setYes(allowComputers).setNo(true))
                .setGuests(Messages.ExtendedBool.newBuilder().setYes(allowGuests).setNo(true))
            // The opponent rating range is passed through as given, with no check that min is
            // below max.
            searchInfo.setElo(Messages.Range.newBuilder().setMin(opponentRatingMin).setMax(opponentRatingMax))
        })
    }

    /**
     * Targets a single opponent by setting the search's opponent id.
     */
    fun sendClosedChallenge(
        aggregationKey: String?,
        gamePool: GamePool,
        color: GameOptionsColor,
        ratingControl: Boolean,
        opponentId: String
    ) {
        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        socket.sendMessage(ChallengeFactory.buildChallenge(aggregationKey, playerId, gamePool, color, ratingControl) { _, searchInfo ->
            searchInfo.oppId = opponentId
        })
    }

    /**
     * Marks the challenge private and names no opponent.
     */
    fun sendDeeplinkChallenge(
        aggregationKey: String?,
        gamePool: GamePool,
        color: GameOptionsColor,
        ratingControl: Boolean
    ) {
        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        socket.sendMessage(ChallengeFactory.buildChallenge(aggregationKey, playerId, gamePool, color, ratingControl) { challenge, _ ->
            challenge.isPrivate = true
        })
    }

    /**
     * Links the challenge to an earlier session and targets the same opponent.
     */
    fun sendRematchChallenge(
        aggregationKey: String?,
        gamePool: GamePool,
        color: GameOptionsColor,
        ratingControl: Boolean,
        opponentId: String,
        rematchForSessionId: String
    ) {
        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        socket.sendMessage(ChallengeFactory.buildChallenge(aggregationKey, playerId, gamePool, color, ratingControl) { challenge, searchInfo ->
            challenge.rematchFor = rematchForSessionId
            searchInfo.oppId = opponentId
        })
    }

    /**
     * Throws unless CONNECTED. poolId changes only when the server answers with POOL_JOINED in
     * onMessage, not here.
     */
    fun joinPool(pool: GamePool) {
        if (state != State.CONNECTED) throw IllegalStateException()

        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        val poolId = pool.id
        val message = Messages.Message.newBuilder()
            .setType(Messages.MessageType.TYPE_JOIN_POOL)
            .setJoinPool(Messages.JoinPool.newBuilder()
                .setPoolIdentifier(Messages.PoolIdentifier.newBuilder()
                    .setPlayerId(playerId)
                    .setId(poolId)))
        socket.sendMessage(message)
    }

    /**
     * The stored poolId is cleared only when a POOL_LEFT reply names the same pool.
     */
    fun leavePool(pool: GamePool) {
        if (state != State.CONNECTED) throw IllegalStateException()

        val socket = socket ?: throw IllegalStateException()
        val playerId = playerId ?: throw IllegalStateException()
        val poolId = pool.id
        val message = Messages.Message.newBuilder()
            .setType(Messages.MessageType.TYPE_LEAVE_POOL)
            .setLeavePool(Messages.LeavePool.newBuilder()
                .setPoolIdentifier(Messages.PoolIdentifier.newBuilder()
                    .setPlayerId(playerId)
                    .setId(poolId)))
        socket.sendMessage(message)
    }

    /** Declines a received challenge or removes one of this player's. */
    fun withdrawChallenge(challengeId: String) {
        // With no socket this silently sends nothing, unlike the other senders, which throw.
        socket?.sendMessage(Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE_REMOVED)
            .setHandleChallenge(Messages.HandleChallenge.newBuilder().setChallengeId(challengeId)))
    }

    /**
     * onMessage calls this right after storing the socket, so the first challenge list is
     * requested as soon as CONNECTED is reached.
     */
    fun requestChallenges() {
        val socket = socket ?: throw IllegalStateException()
        socket.sendMessage(Messages.Message.newBuilder()
            .setType(Messages.MessageType.TYPE_GET_CHALLENGES))
    }

    /**
     * If connect is false, or the player changed, or force is set, any running attempt is dropped
     * and a new one starts. A repeated call for the same player while CONNECTING or later returns
     * early.
     */
    fun connect(connect: Boolean, playerId: String?, force: Boolean, forceRefresh: Boolean) {
        if (connect) {
            // The early return applies only to connect requests; a disconnect always goes through.
            if (state >= State.CONNECTING && this.playerId == playerId && !force) return
        }
        // Disposing first stops messages from the old stream from reaching onMessage.
        connection?.dispose()
        connection = null
        if (connect) {
            // The socket and pool are cleared, so the send methods throw until a hello or
            // pool-joined message arrives.
            applySession(State.CONNECTING, playerId, null, null)
            // If the token belongs to a different player, filter leaves the Maybe empty. The
            // stream then completes with no socket, and the state stays CONNECTING.
            connection = retries
                .awaitRetry()
                .flatMap {
                    // forceRefresh selects FORCE_REFRESH_TOKEN; otherwise KEEP_IF_ASSUMED_VALID is
                    // used.
                    authRepository.getAccessToken(forceRefresh)
                }
                .filter { token -> token.playerId == playerId }
                .flatMapObservable { token ->
                    WebSocketManager(url, token)
                        .messages
                        .map { Pair(it, token.playerId) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (message, messagePlayerId) -> onMessage(message, messagePlayerId) },
                    { error ->
                        if (this.playerId == playerId) {
                            // An error only counts while the same player is still current. It
                            // drops the socket and pool and goes back to CONNECTING.
                            applySession(
                                State.CONNECTING,
                                playerId = playerId,
                                poolId = null,
                                socket = null
                            )
                            // The error is published after the reset, so listeners see CONNECTING.
                            errorSubject.onNext(error)
                        }
                    }
                )
        } else {
            // Disconnecting clears the player, pool and socket and returns to IDLE.
            applySession(State.IDLE, null, null, null)
        }
    }

    /**
     * The null seed emitted by scan is removed by the filter, so this emits the same values as
     * connected.
     */
    fun observeConnected(): Observable<Boolean> {
        return connected
            .scan(Optional<Boolean>(null)) { _, isConnected -> Optional(isConnected) }
            .filter { it.value != null }
            .map { it.value!! }
    }

    /**
     * Every message resets the backoff and marks the servers reachable, before the state and
     * player checks. The local state is the target state, CONNECTED.
     */
    fun onMessage(message: WebSocketMessage<Messages.Message>, playerId: String) {
        val state = State.CONNECTED
        retries.reset()
        networkManager.setServersReachable(true)
        // A message while the state is below CONNECTING, such as IDLE, throws.
        if (this.state < State.CONNECTING) throw IllegalStateException()
        // Messages tagged with a player who is no longer current are dropped.
        if (this.playerId != playerId) return
        when (this.state) {
            State.CONNECTED -> when (message.value.type) {
                // A pool-joined message only updates poolId and is not forwarded to
                // messageSubject.
                Messages.MessageType.TYPE_POOL_JOINED -> applySession(state, poolId = message.value.poolJoined.poolIdentifier.id)
                // A pool-left message for another pool is ignored and also not forwarded.
                Messages.MessageType.TYPE_POOL_LEFT -> if (message.value.poolLeft.poolIdentifier.id == poolId) applySession(state, poolId = null)
                else -> messageSubject.onNext(message.value)
            }
            // Only a hello or pool-joined message promotes the state to CONNECTED; any other
            // message is dropped while connecting.
            State.CONNECTING -> when (message.value.type) {
                Messages.MessageType.TYPE_POOL_JOINED -> {
                    applySession(state, poolId = message.value.poolJoined.poolIdentifier.id, socket = message.webSocket)
                    // This must come after applySession, because requestChallenges needs the
                    // socket just stored.
                    requestChallenges()
                }
                Messages.MessageType.TYPE_HELLO -> {
                    applySession(state, poolId = null, socket = message.webSocket)
                    requestChallenges()
                }
                else -> {}
            }
            else -> throw IllegalStateException()
        }
    }
}

/**
 * Passes the unbuilt builder to SocketUtils.
 */
private fun WebSocket.sendMessage(message: Messages.Message.Builder): Unit = SocketUtils.sendMessage(this, message)

/** The signed-in user's id, as it changes. */
private fun AuthRepository.observePlayerId(): Observable<Optional<String>> = observeUserInfo().map { Optional(it.user.uuid) }

/**
 * Maps the authorization result to the player's uuid and the token string.
 */
private fun AuthRepository.getAccessToken(forceRefresh: Boolean): Single<AccessToken> =
    authorize(if (forceRefresh) TokenVerificationStrategy.FORCE_REFRESH_TOKEN else TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID)
        .map { AccessToken(it.user.fullUser.uuid, it.authToken.value) }

/** The challenge-building part of app.challenge.ChallengeFactory, which stays out of the build with measurement internals. */
private object ChallengeFactory {
    /** Returns the unbuilt message; [finalize] edits the challenge and its search info before they are set. */
    fun buildChallenge(id: String?, userId: String, pool: GamePool, color: GameOptionsColor, rated: Boolean,
                       finalize: (Messages.Challenge.Builder, Messages.ChallengeSearchInfo.Builder) -> Unit): Messages.Message.Builder {
        // The same clock is used for both black and white.
        val clock = Messages.Clock.newBuilder().setBase(pool.baseSeconds).setIncrement(pool.incrementSeconds)
        // The pool uses the standard chess starting position.
        val poolInfo = Messages.PoolInfo.newBuilder().setId(pool.label).setFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w HAha - 0 1")
            .setTimeControl(Messages.TimeControl.newBuilder().setB(clock).setW(clock))
        // RANDOM sets both colour flags. For example, WHITE gives W true and B false, while RANDOM
        // gives both true.
        val random = color == GameOptionsColor.RANDOM
        // A null key is sent as an empty id, and the date is the current time in milliseconds.
        val challenge = Messages.Challenge.newBuilder().setId(id ?: "").setDate(System.currentTimeMillis()).setPool(poolInfo)
            .setPlayer(Messages.ChallengePlayerInfo.newBuilder().setId(userId))
        // Rated becomes an ExtendedBool with yes set; unrated becomes one with no set.
        val searchInfo = Messages.ChallengeSearchInfo.newBuilder()
            .setColor(Messages.ColorInfo.newBuilder().setB(random || color == GameOptionsColor.BLACK).setW(random || color == GameOptionsColor.WHITE))
            .setRated(if (rated) Messages.ExtendedBool.newBuilder().setYes(true) else Messages.ExtendedBool.newBuilder().setNo(true))
        // finalize runs before the search info is attached and the message is assembled, so its
        // edits end up in the message.
        finalize(challenge, searchInfo)
        return Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE).setChallenge(challenge.setSearch(searchInfo))
    }
}
