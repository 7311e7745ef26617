/*
 * Shows an error on the sign-in input layout: each emitted Integer is a string resource id, turned
 * into text with the fragment's getString and set on the TextInputLayout.
 */
package signin.base;

import androidx.lifecycle.Observer;

import com.torsaren.application.profile.sign_in.SignInFragment;
import com.google.android.material.textfield.TextInputLayout;

import checks.Preconditions;
import app.ui.binding.InputBinding;

public final class SignInErrorObserver implements Observer {
		public final InputBinding _inputBinding;

		public final SignInFragment _signInFragment;

	public SignInErrorObserver (final InputBinding inputBinding, final SignInFragment signInFragment) {
		_inputBinding = inputBinding;
		_signInFragment = signInFragment;
	}

	@Override
	public final void onChanged (final Object p1) {
		final InputBinding inputBinding = _inputBinding;
		final SignInFragment signInFragment = _signInFragment;
		final Integer errorResId = (Integer) p1;
		TextInputLayout textInputLayout = (TextInputLayout) (inputBinding.inputLayout);
		Preconditions.checkExpressionNotNull (errorResId, "it");
		// getString needs the fragment to be attached, or it throws IllegalStateException;
		// unboxing a null id throws NullPointerException.
		textInputLayout.setError (signInFragment.getString (errorResId));
	}
}
