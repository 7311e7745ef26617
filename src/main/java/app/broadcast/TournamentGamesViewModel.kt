/*
 * Turns a shared tournament stream, a live-games-only flag and a display style into one
 * RoundsState for the UI, and emits refresh ticks while the screen is resumed. The tournament
 * Observable is looked up in app-wide storage by an id from the navigation args. combineLatest
 * rebuilds the state whenever any of the three inputs emits, and a stream error is reported once
 * and then ends the updates. The host must call onResume and onPause so the 500 ms ticks run only
 * while visible. Scroll and navigation requests go out as one-shot Event values.
 */
package app.broadcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavDirections
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.viewModelScope
import app.tournament.FullTournament
import app.tournament.TournamentGame
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import extensions.app
import app.inapp.ConnectionErrorNotification
import com.torsaren.application.broadcast.GamesDisplayStyle
import com.torsaren.application.play.GameType
import com.torsaren.sdk.broadcast.GameStatus
import com.torsaren.sdk.broadcast.TournamentStatus
import com.torsaren.sdk.model.GameOptionsColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asFlow

class TournamentGamesViewModel(
    application: Application,
    args: TournamentRoundsFragmentArgs
) : AndroidViewModel(application) {

    private val tournamentSource =
        app().viewModelGlobalStorage.items[args.fullTournamentGlobalStorageId] as Observable<FullTournament>

    private val disposables = CompositeDisposable()

    /**
     * Starts false, so the full rounds view comes first; as a BehaviorSubject it replays its
     * latest value, so combineLatest gets this input at once.
     */
    private val activeGamesOnlySubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Starts false, so no refresh ticks run until onResume is called.
     */
    private val resumedSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Repeated setLoading calls with the same value do not notify observers again.
     */
    val loading: LiveData<Boolean> = mutableLoading.distinctUntilChanged()
    private val mutableRefresh = MutableLiveData<Unit>()
    val refresh = mutableRefresh as LiveData<Unit>
    private val mutableScrollToGame = SingleObserverLiveData<Event<Int>>()
    val scrollToGame = mutableScrollToGame as LiveData<Event<Int>>
    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigationLiveData = mutableNavigation as LiveData<Event<NavDirections>>

    /**
     * Lets scrollToLiveGame act only on its first call for this view model.
     */
    private var firstLoad = true

    /**
     * Seeded from the stored preference so the chosen style survives restarts;
     * toggleGamesDisplayStyle updates both the preference and this subject.
     */
    private val gamesDisplayStyleSubject = BehaviorSubject.createDefault(
        app().sharedPrefs.tournamentGamesDisplayStyle
    )

    /**
     * Both subjects have defaults, so the first state appears with the first tournament emission;
     * the final distinctUntilChanged drops states equal by equals to the previous one.
     */
    val games: LiveData<RoundsState> =
        Observable.combineLatest(
            activeGamesOnlySubject.distinctUntilChanged(),
            gamesDisplayStyleSubject.distinctUntilChanged(),
            tournamentSource,
            Function3<Boolean, GamesDisplayStyle, FullTournament, RoundsState> { activeGamesOnly, gamesDisplayStyle, tournament ->
                if (activeGamesOnly) {
                    // Flattens rounds to matches to games and keeps only LIVE ones, e.g. two
                    // rounds of one match with three games each, one of them live, gives a list of
                    // one game.
                    RoundsState.ShowingActiveGames(
                        tournament.rounds
                            .flatMap { it.matches }
                            .flatMap { it.games }
                            .filter { it.status == GameStatus.LIVE },
                        gamesDisplayStyle
                    )
                } else {
                    // currentRound and the LIVE tournament status feed the scroll target chosen in
                    // scrollToLiveGame.
                    RoundsState.ShowingRounds(
                        tournament.rounds,
                        tournament.baseInfo.currentRound,
                        tournament.baseInfo.status == TournamentStatus.LIVE,
                        gamesDisplayStyle
                    )
                }
            }
        ).distinctUntilChanged()
            .doOnError {
                // Every error enqueues a notification; onErrorResumeNext then completes quietly,
                // so games keeps its last value but gets no further updates.
                reportError(it)
            }
            .onErrorResumeNext(Observable.empty<RoundsState>())
            .asFlow()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * switchMap drops the running interval as soon as false arrives. observeOn is required because
     * setting MutableLiveData.value must happen on the main thread. The subscription is disposed
     * in onCleared.
     */
    init {
        // While resumed, trigger a refresh right away and then every 500 ms
        resumedSubject.distinctUntilChanged()
            .switchMap { resumed ->
                if (resumed) Observable.interval(500, TimeUnit.MILLISECONDS).startWith(0L)
                else Observable.empty<Long>()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mutableRefresh.value = Unit }
            .addTo(disposables)
    }

    /**
     * Sending the current value again changes nothing, because the stream applies
     * distinctUntilChanged to it.
     */
    fun setActiveGamesOnly(boolean: Boolean) {
        activeGamesOnlySubject.onNext(boolean)
    }

    fun onPause() {
        resumedSubject.onNext(false)
    }

    fun onResume() {
        resumedSubject.onNext(true)
    }

    /**
     * firstLoad is cleared before the state check, so a call made while games holds no
     * ShowingRounds value uses up the single attempt and leaves loading as it was.
     */
    fun scrollToLiveGame() {
        if (!firstLoad) return
        firstLoad = false
        val state = games.value as? RoundsState.ShowingRounds ?: return
        val currentRound = state.currentRound
        // currentRound 0 means no scroll, but loading is still cleared. When live, round 3 gives
        // index 2. Otherwise the target is the first round starting after now, or the last round
        // if none does; for rounds starting in the past, in the past, then in the future, the
        // index is 2.
        if (currentRound > 0) {
            val index: Int = when {
                state.isLive ->
                    currentRound - 1
                else -> {
                    val now = System.currentTimeMillis()
                    val firstUpcoming = state.rounds.indexOfFirst {
                        it.startMs > now
                    }
                    if (firstUpcoming == -1) state.rounds.size - 1 else firstUpcoming
                }
            }
            mutableScrollToGame.postEvent(index)
        }
        mutableLoading.value = false
    }

    /**
     * Only games that are not UPCOMING and have a non-empty key open. The game is put in global
     * storage and its returned id travels in the action.
     */
    fun openBroadcastGame(game: TournamentGame) {
        val keys = game.gameKey
        if (game.status != GameStatus.UPCOMING && keys.isNotEmpty())
            mutableNavigation.postEvent(
                TournamentRoundsToPlayGraphAction(
                    GameType.BROADCAST, null, GameOptionsColor.RANDOM, null, null, false, 0, 0,
                    app().viewModelGlobalStorage.store(game), false
                )
            )
    }

    /**
     * Sets the value directly, so it must run on the main thread.
     */
    fun setLoading(x: Boolean) {
        mutableLoading.value = x
    }

    fun toggleGamesDisplayStyle() {
        // Never null, since the subject was created with a default.
        val oldValue = gamesDisplayStyleSubject.value!!
        val newValue = when (oldValue) {
            GamesDisplayStyle.FULL -> GamesDisplayStyle.COMPACT
            GamesDisplayStyle.COMPACT -> GamesDisplayStyle.FULL
        }
        val preference: String = "selected_tournament_games_display_style"
        // The preference is saved before the new style is emitted, so storage and the screen
        // agree.
        app()
            .sharedPrefs
            .prefs
            .edit()
            .putString(preference, newValue.toString())
            .apply()
        gamesDisplayStyleSubject.onNext(newValue)
    }

    /**
     * Each error is shown as a connection error that carries the network manager's current online
     * state.
     */
    private fun reportError(e: Throwable) {
        app().inAppNotificationManager.enqueue(ConnectionErrorNotification(app(), app().sdk.networkManager.online))
    }

    /**
     * Only the refresh subscription lives in disposables; the games flow runs in viewModelScope.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
