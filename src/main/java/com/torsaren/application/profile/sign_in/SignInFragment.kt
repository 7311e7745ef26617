/*
 * Builds the sign-in screen from fragment_sign_in. The username and password fields and the submit
 * button feed a SignInViewModel built from SignInFragmentArgs. That view model's error, loading
 * and navigation data drive the observers. Views go into an InputBinding once and are read back
 * from its fields.
 */
package com.torsaren.application.profile.sign_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.InputBinding
import app.ui.support.observeEvent
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.application.util.argsViewModels
import signin.base.SignInErrorObserver
import signin.base.SignInFragmentArgs
import signin.base.SignInNavObserver
import signin.base.SignInProgressObserver

/** Signing in with username or e-mail and password. */
class SignInFragment : BaseToolbarFragment() {
    /** The navigation destination of this screen: its navigation events go out from it. */
    @JvmField val destinationId = R.id.sign_in_fragment
    /**
     * As on the create-account screen, the destination id serves as layoutResId.
     */
    override val layoutResId: Int get() = destinationId

    override fun createContentView(inflater: LayoutInflater, parent: FragmentToolbarBinding, savedInstanceState: Bundle?): View {
        val vm: SignInViewModel by argsViewModels<SignInViewModel, SignInFragmentArgs>()
        // The layout is inflated without a parent. The cast throws if its root is not a
        // ConstraintLayout, and a missing id gives a null that the casts below reject.
        val root = inflater.inflate(R.layout.fragment_sign_in, null, false) as ConstraintLayout
        // Username field (editText, inputLayout), password field (input, label).
        val binding = InputBinding(root, root.findViewById<TextInputEditText>(R.id.username_edit_text),
            root.findViewById<TextInputLayout>(R.id.username_input_layout), root.findViewById<CircularProgressIndicator>(R.id.progress_indicator),
            root.findViewById<MaterialButton>(R.id.submit_button), root.findViewById<TextInputEditText>(R.id.password_edit_text),
            root.findViewById<TextInputLayout>(R.id.password_input_layout))
        parent.title.setText(R.string.profile_log_in)
        val username = binding.editText as TextInputEditText
        val password = binding.input as TextInputEditText
        // Each edit goes to the view model for validation, and is null when the field has no text.
        // The click handler reads both fields afresh.
        username.doAfterTextChanged { vm.validateUsername(it?.toString()) }
        password.doAfterTextChanged { vm.validatePassword(it?.toString()) }
        (binding.button as MaterialButton).setOnClickListener { vm.signIn(username.text?.toString(), password.text?.toString()) }
        // The observers end with the view's lifecycle, and navigation goes through observeEvent
        // rather than observe.
        vm.usernameErrorDataProperty.observe(viewLifecycleOwner, SignInErrorObserver(binding, this))
        vm.passwordErrorDataProperty.observe(viewLifecycleOwner, FieldErrorObserver(binding, this, 1))
        vm.loadingStateDataProperty.observe(viewLifecycleOwner, SignInProgressObserver(binding))
        vm.navigationEventsProperty.observeEvent(viewLifecycleOwner, SignInNavObserver(this))
        // Only the root is returned. The binding stays reachable through the observers and
        // listeners that hold it.
        return root
    }
}
