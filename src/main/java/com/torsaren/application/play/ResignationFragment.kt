/*
 * Shows the in-game bottom sheet for confirming, cancelling, aborting, resigning or offering a
 * draw. It hides the shared header, gives each of the five buttons its own click listener and
 * configures the views from four view-model values read with observeOnce against the view
 * lifecycle. Navigation to the sheet goes through the view model's navigateToResignation.
 */
package com.torsaren.application.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.navGraphViewModels
import app.navigation3.BaseBottomSheetDialog
import com.torsaren.application.R
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as BottomSheetContainerBinding
import databinding.FragmentResignationBinding as ResignationBinding
import app.play.callbacks.ArrowsObserver
import app.play.callbacks.ClickDispatcher
import app.play.callbacks.PlayOrResignationClickListener
import app.play.callbacks.PlayOrResignationClickListenerAlt
import app.play.callbacks.PlayOrResignationClickListenerBeta
import app.play.callbacks.PlayStateObserver2
import app.play.callbacks.PlayStatusObserver
import app.play.callbacks.ResignClickListener
import app.play.callbacks.ViewStateObserver
import app.ui.support.observeOnce

class ResignationFragment : BaseBottomSheetDialog() {

    /**
     * Shared through the graph_play navigation graph with the play screen that opens this sheet.
     */
    val viewModel: PlayViewModel by navGraphViewModels(R.id.graph_play)
    override val destinationId = R.id.resignation_fragment

    override fun navigateToDestination() {
        viewModel.navigateToResignation()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: BottomSheetContainerBinding,
        savedInstanceState: Bundle?
    ): View {
        val binding = ResignationBinding.inflate(inflater)

        // The sheet has no title, so the base dialog's header view is removed from the layout.
        parentViewBinding.headerTextView.visibility = View.GONE

        // Confirm, cancel, abort, resign and draw offer each get their own listener, built with
        // this fragment and the number given.
        binding.confirmButton.setOnClickListener(PlayOrResignationClickListener(this, 1))
        binding.cancelButton.setOnClickListener(PlayOrResignationClickListenerAlt(this, 1))
        binding.abortButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.resignButton.setOnClickListener(ResignClickListener(this))
        binding.offerDrawButton.setOnClickListener(PlayOrResignationClickListenerBeta(this, 1))

        // These four observers set up the draw button, the draw offer, abort and the interaction
        // state on the binding's views.
        viewModel.getResignationDrawButtonInfo().observeOnce(viewLifecycleOwner,
            ViewStateObserver(binding, 1))
        viewModel.getOfferDrawEnabled().observeOnce(viewLifecycleOwner,
            ArrowsObserver(binding, 1))
        viewModel.getAbortEnabled().observeOnce(viewLifecycleOwner,
            PlayStateObserver2(binding, 3))
        viewModel.getInteractionState().observeOnce(viewLifecycleOwner,
            PlayStatusObserver(binding, 3))

        return binding.root
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }
}
