/*
 * Shows the in-app message that the home view model holds as a dialog, and turns button taps into
 * view model calls and deep links. On creation, the title, text and both button labels are copied
 * into their views, and each view is hidden when its string is empty. The close button dismisses
 * the dialog. Primary and secondary taps, and navigateToDestination, act only when
 * isShownLongEnough() is true. They pass the campaign id from the navigation arguments, sending a
 * null id as an empty string.
 */
package com.torsaren.application.play.home

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dialog.CustomDialogBinding
import com.torsaren.application.MainViewModel
import com.torsaren.application.R
import com.torsaren.application.databinding.FragmentInAppMessageBinding
import com.torsaren.application.navigation.CustomDialogFragment
import app.home.listeners.InAppMessageFragmentArgs
import app.home.listeners.InAppMessageButton

/** Dialog that shows the in-app message held by [HomeViewModel]. */
class InAppMessageFragment : CustomDialogFragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    private val navArgs by navArgs<InAppMessageFragmentArgs>()

    /**
     * Scoped to the graph_home navigation graph, so this dialog shares one instance with the other
     * destinations in that graph.
     */
    private val homeViewModel by navGraphViewModels<HomeViewModel>(R.id.graph_home)

    private val mainViewModel by activityViewModels<MainViewModel>()

    override val destinationId = R.id.in_app_message_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        binding: CustomDialogBinding,
        savedInstanceState: Bundle?,
    ) = FragmentInAppMessageBinding.inflate(inflater, null, false).apply {
        // With no message held, the views keep their layout defaults, but the click listeners
        // below are still attached.
        homeViewModel.getDisplayedMessage()?.let { message ->
            imageView.setImageDrawable(message.image)

            titleTextView.text = message.title
            titleTextView.isGone = message.title.isEmpty()

            messageTextView.text = message.message
            messageTextView.isGone = message.message.isEmpty()

            primaryButton.text = message.primaryButton.label
            primaryButton.isGone = message.primaryButton.label.isEmpty()

            secondaryButton.text = message.secondaryButton.label
            secondaryButton.isGone = message.secondaryButton.label.isEmpty()
        }
        closeButton.setOnClickListener { dismiss() }
        // The message is read at tap time, not at inflation, so a tap acts on whatever message the
        // view model then holds; with none, the action is null.
        primaryButton.setOnClickListener { handleMessageAction(navArgs.campaignId, homeViewModel.getDisplayedMessage()?.primaryButton) }
        secondaryButton.setOnClickListener { handleMessageAction(navArgs.campaignId, homeViewModel.getDisplayedMessage()?.secondaryButton) }
    }.root

    override fun navigateToDestination() {
        if (isShownLongEnough()) {
            homeViewModel.dismissMessage(navArgs.campaignId ?: "")
        }
    }

    private fun handleMessageAction(campaignId: String?, button: InAppMessageButton?) {
        // The && short-circuits: until the dialog has been shown long enough, the view model is
        // not called at all, and the deep link opens only when the view model returns true.
        if (isShownLongEnough() && homeViewModel.handleMessageAction(campaignId ?: "", button?.action))
            mainViewModel.handleDeepLink(button?.action?.actionUrl)
    }
}
