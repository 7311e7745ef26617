/*
 * Holds the campaignId argument of the in-app message screen and rebuilds it from a navigation
 * Bundle through the nested factory, with value equality and a text form.
 */
package app.home.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.challenges.ChallengeViewHelpers;

/**
 * Navigation arguments of the in-app message screen.
 *
 * @property campaignId the id of the campaign that we want to display
 */
public final class InAppMessageFragmentArgs implements NavArgs {

    public final String campaignId;

    public InAppMessageFragmentArgs(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * Delegates to the factory, so a Bundle lacking the argument fails here in the same way.
     */
    public static final InAppMessageFragmentArgs fromBundle(Bundle bundle) {
        return InAppMessageFragmentArgsFactory.extract(bundle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InAppMessageFragmentArgs)) return false;
        InAppMessageFragmentArgs that = (InAppMessageFragmentArgs) o;
        return checks.Preconditions.a(campaignId, that.campaignId);
    }

    @Override
    public int hashCode() {
        // A null campaignId hashes to 0, so null ids stay usable as keys.
        return campaignId == null ? 0 : campaignId.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newBuilder("InAppMessageFragmentArgs(campaignId="), campaignId, ')');
    }


    public static final class InAppMessageFragmentArgsFactory {
        public static final InAppMessageFragmentArgs extract(Bundle bundle) {
            // When the androidx.fragment.app.a_2.h call returns false, the bundle is rejected with
            // IllegalArgumentException before any value is read.
            if (!androidx.fragment.app.a_2.h(bundle, "bundle", InAppMessageFragmentArgs.class, "campaignId")) {
                throw new IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue");
            }
            // Bundle.getString returns null when the key maps to null, so campaignId can be null
            // even after the check passes.
            String campaignId = bundle.getString("campaignId");
            return new InAppMessageFragmentArgs(campaignId);
        }
    }
}
