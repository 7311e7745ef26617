/*
 * Builds the navigation directions for
 * R.id.action_graph_tactics_pop_to_root_and_go_to_create_account_or_sign_in_fragment, carrying a
 * PostSignInAction that is PostSignInAction.DEFAULT unless given. It is written to the Bundle as
 * Parcelable or Serializable, picked at run time, and compared by reference.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

public final class TacticsPopToSignInAction implements NavDirections {
    public final int actionId;

    public final PostSignInAction postSignInAction;

    /**
     * The no-argument form uses DEFAULT, so this field is never null on that path.
     */
    public TacticsPopToSignInAction() {
        this.postSignInAction = PostSignInAction.DEFAULT;
        this.actionId = R.id.action_graph_tactics_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }

    public TacticsPopToSignInAction(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
        this.actionId = R.id.action_graph_tactics_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @SuppressWarnings("Cast")
    @Override
    public Bundle getArguments() {
        Bundle __outArgs = new Bundle();
        // Parcelable wins if the type implements both. The cast through Object lets the code
        // compile regardless of the type, and the check decides at run time. With neither
        // interface, no key is written and an empty Bundle is returned.
        if (Parcelable.class.isAssignableFrom(PostSignInAction.class)) {
            __outArgs.putParcelable("postSignInAction", (Parcelable) (Object) this.postSignInAction);
        } else if (Serializable.class.isAssignableFrom(PostSignInAction.class)) {
            __outArgs.putSerializable("postSignInAction", (Serializable) this.postSignInAction);
        }
        return __outArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        TacticsPopToSignInAction that = (TacticsPopToSignInAction) object;

        // Reference comparison means only the very same object counts as equal.
        if (postSignInAction != that.postSignInAction) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The field is dereferenced, so a null from the one-argument constructor makes hashCode
        // throw NullPointerException.
        int result = postSignInAction.hashCode();
        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        return "ActionGraphTacticsPopToRootAndGoToCreateAccountOrSignInFragment(" +
            "postSignInAction=" + this.postSignInAction +
        ')';
    }
}
