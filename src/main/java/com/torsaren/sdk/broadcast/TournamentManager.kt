/*
 * Keeps a small state machine (Idle, Connecting, Connected, Disconnected, Failed) for fetching the
 * broadcast tournament list, driven by a connection predicate and by BroadcastClient callbacks.
 * The predicate subscription moves Idle or Disconnected to Connecting and opens the socket.
 * onRetry promotes Connecting to Connected with the clock difference, while onError either falls
 * back to Connecting or ends in Disconnected. getTournaments stores its pending Deferred in the
 * current state so later callers share it, and the request goes out at once when Connected or from
 * onRetry once the socket connects. Every state change passes through setState, which mirrors it
 * into stateSubject.
 */
package com.torsaren.sdk.broadcast

import Chess24.Protobuf.Legacy.`Tournament$TournamentsRequest`
import app.model.AuthRepository
import com.torsaren.sdk.broadcast.json.TournamentUpdateDiff
import com.torsaren.sdk.broadcast.json.UpdateAttributes
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.socket.SocketUtils
import com.torsaren.sdk.protobuf.Messages
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import app.chess.mapping.BroadcastClient
import app.tournament.TournamentInfo
import app.tournament.TournamentsState
import app.tournament.BroadcastMappersKt
import io.reactivex.rxkotlin.addTo

/**
 * Requests the broadcast tournament list over the broadcast socket and
 * publishes the connection state as (connected, client/server time difference).
 */
