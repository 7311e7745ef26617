package delegates

import app.model.GameInfo
import kotlinx.coroutines.flow.Flow

/** Where GameListProvider gets one kind of game list (active or finished): the database and the network. */
interface GameListDelegate {
    val gamesCount: Flow<Int>

    suspend fun fetchFromNetworkAndUpdateDatabase(userId: String, offset: Int, limit: Int): Boolean

    suspend fun fetchFromDatabase(offset: Int, limit: Int): Pair<List<GameInfo>, Boolean>
}
