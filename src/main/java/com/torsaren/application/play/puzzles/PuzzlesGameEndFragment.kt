/*
 * Shows the end-of-puzzle-run dialog. It inflates the layout, binds each required child by hand,
 * fills in the result and stats from the navigation arguments, wires the three buttons, and
 * observes the view model's play-again loading and text. The view model is shared across the
 * puzzles graph, so closing and button clicks report back there. Closing and review only reach the
 * view model once isShownLongEnough() returns true.
 */
package com.torsaren.application.play.puzzles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import app.ui.binding.GameOverlayBinding

import com.torsaren.application.R
import com.torsaren.application.navigation.CustomDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

import dialog.CustomDialogBinding

import app.puzzles.ui.CounterObserver
import app.puzzles.ui.GameEndClickListener
import app.puzzles.ui.PlayAgainProgressObserver
import app.puzzles.ui.PuzzlesGameEndClickListener
import app.puzzles.ui.PuzzlesGameEndFragmentArgs

import androidx.viewbinding.ViewBindings


class PuzzlesGameEndFragment : CustomDialogFragment() {
    /**
     * Scoped to graph_puzzles, so this dialog shares one instance with the other screens in that
     * graph.
     */
    val viewModel: PuzzlesViewModel by navGraphViewModels(R.id.graph_puzzles)
    override val destinationId = R.id.puzzles_game_end_fragment

    /**
     * Dismissing too soon does nothing, and the close is not reported.
     */
    override fun navigateToDestination() {
        if (isShownLongEnough()) {
            viewModel.onGameEndFragmentClosed()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: CustomDialogBinding,
        savedInstanceState: Bundle?,
    ): View {
        val args: PuzzlesGameEndFragmentArgs by navArgs()
        // Inflated with no parent. The dialog base class receives it as the returned content view.
        val view = inflater.inflate(R.layout.fragment_puzzles_game_end, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Arguments must follow GameOverlayBinding's constructor order. Removing any of these IDs
        // from the layout throws at creation, and a root that is not a FrameLayout fails the cast.
        val viewBinding = GameOverlayBinding(
            view as FrameLayout,
            requireChild<TextView>(R.id.accuracy_header),
            requireChild<ImageView>(R.id.accuracy_icon),
            requireChild<TextView>(R.id.accuracy_value),
            requireChild<View>(R.id.circle),
            requireChild<TextView>(R.id.correct_puzzles_count),
            requireChild<MaterialButton>(R.id.finish_button),
            requireChild<MaterialButton>(R.id.play_again_button),
            requireChild<CircularProgressIndicator>(R.id.play_again_progress_indicator),
            requireChild<TextView>(R.id.result_text_view),
            requireChild<MaterialButton>(R.id.review_button),
            requireChild<ImageView>(R.id.solved_icon),
            requireChild<TextView>(R.id.streak_header),
            requireChild<ImageView>(R.id.streak_icon),
            requireChild<TextView>(R.id.streak_value),
            requireChild<TextView>(R.id.time_earned_header),
            requireChild<ImageView>(R.id.time_earned_icon),
            requireChild<TextView>(R.id.time_earned_value),
            requireChild<TextView>(R.id.total_puzzles_count),
            requireChild<Guideline>(R.id.vertical_guideline),
        )
        // Praise needs at least half correct. For example, 5/10 gives 10 >= 10 and shows great
        // job, while 4/10 gives 8 < 10 and shows game over. With 0/0 the test is 0 >= 0, so great
        // job shows.
        viewBinding.resultTextView.text =
            if (args.correctPuzzlesCount * 2 >= args.totalPuzzlesCount) {
                requireContext().getText(R.string.puzzles_great_job)
            } else {
                requireContext().getText(R.string.game_over)
            }

        viewBinding.correctPuzzlesCount.text = args.correctPuzzlesCount.toString()
        // Shown beside the correct count, so 7 and 10 read as "7" and "/10".
        viewBinding.totalPuzzlesCount.text = "/${args.totalPuzzlesCount}"

        viewBinding.streakValue.text = args.streak.toString()
        viewBinding.accuracyValue.text = "${args.accuracy}%"
        viewBinding.timeEarnedValue.text = "${args.timeEarnedSeconds}s"

        viewBinding.playAgainButton.setOnClickListener(GameEndClickListener(this))
        // Review uses the same shown-long-enough gate as closing the dialog.
        viewBinding.reviewButton.setOnClickListener {
            if (isShownLongEnough()) viewModel.onGameEndFragmentReviewButtonClicked()
        }
        viewBinding.finishButton.setOnClickListener(PuzzlesGameEndClickListener(this))

        // Observation starts only once the view lifecycle reaches STARTED. Both observers are tied
        // to viewLifecycleOwner, so they stop with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.playAgainLoading.observe(viewLifecycleOwner,
                PlayAgainProgressObserver(viewBinding))
            viewModel.playAgainText.observe(viewLifecycleOwner, CounterObserver(viewBinding, 1))
        }


        return viewBinding.rootLayout
    }

    fun onBackPressed() {
        // do nothing
    }
}