class TournamentManager(
    connectionActivePredicate: Observable<Boolean>,
    broadcastSocketUrl: String,
    networkManager: NetworkManager,
    userProvider: AuthRepository,
) {
    /**
     * Holds the predicate subscription so that close can drop it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as not connected with a zero time difference, and a new subscriber receives the
     * latest pair at once.
     */
    val stateSubject = BehaviorSubject.createDefault<Pair<Boolean, Long>>(false to 0.toLong())
    private val tournamentDiffAdapter = Moshi.Builder().build().adapter(TournamentUpdateDiff::class.java)
    private val attributesAdapter = Moshi.Builder().build().adapter(UpdateAttributes::class.java)

    /**
     * Only setState writes this, which keeps state and stateSubject in step; the pending Deferred
     * is carried inside Idle, Connecting and Connected.
     */
    var state: TournamentsState = TournamentsState.Idle(null)
        private set

    val broadcastSocket = BroadcastClient(
            broadcastSocketUrl, networkManager, userProvider,
            object : BroadcastClient.ConnectionListener {
            // Only legal while a connection is active or being made, so the Idle, Failed and
            // Disconnected branch throws. With retry the pending request is kept for the next
            // connection; without it the request is cancelled and the manager ends Disconnected,
            // where getTournaments throws CancellationException.
            override fun onError(error: Throwable, retry: Boolean) {
                when (state) {
                    is TournamentsState.Connected, is TournamentsState.Connecting -> {
                        val continuation = getContinuation()
                        setState(if (!retry) {
                            continuation?.cancel()
                            TournamentsState.Disconnected
                        } else {
                            TournamentsState.Connecting(continuation)
                        })
                    }
                    is TournamentsState.Idle, TournamentsState.Failed, TournamentsState.Disconnected ->
                        throw IllegalStateException()
                }
            }

            // Called once the socket has connected; any state other than Connecting is treated as
            // a broken sequence and throws.
            override fun onRetry(clientServerTimeDiffMs: Long) {
                val currentState = state
                if (currentState !is TournamentsState.Connecting) {
                    throw IllegalStateException()
                }

                val continuation = currentState.requestTournamentsTask
                setState(TournamentsState.Connected(continuation, clientServerTimeDiffMs))
                // A request was waiting for the connection; send it now
                if (continuation != null)
                    sendTournamentsRequest()
            }
        })

    init {
        // Callbacks run on the Android main thread, so this subscription reads and writes state
        // from that thread.
        connectionActivePredicate.observeOn(AndroidSchedulers.mainThread())
            .subscribe { connected ->
                // A connection attempt moves Idle (keeping a waiting request) or Disconnected on to
                // Connecting.
                if (connected) {
                    // Connecting and Connected are left unchanged, but connect is still called
                    // again.
                    if (state is TournamentsState.Idle || state == TournamentsState.Disconnected)
                        setState(TournamentsState.Connecting((state as? TournamentsState.Idle)?.requestTournamentsTask))
                    broadcastSocket.connect()
                } else broadcastSocket.disconnect()
            }
            .addTo(disposables)
    }

    /** Stops following the connection predicate and closes the socket. */
    fun close() {
        // Clearing first means the predicate can no longer trigger a reconnect while the socket is
        // being closed.
        disposables.clear()
        broadcastSocket.disconnect()
    }

    /**
     * Example: Connected(task, 250) publishes (true, 250), while any other state publishes (false,
     * 0).
     */
    private fun setState(newState: TournamentsState) {
        state = newState
        stateSubject.onNext((newState is TournamentsState.Connected) to
                ((newState as? TournamentsState.Connected?)?.clientServerTimeDiffMs ?: 0L))
    }

    private fun sendTournamentsRequest() {
        // Precondition: both this manager and the BroadcastClient must report connected, otherwise
        // this throws.
        check(state is TournamentsState.Connected)
        val webSocket = (broadcastSocket.state as? BroadcastClient.ConnectionState.ConnectedState)?.webSocket
                ?: throw IllegalStateException("Broadcast socket is not connected")

        // Asks for the first page, offset 0 and up to 100 tournaments, tagged with the same
        // request id that getTournaments filters replies on.
        val msg = Messages.Message.newBuilder()
            .setType(Messages.MessageType.TYPE_BROADCAST_GET_TOURNAMENTS)
            .setTournamentsRequest(
                `Tournament$TournamentsRequest`.newBuilder()
                    .setOffset(0)
                    .setRequestId("id")
                    .setLimit(100)
            )
        SocketUtils.sendMessage(webSocket, msg)
    }

    /**
     * Swaps the pending Deferred inside the current state and keeps its kind and time difference.
     * Failed and Disconnected carry no Deferred, so they throw.
     */
    private fun attachContinuation(continuation: Deferred<List<TournamentInfo>>?) {
        when (val currentState = state) {
            TournamentsState.Failed, TournamentsState.Disconnected -> throw IllegalStateException()
            is TournamentsState.Idle -> setState(TournamentsState.Idle(continuation))
            is TournamentsState.Connecting -> setState(TournamentsState
                .Connecting(continuation))
            is TournamentsState.Connected -> {
                setState(TournamentsState.Connected(
                    continuation,
                    currentState.clientServerTimeDiffMs)
                )
            }
        }
    }

    /**
     * A null result means no request is in flight; Failed and Disconnected throw instead.
     */
    private fun getContinuation() = when (val currentState = state) {
        TournamentsState.Failed, TournamentsState.Disconnected -> throw IllegalStateException()
        is TournamentsState.Idle -> currentState.requestTournamentsTask
        is TournamentsState.Connecting -> currentState.requestTournamentsTask
        is TournamentsState.Connected -> currentState.requestTournamentsTask
    }

    /**
     * Fetches the list and shares one in-flight request among concurrent callers. Disconnected
     * surfaces as cancellation and Failed as an error.
     */
    suspend fun getTournaments(): List<TournamentInfo> = coroutineScope {
        when (state) {
            is TournamentsState.Failed -> throw IllegalStateException()
            is TournamentsState.Disconnected -> throw CancellationException()
            is TournamentsState.Idle, is TournamentsState.Connecting, is TournamentsState.Connected -> {
                val continuation: Deferred<List<TournamentInfo>>? = getContinuation()

                // Join a request that is already in flight
                if (continuation != null) {
                    return@coroutineScope continuation.await()
                }

                // The result is the first socket message of the short-list type that carries the
                // matching request id, with its tournaments mapped to TournamentInfo.
                val result = async {
                    broadcastSocket.messages.asFlow()
                        .filter { msg ->
                            msg.type == Messages.MessageType.TYPE_BROADCAST_TOURNAMENT_SHORT_LIST
                        }
                        .filter { msg ->
                            msg.broadcastTournaments.requestId == "id"
                        }
                        .map { msg ->
                            msg.broadcastTournaments.tournamentsList.mapNotNull {
                                // Entries whose status does not map are dropped; for example,
                                // three entries with one unmapped status give a two-item list.
                                val tournamentStatus = BroadcastMappersKt.toTournamentStatus(it.status)
                                if (tournamentStatus == null) {
                                    null
                                } else {
                                    // The last argument is finished plus running games, so 4
                                    // finished and 2 running give 6.
                                    TournamentInfo(
                                        it.id,
                                        it.title,
                                        it.logo,
                                        it.currentRound,
                                        it.numberOfRounds,
                                        it.nextRoundStart,
                                        tournamentStatus,
                                        it.runningGames,
                                        it.finishedGames + it.runningGames
                                    )
                                }
                            }
                        }
                        .first()
                }

                // The Deferred is stored before sending so that a caller arriving meanwhile joins
                // it instead of issuing a second request. When the state is not yet Connected,
                // onRetry sends the request later.
                this@TournamentManager.attachContinuation(result)
                if (this@TournamentManager.state is TournamentsState.Connected)
                    sendTournamentsRequest()
                // The finally clears the pending Deferred whether the await succeeds, fails or is
                // cancelled, so the next call starts a fresh request. After Failed or
                // Disconnected, attachContinuation would throw, which is why the state is checked
                // first.
                val tournaments = try {
                    result.await()
                } finally {
                    val currentState = this@TournamentManager.state
                    if (currentState !is TournamentsState.Failed && currentState !is TournamentsState.Disconnected)
                        this@TournamentManager.attachContinuation(null)
                }
                return@coroutineScope tournaments
            }
        }
    }
}
