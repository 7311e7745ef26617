/*
 * Typed arguments of the create-account screen, rebuilt from a navigation Bundle through
 * fromBundle, which hands off to BundleParser.parseBundle. The action is read when the first
 * helper check passes and is DEFAULT otherwise. The mode and storage id are read only when their
 * keys exist, otherwise EMAIL and 0, the same defaults as the no-argument constructor. A present
 * action or mode key that holds null ends parsing with IllegalArgumentException.
 */
package signin.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.application.profile.sign_in.CreateAccountMode;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

public final class CreateAccountFragmentArgs implements NavArgs {
	public static final class BundleParser {
		public BundleParser() {
			super();
		}

		public static final CreateAccountFragmentArgs parseBundle(Bundle bundle) {
			PostSignInAction action;
			if(androidx.fragment.app.a_2.h(bundle, "bundle", CreateAccountFragmentArgs.class, "postSignInAction")) {
				// Tests the declared type, so it fails, with UnsupportedOperationException, only
				// when that type is neither Parcelable nor Serializable.
				if(!Parcelable.class.isAssignableFrom(PostSignInAction.class) && !Serializable.class.isAssignableFrom(PostSignInAction.class)) {
					throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(PostSignInAction.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
				}

				// bundle.get returns Object; a stored value of another type fails this cast with
				// ClassCastException.
				action = (PostSignInAction) bundle.get("postSignInAction");
				if(action == null) {
					throw new IllegalArgumentException("Argument \"postSignInAction\" is marked as non-null but was passed a null value.");
				}
			}
			else {
				action = PostSignInAction.DEFAULT;
			}

			CreateAccountMode mode;
			if(bundle.containsKey("mode")) {
				if(!Parcelable.class.isAssignableFrom(CreateAccountMode.class) && !Serializable.class.isAssignableFrom(CreateAccountMode.class)) {
					throw new UnsupportedOperationException(ChallengeViewHelpers.classNameWith(CreateAccountMode.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
				}

				mode = (CreateAccountMode) bundle.get("mode");
				if(mode == null) {
					throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
				}
			}
			else {
				mode = CreateAccountMode.EMAIL;
			}

			// A missing id key gives 0, the same value as the no-argument constructor.
			int storageId = bundle.containsKey("externalTokenAccountInfoGlobalStorageId") ? bundle.getInt("externalTokenAccountInfoGlobalStorageId") : 0;
			return new CreateAccountFragmentArgs(action, mode, storageId);
		}
	}

	public final PostSignInAction postSignInAction;
	public final CreateAccountMode mode;
	public final int externalTokenAccountInfoGlobalStorageId;

	public static final CreateAccountFragmentArgs fromBundle(Bundle bundle) {
		return CreateAccountFragmentArgs.BundleParser.parseBundle(bundle);
	}

	public CreateAccountFragmentArgs() {
		this(PostSignInAction.DEFAULT, CreateAccountMode.EMAIL, 0);
	}

	/**
	 * Values are stored as given; a null action or mode makes hashCode throw NullPointerException.
	 */
	public CreateAccountFragmentArgs(PostSignInAction postSignInAction, CreateAccountMode mode, int externalTokenAccountInfoGlobalStorageId) {
		super();
		this.postSignInAction = postSignInAction;
		this.mode = mode;
		this.externalTokenAccountInfoGlobalStorageId = externalTokenAccountInfoGlobalStorageId;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof CreateAccountFragmentArgs)) {
			return false;
		}

		CreateAccountFragmentArgs that = (CreateAccountFragmentArgs) other;
		// Both object fields are compared by reference.
		if(this.postSignInAction != that.postSignInAction) {
			return false;
		}

		if(this.mode != that.mode) {
			return false;
		}

		return this.externalTokenAccountInfoGlobalStorageId == that.externalTokenAccountInfoGlobalStorageId;
	}

	@Override
	public int hashCode() {
		// Same formula as the navigation action: hashes 2 and 3 with id 4 give (2 * 31 + 3) * 31 +
		// 4 = 2019.
		return (this.postSignInAction.hashCode() * 0x1F + this.mode.hashCode()) * 0x1F + this.externalTokenAccountInfoGlobalStorageId;
	}

	@Override
	public String toString() {
		StringBuilder builder = ChallengeViewHelpers.startBuilder("CreateAccountFragmentArgs(postSignInAction=");
		builder.append(this.postSignInAction);
		builder.append(", mode=");
		builder.append(this.mode);
		builder.append(", externalTokenAccountInfoGlobalStorageId=");
		builder.append(this.externalTokenAccountInfoGlobalStorageId);
		builder.append(')');
		return builder.toString();
	}
}
