package com.torsaren.application.broadcast

import app.stats.event.StatsEvent
import analytics.StatsValue
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import androidx.navigation.NavDirections
import com.torsaren.application.configuration.DynamicRemoteConfig
import com.torsaren.sdk.broadcast.TournamentManager
import converters.ConverterLambdas
import extensions.ViewModelExtensions as NavigationUtils
import app.ui.support.Event
import app.ui.support.LiveDataExtensions as LiveEvents
import app.ui.support.SingleObserverLiveData as SingleLiveEvent
import extensions.Extensions
import filters.TournamentIdFilter
import handlers.TournamentUpdateConsumer
import handlers.TournamentUpdateReducer
import app.inapp.InAppNotification
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.ObservableThrottleFirstTimed
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapping.MappingLambdas
import selectors.PairLambdas
import sync.SyncLambdas
import app.broadcast.DescriptionAnimationData
import tournamentdetails.DetailsLambdas
import tournamentdetails.DetailsPredicates
import app.broadcast.TournamentDetailsArgs
import com.torsaren.application.broadcast.TournamentDetailsState
import tournamentdetails.TournamentDetailsToGamesAction
import tournamentdetails.TournamentDetailsToInfoAction
import app.broadcast.TournamentDetailsToVideoAction
import app.tournament.BroadcastInfo
import tournaments.RoundStartMapper
import com.torsaren.application.broadcast.TournamentDetails
import tournaments.TournamentDetailsBuilder
import tournaments.TournamentLoader
import tournaments.TournamentMessageFilter
import tournaments.TournamentUnsubscribeAction
import app.tournament.TournamentsState
import transforms.TransformLambdas

/**
 * State moves from Idle to Measuring on load, then to Loaded once a width arrives; any load error
 * gives Failed.
 */
