// Stand-in for Google Mobile Ads rewarded ads (play-services-ads, not served here): an ad loads for
// any non-blank ad unit, and showing it grants its reward and then dismisses it; an ad shows once.
// A test can make loads fail with "no fill" (setNoFillForTest).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardItem(val type: String, val amount: Int)

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardedAd private constructor(val adUnitId: String) {
    private var callback: FullScreenContentCallback? = null
    private var shown = false

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        main.post { show(listener) }
    }

    private fun show(listener: OnUserEarnedRewardListener) {
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
        } else {
            shown = true
            listener.onUserEarnedReward(RewardItem("reward", 1))
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        @Volatile private var noFill = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            main.post {
                when {
                    adUnitId.isBlank() -> callback.onAdFailedToLoad(LoadAdError(1, "Invalid request: missing ad unit id."))
                    noFill -> callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
                    else -> callback.onAdLoaded(RewardedAd(adUnitId))
                }
            }
        }

        /** Test-only: while set, every load fails with no fill. */
        @JvmStatic
        fun setNoFillForTest(enabled: Boolean) {
            noFill = enabled
        }
    }
}
