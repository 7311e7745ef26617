/*
 * Builds the create-account screen from fragment_create_account. Each field's edits and the submit
 * click go to a CreateAccountViewModel built from the screen's navigation arguments, and the
 * screen shows what that view model reports. Views are looked up once, packed into a
 * PlayerSummaryBinding2 and read back from it, so the listeners here and the error and progress
 * observers act on the same views. In EXTERNAL_TOKEN mode the e-mail and password rows are hidden
 * and only the username remains.
 */
package com.torsaren.application.profile.sign_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.PlayerSummaryBinding2
import app.ui.support.observeEvent
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.util.argsViewModels
import signin.base.CreateAccountFragmentArgs
import signin.base.CreateAccountNavObserver
import signin.base.FirstErrorObserver
import signin.base.ProgressObserver
import signin.base.SecondErrorObserver

/** Creating an account: username, e-mail and password, or only a username after an outside sign-in. */
class CreateAccountFragment : BaseToolbarFragment() {
    /** The navigation destination of this screen: its navigation events go out from it. */
    @JvmField val destinationId = R.id.create_account_fragment
    /**
     * The base class is handed the destination id here rather than a layout id, as LicenseFragment
     * also passes an R.id.
     */
    override val layoutResId: Int get() = destinationId

    override fun createContentView(inflater: LayoutInflater, parent: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        // Built lazily on first read. argsViewModels reads CreateAccountFragmentArgs, and
        // NavArgsViewModelFactory calls the view model's two-parameter constructor whose second
        // parameter accepts those arguments.
        val vm: CreateAccountViewModel by argsViewModels<CreateAccountViewModel, CreateAccountFragmentArgs>()
        val root = inflater.inflate(R.layout.fragment_create_account, null, false) as ConstraintLayout
        // A missing id yields null, and the casts below then throw.
        val view = { id: Int -> root.findViewById<View>(id) }
        // Password field (ratingClassicView, countryImageView), e-mail field (ratingRapidView, realNameTextView),
        // username field (ratingBlitzView, statusImageView), as the error observers read them.
        val binding = PlayerSummaryBinding2(root, view(R.id.submit_button) as MaterialButton,
            view(R.id.password_edit_text) as TextInputEditText, view(R.id.password_input_layout) as TextInputLayout,
            view(R.id.email_edit_text) as TextInputEditText, view(R.id.email_input_layout) as TextInputLayout,
            view(R.id.progress_indicator) as com.google.android.material.progressindicator.CircularProgressIndicator,
            view(R.id.title_text_view) as android.widget.TextView,
            view(R.id.username_edit_text) as TextInputEditText, view(R.id.username_input_layout) as TextInputLayout)
        parent.title.setText(R.string.profile_create_account)
        // These casts rely on each binding field holding the view passed at the matching
        // constructor position. All three are TextInputEditText, so a misordered argument wires
        // the wrong field instead of failing.
        val username = binding.ratingBlitzView as TextInputEditText
        val email = binding.ratingRapidView as TextInputEditText
        val password = binding.ratingClassicView as TextInputEditText
        // After an outside sign-in only the username is asked for.
        val external = vm.mode == CreateAccountMode.EXTERNAL_TOKEN
        (binding.realNameTextView as View).isVisible = !external
        (binding.countryImageView as View).isVisible = !external
        // Each edit goes to the view model as it happens, and is null when the field holds no
        // text. The click handler reads all three fields again rather than relying on these calls.
        username.doAfterTextChanged { vm.onUsernameChanged(it?.toString()) }
        email.doAfterTextChanged { vm.onEmailChanged(it?.toString()) }
        password.doAfterTextChanged { vm.onPasswordChanged(it?.toString()) }
        (binding.imageView2 as MaterialButton).setOnClickListener {
            vm.onCreateAccountButtonClicked(username.text?.toString(), email.text?.toString(), password.text?.toString())
        }
        // The observers are bound to viewLifecycleOwner, so they stop with this view and a rebuilt
        // view attaches its own set. FieldErrorObserver takes 0 here and 1 on the sign-in screen.
        vm.usernameError.observe(viewLifecycleOwner, FirstErrorObserver(binding, this))
        vm.emailError.observe(viewLifecycleOwner, SecondErrorObserver(binding, this))
        vm.passwordErrors.observe(viewLifecycleOwner, FieldErrorObserver(binding, this, 0))
        vm.loading.observe(viewLifecycleOwner, ProgressObserver(binding))
        vm.navigation.observeEvent(viewLifecycleOwner, CreateAccountNavObserver(this))
        return root
    }
}
