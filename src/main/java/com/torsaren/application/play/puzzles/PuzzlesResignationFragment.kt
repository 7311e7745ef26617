/*
 * Shows a bottom sheet that reuses the resignation layout for puzzles. It hides the header and
 * every option except cancel and resign. Dismissing the sheet reports a cancelled resignation to
 * the puzzles view model, which is shared across the graph.
 */
package com.torsaren.application.play.puzzles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.navGraphViewModels

import app.ui.binding.FragmentBaseBottomSheetDialogBinding
import databinding.FragmentResignationBinding

import app.navigation3.BaseBottomSheetDialog

import com.torsaren.application.R

import app.puzzles.ui.PuzzleNavClickListener
import app.puzzles.ui.PuzzlesClickListener

class PuzzlesResignationFragment : BaseBottomSheetDialog() {
    val viewModel: PuzzlesViewModel by navGraphViewModels(R.id.graph_puzzles)
    override val destinationId = R.id.puzzles_resignation_fragment

    /**
     * Any dismissal of the sheet counts as cancelling the resignation.
     */
    override fun navigateToDestination() {
        viewModel.onResignationCancelled()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentBaseBottomSheetDialogBinding,
        savedInstanceState: Bundle?,
    ): View {
        parentViewBinding.headerTextView.visibility = View.GONE

        val viewBinding = FragmentResignationBinding.inflate(inflater)
        // The shared layout carries game-only actions. Hiding them leaves only the cancel and
        // resign buttons.
        viewBinding.abortButton.visibility = View.GONE
        viewBinding.offerDrawButton.visibility = View.GONE
        viewBinding.leaveGameButton.visibility = View.GONE
        viewBinding.leaveGameHintTextView.visibility = View.GONE


        // Both listeners receive this fragment to act on.
        viewBinding.cancelButton.setOnClickListener(PuzzlesClickListener(this, 1))
        viewBinding.resignButton.setOnClickListener(PuzzleNavClickListener(this, 1))


        return viewBinding.root
    }
}
