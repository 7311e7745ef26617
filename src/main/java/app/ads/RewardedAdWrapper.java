package app.ads;

import android.app.Activity;

import app.inappmessage.api.EligibilityCheck;

import com.torsaren.application.ads.FailedToShowException;

import g8.l_2;


import kotlinx.coroutines.CancellableContinuationImpl;

public final class RewardedAdWrapper implements EligibilityCheck {
    /**
     * Set to true by the reward callback and read in B when the continuation is resumed. It is
     * never reset to false.
     */
    public boolean rewardEarned;
    public final x8.b_2 rewardedAd;

    public RewardedAdWrapper(x8.b_2 rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override // app.inappmessage.api.EligibilityCheck
    public Object isEligible(Activity activity, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        x8.b_2 ad = this.rewardedAd;
        // Resumes with true only if the reward callback ran before B. A show failure resumes with
        // a FailedToShowException built from error.b.
        ad.c(new a2.h() {
            @Override
            public void B() {
                cancellableContinuation.resumeWith(Boolean.valueOf(RewardedAdWrapper.this.rewardEarned));
            }

            @Override
            public void D(g8.a_2 error) {
                cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new FailedToShowException(error.b)));
            }
        });
        ad.d(activity, new l_2() {
            @Override // g8.l_2
            public final void c(x8.a_2 rewardItem) {
                RewardedAdWrapper.this.rewardEarned = true;
            }
        });
        return cancellableContinuation.getResult();
    }
}
