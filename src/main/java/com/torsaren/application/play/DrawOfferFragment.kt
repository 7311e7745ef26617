/*
 * Bottom sheet for an incoming draw offer that shares PlayViewModel with the rest of the play
 * graph. createContentView inflates the offer layout and requires both buttons, giving each a
 * click listener that holds this fragment. It also keeps the sheet header showing the opponent's
 * name. Closing the sheet through navigateToDestination reports the offer as declined to the view
 * model.
 */
package com.torsaren.application.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.navigation3.BaseBottomSheetDialog
import app.play.callbacks.DrawOfferCancelClickListener
import app.play.callbacks.DrawOfferClickListener
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as BottomSheetBinding
import com.torsaren.application.R
import com.google.android.material.button.MaterialButton

internal class DrawOfferFragment : BaseBottomSheetDialog() {

    @IdRes override val destinationId = R.id.draw_offer_fragment

    /**
     * Scoped to graph_play, so every destination in that navigation graph gets the same instance.
     */
    val viewModel by navGraphViewModels<PlayViewModel>(R.id.graph_play)

    override fun navigateToDestination() {
        viewModel.onIncomingDrawDeclined()
    }

    override fun createContentView(inflater: LayoutInflater,
                                   parentViewBinding: BottomSheetBinding,
                                   savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_draw_offer, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.accept_button
        val acceptButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.accept_button)
        if (acceptButton != null) {
            missingId = R.id.reject_button
            val rejectButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.reject_button)
            if (rejectButton != null) {
                val root = view as ConstraintLayout
                acceptButton.setOnClickListener(DrawOfferClickListener(this))
                rejectButton.setOnClickListener(DrawOfferCancelClickListener(this))
                // launchWhenStarted waits until the view lifecycle reaches STARTED before it
                // registers the observer, and the observer itself is tied to viewLifecycleOwner.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // A null opponent clears the header to an empty string; otherwise the title is
                    // formatted with the name of the pair's first element.
                    viewModel.opponentUserLive.observe(viewLifecycleOwner) { p -> parentViewBinding.headerTextView.text = if (p != null) getString(R.string.draw_offer_title, p.first.name) else "" }
                }
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val UNSET_ID = 0
    }
}
