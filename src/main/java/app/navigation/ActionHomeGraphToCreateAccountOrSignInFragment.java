/*
 * Describes one navigation action from the home graph to the create-account-or-sign-in screen,
 * carrying a PostSignInAction that the navigation library reads back through getArguments and
 * getActionId. The no-argument constructor fills in PostSignInAction.DEFAULT. Both constructors
 * set the same action id, so two instances can differ only by their action.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

import app.challenges.ChallengeViewHelpers;

public final class ActionHomeGraphToCreateAccountOrSignInFragment implements NavDirections {
    public final PostSignInAction postSignInAction;

    public ActionHomeGraphToCreateAccountOrSignInFragment(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
        this.actionId = R.id.action_home_graph_to_create_account_or_sign_in_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The argument is stored under the key "postSignInAction", as a Parcelable if the type
        // supports it and otherwise as a Serializable. If it is neither, the bundle comes back
        // without the key, and DestinationChangedListener then treats the action as DEFAULT.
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

    public ActionHomeGraphToCreateAccountOrSignInFragment() {
        PostSignInAction postSignInAction = PostSignInAction.DEFAULT;
        this.postSignInAction = postSignInAction;
        this.actionId = R.id.action_home_graph_to_create_account_or_sign_in_fragment;
    }

    public final int actionId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionHomeGraphToCreateAccountOrSignInFragment)) {
            return false;
        }
        // Compares by reference, so two instances are equal only when they hold the same constant.
        // actionId is not compared because every constructor sets the same value.
        return this.postSignInAction == ((ActionHomeGraphToCreateAccountOrSignInFragment) o).postSignInAction;
    }

    @Override
    public int hashCode() {
        // Relies on a non-null action: a null passed to the first constructor makes this throw
        // NullPointerException.
        return this.postSignInAction.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionHomeGraphToCreateAccountOrSignInFragment(postSignInAction=");
        builder.append(this.postSignInAction);
        builder.append(')');
        return builder.toString();
    }
}
