/*
 * Navigation action for the step from the create-account-or-sign-in screen to the create-account
 * screen, carrying a post-sign-in action, an account-creation mode and an integer storage id.
 * equals and hashCode cover those three values but leave out actionId, which the constructor
 * always sets to the same resource id. getArguments writes the values into a Bundle under the key
 * names that CreateAccountFragmentArgs.BundleParser reads back.
 */
package signin.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.CreateAccountMode;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import checks.Preconditions;

import java.io.Serializable;

public final class ActionCreateAccountOrSignInToCreateAccount implements NavDirections {

	public final PostSignInAction postSignInAction;
	public final CreateAccountMode mode;
	public final int externalTokenAccountInfoGlobalStorageId;
	public final int actionId;
		@Override
	public boolean equals (final Object $obj) {
		if (this == $obj) return true;
		if (!($obj instanceof ActionCreateAccountOrSignInToCreateAccount)) return false;
		final ActionCreateAccountOrSignInToCreateAccount that = (ActionCreateAccountOrSignInToCreateAccount) $obj;
		// Reference comparison, so distinct instances with equal content count as different.
		if (this.postSignInAction != that.postSignInAction) return false;
		if (this.mode != that.mode) return false;
		if (this.externalTokenAccountInfoGlobalStorageId != that.externalTokenAccountInfoGlobalStorageId) return false;
		return true;
	}

	@Override
	public int hashCode () {
		// Folds the three fields with multiplier 31 (0x1f): (hash of action * 31 + hash of mode) *
		// 31 + id.
		int result = postSignInAction.hashCode ();
		result *= 0x1f;
		result += mode.hashCode ();
		result *= 0x1f;
		result += externalTokenAccountInfoGlobalStorageId;
		return result;
	}

	@Override
	public String toString () {
		return "ActionCreateAccountOrSignInFragmentToCreateAccountFragment(postSignInAction=" + postSignInAction + ", mode=" + mode + ", externalTokenAccountInfoGlobalStorageId=" + externalTokenAccountInfoGlobalStorageId + ')';
	}

	@Override
	public int getActionId () { return actionId; }

	/**
	 * actionId does not depend on the arguments; it is always the same transition resource id.
	 */
	public ActionCreateAccountOrSignInToCreateAccount (final PostSignInAction postSignInAction, final CreateAccountMode mode, final int externalTokenAccountInfoGlobalStorageId) {
		Preconditions.checkParameterNotNull (postSignInAction, "postSignInAction");
		Preconditions.checkParameterNotNull (mode, "mode");
		this.postSignInAction = postSignInAction;
		this.mode = mode;
		this.externalTokenAccountInfoGlobalStorageId = externalTokenAccountInfoGlobalStorageId;
		this.actionId = R.id.action_create_account_or_sign_in_fragment_to_create_account_fragment;
	}

	/**
	 * The defaults DEFAULT, EMAIL and 0 match what the argument parser falls back to when keys are
	 * absent.
	 */
	public ActionCreateAccountOrSignInToCreateAccount () {
		this(PostSignInAction.DEFAULT, CreateAccountMode.EMAIL, 0);
	}

	@Override
	public Bundle getArguments () {
		final Bundle $this$toBundle = new Bundle ();
		// Parcelable is tried before Serializable, and the check looks at the declared type rather
		// than the runtime value; a type that is neither is left out of the Bundle.
		if (Parcelable.class.isAssignableFrom (PostSignInAction.class)) {
			$this$toBundle.putParcelable ("postSignInAction", (Parcelable) (Object) postSignInAction);
		} else if (Serializable.class.isAssignableFrom (PostSignInAction.class)) {
			$this$toBundle.putSerializable ("postSignInAction", (Serializable) postSignInAction);
		}
		if (Parcelable.class.isAssignableFrom (CreateAccountMode.class)) {
			$this$toBundle.putParcelable ("mode", (Parcelable) (Object) mode);
		} else if (Serializable.class.isAssignableFrom (CreateAccountMode.class)) {
			$this$toBundle.putSerializable ("mode", (Serializable) mode);
		}
		$this$toBundle.putInt ("externalTokenAccountInfoGlobalStorageId", externalTokenAccountInfoGlobalStorageId);
		return $this$toBundle;
	}
}
