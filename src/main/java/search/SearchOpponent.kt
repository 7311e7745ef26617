/*
 * Glue for the opponent search screen. Its observers fill the results adapter, prefill the
 * nickname field, and hand a picked user to the game options view model before navigating back.
 * The view holder reuses UserViewHolder unchanged, passing the click callback through.
 */
package search

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.billing.NavigationUtils
import app.model.User
import app.search.GameEntry
import app.search.UserViewHolder
import com.torsaren.application.R
import com.torsaren.application.play.game_options.search_opponent.SearchOpponentAdapter
import com.torsaren.application.play.game_options.search_opponent.SearchOpponentFragment
import gameoptions.GameOptionsViewModel

/**
 * The search screen's arguments are the GameEntry type under another name.
 */
typealias SearchOpponentFragmentArgs = GameEntry

class SearchOpponentViewHolder(view: View, onUserClicked: (User) -> Unit) : UserViewHolder(view, onUserClicked)

/** Shows the users found. */
class UsersObserver(private val adapter: SearchOpponentAdapter) : Observer<List<User>> {
    override fun onChanged(value: List<User>) = adapter.submitList(value)
}

/** Puts the nickname the screen opened with into the search field. */
class NicknameEventObserver(private val fragment: Fragment) : Observer<String> {
    override fun onChanged(value: String) {
        // Nothing happens when the fragment has no view yet or the field is missing. The cursor
        // goes after the last character, for example at 4 for a four-letter nickname.
        fragment.view?.findViewById<EditText>(R.id.nickname_edit_text)?.apply { setText(value); setSelection(value.length) }
    }
}

/** The picked user becomes the game options' opponent, and the search closes. */
class OpponentEventObserver(private val fragment: SearchOpponentFragment, private val gameOptions: Lazy<GameOptionsViewModel>) : Observer<User> {
    override fun onChanged(value: User) {
        // The view model is resolved lazily on the first pick, and the selection is made before
        // navigating back.
        gameOptions.value.selectUser(value)
        NavigationUtils.navigateBack(fragment, fragment.fragmentId)
    }
}
