/*
 * Describes a navigation action from the choose-the-move graph back to the sign-in or
 * create-account destination, carrying the PostSignInAction to run next. getArguments stores that
 * action under "postSignInAction" as a Parcelable or a Serializable, depending on what its class
 * implements. The action id is fixed, so equality and hashing depend only on the carried action.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import app.challenges.ChallengeViewHelpers;

public final class ChooseTheMovePopToSignInAction implements NavDirections {

    /**
     * The same resource id is used by both constructors, so only postSignInAction varies between
     * instances.
     */
    public final int actionId;

    public final PostSignInAction postSignInAction;

    /**
     * Without an argument, the carried action is PostSignInAction.DEFAULT.
     */
    public ChooseTheMovePopToSignInAction() {
        PostSignInAction action = PostSignInAction.DEFAULT;
        this.postSignInAction = action;
        this.actionId = R.id.action_graph_choose_the_move_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The decision depends on the declared class. If the class implements neither interface,
        // the Bundle comes back empty and the destination receives no action.
        if (Parcelable.class.isAssignableFrom(PostSignInAction.class)) {
            bundle.putParcelable("postSignInAction", (Parcelable) (Object) this.postSignInAction);
        } else if (Serializable.class.isAssignableFrom(PostSignInAction.class)) {
            bundle.putSerializable("postSignInAction", this.postSignInAction);
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseTheMovePopToSignInAction)) {
            return false;
        }
        // Compares the carried actions by reference.
        return this.postSignInAction == ((ChooseTheMovePopToSignInAction) obj).postSignInAction;
    }

    public int hashCode() {
        return this.postSignInAction.hashCode();
    }

    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionGraphChooseTheMovePopToRootAndGoToCreateAccountOrSignInFragment(postSignInAction=");
        builder.append(this.postSignInAction);
        builder.append(')');
        return builder.toString();
    }

    public ChooseTheMovePopToSignInAction(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
        this.actionId = R.id.action_graph_choose_the_move_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }
}
