/*
 * Builds the account settings screen inside the toolbar layout supplied by the base class: it sets
 * the toolbar title, adds a sign-out text button to the toolbar's end slot, and inflates the
 * account content. Once the view lifecycle is started, it observes the view model. Navigation
 * events from the sign-out click go to the nav controller, and the username and region LiveData
 * fill the two text views.
 */
package com.torsaren.application.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import app.ui.binding.FragmentToolbarBinding
import databinding.SettingsAccountBinding
import app.ui.support.observeEvent

class SettingsAccountFragment : BaseToolbarFragment() {

    override val layoutResId = R.id.settings_account_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // The viewModels delegate is lazy and scoped to this fragment, so the instance is created
        // on first read and is shared by the click listener and the observers below.
        val viewModel by viewModels<SettingsAccountViewModel>()

        return SettingsAccountBinding
            .inflate(inflater, null, false)
            .apply {
                parentViewBinding.title.setText(R.string.settings_account)
                parentViewBinding.toolbarEndSlot.addView(
                    TextView(inflater.context).apply {
                        id = R.id.toolbar_button_sign_out
                        setText(R.string.profile_sign_out)
                        // Only the view model handles the click; navigation happens later, through
                        // the result observer.
                        setOnClickListener { viewModel.onSignOutClicked() }
                    }
                )

                // Observers are registered only once the view lifecycle reaches STARTED, and each
                // is tied to viewLifecycleOwner so it stops with the view rather than the
                // fragment.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.result.observeEvent(viewLifecycleOwner) {
                        findNavController().navigate(it)
                    }

                    viewModel.username.observe(viewLifecycleOwner) {
                        username.text = it
                    }

                    viewModel.region.observe(viewLifecycleOwner) {
                        region.text = it
                    }
                }
            }
            .root
    }
}
