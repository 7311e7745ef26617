/*
 * Supplies finished games to the provider, paging the API with the timestamp from the latest
 * response as a cursor.
 */
package com.torsaren.sdk.games

import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.repository.SdkDatabase
import delegates.GameListDelegate
import kotlinx.coroutines.flow.Flow
import app.model.GameInfo

class GameListProviderFinishedGamesDelegate(
    private val database: SdkDatabase,
    private val apiService: TokenUpdatingApiService
) : GameListDelegate {

    /**
     * Cursor from the last successful response; null means the next request starts a fresh
     * listing.
     */
    private var lastTimestamp: Long? = null

    override val gamesCount: Flow<Int> = database.gameDao().observeFinishedCount()

    override suspend fun fetchFromNetworkAndUpdateDatabase(
        userId: String,
        offset: Int,
        limit: Int
    ): Boolean {
        // Without a timestamp from an earlier response, paging starts over from the first page
        val requestOffset = when {
            offset == 0 -> {
                lastTimestamp = null
                offset
            }
            // For example, offset 20 with no cursor becomes offset 0, so the reply takes the
            // prepend-or-invalidate path below rather than being appended.
            offset > 0 && lastTimestamp == null -> 0
            else -> offset
        }
        return apiService.getUserFinishedGames(userId, requestOffset, limit, lastTimestamp)
            ?.let { gameList ->
                lastTimestamp = gameList.timestamp
                // First-page replies go through prependOrInvalidateFinishedSafely; later pages are
                // appended after rows already stored.
                if (requestOffset == 0) {
                    database.gameDao().prependOrInvalidateFinishedSafely(userId, gameList)
                } else {
                    database.gameDao().appendFinished(userId, gameList)
                }
            }
            ?: false
    }

    override suspend fun fetchFromDatabase(offset: Int, limit: Int): Pair<List<GameInfo>, Boolean> {
        val games = database.gameDao().getFinished(offset, limit)
        // An empty page counts as stale: if getFinished(40, 20) returns nothing, the provider
        // queues a refresh for (40, 20).
        return Pair(
            games,
            games.isEmpty()
        )
    }
}
