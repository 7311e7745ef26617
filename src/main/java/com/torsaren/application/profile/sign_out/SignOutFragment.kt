/*
 * Shows a bottom sheet that asks the user to confirm signing out. createContentView inflates the
 * layout, looks up the cancel button, message text and sign-out button in turn, and wraps them in
 * a view binding. The sign-out button calls the view model's signOut, cancel dismisses the sheet,
 * and any navigation event from the view model also dismisses it. If a required child view is
 * missing, it throws with that view's resource name.
 */
package com.torsaren.application.profile.sign_out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.google.android.material.button.MaterialButton
import app.ui.binding.FragmentBaseBottomSheetDialogBinding
import app.navigation3.BaseBottomSheetDialog
import databinding.FragmentSignOutBinding
import app.ui.support.observeEvent
import app.signout.SignOutViewModel
import androidx.lifecycle.lifecycleScope

class SignOutFragment :
    BaseBottomSheetDialog() {

    override val destinationId = R.id.sign_out_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentBaseBottomSheetDialogBinding,
        savedInstanceState: Bundle?
    ): View {
        // The viewModels delegate is lazy, so the view model is first resolved when the
        // started-lifecycle block runs or a button is clicked.
        val viewModel by viewModels<SignOutViewModel>()

        val view = inflater.inflate(R.layout.fragment_sign_out, null, false)
        // Id of the first required child view that could not be found
        var missingViewId = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel_button)
        if (cancelButton != null) {
            missingViewId = R.id.message_text_view
            val messageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.message_text_view)
            if (messageTextView != null) {
                missingViewId = R.id.sign_out_button
                val signOutButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.sign_out_button)
                if (signOutButton != null) {
                    val viewBinding = FragmentSignOutBinding(
                        view as ConstraintLayout,
                        cancelButton,
                        messageTextView,
                        signOutButton
                    )

                    parentViewBinding.headerTextView.setText(R.string.profile_sign_out)
                    viewBinding.signOutButton.setOnClickListener {
                        viewModel.signOut()
                    }
                    viewBinding.cancelButton.setOnClickListener {
                        dismiss()
                    }

                    // Observation begins once the view lifecycle reaches STARTED, and every
                    // navigation event only dismisses the sheet.
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        viewModel.navigation.observeEvent(viewLifecycleOwner) {
                            dismiss()
                        }
                    }
                    return viewBinding.root
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
