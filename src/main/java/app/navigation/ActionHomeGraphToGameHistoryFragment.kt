package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.profile.my_games.MyGamesListType

/** Opens the player's games from home; without a list type, the finished games. */
class ActionHomeGraphToGameHistoryFragment(private val listType: MyGamesListType?) : NavDirections {
    override val actionId: Int get() = R.id.my_games_fragment
    override val arguments: Bundle get() = bundleOf("listType" to (listType ?: MyGamesListType.FINISHED))
}
