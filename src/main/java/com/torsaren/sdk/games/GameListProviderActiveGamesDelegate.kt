/*
 * Supplies active games to the provider. A refresh loads the user's whole active list from the
 * API, ignoring offset and limit, and replaces stored rows through invalidateActiveSafely. It
 * yields false when the API returns null.
 */
package com.torsaren.sdk.games

import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.repository.SdkDatabase
import delegates.GameListDelegate
import kotlinx.coroutines.flow.Flow
import app.model.GameInfo

class GameListProviderActiveGamesDelegate(
    private val database: SdkDatabase,
    private val apiService: TokenUpdatingApiService
) : GameListDelegate {

    override val gamesCount: Flow<Int> = database.gameDao().observeActiveCount()

    override suspend fun fetchFromNetworkAndUpdateDatabase(
        userId: String,
        offset: Int,
        limit: Int
    ): Boolean = apiService.getUserActiveGames(userId)?.let { gameList ->
        database.gameDao().invalidateActiveSafely(userId, gameList)
    } ?: false

    /**
     * This never reports stale data, so reading pages alone never starts a refresh; only explicit
     * requestUpdate calls do.
     */
    override suspend fun fetchFromDatabase(
        offset: Int,
        limit: Int
    ): Pair<List<GameInfo>, Boolean> =
        Pair(database.gameDao().getActive(offset, limit), false)
}
