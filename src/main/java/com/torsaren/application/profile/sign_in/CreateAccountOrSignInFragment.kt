/*
 * Sets up the sign-in screen's view: it inflates the main screen binding, shows a chess board at
 * the opening position, and chooses between a back button and a settings button based on the view
 * model's post-sign-in action. Button clicks are forwarded to the view model. Navigation events
 * and loading state come back through observers that are registered once the view's lifecycle has
 * started.
 */
package com.torsaren.application.profile.sign_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torsaren.application.util.argsViewModels
import app.ui.binding.MainScreenBinding
import app.fen.FenParser
import signin.base.CreateAccountOrSignInFragmentArgs
import signin.base.CreateAccountOrSignInNavObserver
import signin.base.SocialAuthProgressObserver
import app.ui.support.observeEvent

class CreateAccountOrSignInFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Resolved through argsViewModels with CreateAccountOrSignInFragmentArgs as the arguments
        // type; its postSignInAction sets which buttons appear below.
        val vm: CreateAccountOrSignInViewModel by argsViewModels<CreateAccountOrSignInViewModel, CreateAccountOrSignInFragmentArgs>()
        val binding = MainScreenBinding.inflate(inflater)
        with(binding) {
            // The FEN string is the standard chess starting position, and disabling the board
            // keeps it display-only.
            boardView.setPosition(FenParser.parse("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"))
            boardView.isEnabled = false

            // Returning to a previous flow shows a back button instead of the settings entry
            if (vm.postSignInAction == PostSignInAction.BACK_TO_PREVIOUS_FLOW) {
                // The bottom margin is zeroed only in the back-button case; otherwise the layout
                // keeps its own margin.
                constraintLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 0
                }
                settingsButton.visibility = View.GONE
            } else {
                backButton.visibility = View.GONE
            }

            backButton.setOnClickListener { findNavController().navigateUp() }
            settingsButton.setOnClickListener { vm.navigateToSettings() }
            logoImage.setOnClickListener { vm.showLoading() }
            // The create-account button calls signInWithEmail, and the sign-in button calls
            // continueWithoutAccount.
            createAccountButton.setOnClickListener { vm.signInWithEmail() }
            signInButton.setOnClickListener { vm.continueWithoutAccount() }
            socialAuthButton.setOnClickListener {
                vm.onFacebookButtonClicked(requireActivity())
            }

            // Observers are bound to viewLifecycleOwner, not the fragment, so they stop when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                vm.navigation.observeEvent(viewLifecycleOwner, CreateAccountOrSignInNavObserver(this@CreateAccountOrSignInFragment))
                vm.loading.observe(viewLifecycleOwner, SocialAuthProgressObserver(binding))
            }
        }
        return binding.root
    }
}
