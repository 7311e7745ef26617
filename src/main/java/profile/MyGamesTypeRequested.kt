/*
 * Navigation to the my-games destination, with the list type stored in the arguments bundle under
 * the key "listType".
 */
package profile

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.profile.my_games.MyGamesListType

/** Opens the my-games screen on the list [listType]. */
data class MyGamesTypeRequested(val listType: MyGamesListType) : NavDirections {
    /**
     * The destination id itself serves as the action id.
     */
    override val actionId: Int get() = R.id.my_games_fragment
    override val arguments get() = bundleOf("listType" to listType)
}
