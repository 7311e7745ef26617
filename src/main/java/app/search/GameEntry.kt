package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

/** The opponent search's navigation arguments: the nickname it starts with ("opponentName", may be null). */
class GameEntry(val nickname: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GameEntry(bundle.getString("opponentName"))
    }
}
