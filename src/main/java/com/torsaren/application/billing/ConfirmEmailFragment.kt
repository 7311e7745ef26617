package com.torsaren.application.billing

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.torsaren.application.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.FragmentBaseBottomSheetDialogBinding as HeaderFragmentBinding
import ui.HeaderFragment

/**
 * Screen within the subscription flow that lets the user resend a confirmation email, with a
 * cooldown timer before another resend.
 */
class ConfirmEmailFragment : HeaderFragment() {

	/**
	 * A view model that gets shared from the subscription flow.
	 *
	 * This view model gets provided by [navGraphViewModels], which scopes it
	 * to the back stack entry of the Subscribe nav graph.
	 *
	 * This allows us to scope the data of the shared view model (the plans)
	 * to the lifetime of the flow, and avoid refetching.
	 */
	private val subscribeViewModel by navGraphViewModels<SubscribeViewModel>(R.id.graph_subscribe)

	override val hasBottomBar: Boolean = true

	override fun createContentView(
		inflater: LayoutInflater,
		parentViewBinding: HeaderFragmentBinding,
		savedInstanceState: Bundle?
	): View {
		// Inflated with no parent, so the root's layout_ attributes are not applied here.
		val layout = inflater.inflate(R.layout.fragment_confirm_email, null, false) as ConstraintLayout

		// Every view of the layout is required; a missing one fails with its resource name.
		fun <T : View> requireChild(id: Int): T =
			layout.findViewById<T>(id)
				?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

		val root = requireChild<View>(R.id.bottom_container_placeholder)
		val buttonProgressIndicator = requireChild<CircularProgressIndicator>(R.id.button_progress_indicator)
		val buttonResend = requireChild<MaterialButton>(R.id.button_resend)
		val buttonResendContainer = requireChild<FrameLayout>(R.id.button_resend_container)
		val descriptionPrimary = requireChild<TextView>(R.id.description_primary)
		val descriptionSecondary = requireChild<TextView>(R.id.description_secondary)
		val barrier = requireChild<Barrier>(R.id.description_secondary_barrier)
		val icon = requireChild<ImageView>(R.id.icon)
		val descriptionResend = requireChild<TextView>(R.id.resend_timeout_description)
		val groupResendTimer = requireChild<Group>(R.id.resend_timeout_group)
		val sentCheckmark = requireChild<ImageView>(R.id.sent_checkmark)
		val separator = requireChild<View>(R.id.separator)

		// Scoped to this fragment only, unlike the shared subscription view model.
		val viewModel by viewModels<ConfirmEmailViewModel>()

		(parentViewBinding.headerText as TextView).setText(R.string.confirm_email_header)

		buttonResend.setOnClickListener { viewModel.onResendButtonClicked() }

		// The observers are registered from the view lifecycle's coroutine scope.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			// This block runs once, when the view first reaches STARTED; LiveData then pauses
			// delivery to these observers while the view is stopped.
			viewModel.state.observe(viewLifecycleOwner) { state ->
				when (state) {
					// Each state sets all three views, so a state change never leaves another
					// state's visibility behind.
					ConfirmEmailViewModel.State.IDLE -> {
						buttonProgressIndicator.isVisible = false
						buttonResend.isInvisible = false
						sentCheckmark.isVisible = false
					}
					ConfirmEmailViewModel.State.SENDING -> {
						buttonProgressIndicator.isVisible = true
						// Invisible rather than gone keeps the button's space, so the container
						// holds its size while the spinner shows.
						buttonResend.isInvisible = true
						sentCheckmark.isVisible = false
					}
					ConfirmEmailViewModel.State.SENT -> {
						buttonProgressIndicator.isVisible = false
						buttonResend.isInvisible = false
						sentCheckmark.isVisible = true
					}
				}
			}

			// A null text hides the secondary description.
			viewModel.secondaryDescriptionText.observe(viewLifecycleOwner) { text ->
				descriptionSecondary.isVisible = text != null
				descriptionSecondary.text = text?.evaluator?.invoke(requireContext())
			}

			// While seconds is positive the timer group shows and resend is disabled; at zero or
			// below the button re-enables. For 75 seconds the label reads "01:15".
			viewModel.countdown.observe(viewLifecycleOwner) { seconds ->
				groupResendTimer.isVisible = seconds > 0
				buttonResend.isEnabled = seconds <= 0
				descriptionResend.text = DateUtils.formatElapsedTime(seconds.toLong())
			}
		}

		return layout
	}

	override val destinationId: Int = R.id.confirm_email_fragment

	override fun navigateToDestination() {
		subscribeViewModel.onConfirmEmailDismissed()
	}
}
