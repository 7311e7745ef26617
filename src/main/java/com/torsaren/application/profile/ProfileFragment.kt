/*
 * Builds the profile screen from a PlayerBinding and links its chart and buttons to a
 * ProfileViewModel, which performs the pool changes and most navigation. Each view-model stream
 * feeds a dedicated observer that updates the binding or navigates, bound to the view's lifecycle
 * rather than the fragment's. The view model is asked to refresh on every resume.
 */
package com.torsaren.application.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PlayerBinding
import app.billing.safeNavigate
import app.chart.ChartAnimationObserver
import app.chart.EnabledGameTypesObserver
import app.chart.PlayerSummaryRatingsObserver
import app.chart.PlayerSummaryUserObserver
import app.chart.ProfileNavigationObserver
import app.chart.RatingsChartStateObserver
import com.torsaren.sdk.model.GamePoolType
import kotlinx.coroutines.launch
import app.navigation.WindowInsetsListener
import app.ui.support.observeEvent

class ProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PlayerBinding.inflate(inflater).apply {
            // Legend toggles go straight to the view model, and the click result is whatever
            // canDisablePool returns for that flag, so the view model's answer decides how the
            // chart treats the click.
            ratingsChart.delegate = object : RatingsChartView.Delegate {
                override fun onGameTypeChanged(isActive: Boolean, type: GamePoolType) {
                    viewModel.setPoolEnabled(isActive, type)
                }

                override fun onLegendClick(id: Boolean): Boolean =
                    viewModel.canDisablePool(id)
            }

            myGamesButton.setOnClickListener { viewModel.openFinishedGames() }

            settingsButton.setOnClickListener { viewModel.openSettings() }

            // Shows the version from the view model; tapping it opens the license screen directly
            // rather than through the view model.
            appVersionTextView.apply {
                text = viewModel.appVersion
                setOnClickListener {
                    safeNavigate(ProfileFragmentDirections.toLicenseScreen())
                }
            }
        }

        // Using the view lifecycle ends the subscriptions in onDestroyView, so no observer writes
        // into a binding whose views are gone.
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEvents.observeEvent(lifecycleOwner, ProfileNavigationObserver(this@ProfileFragment))
            viewModel.ratingsChart.observe(lifecycleOwner, RatingsChartStateObserver(binding))
            viewModel.ratingsChartRequests.observeEvent(lifecycleOwner, ChartAnimationObserver(binding))
            viewModel.selectedPools.observe(lifecycleOwner, EnabledGameTypesObserver(binding))
            viewModel.currentUser.observe(lifecycleOwner, PlayerSummaryUserObserver(binding))
            viewModel.ratingsSummary.observe(lifecycleOwner, PlayerSummaryRatingsObserver(binding))
        }

        return binding.root.apply {
            setOnApplyWindowInsetsListener(WindowInsetsListener(binding, this@ProfileFragment, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including after returning from screens opened here, so shown data
        // is re-requested every time the screen becomes active.
        viewModel.requestRefresh()
    }
}
