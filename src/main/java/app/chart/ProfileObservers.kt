package app.chart

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.billing.NavigationUtils
import app.model.RatingsInfo
import app.model.User
import app.ui.binding.PlayerBinding
import com.torsaren.application.R
import com.torsaren.application.profile.PlayerSummaryRatingView
import com.torsaren.sdk.model.GamePoolType

/** Navigates from the profile screen. */
class ProfileNavigationObserver(private val fragment: Fragment) : Observer<NavDirections> {
    override fun onChanged(value: NavDirections) = NavigationUtils.navigateSafely(fragment, R.id.profile_fragment, value)
}

/** Shows the ratings chart's state. */
class RatingsChartStateObserver(private val binding: PlayerBinding) : Observer<ChartState> {
    override fun onChanged(value: ChartState) { binding.ratingsChart.state = value }
}

/** Redraws the chart once a loaded chart meets a refresh request. */
class ChartAnimationObserver(private val binding: PlayerBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = binding.ratingsChart.refresh()
}

/** Checks the legend items of the pools the chart shows. */
class EnabledGameTypesObserver(private val binding: PlayerBinding) : Observer<Set<GamePoolType>> {
    override fun onChanged(value: Set<GamePoolType>) { binding.ratingsChart.enabledGameTypes = value }
}

/** Shows the signed-in user in the summary. */
class PlayerSummaryUserObserver(private val binding: PlayerBinding) : Observer<User> {
    override fun onChanged(value: User) { binding.summaryView.setUser(value) }
}

/** Shows each pool's latest rating and whether it went up or down over the chart's days. */
class PlayerSummaryRatingsObserver(private val binding: PlayerBinding) : Observer<RatingsInfo> {
    override fun onChanged(value: RatingsInfo) {
        val summary = binding.summaryView
        val views = summary.binding
        summary.setRatingChange(views.bulletRatingView as PlayerSummaryRatingView, value.bullet.reversed())
        summary.setRatingChange(views.blitzRatingView as PlayerSummaryRatingView, value.blitz.reversed())
        summary.setRatingChange(views.rapidRatingView as PlayerSummaryRatingView, value.rapid.reversed())
        summary.setRatingChange(views.classicalRatingView as PlayerSummaryRatingView, value.classical.reversed())
    }
}
