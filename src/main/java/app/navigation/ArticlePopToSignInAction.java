/*
 * Describes a navigation action from the article graph back to the sign-in or create-account
 * destination, carrying the PostSignInAction to run afterwards. getArguments packs that action
 * into a Bundle under the key "postSignInAction". It is stored as a Parcelable or a Serializable,
 * depending on which interface the type implements. Equality, hashing and the printed form depend
 * only on the carried action, because the action id is the same for every instance.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsaren.application.R;
import com.torsaren.application.profile.sign_in.PostSignInAction;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import app.challenges.ChallengeViewHelpers;

public final class ArticlePopToSignInAction implements NavDirections {

    /**
     * The same resource id is used by both constructors.
     */
    public final int actionId;

    public final PostSignInAction postSignInAction;

    /**
     * Without an argument, the carried action is PostSignInAction.DEFAULT.
     */
    public ArticlePopToSignInAction() {
        PostSignInAction action = PostSignInAction.DEFAULT;
        this.postSignInAction = action;
        this.actionId = R.id.action_graph_article_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is done on the class, not on the instance. If the type implements neither
        // interface, the returned Bundle is empty.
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
        if (!(obj instanceof ArticlePopToSignInAction)) {
            return false;
        }
        // Compares the carried actions by reference, so two instances are equal only if they hold
        // the same object.
        return this.postSignInAction == ((ArticlePopToSignInAction) obj).postSignInAction;
    }

    public int hashCode() {
        return this.postSignInAction.hashCode();
    }

    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionGraphArticlePopToRootAndGoToCreateAccountOrSignInFragment(postSignInAction=");
        builder.append(this.postSignInAction);
        builder.append(')');
        return builder.toString();
    }

    public ArticlePopToSignInAction(PostSignInAction postSignInAction) {
        this.postSignInAction = postSignInAction;
        this.actionId = R.id.action_graph_article_pop_to_root_and_go_to_create_account_or_sign_in_fragment;
    }
}
