/*
 * Shows an error on an input layout of the create-account form, reached through the binding field
 * realNameTextView cast to TextInputLayout. The emitted ContextEvaluator's evaluator is applied to
 * requireContext() at delivery, which throws IllegalStateException if the fragment is detached.
 */
package signin.base;

import androidx.lifecycle.Observer;

import app.ui.binding.PlayerSummaryBinding2;
import app.ui.support.ContextEvaluator;

import com.torsaren.application.profile.sign_in.CreateAccountFragment;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each new value sets the error on the e-mail input layout, resolved with the fragment's context.
 */
public final class SecondErrorObserver implements Observer {
	public final PlayerSummaryBinding2 _viewBinding;
	public final CreateAccountFragment _fragment;

	public SecondErrorObserver (final PlayerSummaryBinding2 viewBinding, final CreateAccountFragment fragment) {
		_viewBinding = viewBinding;
		_fragment = fragment;
	}

	@Override
	public final void onChanged (final Object p1) {
		final PlayerSummaryBinding2 viewBinding = _viewBinding;
		final CreateAccountFragment fragment = _fragment;
		// The evaluator's result becomes the error text; a value of any other type fails this cast
		// with ClassCastException.
		final ContextEvaluator result = (ContextEvaluator) p1;
		((TextInputLayout) (viewBinding.realNameTextView)).setError (result.evaluator.invoke (fragment.requireContext ()));
	}
}
