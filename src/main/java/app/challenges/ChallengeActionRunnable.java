/*
 * Runs one of two deferred actions as an RxJava Action, chosen by the kind field. Kind 0 tells a
 * ChallengesManager to stop tracking the challenge whose id is the payload. Any other kind hands a
 * CampaignImpressionList to the a0_2 owner's b method.
 */
package app.challenges;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import fd.a0_2;

public final class ChallengeActionRunnable implements io.reactivex.functions.Action {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ChallengeActionRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The casts happen only when run is called, so owner and payload must already have
                // the types that the kind expects.
                ChallengesManager manager = (ChallengesManager) this.owner;
                String challengeId = (String) this.payload;
                manager.stopTrackingChallenge(challengeId);
                return;
            }
            default: {
                a0_2 storage = (a0_2) this.owner;
                CampaignImpressionList impressions = (CampaignImpressionList) this.payload;
                storage.b(impressions);
                return;
            }
        }
    }

}
