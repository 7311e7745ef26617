/*
 * Adapts Google Mobile Ads rewarded ads to the app's InAppMessageHandler interface. attach
 * initializes the Mobile Ads SDK with a shared no-op listener. fetchMessage suspends the calling
 * coroutine until RewardedAd.load reports back, then resumes it with a RewardedAdWrapper on
 * success or a FailedToLoadException failure on error. fetchMessageForScreen delegates to
 * fetchMessage with a fixed ad unit id, and every load reuses the single AdRequest built in the
 * constructor.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.inappmessage.api.EligibilityCheck;
import app.inappmessage.api.InAppMessageHandler;

import com.torsaren.application.ads.FailedToLoadException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;



import kotlinx.coroutines.CancellableContinuationImpl;



public final class AdMobAdapter implements InAppMessageHandler {
    /**
     * Built once in the constructor and passed to every load; it is public and non-final, so
     * callers can swap in a different request.
     */
    public AdRequest configuration;
    public final String networkName;

    public AdMobAdapter() {
        this.networkName = "admob";
        this.configuration = new AdRequest.Builder().build();
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public void attach(Context context) {
        com.google.android.gms.ads.MobileAds.initialize(context, EmptyInitListener.INSTANCE);
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public Object fetchMessage(Activity activity, String adUnitId, kotlin.coroutines.Continuation<? super EligibilityCheck> continuation) {
        // The continuation is intercepted so that resuming dispatches on the caller's dispatcher,
        // and mode 1 makes the wait cancellable; initCancellability must run before getResult for
        // cancellation to be wired up.
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        RewardedAd.load(activity, adUnitId, this.configuration, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                checks.Preconditions.h(rewardedAd, "rewardedAd");
                // A success is resumed with the plain value, so the suspended caller receives the
                // wrapper as its EligibilityCheck.
                cancellableContinuation.resumeWith(new RewardedAdWrapper(rewardedAd));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A load failure resumes with a FailedToLoadException built from error.b, passed
                // through ResultKt.createFailure, rather than throwing here.
                cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new FailedToLoadException(error.getMessage())));
            }
        });
        // Returns the suspension marker while the load is still pending, or the result directly if
        // a callback has already resumed the continuation.
        return cancellableContinuation.getResult();
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public Object fetchMessageForScreen(Activity activity, kotlin.coroutines.Continuation<? super EligibilityCheck> continuation) {
        return fetchMessage(activity, "ca-app-pub-0000000000000000/0000000000", continuation);
    }

    @Override // app.inappmessage.api.InAppMessageHandler
    public String getName() {
        return this.networkName;
    }
}
