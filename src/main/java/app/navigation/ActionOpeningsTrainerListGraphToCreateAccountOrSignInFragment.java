/*
 * Describes one navigation action to the create-account-or-sign-in destination, carrying a single
 * PostSignInAction argument. The no-argument constructor fills in PostSignInAction.DEFAULT, so
 * callers need to pass a value only when they want something else. getArguments stores that value
 * in a Bundle under the key postSignInAction. equals, hashCode and toString are built on that one
 * value.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment implements NavDirections {

    public final PostSignInAction postSignInAction;
    public final int actionId;

    public ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment() {
        postSignInAction = PostSignInAction.DEFAULT;
        // Both constructors assign the same resource id, so it never varies between instances.
        actionId = R.id.action_openings_trainer_list_graph_to_create_account_or_sign_in_fragment;
    }

    public ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
        actionId = R.id.action_openings_trainer_list_graph_to_create_account_or_sign_in_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch is chosen from the PostSignInAction class, so it is the same on every call.
        // Unlike the trainer actions, there is no else branch here. If neither interface applies,
        // the Bundle comes back empty rather than throwing.
        if (Parcelable.class.isAssignableFrom(PostSignInAction.class)) {
            result.putParcelable("postSignInAction", (Parcelable) (Object) postSignInAction);
        } else if (Serializable.class.isAssignableFrom(PostSignInAction.class)) {
            result.putSerializable("postSignInAction", postSignInAction);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment)) return false;
        ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment that = (ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment) o;
        // The argument is compared by reference identity.
        return postSignInAction == that.postSignInAction;
    }

    @Override
    public int hashCode() {
        // Passing null to the one-argument constructor makes this throw NullPointerException.
        return postSignInAction.hashCode();
    }

    @Override
    public String toString() {
        return "ActionOpeningsTrainerListGraphToCreateAccountOrSignInFragment(" +
                "postSignInAction=" + postSignInAction +
                ')';
    }
}
