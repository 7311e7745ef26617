/*
 * Stores games from a server game list as rows with the user id, the game message serialized to
 * Base64, start and finish times and both players' countries, and reads pages of them back as
 * GameInfo. Writes go through countGames, which builds the rows and calls insertAll. The
 * invalidate and prepend methods combine that result with counts of existing rows into a Boolean.
 * The suspend wrappers run on the IO dispatcher, rethrow cancellation and turn any other failure
 * into false or an empty list.
 */
package com.torsaren.sdk.repository.game

import android.util.Base64
import app.chess.mapping.toGame
import app.gamecache.GameEntity
import app.model.GameInfo
import com.torsaren.sdk.protobuf.Messages
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class GameDao {
    abstract fun insertAll(entities: List<GameEntity>): List<Long>

    abstract fun observeActiveCount(): Flow<Int>

    abstract fun observeFinishedCount(): Flow<Int>

    protected abstract fun countActive(): Int

    protected abstract fun countFinished(): Int

    protected abstract fun queryActive(offset: Int, limit: Int): List<GameEntity>

    protected abstract fun queryFinished(offset: Int, limit: Int): List<GameEntity>

    /**
     * Builds one GameEntity per game and inserts them all, returning the size of the id list that
     * insertAll gives back.
     */
    private fun countGames(userId: String, games: Messages.GameList): Int {
        val usersByUuid = games.users.usersList.associateBy { it.uuid }

        return games.games.gamesList.map {
            val whiteId = it.playersList.find { it.color == Messages.Color.WHITE }?.playerId
            val whiteUser = usersByUuid[whiteId]
            // A player with no matching color, no entry in the user list or no country is stored
            // with an empty country string.
            val whiteCountry: String? = whiteUser?.country ?: ""
            val blackId = it.playersList.find { it.color == Messages.Color.BLACK }?.playerId
            val blackUser = usersByUuid[blackId]
            val blackCountry: String? = blackUser?.country ?: ""
            GameEntity(
                it.sessionId,
                userId,
                Base64.encodeToString(
                    it.toByteArray(),
                    Base64.DEFAULT
                ),
                it.meta.startTime,
                if (it.meta.status == Messages.GameStatus.RUNNING) 0 else it.meta.finishTime,
                whiteCountry ?: "",
                blackCountry ?: ""
            )
        }.let {
            insertAll(it).size
        }
    }

    /**
     * Cancellation is rethrown so the calling coroutine still stops, while any other error yields
     * false.
     */
    suspend fun invalidateActiveSafely(userId: String, games: Messages.GameList) =
        withContext(Dispatchers.IO) {
            try {
                invalidateActive(userId, games)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                false
            }
        }

    open fun invalidateActive(userId: String, gamesWithExtendedUserInfo: Messages.GameList): Boolean {
        // Both calls always run, so the games are stored even when active games were counted.
        val activeCount = countActive()
        val insertedCount = countGames(userId, gamesWithExtendedUserInfo)
        // For example, no stored active games and three inserted games gives true; the result is
        // false only when both counts are zero.
        return activeCount > 0 || insertedCount > 0
    }

    suspend fun prependOrInvalidateFinishedSafely(userId: String, games: Messages.GameList) =
        withContext(Dispatchers.IO) {
            try {
                prependOrInvalidateFinished(userId, games)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                false
            }
        }

    open fun prependOrInvalidateFinished(
        userId: String,
        gamesWithExtendedUserInfo: Messages.GameList
    ): Boolean {
        // The newest finished row is whatever queryFinished returns first at offset 0.
        val newest = queryFinished(0, 1).firstOrNull()
        // If the incoming list already contains that session, existing finished rows are not
        // counted, so the result depends only on insertedCount; otherwise any stored finished game
        // makes the result true.
        val countFinished = if (gamesWithExtendedUserInfo.games.gamesList.any {
                it.sessionId == newest?.gameId
            }) {
            0
        } else {
            countFinished()
        }
        val insertedCount = countGames(userId, gamesWithExtendedUserInfo)

        return countFinished > 0 || insertedCount > 0
    }

    suspend fun getActive(
        offset: Int,
        limit: Int
    ) = withContext(Dispatchers.IO) {
        // Each payload is Base64-decoded, parsed as a GameMessage and mapped with the stored
        // countries; a single bad row turns the whole page into an empty list.
        try {
            queryActive(offset, limit).map {
                it.protoPayload
                    .let { Base64.decode(it, Base64.DEFAULT) }
                    .let { Messages.GameMessage.parseFrom(it) }
                    .toGame(it.whiteCountry, it.blackCountry)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            emptyList<GameInfo>()
        }
    }

    suspend fun getFinished(
        offset: Int,
        limit: Int
    ) = withContext(Dispatchers.IO) {
        try {
            queryFinished(offset, limit).map {
                it.protoPayload
                    .let { Base64.decode(it, Base64.DEFAULT) }
                    .let { Messages.GameMessage.parseFrom(it) }
                    .toGame(it.whiteCountry, it.blackCountry)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            emptyList<GameInfo>()
        }
    }

    suspend fun appendFinished(
        userId: String,
        games: Messages.GameList
    ) = withContext(Dispatchers.IO) {
        try {
            // True when insertAll returned at least one id for the given games.
            countGames(userId, games) > 0
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            false
        }
    }
}
