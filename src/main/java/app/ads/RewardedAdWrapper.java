/*
 * Wraps one loaded rewarded ad as an EligibilityCheck. isEligible shows the ad and suspends until
 * its full-screen content is dismissed, then resumes with whether the reward listener fired. If
 * the ad cannot be shown, it resumes with a FailedToShowException failure instead. rewardEarned is
 * the state shared between the reward listener and the dismissal callback.
 */
package app.ads;

import android.app.Activity;

import app.inappmessage.api.EligibilityCheck;

import com.torsaren.application.ads.FailedToShowException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;


import kotlinx.coroutines.CancellableContinuationImpl;

public final class RewardedAdWrapper implements EligibilityCheck {
    /**
     * Starts false; only the reward listener sets it, and nothing here clears it.
     */
    public boolean rewardEarned;
    public final RewardedAd rewardedAd;

    public RewardedAdWrapper(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override // app.inappmessage.api.EligibilityCheck
    public Object isEligible(Activity activity, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        RewardedAd ad = this.rewardedAd;
        // The callback is attached before show so that the dismissal or show-failure event for
        // this showing reaches the continuation.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                cancellableContinuation.resumeWith(Boolean.valueOf(RewardedAdWrapper.this.rewardEarned));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new FailedToShowException(error.getMessage())));
            }
        });
        // The reward listener only records the reward; the result is reported later, on dismissal.
        ad.show(activity, rewardItem -> RewardedAdWrapper.this.rewardEarned = true);
        return cancellableContinuation.getResult();
    }
}
