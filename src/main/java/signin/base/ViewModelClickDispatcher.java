/*
 * Routes a click to a view model held behind a Kotlin Lazy and calls getValue on every click, so
 * the view model is created on first access if nothing created it before. Kind 0 expects a
 * CreateAccountOrSignInViewModel and calls navigateToSettings. The Lazy must hold the type that
 * matches the kind, or the cast throws ClassCastException.
 */
package signin.base;

import android.view.View;

import com.torsaren.application.profile.sign_in.CreateAccountOrSignInFragment;
import com.torsaren.application.profile.sign_in.CreateAccountOrSignInViewModel;
import com.torsaren.application.profile.sign_out.SignOutFragment;

import checks.Preconditions;
import kotlin.Lazy;
import app.signout.SignOutViewModel;

/**
 * Click listener acting on a lazily created view model; {@code _kind} selects the screen.
 */
public final class ViewModelClickDispatcher implements View.OnClickListener {
	public final int _kind;
	public final Lazy _viewModelLazy;

	public ViewModelClickDispatcher (final Lazy viewModelLazy, final int kind) {
		_kind = kind;
		_viewModelLazy = viewModelLazy;
	}

	@Override
	public final void onClick (final View p1) {
		switch (_kind) {
			case 0: {
				final Lazy viewModel$delegate = _viewModelLazy;
				Preconditions.checkParameterNotNull (viewModel$delegate, "$viewModel$delegate");
				((CreateAccountOrSignInViewModel) viewModel$delegate.getValue ()).navigateToSettings ();
				return;
			}
			// Every kind other than 0 lands here and calls signOut on a SignOutViewModel.
			default: {
				final Lazy viewModel$delegate = _viewModelLazy;
				Preconditions.checkParameterNotNull (viewModel$delegate, "$viewModel$delegate");
				((SignOutViewModel) viewModel$delegate.getValue ()).signOut ();
				return;
			}
		}
	}
}
