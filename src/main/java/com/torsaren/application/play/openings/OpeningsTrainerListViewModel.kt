/*
 * Builds a searchable list of openings and routes a tapped opening to sign-in, subscription,
 * options or play. Openings from remote config are combined with completed openings and the user's
 * premium flag into OpeningInfo items. The shared result feeds hasOpenings directly and also feeds
 * an Rx pipeline that merges it with the search query, debounces typing, filters the list and
 * publishes it to LiveData. A private State field works as a state machine: it starts in LAUNCHING
 * and moves to IDLE once forced authorization and the first list have both arrived. Most public
 * methods act only in particular states, and navigation leaves as one-shot events.
 */
package com.torsaren.application.play.openings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.application.stats.StatsPropertyUpgradeAccountOrigin
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.model.UserType
import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2 as StatsEventParameters
import extensions.app
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.navigation.ActionOpeningsTrainerListGraphToOpeningsTrainerGraph
import app.navigation.ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment as ActionSignIn
import app.navigation.GraphOpeningsTrainerListArgs
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.openings.trainer.ActionOpeningsTrainerListToOptions
import app.openings.trainer.OpeningInfo

/**
 * args may carry a FEN to open directly. It is read once, after authorization, in
 * authorizationCompletedOrFailed.
 */
class OpeningsTrainerListViewModel(
    application: Application,
    private val args: GraphOpeningsTrainerListArgs
) : AndroidViewModel(application) {
    /**
     * Typical path for a guest tapping a locked opening: IDLE, UNLOCKING_PREMIUM_OPENING,
     * SHOWING_SIGN_IN_FRAGMENT, VERIFYING_SIGN_IN on resume, SHOWING_SUBSCRIBE_FRAGMENT if still
     * not premium, VERIFYING_PREMIUM on resume, then SHOWING_OPENING_OPTIONS_FRAGMENT once
     * premium. Any failed check falls back to IDLE.
     */
    enum class State {
        /** Waiting for authorization to complete or fail */
        LAUNCHING,
        IDLE,
        UNLOCKING_PREMIUM_OPENING,
        SHOWING_SIGN_IN_FRAGMENT,
        VERIFYING_SIGN_IN,
        SHOWING_SUBSCRIBE_FRAGMENT,
        VERIFYING_PREMIUM,
        SHOWING_OPENING_OPTIONS_FRAGMENT,
        PLAYING_OPENING,
        DISPOSED
    }

    private var state: State = State.LAUNCHING
    /**
     * Set by selectOpening or by the launch FEN. handleSelectedOpening and startPlayingOpening
     * dereference it with !!, so those must only run after it is set.
     */
    private var selectedOpening: Opening? = null

    /**
     * Holds the query text and a flag that is true when the search was cleared. It starts as ("",
     * true), so combineLatest can emit the full list immediately, without waiting for typing or a
     * debounce.
     */
    private val querySubject: BehaviorSubject<Pair<String, Boolean>> =
            BehaviorSubject.createDefault<Pair<String, Boolean>>("" to true)

    private val disposables = CompositeDisposable()

    private val mutableOpenings = MutableLiveData<List<OpeningInfo>>(listOf())
    val openings: LiveData<List<OpeningInfo>> = mutableOpenings

    private val mutableViewState = MutableLiveData(OpeningsTrainerListViewState.LOADING)
    val viewState: LiveData<OpeningsTrainerListViewState> = mutableViewState

    private val mutableHasOpenings = MutableLiveData(false)
    val hasOpenings: LiveData<Boolean> = mutableHasOpenings

    private val mutableNavigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigationEvents

    init {
        val userManager = app.sdk.userManager

        val userFlow = userManager.stateFlow
        val isPremiumFlow = userFlow.map { it.user.premium }

        val remoteConfigFlow = app.remoteConfigManager.dynamicConfigFlow
        // Each remote entry is converted in a lazy async on Dispatchers.Default. awaitAll starts
        // them all and waits for every one. Entries whose toOpening returns null are dropped,
        // leaving (opening, requiresPremium) pairs.
        val remoteListFlow = remoteConfigFlow.map { dynamicConfig ->
            dynamicConfig.openingsTrainerOpeningsList.map { remoteOpening ->
                viewModelScope.async(Dispatchers.Default, start = CoroutineStart.LAZY) {
                    val opening = remoteOpening.toOpening()
                    opening?.to(remoteOpening.requiresPremium)
                }
            }.awaitAll()
                    .filterNotNull()
        }

        val openingsManager = app.sdk.openingsManager

        // combine emits only after all three flows have emitted, then recomputes on any change.
        // shareIn with SharingStarted.Lazily and replay 1 starts the upstream on the first
        // subscriber and hands later subscribers the latest list.
        val openingsFlow = combine(
            openingsManager.completedOpenings,
            isPremiumFlow,
            remoteListFlow
        ) { completedOpenings, isPremiumUser, remoteList ->
            remoteList.map { (opening, requiresPremium) ->
                val difficulty =
                        completedOpenings.firstOrNull { it.fen == opening.fen }?.difficulty
                // For example, requiresPremium=true with a non-premium user gives locked.
                // requiresPremium=false is unlocked for everyone.
                val openingInfoUnlocked = !requiresPremium ||
                        (requiresPremium && isPremiumUser)
                OpeningInfo(opening, difficulty, openingInfoUnlocked)
            }
        }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

        viewModelScope.launch {
            openingsFlow.collectLatest {
                // hasOpenings reflects the unfiltered list, so it stays true while a search hides
                // every entry.
                mutableHasOpenings.value = it.isNotEmpty()
            }
        }

        // Pipeline order: pair the query with the list, drop repeats, debounce, trim, drop
        // repeats, filter, drop repeats, then deliver on the main thread. For example, typing "
        // sicil " waits 150 ms, becomes "sicil", and keeps items whose name, variation or eco
        // contains it in any case. A query that trims to empty returns the whole list.
        val openingsWithSearchQuery = Observable.combineLatest(
                querySubject,
                openingsFlow.asObservable(viewModelScope.coroutineContext),
                BiFunction { query: Pair<String, Boolean>, openingInfos: List<OpeningInfo> ->
                    query to openingInfos
                }
        ).distinctUntilChanged()
                // Clearing the search applies at once, typed queries are debounced.
                .debounce { (query, _) ->
                    when (query.second) {
                        // An empty debounce selector lets the cleared query pass without delay.
                        // Any query from setSearchQuery waits until 150 ms pass with no newer
                        // item.
                        true -> Observable.empty<Long>()
                        else -> Observable.timer(150L, TimeUnit.MILLISECONDS)
                    }
                }
                .map { (query, openings) -> query.first.trim() to openings }
                .distinctUntilChanged()
                .map { (query, openingsList) ->
                    when {
                        query.isNotEmpty() -> openingsList.filter { val opening = it.opening
                            opening.name.contains(query, ignoreCase = true)
                                || opening.variation.contains(query, ignoreCase = true)
                                || opening.eco.contains(query, ignoreCase = true)
                        }
                        else -> openingsList
                    }
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .publish()
        openingsWithSearchQuery.subscribe {
            mutableOpenings.value = it
            mutableViewState.value = when {
                // NO_SEARCH_RESULTS is also shown when the unfiltered list itself is empty.
                it.isEmpty() -> OpeningsTrainerListViewState.NO_SEARCH_RESULTS
                else -> OpeningsTrainerListViewState.LOADED
            }
        }.addTo(disposables)

        // zip pairs the single authorization result with the first published list. This means
        // authorizationCompletedOrFailed runs only after both exist, and only once because of
        // firstOrNull. If the list stream ends without an item, an empty list is used.
        viewModelScope.launch {
            // Refreshes the user info; emits false when that fails.
            val authorizationFlow = flow {
                // The emitted value is ignored by zip, so success and failure lead to the same
                // next step.
                app.sdk.userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO)
                emit(true)
            }.catch { emit(false) }
            val initialList = authorizationFlow
                    .zip(openingsWithSearchQuery.asFlow()) { _, openingsList -> openingsList }
                    .firstOrNull() ?: emptyList()
            authorizationCompletedOrFailed(initialList)
        }

        // Connecting after the LiveData subscription is attached makes sure that subscriber
        // receives the first list.
        openingsWithSearchQuery.connect().addTo(disposables)
    }

    /**
     * This re-reads the user state each time, so the same method serves the first attempt and the
     * checks after returning from the sign-in and subscribe screens. A premium user reaches
     * handleSelectedOpening with isSignInFlow=true, which bypasses the cached unlocked flag and
     * the click tracking.
     */
    private suspend fun unlockPremiumOpening() {
        if (state != State.UNLOCKING_PREMIUM_OPENING
                && state != State.VERIFYING_SIGN_IN
                && state != State.VERIFYING_PREMIUM) {
            throw IllegalStateException()
        }
        val userInfo = app.sdk.userManager.stateFlow.first()
        when (userInfo.user.type) {
            // A guest is sent to sign-in only on the first attempt. Still being a guest after
            // returning ends the flow in IDLE.
            UserType.HUMAN_GUEST, UserType.HUMAN_GUEST_LOCAL -> {
                if (state == State.UNLOCKING_PREMIUM_OPENING) {
                    state = State.SHOWING_SIGN_IN_FRAGMENT
                    mutableNavigationEvents.postEvent(
                            ActionSignIn(PostSignInAction.BACK_TO_PREVIOUS_FLOW)
                    )
                } else {
                    state = State.IDLE
                }
                return
            }
            else -> {
                // no-op, we are logged in now, or have always been logged in
            }
        }
        // A signed-in non-premium user is sent to subscribe on the first attempt or after sign-in.
        // Still lacking premium after the subscribe screen ends in IDLE.
        if (!userInfo.user.premium) {
            if (state == State.UNLOCKING_PREMIUM_OPENING
                    || state == State.VERIFYING_SIGN_IN) {
                state = State.SHOWING_SUBSCRIBE_FRAGMENT
                app.statsService.track(
                        StatsEvent.UpgradeAccount(
                                StatsEventParameters.UpgradeAccount(
                                        StatsPropertyUpgradeAccountOrigin.OPENINGS_TRAINER
                                )
                        )
                )
                mutableNavigationEvents.postEvent(
                    ActionOnlyNavDirections(
                            R.id.action_openings_trainer_list_graph_to_subscribe_graph
                    )
                )
            } else {
                state = State.IDLE
            }
            return
        }
        handleSelectedOpening(isSignInFlow = true, skipTracking = false, openings = null)
    }

    /**
     * Authorization completed or failed.
     * If we launched with a fen then select that opening; either way go to idle.
     */
    private suspend fun authorizationCompletedOrFailed(openings: List<OpeningInfo>) {
        // Runs exactly once, leaving LAUNCHING.
        if (state != State.LAUNCHING) {
            throw IllegalStateException()
        }
        // The result is null when there is no FEN argument or no remote entry has that FEN.
        val openingToLaunchWith = args.launchDirectlyToOpeningFen?.let { fen ->
            app.remoteConfigManager.dynamicConfigFlow.first()
                .openingsTrainerOpeningsList.firstOrNull { it.fen == fen }
        }
        // IDLE is set before selecting, so a locked launch opening simply stays in IDLE, because
        // skipTracking also suppresses the unlock flow. An unlocked one moves on to options.
        state = State.IDLE
        openingToLaunchWith?.toOpening()?.let { opening ->
            selectedOpening = opening
            handleSelectedOpening(isSignInFlow = false, skipTracking = true, openings = openings)
        }
    }

    /**
     * skipTracking == true if we are launching directly with a fen
     */
    private fun handleSelectedOpening(
            isSignInFlow: Boolean = false,
            skipTracking: Boolean = false,
            openings: List<OpeningInfo>? = null
    ) {
        val opening = selectedOpening!!
        // Only real taps are tracked. Launch and post-sign-in selections are not.
        if (!isSignInFlow && !skipTracking) {
            app.statsService.track(
                    StatsEvent.OpeningsTrainerListItemClicked(
                            StatsEventParameters.OpeningsTrainer(
                                    opening.fen,
                                    null,
                                    null
                            )
                    )
            )
        }

        // The list is taken from the explicit argument first, then from the currently displayed
        // filtered list. If the opening is not found, nothing further happens.
        val openingInfo = (openings ?: mutableOpenings.value ?: listOf())
                .firstOrNull { opening.fen == it.opening.fen }
                ?: return
        // A locked tap starts the unlock flow in a coroutine, because reading the user state
        // suspends.
        if (!openingInfo.unlocked && !isSignInFlow) {
            if (!skipTracking) {
                state = State.UNLOCKING_PREMIUM_OPENING
                viewModelScope.launch { unlockPremiumOpening() }
            }
            return
        }
        state = State.SHOWING_OPENING_OPTIONS_FRAGMENT
        mutableNavigationEvents.postEvent(
                ActionOpeningsTrainerListToOptions(opening.name)
        )
    }

    /**
     * Verifies the unlock again after returning from sign-in or subscription.
     */
    fun onFragmentResumed() {
        // Both shown-screen states switch to their verifying state and re-run the unlock check.
        // Returning from play goes back to IDLE, so list taps are accepted again.
        when (state) {
            State.SHOWING_SIGN_IN_FRAGMENT,
            State.SHOWING_SUBSCRIBE_FRAGMENT -> {
                state = when {
                    state == State.SHOWING_SIGN_IN_FRAGMENT -> State.VERIFYING_SIGN_IN
                    else -> State.VERIFYING_PREMIUM
                }
                viewModelScope.launch { unlockPremiumOpening() }
            }
            State.PLAYING_OPENING -> {
                state = State.IDLE
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Taps are ignored outside IDLE, which drops taps during launch and while another screen is
     * opening.
     */
    fun selectOpening(opening: Opening) {
        when (state) {
            State.IDLE -> {
                selectedOpening = opening
                handleSelectedOpening()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Returns to IDLE and pops the navigation back to the list root.
     */
    fun onOpeningOptionsDismissed() {
        when (state) {
            State.SHOWING_OPENING_OPTIONS_FRAGMENT -> {
                state = State.IDLE
                mutableNavigationEvents.postEvent(
                        ActionOnlyNavDirections(
                                R.id.action_openings_trainer_list_graph_pop_until_root
                        )
                )
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Tracks the start with the saved difficulty. It then passes a storage id, not the opening
     * itself, in the navigation arguments, which the next screen uses to retrieve the stored
     * opening.
     */
    fun startPlayingOpening() {
        when (state) {
            State.SHOWING_OPENING_OPTIONS_FRAGMENT -> {
                state = State.PLAYING_OPENING
                val difficulty = app.sharedPrefs.getOpeningsTrainerDifficulty()
                app.statsService.track(
                        StatsEvent.OpeningsTrainerStart(
                                StatsEventParameters.OpeningsTrainer(
                                        selectedOpening!!.fen,
                                        difficulty,
                                        null
                                )
                        )
                )
                val openingStoreId = app.viewModelGlobalStorage.store(selectedOpening!!)
                mutableNavigationEvents.postEvent(
                        ActionOpeningsTrainerListGraphToOpeningsTrainerGraph(
                                difficulty,
                                openingStoreId
                        )
                )
            }
            else -> {
                // no-op
            }
        }
    }

    fun clearSearch() {
        querySubject.onNext("" to true)
    }

    fun setSearchQuery(query: String?) {
        // A null query becomes "", but it is flagged false, so unlike clearSearch it is still
        // debounced.
        querySubject.onNext((query ?: "") to false)
    }

    override fun onCleared() {
        // Setting DISPOSED makes later state-checked calls fall through to their no-op branches.
        // Disposing ends the Rx subscription and the publish connection.
        state = State.DISPOSED
        disposables.dispose()
        super.onCleared()
    }

}
