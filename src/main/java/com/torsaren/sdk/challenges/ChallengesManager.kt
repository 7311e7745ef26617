package com.torsaren.sdk.challenges

import app.model.AuthRepository
import com.torsaren.sdk.model.ChallengeType
import com.torsaren.sdk.network.socket.PairingSocketController
import com.torsaren.sdk.protobuf.Messages
import com.torsaren.sdk.repository.SdkDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import app.challenges.ChallengeCommand
import app.challenges.ChallengeListChange
import app.challenges.ChallengeParams
import app.challenges.ChallengeListener
import com.torsaren.sdk.protobuf.Messages.MessageType
import app.challenges.PairedMessageInfo
import java.util.Collections
import java.util.UUID

/**
 * Keeps track of private and public challenges and of pairing events received over the pairing socket.
 */
class ChallengesManager(
    private val session: AuthRepository,
    @JvmField val pairingSocket: PairingSocketController,
    private val database: SdkDatabase
) {
    var receivedActive = false
        private set
    var sentActive = false
        private set
    /** Told about received, removed and accepted challenges (set by the app). */
    var matchmakingManager: ChallengeListener? = null

    private val disposables = CompositeDisposable()

    /** Pairing messages that arrived by push, with the id of the user they were sent to. */
    val cloudMessages = PublishSubject.create<Pair<Messages.Message, String>>()
    private val challengesSubject = BehaviorSubject.createDefault(emptyList<Messages.Challenge>())
    /** All challenges the pairing server has listed, by id, in the order they arrived. */
    private val known = LinkedHashMap<String, Messages.Challenge>()

    val receivedChallenges: Observable<List<ChallengeWrapper>> = database.pendingMessageDao()
        .observeChallenges(ChallengeType.RECEIVED_PRIVATE)
        .distinctUntilChanged()
        .map { list -> list.map { ChallengeWrapper(it, true) } }
        .replay(1)
        .refCount()
    val receivedCount: Observable<Int> = database.pendingMessageDao()
        .countUnvisited(ChallengeType.RECEIVED_PRIVATE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .refCount()
    val sentChallenges: Observable<List<ChallengeWrapper>> = database.pendingMessageDao()
        .observeChallenges(ChallengeType.SENT_PRIVATE)
        .distinctUntilChanged()
        .map { list -> list.map { ChallengeWrapper(it, false) } }
        .replay(1)
        .refCount()

    val openChallenges: Observable<List<ChallengeWrapper>> = Observables
        // Waits until user info is available, so each challenge knows whether it is the user's own.
        .combineLatest(challengesSubject, session.observeUserInfo()) { challenges, user ->
            challenges.map { ChallengeWrapper(it, user.user.uuid) }
        }
        .distinctUntilChanged()
        // The list arrives from the socket's and the database's threads; its readers set LiveData
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .refCount()

    private val receivedEnabledSubject = PublishSubject.create<Boolean>()
    @JvmField val sentEnabledSubject = PublishSubject.create<Boolean>()
    /** Emits the listening flags each time the server sends a whole list. */
    val listLoaded: Observable<Boolean> = Observable.merge(receivedEnabledSubject, sentEnabledSubject)
    @JvmField val trackedChallengeIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    /** Session id a rematch is for → id of the rematch challenge. */
    @JvmField val challengeConnections: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())

    val pairingResults: Observable<PairedMessageInfo>

    init {
        // Socket and push messages paired with the id of the current user.
        val pairingMessages = Observable.merge(
            pairingSocket.messages.withLatestFrom(session.observeUserInfo()) { message, user -> message to user.user.uuid },
            cloudMessages
        ).share()

        // List changes; challenges seen for the first time are recorded as handled for the user.
        val listUpdateEvent = pairingMessages
            .flatMap { (message, userId) -> listChange(message)?.let { Observable.just(userId to it) } ?: Observable.empty() }
            // Only challenges whose pool has variantsType 0 reach any list or the database.
            .map { (userId, event) -> userId to event.filter { it.pool.variantsType == 0 } }
            .concatMapSingle { (userId, event) ->
                rxSingle(Dispatchers.IO) {
                    Triple(userId, event, event.challenges.filter { database.handledMessageDao().insertChallenge(it.id, userId) })
                }.onErrorReturnItem(Triple(userId, event, emptyList()))
            }
            .publish()

        listUpdateEvent
            .subscribe({ (userId, event, _) ->
                when (event) {
                    is ChallengeListChange.Invalidate -> { known.clear(); event.challenges.forEach { known[it.id] = it } }
                    is ChallengeListChange.Append -> event.challenges.forEach { known[it.id] = it }
                    is ChallengeListChange.Remove -> { known.remove(event.challengeId); stopTrackingChallenge(event.challengeId) }
                }
                // Challenges without an opponent make up the public list; those with one are stored.
                challengesSubject.onNext(known.values.filter { it.search.oppId.isEmpty() })
                // A failed store keeps this subscription (and the public list) going.
                runCatching { database.pendingMessageDao().syncChallenges(userId,
                    known.values.filter { it.search.oppId.isNotEmpty() && it.search.oppId != "error" }, receivedActive, sentActive) }
                if (event is ChallengeListChange.Invalidate) {
                    receivedEnabledSubject.onNext(receivedActive)
                    sentEnabledSubject.onNext(sentActive)
                }
            }, {})
            .addTo(disposables)

        // The listener hears of new challenges sent to this user and of removed ones.
        listUpdateEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (userId, event, fresh) ->
                val listener = matchmakingManager ?: return@subscribe
                if (event is ChallengeListChange.Remove) listener.onChallengeRemoved(event.challengeId)
                fresh.filter { it.search.oppId == userId }.forEach { listener.onChallengeReceived(ChallengeWrapper(it, userId)) }
            }, {})
            .addTo(disposables)

        // These empty subscriptions keep the replay(1).refCount() chains connected for the
        // manager's lifetime. Later subscribers then get the latest list at once.
        receivedChallenges.subscribe({ }, { }).addTo(disposables)
        sentChallenges.subscribe({ }, { }).addTo(disposables)
        openChallenges.subscribe({ }, { }).addTo(disposables)

        pairingResults = pairingMessages
            .filter { (message, _) -> message.type == MessageType.TYPE_PAIRED }
            .concatMapSingle { (message, userId) ->
                // Each pairing is reported once per user; a database error drops it.
                rxSingle(Dispatchers.IO) { database.handledMessageDao().insertSession(message.paired.session.sessionId, userId) }
                    .onErrorReturnItem(false)
                    .map { isNew -> Triple(message.paired, userId, isNew) }
            }
            .filter { (_, _, isNew) -> isNew }
            .observeOn(AndroidSchedulers.mainThread())
            .map { (paired, userId, _) ->
                val challengeId = paired.challenge.id
                // Another player accepted a challenge of this user that no request is waiting on.
                val outOfContext = challengeId.isEmpty() || challengeId in trackedChallengeIds ||
                    paired.challenge.rematchFor.isNotEmpty() && challengeConnections.containsKey(paired.challenge.rematchFor)
                PairedMessageInfo(paired, userId, !outOfContext && paired.acceptedBy != userId)
            }
            .share()

        pairingResults
            .filter { it.acceptedElsewhere }
            .subscribe({ (paired, userId, _) ->
                val listener = matchmakingManager ?: return@subscribe
                // The opponent comes from the pairing message when the challenge has none.
                val challenge = if (paired.challenge.hasOpponent()) paired.challenge else paired.challenge.toBuilder()
                    .setOpponent(Messages.ChallengePlayerInfo.newBuilder().setId(paired.acceptedBy).setName(paired.opponentName)).build()
                listener.onChallengeResult(ChallengeWrapper(challenge, userId), paired.session.sessionId, paired.session.playerId)
            }, {})
            .addTo(disposables)

        // listUpdateEvent is published, so the database step above runs once per message for all
        // branches. It connects only after every branch has subscribed, so none of them misses the
        // first list.
        listUpdateEvent.connect().addTo(disposables)
    }

    private fun listChange(message: Messages.Message): ChallengeListChange? = when (message.type) {
        MessageType.TYPE_CHALLENGES_RECEIVED, MessageType.TYPE_CHALLENGE ->
            (if (message.type == MessageType.TYPE_CHALLENGE) listOf(message.challenge) else message.challenges.challengesList)
                .let { if (message.challenges.isInvalidation) ChallengeListChange.Invalidate(it) else ChallengeListChange.Append(it) }
        MessageType.TYPE_CHALLENGE_REMOVED -> ChallengeListChange.Remove(message.handleChallenge.challengeId)
        else -> null
    }

    private val ChallengeListChange.challenges: List<Messages.Challenge>
        get() = when (this) {
            is ChallengeListChange.Append -> challenges
            is ChallengeListChange.Invalidate -> challenges
            is ChallengeListChange.Remove -> emptyList()
        }

    /**
     * Sends the challenge described by [params] once the pairing socket is connected and emits what
     * becomes of it: Pending, then Created when the server lists it, Removed or Failed; it completes
     * when the challenge is paired. Disposing it earlier withdraws a timed or rematch challenge; any
     * other stays (one to a chosen opponent in the sent list, where its own button cancels it).
     */
    fun buildChallengeStream(params: ChallengeParams, trackPending: Boolean = true): Observable<ChallengeCommand> {
        val challengeId = UUID.randomUUID().toString()
        val messages = pairingSocket.messages
        val created = messages
            .filter { it.type == MessageType.TYPE_CHALLENGES_RECEIVED }
            .flatMapIterable { it.challenges.challengesList }
            .filter { it.id == challengeId }
            .take(1)
            .withLatestFrom(session.observeUserInfo()) { c, user ->
                ChallengeCommand.Created(c.id, c.id, c.search.oppId, ChallengeWrapper(c, user.user.uuid)) as ChallengeCommand
            }
        val removed = messages
            .filter { it.type == MessageType.TYPE_CHALLENGE_REMOVED && it.handleChallenge.challengeId == challengeId }
            .map { ChallengeCommand.Removed(challengeId) as ChallengeCommand }
        val failed = messages
            .filter { it.type == MessageType.TYPE_CHALLENGE_ERROR && it.challengeError.challengeId == challengeId }
            .map { ChallengeCommand.Failed as ChallengeCommand }
        val paired = pairingResults.filter { it.paired.challenge.id == challengeId }
        return pairingSocket.isConnected
            .flatMapObservable {
                Observable.merge(created, removed, failed)
                    .startWith(ChallengeCommand.Pending)
                    .doOnSubscribe { send(challengeId, params, trackPending) }
            }
            .takeUntil { it is ChallengeCommand.Removed || it === ChallengeCommand.Failed }
            .takeUntil(paired)
            .onErrorReturnItem(ChallengeCommand.Failed)
            .doOnDispose {
                if (params is ChallengeParams.TimedParams || params is ChallengeParams.RematchParams) pairingSocket.withdrawChallenge(challengeId)
            }
            .doFinally { stopTrackingChallenge(challengeId) }
    }

    private fun send(challengeId: String, params: ChallengeParams, trackPending: Boolean) {
        // With trackPending, the id is recorded before the create call. A rematch also maps its
        // earlier session id to this challenge.
        if (trackPending) {
            trackedChallengeIds.add(challengeId)
            if (params is ChallengeParams.RematchParams) challengeConnections[params.rematchForSessionId] = challengeId
        }
        when (params) {
            is ChallengeParams.BasicParams -> pairingSocket.sendDeeplinkChallenge(challengeId, params.gamePool, params.color, params.rated)
            is ChallengeParams.OpponentParams ->
                pairingSocket.sendClosedChallenge(challengeId, params.gamePool, params.color, params.rated, params.opponentId)
            is ChallengeParams.RematchParams -> pairingSocket.sendRematchChallenge(challengeId, params.gamePool, params.color,
                params.rated, params.opponentId, params.rematchForSessionId)
            // TimedParams carries the opponent rating range and the computers/guests flags.
            is ChallengeParams.TimedParams -> pairingSocket.sendOpenChallenge(challengeId, params.gamePool, params.color,
                params.rated, params.minutes, params.increment, params.allowDraw, params.allowTakeback)
        }
    }

    /** Declines a received challenge or cancels a sent one, once the pairing socket is connected. */
    fun withdrawChallenge(challenge: ChallengeWrapper) {
        challenge.flagged = true
        val challengeId = challenge.challengeId
        pairingSocket.isConnected.subscribe({ _ -> pairingSocket.withdrawChallenge(challengeId) }, {}).addTo(disposables)
    }

    fun removeChallenge(challenge: ChallengeWrapper) = withdrawChallenge(challenge)

    fun stopTrackingChallenge(challengeId: String) {
        trackedChallengeIds.remove(challengeId)
        // Removes every opponent mapping that points at this challenge.
        synchronized(challengeConnections) { challengeConnections.values.removeAll { it == challengeId } }
    }

    /**
     * Enables or disables listening for private challenges of the given type. Enabling marks that
     * list visited and asks the server for the current list.
     */
    fun setListening(type: ChallengeType, enabled: Boolean) {
        when (type) {
            ChallengeType.RECEIVED_PRIVATE -> receivedActive = enabled
            ChallengeType.SENT_PRIVATE -> sentActive = enabled
            else -> throw IllegalArgumentException("Unsupported challenge type: $type")
        }
        if (enabled) {
            session.observeUserInfo()
                .firstOrError()
                .flatMapCompletable { database.pendingMessageDao().markVisited(it.user.uuid, type) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
                .addTo(disposables)
            pairingSocket.isConnected.subscribe({ _ -> pairingSocket.requestChallenges() }, {}).addTo(disposables)
        }
    }
}
