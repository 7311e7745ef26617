/*
 * Navigation direction from the game options screen to the create-account-or-sign-in screen,
 * carrying one PostSignInAction argument. getArguments writes that action into a Bundle under the
 * key "postSignInAction", as a Parcelable or a Serializable depending on which interface the type
 * implements. equals and hashCode look only at that argument, so two directions holding the same
 * action compare equal.
 */
package gameoptions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.challenges.ChallengeViewHelpers;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

public final class ActionToCreateAccountOrSignIn implements NavDirections {
    public final int actionId = R.id.action_game_options_fragment_to_create_account_or_sign_in_fragment;
    public final PostSignInAction postSignInAction;

    public ActionToCreateAccountOrSignIn(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
    }

    /**
     * Without an argument the direction falls back to PostSignInAction.DEFAULT.
     */
    public ActionToCreateAccountOrSignIn() {
        this.postSignInAction = PostSignInAction.DEFAULT;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionToCreateAccountOrSignIn)) {
            return false;
        }
        // Compares by reference, so two directions are equal only when they hold the same
        // PostSignInAction instance.
        return this.postSignInAction == ((ActionToCreateAccountOrSignIn) other).postSignInAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // If PostSignInAction implements neither interface, the returned bundle is empty and has
        // no "postSignInAction" key.
        if (Parcelable.class.isAssignableFrom(PostSignInAction.class)) {
            bundle.putParcelable("postSignInAction", (Parcelable) (Object) this.postSignInAction);
        } else if (Serializable.class.isAssignableFrom(PostSignInAction.class)) {
            bundle.putSerializable("postSignInAction", this.postSignInAction);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public int hashCode() {
        // The hash is the argument's own hash; a null postSignInAction makes this call throw
        // NullPointerException.
        return this.postSignInAction.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionGameOptionsFragmentToCreateAccountOrSignInFragment(postSignInAction=");
        builder.append(this.postSignInAction);
        builder.append(')');
        return builder.toString();
    }
}
