/*
 * A bottom sheet that offers only resign and cancel in the openings trainer. It hides the parent
 * header and the draw, abort and leave controls, and it hands both remaining buttons to listeners
 * that receive this fragment. Dismissing the sheet cancels the pending resignation on the trainer
 * view model.
 */
package com.torsaren.application.play.openings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.navGraphViewModels
import app.navigation3.BaseBottomSheetDialog
import com.torsaren.application.R
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as AdLoaderCallback
import databinding.FragmentResignationBinding as ResignationDialogController
import app.openings.trainer.ResignationClickListener
import app.openings.trainer.ResignationSecondaryClickListener

class OpeningsTrainerResignationFragment : BaseBottomSheetDialog() {
    /**
     * The view model is scoped to the trainer navigation graph, so this sheet works on the same
     * instance as the other destinations in that graph.
     */
    private val viewModelDelegate = navGraphViewModels<OpeningsTrainerViewModel>(R.id.graph_openings_trainer)
    /**
     * Each read goes through the lazy delegate, which resolves the graph's back stack entry, so
     * the view model must not be read before the fragment is attached.
     */
    val viewModel get() = viewModelDelegate.value
    override val destinationId = R.id.openings_trainer_resignation_fragment
    override fun navigateToDestination() {
        viewModel.cancelResignation()
    }

    override fun createContentView(inflater: LayoutInflater, parentViewBinding: AdLoaderCallback, savedInstanceState: Bundle?): View {
        // The resignation layout supplies its own content, so the shared header is removed instead
        // of being left empty.
        parentViewBinding.headerTextView.visibility = View.GONE

        val resignationDialogBinding = ResignationDialogController.inflate(inflater)

        // These four controls are hidden so that only the resign and cancel buttons stay visible.
        resignationDialogBinding.offerDrawButton.visibility = View.GONE
        resignationDialogBinding.abortButton.visibility = View.GONE
        resignationDialogBinding.leaveGameButton.visibility = View.GONE
        resignationDialogBinding.leaveGameHintTextView.visibility = View.GONE

        resignationDialogBinding.resignButton.setOnClickListener(ResignationClickListener(this))
        resignationDialogBinding.cancelButton.setOnClickListener(ResignationSecondaryClickListener(this))

        return resignationDialogBinding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
