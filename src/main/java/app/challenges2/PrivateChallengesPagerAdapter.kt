package app.challenges2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsaren.application.R
import com.torsaren.application.play.challenges.closed.ChallengesFragment

/** Pages of the private challenges screen: received (0) and sent (1), the list types the view model tracks. */
class PrivateChallengesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    @JvmField val tabTitles = listOf(R.string.private_challenges_tab_received, R.string.private_challenges_tab_sent)
    @JvmField val tabIds = listOf(R.id.private_challenges_tab_received_id, R.id.private_challenges_tab_sent_id)

    override fun getItemCount() = tabTitles.size

    override fun createFragment(position: Int) = ChallengesFragment().apply { arguments = bundleOf("incoming" to (position == 0)) }
}
