/*
 * Navigation action for the step from the create-account-or-sign-in screen to the sign-in screen,
 * carrying only the post-sign-in action. equals and hashCode depend on that one value, compared by
 * reference. getArguments stores it under "postSignInAction" as Parcelable, or as Serializable
 * when the type is not Parcelable.
 */
package signin.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

public final class ActionCreateAccountOrSignInToSignInFragment implements NavDirections {

	public final PostSignInAction postSignInAction;
	public final int actionId;
		@Override
	public boolean equals (final Object $obj) {
		if (this == $obj) return true;
		if (!($obj instanceof ActionCreateAccountOrSignInToSignInFragment)) return false;
		final ActionCreateAccountOrSignInToSignInFragment that = (ActionCreateAccountOrSignInToSignInFragment) $obj;
		return (this.postSignInAction == that.postSignInAction);
	}

	@Override
	public int hashCode () {
		final PostSignInAction value = postSignInAction;
		return value.hashCode ();
	}

	@Override
	public String toString () {
		return "ActionCreateAccountOrSignInFragmentToSignInFragment(postSignInAction=" + postSignInAction + ')';
	}

	@Override
	public int getActionId () { return actionId; }

	/**
	 * Stores the action as given; with null, hashCode throws NullPointerException.
	 */
	public ActionCreateAccountOrSignInToSignInFragment (final PostSignInAction postSignInAction) {
		this.postSignInAction = postSignInAction;
		this.actionId = R.id.action_create_account_or_sign_in_fragment_to_sign_in_fragment;
	}

	public ActionCreateAccountOrSignInToSignInFragment () {
											this(PostSignInAction.DEFAULT);
	}

	@Override
	public Bundle getArguments () {
		final Bundle $this$toBundle = new Bundle ();
		if (Parcelable.class.isAssignableFrom (PostSignInAction.class)) {
			$this$toBundle.putParcelable ("postSignInAction", (Parcelable) (Object) postSignInAction);
		} else if (Serializable.class.isAssignableFrom (PostSignInAction.class)) {
			$this$toBundle.putSerializable ("postSignInAction", (Serializable) postSignInAction);
		}
		return $this$toBundle;
	}
}
