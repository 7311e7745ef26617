/*
 * Turns each emitted NavDirections into navigation from the create-account fragment by passing the
 * fragment, its destinationId read at that moment and the action to
 * NavigationUtils.navigateSafely. A value of another type fails the cast with ClassCastException.
 */
package signin.base;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import com.torsaren.application.profile.sign_in.CreateAccountFragment;

import app.billing.NavigationUtils;
import checks.Preconditions;

public final class CreateAccountNavObserver implements Observer {
	public final CreateAccountFragment _fragment;

	public CreateAccountNavObserver (final CreateAccountFragment fragment) {
		_fragment = fragment;
	}

	@Override
	public final void onChanged (final Object p1) {
		final NavDirections action = (NavDirections) p1;
		final CreateAccountFragment fragment = _fragment;
		final int destinationId = fragment.destinationId;
		Preconditions.checkExpressionNotNull (action, "it");
		NavigationUtils.navigateSafely (fragment, destinationId, action);
	}
}
