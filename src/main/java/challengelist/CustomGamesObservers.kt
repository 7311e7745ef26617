/*
 * Drives the open custom-games list. A view holder fills one row from a ChallengeWrapper and
 * reports a tap through its callback. Observers on the screen's streams push the list into the
 * adapter and toggle the empty texts, show or hide the loading indicator, pass navigation on, and
 * turn a PLAY action into a join request on the fragment's view model.
 */
package challengelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import app.billing.NavigationUtils
import app.challenges.ChallengeTexts
import app.challenges.adapter.ChallengeViewHolder
import app.ui.binding.ProgressIndicatorBinding
import colors.ColorCodec
import com.torsaren.application.R
import com.torsaren.application.play.challenges.common.ChallengeListItemAction
import com.torsaren.application.play.challenges.open.CustomGamesFragment
import com.torsaren.application.play.challenges.common.ChallengesListAdapter
import com.torsaren.sdk.challenges.ChallengeWrapper

/** One open challenge: its maker (with rating), time control and colour; a tap joins it. */
class ChallengeListItemViewHolder(view: View, private val callback: (ChallengeWrapper, ChallengeListItemAction) -> Unit) : ChallengeViewHolder(view) {
    override fun bindChallenge(challenge: ChallengeWrapper) {
        val name = ChallengeTexts.opponentName(challenge, itemContext)
        // A rating of zero or below counts as missing. For example, playerElo 1500 shows the name
        // with its rating, while 0 shows the bare name.
        itemView.findViewById<TextView>(R.id.player_name).text = if (challenge.playerElo > 0)
            itemContext.getString(R.string.custom_game_nickname_with_rating, name, challenge.playerElo) else name
        itemView.findViewById<TextView>(R.id.game_description).text = ChallengeTexts.timeControl(challenge, itemContext)
        // fromColor maps by enum name, so a GameOptionsColor without a same-named ColorCodec entry
        // throws IllegalArgumentException here.
        itemView.findViewById<ImageView>(R.id.player_color).setImageResource(ColorCodec.fromColor(challenge.playerColor).iconRes)
        // The listener is replaced on every bind, so a recycled row always acts on the challenge
        // it currently shows.
        itemView.setOnClickListener { callback(challenge, ChallengeListItemAction.PLAY) }
    }
}

/** Fills the list; the empty-state texts show while it is empty. */
class ChallengesObserver(private val adapter: ChallengesListAdapter, private val binding: ProgressIndicatorBinding) : Observer<List<ChallengeWrapper>> {
    override fun onChanged(value: List<ChallengeWrapper>) {
        adapter.submitList(value)
        // Both empty-state texts share one visibility, and they show only when the list is empty.
        binding.textView.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        binding.textView2.visibility = binding.textView.visibility
    }
}

/** The progress indicator turns while the list waits for the server; the list dims meanwhile. */
class EmptyStateObserver(private val binding: ProgressIndicatorBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // true hides the indicator and shows the list at full opacity. false shows the indicator
        // and dims the list to 0.32 alpha. viewGroup must be a RecyclerView or the cast throws.
        binding.progressIndicator.visibility = if (value) View.GONE else View.VISIBLE
        (binding.viewGroup as RecyclerView).alpha = if (value) 1f else 0.32f
    }
}

/**
 * Passes each published NavDirections to NavigationUtils.navigateFrom with custom_games_fragment
 * as the starting destination id.
 */
class NavigationObserver(private val fragment: CustomGamesFragment) : Observer<NavDirections> {
    override fun onChanged(value: NavDirections) = NavigationUtils.navigateFrom(fragment, R.id.custom_games_fragment, value)
}

class ActionObserver(private val fragment: CustomGamesFragment) : Observer<Pair<ChallengeWrapper, ChallengeListItemAction>> {
    override fun onChanged(value: Pair<ChallengeWrapper, ChallengeListItemAction>) {
        // Only PLAY is acted on. Any other action is ignored.
        if (value.second == ChallengeListItemAction.PLAY) fragment.viewModel.joinChallenge(value.first)
    }
}
