/*
 * Passes each emitted NavDirections to NavigationUtils.navigateFrom, together with the
 * private_challenges_fragment destination id. The fragment therefore navigates whenever its view
 * model publishes a direction.
 */
package app.challenges2;

import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.challenges.closed.ChallengesFragment;

import checks.Preconditions;
import app.billing.NavigationUtils;

public final class NavigateObserver implements Observer {
    public final ChallengesFragment fragment;

    @Override
    public final void onChanged(Object it) {
        ChallengesFragment challengeFragment = fragment;

        androidx.navigation.NavDirections navDirections = (androidx.navigation.NavDirections) it;
        // A null emission throws here instead of reaching navigation.
        Preconditions.checkNotNullExpressionValue(navDirections, "it");
        NavigationUtils.navigateFrom(challengeFragment, R.id.private_challenges_fragment, navDirections);
    }

    public NavigateObserver(ChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
