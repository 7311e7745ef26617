/*
 * Drives a tournaments list screen. It fetches tournaments through a TournamentManager, splits
 * them into finished, upcoming and live lists, and publishes each through its own LiveData, along
 * with navigation events. refreshOnStart and refreshManually move a small state machine (INITIAL,
 * IDLE, automatic or manual update) and start a fetch only from INITIAL or IDLE. Each fetch ends
 * in setTournaments, which puts the state back to IDLE. A non-empty result is kept in the
 * application's in-memory cache and replayed at construction, so a new instance shows the last
 * list before its first fetch.
 */
package com.torsaren.application.broadcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.broadcast.TournamentsListViewState.AUTOMATIC_TOURNAMENTS_UPDATE
import com.torsaren.application.broadcast.TournamentsListViewState.IDLE
import com.torsaren.application.broadcast.TournamentsListViewState.INITIAL
import com.torsaren.application.broadcast.TournamentsListViewState.MANUAL_TOURNAMENTS_UPDATE
import com.torsaren.sdk.broadcast.TournamentManager
import com.torsaren.sdk.broadcast.TournamentStatus
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import com.torsaren.sdk.network.NetworkStatus
import app.navigation.TournamentsArgs
import app.navigation.TournamentsToDetailsAction
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import app.tournament.TournamentInfo
import app.tournament.TournamentsState
import app.broadcast.ListItem
import app.broadcast.TournamentListState
import extensions.app as chessApplication

class TournamentsListViewModel(application: Application, args: TournamentsArgs) : AndroidViewModel(application) {

    private val mutableTournaments: MutableLiveData<List<ListItem>> = MutableLiveData()
    val tournaments: LiveData<List<ListItem>> = mutableTournaments

    private val mutableSections: MutableLiveData<List<ListItem>> = MutableLiveData()
    val sections: LiveData<List<ListItem>> = mutableSections

    private val mutableTournamentData = MutableLiveData<TournamentListState>()
    val tournamentData: LiveData<TournamentListState> = mutableTournamentData

    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()
    val navigation: LiveData<Event<NavDirections>> = mutableNavigation

    private val mutableViewState = MutableLiveData<TournamentsListViewState>(INITIAL)
    val viewState: LiveData<TournamentsListViewState> = mutableViewState

    /**
     * Assigned in init, which runs after the LiveData fields above are set up, and closed in
     * onCleared.
     */
    val tournamentManager: TournamentManager

    fun navigateToFinishedTournaments() {
        mutableNavigation.postEvent(
            ActionOnlyNavDirections(R.id.action_tournaments_list_fragment_to_finished_tournaments_list_fragment))
    }

    fun refreshManually() {
        // Never null: the state starts at INITIAL and only enum values are ever assigned.
        val currentState = checkNotNull(mutableViewState.value)
        when (currentState) {
            IDLE -> {
                mutableViewState.value = MANUAL_TOURNAMENTS_UPDATE
                updateTournaments()
            }
            // A fetch is already running, so only the label changes to manual; no second request
            // starts, and the running one still ends in IDLE.
            AUTOMATIC_TOURNAMENTS_UPDATE -> {
                mutableViewState.value = MANUAL_TOURNAMENTS_UPDATE
            }
            else -> {
                // ignore
            }
        }
    }

    fun openTournament(tournament: TournamentInfo) {
        mutableNavigation.postEvent(TournamentsToDetailsAction(tournament.tournamentId, tournament.nextRoundStartMs))
    }

    fun refreshOnStart() {
        val currentState = checkNotNull(mutableViewState.value)
        when (currentState) {
            // The state stays INITIAL until the result arrives and setTournaments sets IDLE.
            INITIAL -> {
                updateTournaments()
            }
            IDLE -> {
                mutableViewState.value =
                    AUTOMATIC_TOURNAMENTS_UPDATE
                updateTournaments()
            }
            else -> {
                // otherwise ignore
            }
        }
    }

    private fun updateTournaments() {
        viewModelScope.launch {
            val tournaments = tournamentManager.getTournaments()

            // An empty result is not cached, so the last non-empty list stays available for the
            // next instance, though the screen still shows the empty result.
            if (tournaments.isNotEmpty()) {
                chessApplication().inMemoryCache.put(TOURNAMENTS_LIST_KEY, tournaments)
            }

            // viewModelScope runs on the main thread, so setTournaments can assign LiveData values
            // directly.
            setTournaments(tournaments)
        }
    }

