/*
 * Performs each emitted NavDirections from the create-account-or-sign-in fragment through
 * NavigationUtils.navigateSafely. Unlike the other navigation observers here, the destination id
 * it passes is the fixed resource R.id.create_account_or_sign_in_fragment rather than a field read
 * from the fragment.
 */
package signin.base;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInFragment;

import app.billing.NavigationUtils;
import checks.Preconditions;

public final class CreateAccountOrSignInNavObserver implements Observer {
	public final CreateAccountOrSignInFragment _fragment;

	public CreateAccountOrSignInNavObserver (final CreateAccountOrSignInFragment fragment) {
		_fragment = fragment;
	}

	@Override
	public final void onChanged (final Object p1) {
		final NavDirections action = (NavDirections) p1;
		final CreateAccountOrSignInFragment fragment = _fragment;
		Preconditions.checkExpressionNotNull (action, "it");
		NavigationUtils.navigateSafely (fragment, R.id.create_account_or_sign_in_fragment, action);
	}
}
