/*
 * Reacts to each emitted (challenge, action) pair by passing the challenge to the fragment's view
 * model. The action's ordinal picks between joining and responding, and any other action does
 * nothing.
 */
package app.challenges2;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.challenges.closed.ChallengesFragment;
import com.torsaren.application.play.challenges.common.ChallengeListItemAction;
import com.torsaren.sdk.challenges.ChallengeWrapper;

import kotlin.Pair;

public final class ChallengeActionObserver implements Observer {
    public final ChallengesFragment fragment;

    @Override
    public final void onChanged(Object it) {
        ChallengesFragment fragment = this.fragment;
        Pair pair = (Pair) it;

        ChallengeWrapper challenge = (ChallengeWrapper) pair.getFirst();
        ChallengeListItemAction action = (ChallengeListItemAction) pair.getSecond();

        // Dispatch goes by ordinal position: 0 joins and 1 responds. Reordering the enum constants
        // would change which view-model call runs.
        switch (action.ordinal()) {
            case 0:
                fragment.get_viewModel().joinChallenge(challenge);
                break;
            case 1:
                fragment.get_viewModel().respondToChallenge(challenge);
                break;
            default:
        }
    }

    public ChallengeActionObserver(ChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
