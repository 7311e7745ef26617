/*
 * Describes the navigation action from the home graph to the in-app message screen, passing only a
 * campaign id string under the key "campaignId".
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torsaren.application.R;

import checks.Preconditions;
import app.challenges.ChallengeViewHelpers;

public final class ActionHomeGraphToInAppMessageFragment implements NavDirections {
    public final String campaignId;

    /**
     * A null campaign id is accepted: hashCode maps it to 0, and equals hands the comparison to
     * Preconditions.areEqual.
     */
    public ActionHomeGraphToInAppMessageFragment(String campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("campaignId", this.campaignId);
        return bundle;
    }

    @Override
    public int getActionId() {
        // No actionId field is kept here; the id is returned straight from R on each call.
        return R.id.action_home_graph_to_in_app_message_fragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionHomeGraphToInAppMessageFragment)) {
            return false;
        }
        return Preconditions.areEqual(this.campaignId, ((ActionHomeGraphToInAppMessageFragment) o).campaignId);
    }

    @Override
    public int hashCode() {
        String campaignId = this.campaignId;
        return campaignId == null ? 0 : campaignId.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("ActionHomeGraphToInAppMessageFragment(campaignId="), this.campaignId, ')');
    }
}