    private fun setTournaments(tournaments: List<TournamentInfo>) {
        // This gives three disjoint lists: finished, live, and the rest (notLive), which feeds the
        // day sections.
        val (finished, unfinished) = tournaments.partition { it.status == TournamentStatus.FINISHED }
        val (live, notLive) = unfinished.partition { it.status == TournamentStatus.LIVE }

        mutableViewState.value = IDLE

        // Show finished tournaments, most recent first
        val now: Long = System.currentTimeMillis()
        // Negating the start time sorts in descending order, and equal times fall back to title in
        // ascending order. For example, starts 300 and 100 give keys -300 and -100, so 300 comes
        // first.
        mutableTournaments.value = finished.sortedWith(compareBy({ -it.nextRoundStartMs }, { it.title }))
            .map { ListItem.TournamentItem(it, now) }

        // Upcoming tournaments are grouped by the day of their next round; earlier days are left out
        val (laterToday, tomorrow, upcoming) = notLive.groupBy {
            val dateLocalNow = LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZoneId.systemDefault()).truncatedTo(
                ChronoUnit.DAYS)
            val dateFinish = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.nextRoundStartMs), ZoneId.systemDefault()).truncatedTo(
                ChronoUnit.DAYS)
            // Counts calendar days in the device zone, not 24-hour spans. With now at 23:50 and a
            // round at 00:10 the next day, the count is 1, so the tournament goes to the tomorrow
            // section. A past day gives a negative count and SECTION_4, which the Triple below
            // never reads.
            when (ChronoUnit.DAYS.between(dateLocalNow, dateFinish).toInt()) {
                0 -> SECTION_1
                1 -> SECTION_2
                in 2..Int.MAX_VALUE -> {
                    SECTION_3
                }
                else -> {
                    SECTION_4
                }
            }
        }.let { Triple(it[SECTION_1] ?: emptyList(), it[SECTION_2] ?: emptyList(), it[SECTION_3] ?: emptyList()) }

        // Each non-empty group gets a header followed by its items, sorted by start time and then
        // title. Empty groups add nothing, so an all-empty result posts an empty list.
        mutableSections.value = mutableListOf<ListItem>().apply {
            if (laterToday.isNotEmpty()) {
                add(ListItem.Header(R.string.tournament_list_later_today))
                addAll(laterToday.toSortedTournamentData(now))
            }
            if (tomorrow.isNotEmpty()) {
                add(ListItem.Header(R.string.tournament_list_tomorrow))
                addAll(tomorrow.toSortedTournamentData(now))
            }
            if (upcoming.isNotEmpty()) {
                add(ListItem.Header(R.string.tournament_list_upcoming))
                addAll(upcoming.toSortedTournamentData(now))
            }
        }

        // Show live tournaments
        val data = live.sortedWith(compareBy({ it.nextRoundStartMs }, { it.title }))
        // Live tournaments are sorted by next round start in ascending order, unlike finished
        // ones.
        mutableTournamentData.value = TournamentListState(data)
    }

    override fun onCleared() {
        // Removes the published manager from the shared cache before it is closed.
        chessApplication().inMemoryCache.put(MANAGER_KEY, null)
        // A tournaments request still running is cancelled with viewModelScope.
        tournamentManager.close()
    }

    companion object {
        private const val SECTION_1 = 1
        private const val SECTION_2 = 2
        private const val SECTION_3 = 3
        private const val SECTION_4 = 4

        private const val TOURNAMENTS_LIST_KEY = "tournaments_list"

        const val NO_ID = -1L
        const val MANAGER_KEY = "tournament_manager_key"
    }

    init {
        val sdk = chessApplication().sdk
        // Connected while the network is up, to the broadcast URL of the selected configuration.
        tournamentManager = TournamentManager(
            sdk.networkManager.status.map { it.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS) }.asObservable().distinctUntilChanged(),
            chessApplication().sharedPrefs.sdkConfiguration.broadcastUrl,
            sdk.networkManager,
            sdk.userProvider
        )
        // Published in the shared cache under MANAGER_KEY; onCleared clears this entry.
        chessApplication().inMemoryCache.values[MANAGER_KEY] = tournamentManager

        val id = args.launchDirectlyToTournamentId
        if (id != null) {
            // Opens the given tournament at once, passing NO_ID where openTournament passes the
            // next round start.
            mutableNavigation.postEvent(TournamentsToDetailsAction(id, NO_ID))
        }

        @Suppress("UNCHECKED_CAST")
        val savedTournaments = chessApplication().inMemoryCache.values[TOURNAMENTS_LIST_KEY] as List<TournamentInfo>?
        savedTournaments?.let {
            setTournaments(it)
        }

    }
}
