/*
 * Serves pages of games from a delegate's local store and runs network refreshes one at a time.
 * getGames returns stored rows at once and, when the delegate marks them stale, queues a refresh
 * for the same offset and limit. Refreshes run in order in the given scope. Observers follow
 * progress through updating and learn of changed data through updateSignals.
 */
package com.torsaren.sdk.games

import com.torsaren.sdk.user.UserManager
import delegates.GameListDelegate
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.GameInfo

class GameListProvider(
    private val scope: CoroutineScope,
    private val userManager: UserManager,
    private val delegate: GameListDelegate
) {
    private var updateJob: Job? = null
    private val updatingState = MutableStateFlow(false)
    val updating: Flow<Boolean> = updatingState
    private val updateSignal = MutableSharedFlow<Unit>()
    val updateSignals: Flow<Unit> = updateSignal
    /**
     * Offset and limit pairs waiting for the single running refresh, kept in request order.
     */
    private val pendingUpdates: Queue<Pair<Int, Int>> = LinkedList()

    val gamesCount: Flow<Int> = delegate.gamesCount

    suspend fun getGames(offset: Int, limit: Int): List<GameInfo> {
        val (games, isDataStale) = delegate.fetchFromDatabase(offset, limit)
        if (isDataStale) {
            requestUpdate(offset, limit)
        }
        return games
    }

    fun requestUpdate(offset: Int, limit: Int) {
        // A request for the first page supersedes everything that is still pending
        if (offset == 0) {
            updateJob?.cancel()
            updateJob = null
            pendingUpdates.clear()
        }
        pendingUpdates.offer(Pair(offset, limit))
        processNextUpdate()
    }

    private fun processNextUpdate() {
        // While a job runs, new requests only queue; the job itself drains the queue when it
        // finishes.
        if (updateJob != null) {
            return
        }
        val (offset, limit) = pendingUpdates.poll() ?: return
        updateJob = scope.launch {
            updatingState.emit(true)
            // The user id is read from the current user state when the job starts, not when the
            // request was made.
            val updated = delegate.fetchFromNetworkAndUpdateDatabase(
                userId = userManager.stateFlow.first().user.uuid,
                offset = offset,
                limit = limit
            )
            // This is cleared before the recursive call so the guard above lets the next queued
            // pair start; for example, requests (20,10) then (40,10) run in that order.
            updateJob = null
            if (updated) {
                updateSignal.emit(Unit)
            }
            updatingState.emit(false)
            processNextUpdate()
        }
    }
}
