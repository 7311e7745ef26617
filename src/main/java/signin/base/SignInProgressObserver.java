/*
 * Switches the sign-in button between a busy and an idle look from each emitted Boolean. The
 * indicator gets visibility 0 (View.VISIBLE) or 8 (View.GONE) from the helper check on the value.
 * The button text becomes the empty-string resource while the value is true and profile_log_in
 * while it is false.
 */
package signin.base;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.binding.InputBinding;

public final class SignInProgressObserver implements Observer {
		public final InputBinding _viewBinding;

	public SignInProgressObserver (final InputBinding viewBinding) {
		_viewBinding = viewBinding;
	}

	@Override
	public final void onChanged (final Object p1) {
		final Boolean enabled = (Boolean) p1;
		final InputBinding viewBinding = _viewBinding;
		CircularProgressIndicator progressIndicator = (CircularProgressIndicator) (viewBinding.indicator);
		progressIndicator.setVisibility (androidx.activity.result.b_2.e (progressIndicator, "viewBinding.progressIndicator", enabled, "it") ? 0 : 8);
		// Calling booleanValue on a null emission throws NullPointerException.
		int textId = (enabled.booleanValue ()) ? (R.string.empty_string) :
				(R.string.profile_log_in);

		((MaterialButton) (viewBinding.button)).setText (textId);
	}
}
