/*
 * Backs one My Games screen, showing either active or finished games as chosen by the fragment
 * arguments. A Pager loads games from the matching SDK list provider and swaps in a new paging
 * source whenever that provider signals an update. Loading, enabled and count state reach the view
 * as LiveData. Network reconnects and screen resumes request a fresh first page. User actions
 * either post navigation events through a single channel or enqueue in-app messages.
 */
package com.torsaren.application.profile.my_games

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torsaren.application.R
import com.torsaren.application.play.GameType.FINISHED_GAME
import com.torsaren.application.play.GameType.ONLINE_JOIN_SESSION
import com.torsaren.application.profile.my_games.MyGamesListType.ACTIVE
import com.torsaren.application.profile.my_games.MyGamesListType.FINISHED
import com.torsaren.application.util.OfflineOnlineListStateHelper
import com.torsaren.sdk.model.GameRules.STANDARD_CHESS
import com.torsaren.sdk.network.NetworkStatus.ONLINE_CONNECTING_TO_SERVERS
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import extensions.app
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.GameInfo
import app.navigation2.MyGamesFragmentArgs
import app.navigation2.MyGamesFragmentDirections
import app.inapp.MessageNotification
import app.stats.event.StatsEvent

class MyGamesViewModel(application: Application, args: MyGamesFragmentArgs) : AndroidViewModel(application) {

    private val listType = args.listType
    /**
     * Holds the latest source built by the pager factory so update signals can invalidate it;
     * stays null until the pager first loads.
     */
    private var pagingSource: MyGamesListPagingSource? = null

    /**
     * The factory runs again after each invalidation, so pagingSource always points at the live
     * source. The page size of 20 matches the limit that reloadPages requests.
     */
    val games: LiveData<PagingData<GameInfo>> =
        Pager(
            PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                pagingSource = if (listType == ACTIVE)
                    MyGamesListPagingSource(app.sdk.activeGameListProvider)
                else
                    MyGamesListPagingSource(app.sdk.finishedGameListProvider)
                pagingSource!!
            }).flow.asLiveData().cachedIn(viewModelScope)

    /**
     * For the finished list, loading is true while either provider updates, because reloadPages
     * refreshes both providers in that case.
     */
    val loading = (
        if (listType == ACTIVE)
            app.sdk.activeGameListProvider.updating
        else
            app.sdk.activeGameListProvider.updating.combine(
                app.sdk.finishedGameListProvider.updating
            ) { activeUpdating, finishedUpdating -> activeUpdating || finishedUpdating }
        ).asLiveData(context = viewModelScope.coroutineContext)

    private val listStateHelper = OfflineOnlineListStateHelper(app.sdk.networkManager)
    val enabled = listStateHelper.enabled.toLiveData()

    /**
     * The count comes from the active provider whatever the list type.
     */
    val itemCount = app.sdk.activeGameListProvider.gamesCount.asLiveData(viewModelScope.coroutineContext)

    private val navigationChannel = SingleObserverLiveData<Event<NavDirections>>()
    val navigationEvents: LiveData<Event<NavDirections>> = navigationChannel

    init {
        val gamesProvider = if (listType == ACTIVE)
            app.sdk.activeGameListProvider
        else
            app.sdk.finishedGameListProvider
        viewModelScope.launch {
            gamesProvider.updateSignals.collectLatest {
                // Invalidating makes the Pager call the factory again, which rebuilds the list
                // from the provider's new data.
                pagingSource?.invalidate()
            }
        }
        viewModelScope.launch {
            // Because this starts false, the first emission of false does not confirm the list.
            var wasLoading = false
            gamesProvider.updating.collectLatest { isLoading ->
                if (wasLoading && !isLoading) {
                    listStateHelper.confirmList()
                }
                wasLoading = isLoading
            }
        }
        viewModelScope.launch {
            // We drop the first emitted value as we want to react only to changes of network state
            app.sdk.networkManager.status.drop(1).filter {
                // Only statuses at least this connected trigger a reload, so dropping offline does
                // not.
                it.isAtLeast(ONLINE_CONNECTING_TO_SERVERS)
            }.collectLatest {
                reloadPages()
            }
        }
    }

    /**
     * The first 20 active games are refreshed for both list types. The finished list is also
     * refreshed only when this screen shows finished games.
     */
    fun reloadPages() {
        app.sdk.activeGameListProvider.requestUpdate(offset = 0, limit = 20)
        if (listType == FINISHED) {
            app.sdk.finishedGameListProvider.requestUpdate(offset = 0, limit = 20)
        }
    }

    fun showActiveList() {
        // On the active list this call does nothing.
        if (listType == FINISHED) {
            app.statsService.track(StatsEvent.MyGamesActive)
            navigationChannel.postEvent(MyGamesFragmentDirections.actionMyGamesList(ACTIVE))
        }
    }

    fun onListItemClicked(item: GameInfo) {
        // The connection check applies only to active games, so finished games still open offline.
        // It runs before the rules check, so a non-standard game shown offline gets the connection
        // message.
        if (listType == ACTIVE && !listStateHelper.isEnabled) {
            app.inAppNotificationManager.enqueue(
                MessageNotification(app.resources.getString(R.string.notification_no_internet_connection))
            )
            return
        }
        if (item.rules != STANDARD_CHESS) {
            app.inAppNotificationManager.enqueue(
                MessageNotification(app.resources.getString(R.string.notification_non_standard_chess_coming_soon))
            )
            return
        }
        viewModelScope.launch {
            // Suspends until the user manager emits its first state, then reads the user from it.
            val user = app.sdk.userManager.stateFlow.first().user
            val directions = if (listType == FINISHED)
                // A finished game is handed over through global storage by id, while an active
                // game is joined by its session id.
                MyGamesFragmentDirections.create(
                    FINISHED_GAME, null, userId = user.uuid,
                    gameInfoGlobalStorageId = app.viewModelGlobalStorage.store(item)
                )
            else
                MyGamesFragmentDirections.create(
                    ONLINE_JOIN_SESSION, null, sessionId = item.id, userId = user.uuid
                )
            navigationChannel.postEvent(directions)
        }
    }

    fun navigateToHome() {
        navigationChannel.postEvent(ActionOnlyNavDirections(R.id.action_my_games_fragment_to_home_fragment))
    }

    fun onResume() {
        if (app.sdk.networkManager.online) {
            reloadPages()
        }
        if (listType == ACTIVE) {
            // Only on the active list, cancels system notifications whose tag starts with "s_".
            app.systemNotificationManager.cancelMatching { tag -> tag.startsWith("s_") }
        }
    }
}
