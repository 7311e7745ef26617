/*
 * Loads one live broadcast tournament for its details screen and turns taps into navigation
 * events. A single replayed Observable asks the broadcast socket for the tournament, subscribes to
 * its updates and turns each matching message into a FullTournament. The first result or error
 * sets the view state, and every result refreshes the games count pair. The view must report its
 * width through onWidthChanged before navigation and expansion work, because both act only in the
 * Idle state. All subscriptions sit in one CompositeDisposable, and clearing it in onCleared also
 * ends the broadcast subscription.
 */
package com.torsaren.application.broadcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.broadcast.DescriptionAnimationData
import app.broadcast.DescriptionState
import app.broadcast.TournamentDetailsArgs
import app.broadcast.TournamentDetailsToRoundsAction
import app.broadcast.TournamentDetailsToStandingsAction
import app.broadcast.TournamentDetailsToVideoAction
import app.inapp.ConnectionErrorNotification
import app.model.Optional
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.tournament.BroadcastInfo
import app.tournament.FullTournament
import app.tournament.TournamentTransformer
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.sdk.broadcast.TournamentManager
import com.torsaren.sdk.protobuf.Messages.MessageType
import extensions.app
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * State moves from Initial to DeterminingHeight on load, then to Idle once a width arrives; any
 * load error gives Measured.
 */
