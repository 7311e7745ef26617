/*
 * Shows or hides the progress indicator of the social-auth button in the main-screen binding by
 * passing each emitted Boolean straight to setProgressIndicatorVisible.
 */
package signin.base;

import androidx.lifecycle.Observer;

import com.torsaren.application.custom_views.SocialAuthButton;

import checks.Preconditions;
import app.ui.binding.MainScreenBinding;

public final class SocialAuthProgressObserver implements Observer {
	public final MainScreenBinding _binding;

	public SocialAuthProgressObserver (final MainScreenBinding binding) {
		_binding = binding;
	}

	@Override
	public final void onChanged (final Object p1) {
		final MainScreenBinding binding = _binding;
		final Boolean isVisible = (Boolean) p1;
		final SocialAuthButton subscribeButton = binding.socialAuthButton;
		Preconditions.checkExpressionNotNull (isVisible, "it");
		subscribeButton.setProgressIndicatorVisible (isVisible);
	}
}
