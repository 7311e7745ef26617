/*
 * Handles a click on a row's remove button. It reports the bound challenge with the REMOVE action
 * through the view holder's callback, then reapplies the row state.
 */
package app.challenges2;

import android.view.View;

import com.torsaren.application.play.challenges.common.ChallengeListItemAction;
import com.torsaren.sdk.challenges.ChallengeWrapper;

import checks.Preconditions;

final public class RemoveChallengeClickListener implements View.OnClickListener {
    public final ChallengeViewHolder viewHolder;
    public final ChallengeWrapper challenge;

    @Override
    public final void onClick(View view) {
        ChallengeViewHolder challengeViewHolder = this.viewHolder;
        ChallengeWrapper challenge = this.challenge;

        Preconditions.checkNotNullParameter(challengeViewHolder, "this$0");
        Preconditions.checkNotNullParameter(challenge, "$challenge");

        challengeViewHolder.actionCallback.invoke(challenge, ChallengeListItemAction.REMOVE);
        // Runs after the callback, so if the callback changed the challenge's flag, the row's
        // alpha and button states update immediately instead of waiting for the next bind.
        challengeViewHolder.applyState(challenge);
    }

    public RemoveChallengeClickListener(
        ChallengeViewHolder challengeViewHolder,
        ChallengeWrapper challenge
    ) {
        this.viewHolder = challengeViewHolder;
        this.challenge = challenge;
    }
}