class TournamentDetailsViewModel(
        application: Application,
        args: Pair<TournamentManager, TournamentDetailsArgs>
) : AndroidViewModel(application) {

    private val tournamentManager = args.first

    private val tournamentId: String = args.second.tournamentId
    /**
     * Passed to TournamentTransformer for every message that is converted.
     */
    private val tournamentNumber: Long = args.second.fallbackNextRoundStartMs

    private val mutableNavigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigationEvents

    /**
     * Starts not extended with the second flag false; onWidthChanged and toggleExpanded replace
     * the whole value.
     */
    private val mutableExpanded = MutableLiveData(DescriptionAnimationData(false, false))
    val expandedState: LiveData<DescriptionAnimationData> = mutableExpanded

    private val mutableViewState = MutableLiveData<DescriptionState>(DescriptionState.Initial)
    val viewState: LiveData<DescriptionState> = mutableViewState
    private val disposables = CompositeDisposable()

    private val tournamentInfo: Observable<FullTournament> = buildTournamentInfo()

    /**
     * Holds the running and total games counts, which stay at (0, 0) until the first tournament
     * arrives.
     */
    private val mutableSelection = MutableLiveData(0 to 0)
    val selection: LiveData<Pair<Int, Int>> = mutableSelection

    /**
     * Kotlin runs initialisers in textual order, so this block must stay below tournamentInfo and
     * mutableSelection, which its subscriptions use.
     */
    init {
        // The first tournament starts the screen; every one (live updates too) sets the running
        // and total game counts.
        disposables.add(tournamentInfo.firstOrError().subscribe({ onTournamentLoaded(it) }, { onTournamentError(it) }))
        // Errors are swallowed here because the shared source delivers the same error to the
        // firstOrError subscription above, which reports it.
        disposables.add(tournamentInfo.subscribe({ mutableSelection.value = toPair(it) }, {}))
    }

    /**
     * The tournament, once the broadcast socket is connected: it is asked for and subscribed to;
     * each live update of the subscription asks for it again. Shared by the rounds screen.
     */
    private fun buildTournamentInfo(): Observable<FullTournament> {
        val socket = tournamentManager.broadcastSocket
        // A failed or disconnected manager yields an IllegalStateException at once.
        val source: Observable<FullTournament> = when (tournamentManager.state) {
            is app.tournament.TournamentsState.Failed, is app.tournament.TournamentsState.Disconnected ->
                Observable.error(IllegalStateException())
            else -> tournamentManager.stateSubject.filter { it.first }.take(1).switchMap { (_, timeDiff) ->
                socket.messages
                    .filter {
                        // Keeps only the three message types that carry this tournament's id; &&
                        // binds tighter than ||, so each id test pairs with its own type.
                        it.type == MessageType.TYPE_BROADCAST_FULL_TOURNAMENT && it.broadcastTournament.id == tournamentId ||
                            it.type == MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE && it.broadcastResponse.id == tournamentId ||
                            it.type == MessageType.TYPE_BROADCAST_ERROR && it.broadcastError.id == tournamentId
                    }
                    .doOnNext { if (it.type == MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE) socket.requestTournament(tournamentId) }
                    .filter { it.type != MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE }
                    // An error for this tournament (an unknown id) fails the load: onTournamentError
                    .map { if (it.type == MessageType.TYPE_BROADCAST_ERROR) throw IllegalArgumentException(it.broadcastError.message) else it }
                    .map { @Suppress("UNCHECKED_CAST") (TournamentTransformer(tournamentNumber).apply(it.broadcastTournament to timeDiff) as Optional<FullTournament>) }
                    .filter { it.value != null }
                    .map { it.value!! }
                    .doOnSubscribe {
                        // Runs when switchMap subscribes to the message stream, that is, only
                        // after the manager's state emits a true first value.
                        socket.requestTournament(tournamentId)
                        socket.subscribeToBroadcast(tournamentId)
                    }
            }.doFinally { socket.unsubscribeBroadcast(tournamentId) }
        }
        // Emissions are moved to the main thread so subscribers can set LiveData values directly.
        // replay(1) keeps the latest tournament for late subscribers, and autoConnect(1) connects
        // on the first subscriber. The connection goes into disposables, so onCleared disposes the
        // upstream, which triggers the unsubscribe in doFinally.
        return source.observeOn(AndroidSchedulers.mainThread()).replay(1).autoConnect(1) { disposables.add(it) }
    }

    private fun onTournamentLoaded(details: FullTournament) {
        // Keeps the tournament until onWidthChanged decides whether the description may expand.
        mutableViewState.value = DescriptionState.DeterminingHeight(details)
    }

    private fun onTournamentError(e: Throwable) {
        // Measured carries no tournament, so navigation and expansion stay disabled after a
        // failure; the notification is given the current online status.
        mutableViewState.value = DescriptionState.Measured
        app().inAppNotificationManager.enqueue(ConnectionErrorNotification(getApplication(), app().sdk.networkManager.online))
    }

    /** Opens the rounds and games; the live tournament travels as a key into the global storage. */
    fun openBroadcastGames() {
        // Only loaded states navigate; taps in other states are ignored.
        if (mutableViewState.value is DescriptionState.Idle)
            // The rounds screen receives the same replayed observable through the key, not a
            // snapshot, so it keeps getting live updates.
            mutableNavigationEvents.postEvent(TournamentDetailsToRoundsAction(app().viewModelGlobalStorage.store(tournamentInfo)))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onBroadcastSelected(broadcast: BroadcastInfo) {
        viewModelScope.launch {
            // The remote config says whether the video may go picture-in-picture.
            val pipEnabled = app().remoteConfigManager.dynamicConfigFlow.first().broadcastVideoPipEnabled
            // Only YouTube broadcasts lead anywhere; any other kind does nothing.
            if (mutableViewState.value is DescriptionState.Idle) {
                when (broadcast) {
                    is BroadcastInfo.YoutubeBroadcast -> {
                        app().statsService.track(StatsEvent.NavigationTournamentVideo(
                            StatsEvent2.TournamentVideo("youtube", broadcast.videoId, tournamentId, broadcast.language)))
                        mutableNavigationEvents.postEvent(TournamentDetailsToVideoAction(broadcast.videoId, pipEnabled))
                    }
                }
            }
        }
    }

    /** Opens the standings; they travel as a key into the global storage. */
    fun openTournamentInfo() {
        // The standings come from the tournament held when Idle was entered; later live updates
        // only change selection, not this state.
        val state = mutableViewState.value
        if (state is DescriptionState.Idle)
            mutableNavigationEvents.postEvent(TournamentDetailsToStandingsAction(app().viewModelGlobalStorage.store(state.tournament.standings)))
    }

    fun onWidthChanged(width: Int) {
        // Only the first width after loading counts; once the state is Idle, later widths are
        // ignored.
        when (val state = mutableViewState.value) {
            is DescriptionState.DeterminingHeight -> {
                // With EXPAND_THRESHOLD 4, a width of 5 allows expanding and starts the
                // description collapsed, while a width of 3 forbids it and shows the description
                // extended.
                val canExtendDescription = width > EXPAND_THRESHOLD
                mutableViewState.value = (DescriptionState.Idle(state.tournament, canExtendDescription))
                mutableExpanded.value = (DescriptionAnimationData(
                    !canExtendDescription, // Collapse description.
                    false
                ))
            }
            else -> Unit
        }
    }

    fun toggleExpanded() {
        when (val model = mutableViewState.value) {
            is DescriptionState.Idle -> {
                if (model.canExtendDescription) {
                    // The non-null assertion holds because mutableExpanded starts with a value and
                    // is only ever given new non-null ones; the toggle flips isExtended and sets
                    // the second flag true.
                    val current = mutableExpanded.value!!
                    mutableExpanded.value = (DescriptionAnimationData(
                        !current.isExtended,
                        true
                    ))
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Compared directly with the width passed to onWidthChanged, in whatever unit the caller
         * uses.
         */
        private const val EXPAND_THRESHOLD = 4

        /** The running and the total number of games. */
        @JvmStatic
        fun toPair(tournament: FullTournament) = tournament.baseInfo.runningGames to tournament.baseInfo.totalGames
    }
}
