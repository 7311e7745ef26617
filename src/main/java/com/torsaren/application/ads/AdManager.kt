/*
 * Shows a rewarded video through whichever attached ad provider the latest remote config names for
 * the requested placement. The constructor attaches each provider to the context once.
 * showRewardedVideo then reads the config, picks the provider and placement, and fetches an ad
 * within 15 seconds. It returns the eligibility check, which runs while window touches are
 * blocked.
 */
package com.torsaren.application.ads

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.ads.AdMobAdapter
import ads.FacebookAdsProvider
import com.torsaren.application.configuration.RemoteConfigManager
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AdManager(context: Context, val remoteConfigManager: RemoteConfigManager) {
    private val adProviders = listOf(
        AdMobAdapter(),
        FacebookAdsProvider()
    )

    init {
        adProviders.forEach { it.attach(context) }
    }

    suspend fun showRewardedVideo(activity: Activity, placements: AdPlacements):
            Boolean {

        // Only the first emitted config is used, so later updates don't change a call already in
        // progress.
        val dynamicConfig = remoteConfigManager.dynamicConfigFlow.first()
        val adConfig = dynamicConfig.adConfig[placements.placementId] ?:
            throw IncorrectConfigurationException(
                "Missing adConfig for ${placements.placementId}"
            )
        val desiredProvider = adConfig.provider
        val placement = adConfig.placement

        val adProvider = adProviders.firstOrNull {
            it.name == desiredProvider
        } ?: throw IncorrectConfigurationException(
            "$desiredProvider provider was not found"
        )

        val eligibilityCheck =
            withTimeoutOrNull(15_000) {
                if (dynamicConfig.useTestAds)
                    adProvider.fetchMessageForScreen(activity)
                else
                    adProvider.fetchMessage(activity, placement)
            } ?: throw TimeoutException()

        // Make the window ignore touch input
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        try {
            return eligibilityCheck.isEligible(activity)
        } finally {
            // Runs even if isEligible throws, so touch input is always restored.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

}
