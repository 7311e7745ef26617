/*
 * Bottom sheet offering more game analysis, with its text filled in from navigation arguments held
 * by the view model. createContentView sets the title and subtitle from the free analysis limit.
 * It shows the analysis gain for watching an ad, with the bold part recoloured. It registers the
 * loading, unlock-result and navigation observers once the view is started. The watch-ad button
 * passes the activity to this view model, while the other button and the dismissal go to the
 * shared play view model.
 */
package com.torsaren.application.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.fragmentactions.UnlockAnalysisFragmentArgs
import app.fragmentactions.UnlockAnalysisNavObserver
import app.fragmentactions.UnlockAnalysisObserver
import app.fragmentactions.AdProgressObserver
import app.navigation3.BaseBottomSheetDialog
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as BottomSheetLayoutBinding
import databinding.FragmentUnlockAnalysisBinding
import app.ui.support.observeEvent
import com.torsaren.application.R
import com.torsaren.application.play.PlayViewModel
import com.torsaren.application.util.argsViewModels
import java.util.Locale

class UnlockAnalysisFragment : BaseBottomSheetDialog() {

    /**
     * Scoped to the graph_play navigation graph, so this instance is shared with the other screens
     * of that graph.
     */
    private val playViewModel: PlayViewModel by navGraphViewModels(R.id.graph_play)
    val viewModel: UnlockAnalysisViewModel by argsViewModels<UnlockAnalysisViewModel, UnlockAnalysisFragmentArgs>()
    override val destinationId: Int = R.id.unlock_analysis_fragment
    /**
     * Super's navigation runs first, and then the play view model is told the sheet was dismissed.
     */
    override fun navigateToDestination() {
        super.navigateToDestination()
        playViewModel.onUnlockAnalysisDismissed()
    }

    override fun useLargeHeader(): Boolean = true
    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: BottomSheetLayoutBinding,
        savedInstanceState: Bundle?
    ): View {
        parentViewBinding.title.setText(R.string.analysis_limit_title)
        val binding = FragmentUnlockAnalysisBinding.inflate(inflater)

        with(binding) {
            // A limit of zero or less hides the subtitle and switches to the general analysis
            // title.
            if (viewModel.args.freeAnalysisLimitMax > 0) {
                subtitle.isVisible = true
                parentViewBinding.title.setText(R.string.analysis_limit_title)
                // The limit is passed twice: once to pick the plural form and once as the format
                // argument. For example, in English a limit of 1 picks the "one" form and fills in
                // 1.
                subtitle.text = resources.getQuantityString(
                    R.plurals.analysis_limit_description,
                    viewModel.args.freeAnalysisLimitMax,
                    viewModel.args.freeAnalysisLimitMax
                )
            } else {
                subtitle.isVisible = false
                parentViewBinding.title.setText(R.string.game_analysis_title)
            }

            if (viewModel.args.analysisGainForWatchingAd > 0) {
                analysisForWatchingAdGroup.isVisible = true
                val unlockStr = getString(R.string.analysis_gain_for_watching_ad)
                    .format(viewModel.args.analysisGainForWatchingAd)
                val boldTxtColor = ContextCompat.getColor(requireContext(), R.color.analysis_gain_color)
                // Show the bold part of the text in the gain colour
                val html = unlockStr
                    .replace(
                        "<b>",
                        "<span style=\"color: #${"%06X".format(Locale.US, boldTxtColor and 0xFFFFFF)}\">"
                    )
                    .replace("</b>", "</span>")
                analysisGainNumber.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                analysisForWatchingAdGroup.isVisible = false
            }

            // Observers are registered only once the view lifecycle reaches STARTED. Each is tied
            // to viewLifecycleOwner, so it stops with the view.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.loading.observe(viewLifecycleOwner, AdProgressObserver(this@with))
                viewModel.unlockResult.observeEvent(viewLifecycleOwner, UnlockAnalysisNavObserver(this@UnlockAnalysisFragment))
                viewModel.navigationEvent.observeEvent(viewLifecycleOwner, UnlockAnalysisObserver(this@UnlockAnalysisFragment))
            }

            // The two kinds of FragmentClickListener/ViewActionClickListener (left out) these buttons stand for.
            watchAdButton.setOnClickListener { viewModel.onWatchAdButtonPressed(requireActivity()) }
            // The unlock options open only when canWatchAd allows it; otherwise the press does
            // nothing.
            unlockUnlimitedAnalysis.setOnClickListener { if (viewModel.canWatchAd()) playViewModel.openUnlockOptions() }
        }

        return binding.root
    }
}