class TournamentDetailsViewModel(
        application: Application,
        args: Pair<TournamentManager, TournamentDetailsArgs>
) : AndroidViewModel(application) {

    private val tournamentManager = args.first

    private val tournamentId: String = args.second.tournamentId
    private val tournamentNumber: Long = args.second.fallbackNextRoundStartMs

    private val mutableNavigationEvents = SingleLiveEvent<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigationEvents

    private val mutableExpanded = w_2(DescriptionAnimationData(false, false))
    val expandedState: LiveData<DescriptionAnimationData> = mutableExpanded

    private val mutableViewState = w_2<TournamentDetailsState>(TournamentDetailsState.Idle)
    val viewState: LiveData<TournamentDetailsState> = mutableViewState
    /**
     * Must stay declared before tournamentInfo, because buildTournamentInfo adds to it during
     * construction.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val tournamentInfo: io.reactivex.Observable<TournamentDetails> = buildTournamentInfo()

    private val mutableSelection = w_2(0 to 0)
    val selection: LiveData<Pair<Int, Int>> = mutableSelection

    init {
        val observer = ConsumerSingleObserver<TournamentDetails>(
                { onTournamentLoaded(it) },
                { onTournamentError(it) }
        )
        // The observer is added to disposables so onCleared stops it.
        tournamentInfo.s().b(observer)
        Extensions.addTo(observer, disposables)

        // Selection follows the loaded round and game index; 0 to 0 is also passed as the fallback
        // pair.
        Extensions.addTo(
                ff.w_2(
                        io.reactivex.internal.operators.observable.ObservableMap(tournamentInfo) { it.baseInfo.roundIndex to it.baseInfo.gameIndex },
                        ze.a_2.i_2(0 to 0)
                ).K({ mutableSelection.l(it) }, ze.a_2.e, ze.a_2.c, ze.a_2.d),
                disposables
        )
    }

    private fun buildTournamentInfo(): io.reactivex.Observable<TournamentDetails> {
        // A failed or disconnected manager yields an IllegalStateException at once, so
        // onTournamentError runs without subscribing to client messages.
        val source: io.reactivex.Observable<TournamentDetails> = when (tournamentManager.state) {
            is TournamentsState.Failed, is TournamentsState.Disconnected ->
                io.reactivex.internal.operators.observable.ObservableError(ze.a_2.i_2(IllegalStateException()))
            else -> {
                val tournamentMessages = io.reactivex.internal.operators.observable.ObservableMap(
                        io.reactivex.internal.operators.observable.ObservableFilter(tournamentManager.client.messages, TournamentIdFilter(tournamentId, 1)),
                        MappingLambdas.MESSAGE_MAPPER
                )
                // Loading starts only from connection states that pass CONNECTION_FILTER.
                val loadedDetails = io.reactivex.internal.operators.observable.ObservableMap(
                        io.reactivex.internal.operators.observable.ObservableFilter(tournamentManager.connection.connectionStates(), SyncLambdas.CONNECTION_FILTER)
                                .N(TournamentLoader(tournamentMessages, tournamentManager, tournamentId)),
                        TransformLambdas.DETAILS_MAPPER
                )
                val detailUpdates = io.reactivex.internal.operators.observable.ObservableMap(
                        io.reactivex.internal.operators.observable.ObservableFilter(tournamentManager.client.messages, TournamentMessageFilter(tournamentId, 1)),
                        DetailsLambdas.UPDATE_MAPPER
                )
                // Folds the loaded details and later updates into one builder, starting from an
                // empty builder paired with null.
                val accumulated = io.reactivex.internal.operators.observable.ObservableScanSeed(
                        io.reactivex.Observable.y(loadedDetails, detailUpdates),
                        ze.a_2.i_2(Pair(TournamentDetailsBuilder(tournamentId), null)),
                        TournamentUpdateReducer(tournamentManager, 1)
                ).p(TournamentUpdateConsumer(tournamentManager, tournamentId, 1), ze.a_2.d, ze.a_2.c, ze.a_2.c)
                val results = io.reactivex.internal.operators.observable.ObservableFilter(
                        io.reactivex.internal.operators.observable.ObservableMap(accumulated, PairLambdas.RESULT_MAPPER),
                        PairLambdas.RESULT_FILTER
                )
                // These null checks repeat the argument checks RxJava's throttleFirst performs.
                val unit = TimeUnit.SECONDS
                val scheduler = of.a_2.b
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Only the first result in each one-second window passes; later ones in that
                // window are dropped.
                val throttled = ObservableThrottleFirstTimed(results, 1L, unit, scheduler).B(scheduler)
                io.reactivex.internal.operators.observable.ObservableMap(
                        io.reactivex.internal.operators.observable.ObservableFilter(io.reactivex.internal.operators.observable.ObservableMap(throttled, RoundStartMapper(tournamentNumber)), DetailsPredicates.VALID_DETAILS),
                        ConverterLambdas.DETAILS_CONVERTER
                ).n().B(ue.a_2.a()).o(TournamentUnsubscribeAction(tournamentManager, tournamentId, 0))
            }
        }
        // Connected through disposables, so clearing the view model ends the shared source.
        return Extensions.connectWith(source.E(1), disposables)
    }

    private fun onTournamentLoaded(details: TournamentDetails) {
        // Loaded waits for onWidthChanged, which decides whether the description can expand.
        mutableViewState.l(TournamentDetailsState.Measuring(details))
    }

    private fun onTournamentError(e: Throwable) {
        mutableViewState.l(TournamentDetailsState.Failed)
        val notifications = NavigationUtils.from(this).notificationQueue()
        val application = getApplication<Application>()
        val isEnabled = NavigationUtils.from(this).settings().current().isEnabled
        notifications.enqueue(InAppNotification(application, isEnabled))
    }

    fun openBroadcastGames() {
        // Only Loaded states navigate; taps in other states are ignored.
        when (val state = mutableViewState.d()) {
            is TournamentDetailsState.Loaded -> {
                // The games travel as a key into navigation args rather than inside the action.
                val gamesKey = NavigationUtils.from(this).navigationArgs().put(state.tournament.games)
                LiveEvents.send(mutableNavigationEvents, TournamentDetailsToGamesAction(gamesKey))
            }
            else -> Unit
        }
    }

    override fun onCleared() {
        // Stops all subscriptions before the base class clears.
        disposables.e()
        super.onCleared()
    }

    fun onBroadcastSelected(broadcast: BroadcastInfo) {
        Extensions.coroutineScope(this).launch {
            val config: DynamicRemoteConfig? =
                    NavigationUtils.from(this@TournamentDetailsViewModel).remoteConfig().configs.first()

            // Without a remote config, no watch-ad analysis is offered.
            val isVideoWatchAd = config?.analysisForWatchingAd ?: false
            // Checked after the config arrives, so the state at that moment decides.
            if (mutableViewState.d() is TournamentDetailsState.Loaded) {
                when (broadcast) {
                    is BroadcastInfo.YoutubeBroadcast -> {
                        NavigationUtils.from(this@TournamentDetailsViewModel).analytics().track(
                                StatsEvent.NavigationTournamentVideo(
                                        StatsValue.TournamentVideo("youtube", broadcast.videoId, tournamentId, broadcast.title)
                                )
                        )

                        LiveEvents.send(
                                mutableNavigationEvents,
                                TournamentDetailsToVideoAction(broadcast.videoId, isVideoWatchAd)
                        )
                    }
                }
            }
        }
    }

    fun openTournamentInfo() {
        when (mutableViewState.d()) {
            is TournamentDetailsState.Loaded -> {
                val infoKey = NavigationUtils.from(this).navigationArgs().put(tournamentInfo)
                LiveEvents.send(mutableNavigationEvents, TournamentDetailsToInfoAction(infoKey))
            }
            else -> Unit
        }
    }

    fun onWidthChanged(width: Int) {
        when (val state = mutableViewState.d()) {
            is TournamentDetailsState.Measuring -> {
                // With width 4 the description stays expanded and cannot toggle; with width 5 it
                // starts collapsed and can.
                val canExtendDescription = width > EXPAND_THRESHOLD
                mutableViewState.l(TournamentDetailsState.Loaded(state.tournament, canExtendDescription))
                mutableExpanded.l(DescriptionAnimationData(
                    isExtended = !canExtendDescription, // Collapse description.
                    animate = false
                ))
            }
            else -> Unit
        }
    }

    fun toggleExpanded() {
        when (val model = mutableViewState.d()) {
            is TournamentDetailsState.Loaded -> {
                // A description that cannot expand ignores toggles.
                if (model.canExtendDescription) {
                    // mutableExpanded starts with a value and is only ever set to new instances.
                    val current = mutableExpanded.d()!!
                    mutableExpanded.l(DescriptionAnimationData(
                        isExtended = !current.isExtended,
                        animate = true
                    ))
                }
            }
            else -> Unit
        }
    }

    private companion object {
        const val EXPAND_THRESHOLD = 4
    }
}
