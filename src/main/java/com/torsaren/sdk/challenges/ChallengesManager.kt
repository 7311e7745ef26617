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
import kotlinx.coroutines.rx2.rxSingle
import app.challenges.ChallengeCommand
import app.challenges.ChallengeListChange
import app.challenges.ChallengeParams
import pairing.GameEntry
import app.challenges.PairedMessageInfo
import wrapping.toChallengeWrappers
import java.util.concurrent.TimeUnit

/**
 * Keeps track of private and public challenges and of pairing events received over the pairing socket.
 */
class ChallengesManager(
    private val session: AuthRepository,
    private val pairingSocket: PairingSocketController,
    private val database: SdkDatabase
) {
    var receivedActive = false
        private set
    var sentActive = false
        private set
    var tracker: GameEntry? = null

    private val disposables = CompositeDisposable()

    private val messageEvents = PublishSubject.create<Pair<Messages.Message, String>>()
    private val challengesSubject = BehaviorSubject.createDefault(emptyList<Messages.Challenge>())

    val receivedChallenges: Observable<List<ChallengeWrapper>> = database.pendingMessageDao()
        .observeChallenges(ChallengeType.RECEIVED_PRIVATE)
        .distinctUntilChanged()
        .toChallengeWrappers(true)
        .replay(1)
        .refCount()
    val receivedCount: Observable<Int> = database.pendingMessageDao()
        .countUnvisited(ChallengeType.RECEIVED_PRIVATE)
        .subscribeOn(of.a_2.b)
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .refCount()
    val sentChallenges: Observable<List<Messages.Challenge>> = database.pendingMessageDao()
        .observeChallenges(ChallengeType.SENT_PRIVATE)
        .distinctUntilChanged()
        .replay(1)
        .refCount()
    val sentChallengeWrappers: Observable<List<ChallengeWrapper>> = sentChallenges
        .toChallengeWrappers(false)
        .replay(1)
        .refCount()

    val mergedChallenges: Observable<List<ChallengeWrapper>> = challengesSubject
        // Wait until user info is available
        .withLatestFrom(session.observeUserInfo()) { challenges, _ -> challenges }
        .distinctUntilChanged()
        .toChallengeWrappers(true)
        .replay(1)
        .refCount()

    private val receivedEnabledSubject = PublishSubject.create<Boolean>()
    val receivedEnabled: Observable<Boolean> = receivedEnabledSubject

    private val sentEnabledSubject = PublishSubject.create<Boolean>()
    val sentEnabled: Observable<Boolean> = sentEnabledSubject
    private val trackedChallengeIds = mutableSetOf<String>()
    private val challengeConnections = mutableMapOf<String, String>()

    val pairingResults: Observable<PairedMessageInfo>

    init {
        // Socket messages paired with the id of the current user.
        val pairingMessages = pairingSocket.messages
            .withLatestFrom(session.observeUserInfo()) { message, user -> message to user.id }
            .share()

        // Challenge list changes that have not been handled before.
        val listUpdateEvent = Observable.merge(pairingMessages, messageEvents)
            .filter { (message, _) -> message.hasChallengeList() }
            .map { (message, userId) -> userId to ChallengeListChange.from(message.challengeList) }
            .map { (userId, event) ->
                val filteredEvent = event.filter { challenge -> challenge.pool.variantsType == 0 }
                // Only challenges whose pool has variantsType 0 reach any list or the database.
                userId to filteredEvent
            }
            .concatMapSingle { (userId, event) ->
                rxSingle(Dispatchers.IO) {
                    val inserted = when (event) {
                        is ChallengeListChange.Initial -> {
                            database.handledMessageDao()
                                .insertChallenges("c_", event.challenges.map { it.id }, userId)
                            true
                        }
                        is ChallengeListChange.Added -> {
                            // insertChallenges returns the ids it newly recorded. An Added event
                            // goes on only if at least one of its ids was not already handled for
                            // this user, which drops repeats of the same message.
                            val handledIds = database.handledMessageDao()
                                .insertChallenges("c_", event.challenges.map { it.id }, userId)
                            val filteredEvent = event.filter { handledIds.contains(it.id) }
                            filteredEvent.challenges.isNotEmpty()
                        }
                        is ChallengeListChange.Removed -> {
                            database.handledMessageDao().deleteChallenge(event.challengeId, userId)
                            true
                        }
                    }
                    Triple(userId, event, inserted)
                }
            }
            .filter { (_, _, inserted) -> inserted }
            .map { (userId, event, _) -> userId to event }
            .publish()

        // Each new Initial list re-emits the current receivedActive flag.
        listUpdateEvent
            .map { (_, event) -> event }
            .filter { it is ChallengeListChange.Initial }
            .subscribe { receivedEnabledSubject.onNext(receivedActive) }
            .addTo(disposables)

        listUpdateEvent
            .filter { (_, event) -> event is ChallengeListChange.Added }
            .map { (_, event) -> (event as ChallengeListChange.Added).challenges }
            .subscribe { challenges -> challenges.forEach { challengeConnections[it.search.oppId] = it.id } }
            .addTo(disposables)

        listUpdateEvent
            .filter { (_, event) -> event is ChallengeListChange.Removed }
            .map { (_, event) -> (event as ChallengeListChange.Removed).challengeId }
            .subscribe { stopTrackingChallenge(it) }
            .addTo(disposables)

        // Private challenges with a named opponent are stored.
        listUpdateEvent
            .map { (userId, event) ->
                val filteredEvent = event.filter {
                    // A challenge counts as private here only if it has a non-empty opponent id
                    // other than the literal "error" and a non-empty opponent name.
                    !it.search.oppId.isNullOrEmpty() &&
                        it.opponent.name.isNotEmpty() &&
                        it.search.oppId != "error"
                }
                userId to filteredEvent
            }
            .switchMapCompletable { (userId, event) -> database.pendingMessageDao().applyChange(userId, event) }
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)

        // Challenges without an opponent make up the public list.
        listUpdateEvent
            .map { (_, event) -> event.filter { it.search.oppId.isNullOrEmpty() } }
            .scan(LinkedHashMap<String, Messages.Challenge>()) { challenges, event ->
                when (event) {
                    is ChallengeListChange.Initial -> {
                        challenges.clear()
                        // Initial replaces the whole public list. An id added again keeps its
                        // first position, since LinkedHashMap keeps insertion order on overwrite.
                        event.challenges.forEach { challenges[it.id] = it }
                    }
                    is ChallengeListChange.Added -> event.challenges.forEach { challenges[it.id] = it }
                    is ChallengeListChange.Removed -> challenges.remove(event.challengeId)
                }
                // The same map instance is changed and returned on every step. The copy made by
                // the next map is what lets distinctUntilChanged compare separate snapshots.
                challenges
            }
            .map { it.values.toList() }
            .distinctUntilChanged()
            .subscribe { challengesSubject.onNext(it) }
            .addTo(disposables)

        // These empty subscriptions keep the replay(1).refCount() chains connected for the
        // manager's lifetime. Later subscribers then get the latest list at once.
        receivedChallenges.subscribe { }.addTo(disposables)
        sentChallengeWrappers.subscribe { }.addTo(disposables)
        mergedChallenges.subscribe { }.addTo(disposables)

        pairingResults = Observable.merge(pairingMessages, messageEvents)
            .filter { (message, _) -> message.hasPaired() }
            .map { (message, userId) -> message.paired to userId }
            .concatMapSingle { (pairedMessage, userId) ->
                rxSingle(Dispatchers.IO) {
                    // isNew is false for a session already stored for this user, so each pairing
                    // is reported once. A database error also counts as not new, which drops that
                    // pairing instead of ending pairingResults.
                    val isNew = database.handledMessageDao()
                        .insertSession(pairedMessage.session.sessionId, userId)
                    Triple(pairedMessage, userId, isNew)
                }.onErrorReturnItem(Triple(pairedMessage, userId, false))
            }
            .filter { (_, _, isNew) -> isNew }
            .map { (pairedMessage, userId, _) ->
                PairedMessageInfo(pairedMessage, userId, challengeConnections[pairedMessage.session.sessionId])
            }
            .doOnNext { info -> info.challengeId?.let { stopTrackingChallenge(it) } }
            .share()

        pairingResults
            .filter { it.gameEntry != null }
            .subscribe { tracker = it.gameEntry }
            .addTo(disposables)

        // listUpdateEvent is published, so the database step above runs once per message for all
        // branches. It connects only after every branch has subscribed, so none of them misses the
        // first list.
        listUpdateEvent.connect().addTo(disposables)
    }

    /**
     * Emits the commands resulting from the challenge request described by [params].
     */
    fun buildChallengeStream(params: ChallengeParams, isGuest: Boolean = true): Observable<ChallengeCommand> {
        // Every stream below filters on this id, so replies meant for another request are ignored.
        val requestId = pairingSocket.createRequestId()
        val pairedResult = pairingResults
            .filter { it.matches(params, requestId) }
            .map { ChallengeCommand.Paired(it) }
            .take(1)
        // Only BasicParams requests listen for a decline.
        val declined = if (params is ChallengeParams.BasicParams) {
            pairingSocket.messages
                .filter { it.requestId == requestId && it.hasChallengeDeclined() }
                .map { ChallengeCommand.Declined }
                .take(1)
        } else {
            Observable.empty()
        }
        // The created challenge may show up in the public list or in the sent private list,
        // whichever holds it first.
        val created = Observable.merge(challengesSubject, sentChallenges)
            .map { challenges -> challenges.filter { it.requestId == requestId } }
            .filter { it.isNotEmpty() }
            .map { ChallengeCommand.Created(it.first()) }
            .take(1)
            .doOnNext { trackedChallengeIds.add(it.challenge.id) }
        val accepted = pairingSocket.messages
            .filter { it.requestId == requestId && it.hasChallengeAccepted() }
            .take(1)
            .delay(3L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { ChallengeCommand.Accepted }
        val rejected = pairingSocket.messages
            .filter { it.requestId == requestId && it.hasChallengeRejected() }
            .take(1)
            .map { ChallengeCommand.Rejected }
        val updates = pairingSocket.messages
            .filter { it.requestId == requestId && it.hasChallengeUpdated() }
            .map { ChallengeCommand.Updated(it.challengeUpdated) }
        // Any socket error fails the merged stream. onErrorReturn then turns it into a single
        // Failed command and ends it.
        val errors = pairingSocket.errors.switchMap { Observable.error<ChallengeCommand>(it) }

        var challengeListId: String? = null
        return pairingSocket.observeConnected()
            .switchMap { connected ->
                if (connected) {
                    // challengeListId is set only once connected, so disposing before any
                    // connection sends no cancel.
                    challengeListId = requestId
                    pairingSocket.sendChallenge(params, requestId, isGuest)
                    Observable.merge<ChallengeCommand>(
                        listOf(pairedResult, declined, created, accepted, rejected, updates, errors)
                    )
                } else {
                    Observable.empty()
                }
            }
            .onErrorReturn { ChallengeCommand.Failed(it, isGuest) }
            .doOnDispose { challengeListId?.let { pairingSocket.cancelChallenge(it, params) } }
    }

    fun withdrawChallenge(challenge: ChallengeWrapper) {
        challenge.cached = true
        val challengeId = challenge.challengeId
        pairingSocket.isConnected.subscribe { _ -> pairingSocket.withdrawChallenge(challengeId) }
    }

    fun stopTrackingChallenge(challengeId: String) {
        trackedChallengeIds.remove(challengeId)
        // Removes every opponent mapping that points at this challenge.
        challengeConnections.values.removeAll { it == challengeId }
    }

    /**
     * Enables or disables listening for private challenges of the given type.
     * Enabling also requests the current list once the user is known.
     */
    fun setPrivateListening(type: ChallengeType, enabled: Boolean) {
        when (type) {
            ChallengeType.RECEIVED_PRIVATE -> receivedActive = enabled
            ChallengeType.SENT_PRIVATE -> sentActive = enabled
            else -> throw IllegalArgumentException("Unsupported challenge type: $type")
        }
        // Disabling only clears the flag. Enabling waits for the first user info before requesting
        // the list.
        if (enabled) {
            session.observeUserInfo()
                .firstOrError()
                .flatMapCompletable { pairingSocket.requestChallenges(type) }
                .subscribe()
                .addTo(disposables)
        }
    }
}
