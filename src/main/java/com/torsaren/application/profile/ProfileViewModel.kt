/*
 * Backs the profile screen. It turns four boolean rating preferences into the set of enabled game
 * pools, and combines that set with the SDK's ratings history to produce chart states. It also
 * exposes the current user, a ratings summary and navigation events as LiveData. The pool
 * observable is replayed and shared so that its own subscriber and the chart pipeline both see the
 * latest set. The chart stream is a connectable observable that starts only at connect(), after
 * all its subscribers are attached. Every Rx subscription goes into one CompositeDisposable, which
 * is released in onCleared.
 */
package com.torsaren.application.profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.BuildConfig
import com.torsaren.application.R
import com.torsaren.application.charts.DataSet
import com.torsaren.application.profile.my_games.MyGamesListType
import com.torsaren.sdk.model.GamePoolType
import dalnoro.listeners.SearchDebouncer
import app.ratings.history.RatingsHistoryState
import extensions.app as component
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.model.RatingsInfo
import app.model.User
import app.chart.ChartState
import profile.MyGamesTypeRequested
import app.chart.render.ChartBounds
import app.stats.event.StatsEvent
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import java.util.Calendar
import java.util.Collections

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Formatted once, at construction, from the build's version name.
     */
    val appVersion: String = application.getString(
        R.string.profile_app_version,
        BuildConfig.VERSION_NAME
    )

    private val _navigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    val navigationEvents: LiveData<Event<NavDirections>> = _navigationEvents

    private val _ratingsChart = MutableLiveData<ChartState>()
    val ratingsChart: LiveData<ChartState> = _ratingsChart

    private val _ratingsChartRequests = SingleObserverLiveData<Event<Boolean>>()
    val ratingsChartRequests: LiveData<Event<Boolean>> = _ratingsChartRequests

    private val _ratingsSummary = MutableLiveData<RatingsInfo>()
    /**
     * Consecutive RatingsInfo values that are equal do not re-notify observers; equality comes
     * from RatingsInfo's own equals.
     */
    val ratingsSummary: LiveData<RatingsInfo> = _ratingsSummary.distinctUntilChanged()

    /**
     * Written only by setSelectedPools from the pool observable, and read back by canDisablePool.
     */
    private val _selectedPools = MutableLiveData<Set<GamePoolType>>()
    val selectedPools: LiveData<Set<GamePoolType>> = _selectedPools

    private val disposables = CompositeDisposable()

    /**
     * Receives a true on each requestRefresh, which is then zipped with loaded chart states.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()
    private val ratingsLoader = SearchDebouncer { openDalnoRo() }

    val currentUser: LiveData<User>

    init {
        val preferences = component.sharedPrefs
        // combineLatest emits only after each of the four preference streams has emitted at least
        // once; bullet=true, blitz=false, rapid=true, classic=false yields {BULLET, RAPID}.
        // replay(1).refCount() shares one upstream subscription and hands the last set to late
        // subscribers such as the chart pipeline.
        val selectedPoolsObservable = Observable.combineLatest(
            preferences.bulletRating.changes,
            preferences.blitzRating.changes,
            preferences.rapidRating.changes,
            preferences.classicRating.changes,
            Function4<Boolean, Boolean, Boolean, Boolean, Set<GamePoolType>> { bullet, blitz, rapid, classic ->
                val pools = HashSet<GamePoolType>()
                if (bullet) {
                    pools.add(GamePoolType.BULLET)
                }
                if (blitz) {
                    pools.add(GamePoolType.BLITZ)
                }
                if (rapid) {
                    pools.add(GamePoolType.RAPID)
                }
                if (classic) {
                    pools.add(GamePoolType.CLASSIC)
                }
                // Wrapped as unmodifiable so holders of the LiveData value cannot change the set.
                Collections.unmodifiableSet(pools)
            }
        ).replay(1).refCount()

        disposables.add(selectedPoolsObservable.subscribe { setSelectedPools(it) })

        // Offline opponents, guests and broadcast players are not shown as the current user
        currentUser = component.sdk.userManager.stateFlow
            .map { it.user }
            .filter { user ->
                when {
                    user.uuid == "offline-opponent" -> false
                    user.uuid == "guest" -> false
                    user.uuid.startsWith("broadcast-player-") -> false
                    else -> true
                }
            }
            .asLiveData(viewModelScope.coroutineContext)

        // Each history emission updates the summary first through doOnNext, then is paired with
        // the latest pool set, so toggling a pool rebuilds the chart from the last history state.
        // publish() lets the three consumers below share one upstream subscription.
        val ratingsChartState = Observable.combineLatest(
            component.sdk.ratingsProvider.ratingsHistory.doOnNext { onRatingsSummary(it) },
            selectedPoolsObservable,
            BiFunction<RatingsHistoryState, Set<GamePoolType>, ChartState> { state, ratings ->
                buildChartState(state, ratings)
            }
        ).publish()

        disposables.add(ratingsChartState.subscribe { postChartState(it) })

        // Only loaded states count here. zip pairs the nth loaded chart with the nth refresh
        // request, so a loaded chart emitted before any refresh waits to be paired with a later
        // one.
        val chartRequested = ratingsChartState
            .filter { it is ChartState.LoadedState }
            .map { true }

        // Fires once, when a loaded chart has been paired with a refresh request
        disposables.add(
            Observable.zip(chartRequested, refreshSubject, BiFunction<Boolean, Boolean, Boolean> { _, _ -> true })
                .take(1)
                .subscribe { signalChartRequested() }
        )

        // Connecting comes last so that the chart subscriber and the zip are attached before
        // anything is emitted; the returned Disposable is kept so that disposal also disconnects
        // the stream.
        disposables.add(
            ratingsChartState
                .connect()
        )
    }

    /**
     * Goes to ratingsLoader, whose callback is openDalnoRo.
     */
    fun requestRatingsRefresh() {
        ratingsLoader.events.onNext(true)
    }

    private fun signalChartRequested() {
        _ratingsChartRequests.postEvent(true)
    }

    fun openFinishedGames() {
        component.statsService.track(StatsEvent.MyGames)
        _navigationEvents.postEvent(MyGamesTypeRequested(MyGamesListType.FINISHED))
    }

    /**
     * Stores the flag and also pushes it into the preference's subject. Any pool other than the
     * four listed throws IllegalArgumentException.
     */
    fun setPoolEnabled(enabled: Boolean, pool: GamePoolType) {
        val ratingsPreference = when (pool) {
            GamePoolType.BULLET -> component.sharedPrefs.run { bulletRating }
            GamePoolType.BLITZ -> component.sharedPrefs.run { blitzRating }
            GamePoolType.RAPID -> component.sharedPrefs.run { rapidRating }
            GamePoolType.CLASSIC -> component.sharedPrefs.run { classicRating }
            else -> throw IllegalArgumentException()
        }

        // apply() commits the edit asynchronously and does not report failure.
        ratingsPreference.preferences.edit().putBoolean(ratingsPreference.key, enabled).apply()
        ratingsPreference.subject.onNext(enabled)
    }

    fun openSettings() {
        component.statsService.track(StatsEvent.Settings2)
        _navigationEvents.postEvent(ActionOnlyNavDirections(R.id.action_profile_fragment_to_settings_fragment))
    }

    private fun openDalnoRo() {
        _navigationEvents.postEvent(ActionOnlyNavDirections(R.id.action_profile_fragment_tester_menu_fragment))
    }

    /**
     * Enabling is always allowed, but disabling is allowed only while more than one pool is
     * selected, so at least one stays on. With {BLITZ} selected, disabling gives 1 > 1, which is
     * false. A null value counts as 0, so disabling is refused until the first set arrives.
     */
    fun canDisablePool(newState: Boolean) = newState || (_selectedPools.value?.size ?: 0) > 1

    /**
     * Asks the provider to reload, then records the request for the one-time chart signal.
     */
    fun requestRefresh() {
        component.sdk.ratingsProvider.refresh()
        refreshSubject.onNext(true)
    }

    private fun setSelectedPools(selectedPools: Set<GamePoolType>) {
        _selectedPools.value = selectedPools
    }

    /**
     * Loading, Offline and Error states leave the last summary in place.
     */
    private fun onRatingsSummary(ratingsState: RatingsHistoryState) {
        if (ratingsState is RatingsHistoryState.Loaded) {
            _ratingsSummary.value = ratingsState.info
        }
    }

    private fun buildChartState(
        info: RatingsHistoryState,
        ratingsPool: Set<GamePoolType>
    ): ChartState = when (info) {
        is RatingsHistoryState.Offline -> ChartState.OfflineState
        is RatingsHistoryState.Loading -> ChartState.LoadingState
        is RatingsHistoryState.Loaded -> {
            val context: Context = component
            val labels = mutableListOf<String>()
            // Adds one day-of-month label per day, from the start inclusive to the end exclusive.
            // In a 31-day month, a start on the 30th and an end three days later give "30", "31",
            // "1".
            val calendar = Calendar.getInstance().apply { timeInMillis = info.info.startTimestampMs }
            while (calendar.timeInMillis < info.info.endTimestampMs) {
                labels += calendar.get(Calendar.DAY_OF_MONTH).toString()
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            // The today label is appended after the days, so it always stays last.
            labels += context.getString(
                R.string.ratings_chart_today_label
            )

            val ratingsInfo = info.info
            // Data sets are added in the fixed order bullet, blitz, rapid, classic, whatever the
            // order of the set, and each rating is converted to Float.
            val style = DataSet.Style.LINE
            val dataSets = mutableListOf<DataSet>()
            if (ratingsPool.contains(GamePoolType.BULLET)) {
                dataSets += DataSet(
                    ratingsInfo.bullet.map { it.toFloat() },
                    style,
                    R.color.ratings_chart_line_bullet
                )
            }
            if (ratingsPool.contains(GamePoolType.BLITZ)) {
                dataSets += DataSet(
                    ratingsInfo.blitz.map { it.toFloat() },
                    style,
                    R.color.ratings_chart_line_blitz
                )
            }
            if (ratingsPool.contains(GamePoolType.RAPID)) {
                dataSets += DataSet(
                    ratingsInfo.rapid.map { it.toFloat() },
                    style,
                    R.color.ratings_chart_line_rapid
                )
            }
            if (ratingsPool.contains(GamePoolType.CLASSIC)) {
                dataSets += DataSet(
                    ratingsInfo.classical.map { it.toFloat() },
                    style,
                    R.color.ratings_chart_line_classical
                )
            }

            // The label count passed here is the number of days plus the one today label.
            ChartState.LoadedState(
                ChartBounds(dataSets, 1500.0f, 1600.0f, 0, null, 24),
                labels,
                labels.size
            )
        }
        is RatingsHistoryState.Error -> ChartState.ErrorState
    }

    /**
     * Assigns the value directly rather than posting it, so observers see the state synchronously.
     */
    private fun postChartState(state: ChartState) {
        _ratingsChart.value = state
    }

    /**
     * ratingsLoader keeps its own disposables, so they are released separately from this class's.
     */
    override fun onCleared() {
        disposables.dispose()
        ratingsLoader.disposables.dispose()
        super.onCleared()
    }
}
