/*
 * Typed argument holder for the create-account-or-sign-in screen with a single post-sign-in
 * action, rebuilt from a navigation Bundle by fromBundle through BundleParser.parseBundle. When
 * the first helper check passes, the action is read from key "postSignInAction" and must be
 * non-null. Otherwise DEFAULT is used, the value the no-argument constructor also supplies.
 */
package signin.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

public final class CreateAccountOrSignInFragmentArgs implements NavArgs {
	public static final class BundleParser {
		public BundleParser() {
			super();
		}

		public static final CreateAccountOrSignInFragmentArgs parseBundle(Bundle bundle) {
			PostSignInAction action;
			if(androidx.fragment.app.a_2.h(bundle, "bundle", CreateAccountOrSignInFragmentArgs.class, "postSignInAction")) {
				// Fails with UnsupportedOperationException only when the declared type is neither
				// Parcelable nor Serializable.
				if(!Parcelable.class.isAssignableFrom(PostSignInAction.class) && !Serializable.class.isAssignableFrom(PostSignInAction.class)) {
					throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(PostSignInAction.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
				}

				// A stored value of another type fails this cast with ClassCastException; null is
				// rejected just below.
				action = (PostSignInAction) bundle.get("postSignInAction");
				if(action == null) {
					throw new IllegalArgumentException("Argument \"postSignInAction\" is marked as non-null but was passed a null value.");
				}
			}
			else {
				action = PostSignInAction.DEFAULT;
			}

			return new CreateAccountOrSignInFragmentArgs(action);
		}
	}

	public final PostSignInAction postSignInAction;

	public static final CreateAccountOrSignInFragmentArgs fromBundle(Bundle bundle) {
		return CreateAccountOrSignInFragmentArgs.BundleParser.parseBundle(bundle);
	}

	public CreateAccountOrSignInFragmentArgs() {
		this(PostSignInAction.DEFAULT);
	}

	/**
	 * Stores the action as given; with null, hashCode throws NullPointerException.
	 */
	public CreateAccountOrSignInFragmentArgs(PostSignInAction postSignInAction) {

		super();
		this.postSignInAction = postSignInAction;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof CreateAccountOrSignInFragmentArgs)) {
			return false;
		}

		// Reference comparison of the single field.
		return this.postSignInAction == ((CreateAccountOrSignInFragmentArgs) other).postSignInAction;
	}

	@Override
	public int hashCode() {
		return this.postSignInAction.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = ChallengeViewHelpers.startBuilder("CreateAccountOrSignInFragmentArgs(postSignInAction=");
		builder.append(this.postSignInAction);
		builder.append(')');
		return builder.toString();
	}
}
