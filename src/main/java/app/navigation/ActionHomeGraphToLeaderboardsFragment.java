/*
 * Describes the navigation action from the home graph to the leaderboards screen, carrying a
 * WebContent value under the key "web_content". The no-argument constructor picks
 * WebContent.LEADERBOARDS, while the other constructor lets a caller open the same action with any
 * WebContent.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;
import com.torsaren.application.webcontent.WebContent;

import java.io.Serializable;

import app.challenges.ChallengeViewHelpers;

public final class ActionHomeGraphToLeaderboardsFragment implements NavDirections {
    public final WebContent webContent;

    public ActionHomeGraphToLeaderboardsFragment(WebContent webContent) {
        this.webContent = webContent;
        this.actionId = R.id.action_home_graph_to_leaderboards_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried before Serializable. If WebContent is neither, the key is left out
        // and getArguments returns an empty bundle.
        if (Parcelable.class.isAssignableFrom(WebContent.class)) {
            bundle.putParcelable("web_content", (Parcelable) (Object) this.webContent);
        } else if (Serializable.class.isAssignableFrom(WebContent.class)) {
            bundle.putSerializable("web_content", this.webContent);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public ActionHomeGraphToLeaderboardsFragment() {
        WebContent webContent = WebContent.LEADERBOARDS;
        this.webContent = webContent;
        this.actionId = R.id.action_home_graph_to_leaderboards_fragment;
    }

    public final int actionId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionHomeGraphToLeaderboardsFragment)) {
            return false;
        }
        // Reference comparison, so only instances holding the same WebContent constant are equal.
        // hashCode assumes the field is non-null and throws NullPointerException otherwise.
        return this.webContent == ((ActionHomeGraphToLeaderboardsFragment) o).webContent;
    }

    @Override
    public int hashCode() {
        return this.webContent.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.startBuilder("ActionHomeGraphToLeaderboardsFragment(webContent=");
        builder.append(this.webContent);
        builder.append(')');
        return builder.toString();
    }
}
