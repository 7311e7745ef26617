/*
 * Holds remote configuration values that Moshi reads from JSON keyed by snake_case names. It also
 * builds a default key-to-string map from a fixed instance. The defaults come from serialising
 * that instance to JSON and turning each top-level value into a string, so nested values such as
 * the ad map and the openings list appear as JSON text.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.Moshi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class DynamicRemoteConfig(
    @Json(name = "ad_config") val adConfig: Map<String, AdUnit>,
    @Json(name = "analysis_enabled") val analysisEnabled: Boolean,
    @Json(name = "analysis_for_watching_ad") val analysisForWatchingAd: Long,
    @Json(name = "broadcast_video_pip_enabled") val broadcastVideoPipEnabled: Boolean,
    @Json(name = "openings_trainer_openings_list") val openingsTrainerOpeningsList: List<RemoteOpening>,
    @Json(name = "use_test_ads") val useTestAds: Boolean
) {
    companion object {
        val defaultValues: Map<String, String> = run {
            val defaultConfig = DynamicRemoteConfig(
                mapOf("analysis_rewarded_video" to AdUnit("provider", "placement")),
                analysisEnabled = true,
                analysisForWatchingAd = 0L,
                broadcastVideoPipEnabled = false,
                openingsTrainerOpeningsList = RemoteOpening.Companion.openings,
                useTestAds = false
            )
            val moshi = Moshi.Builder().build().adapter(DynamicRemoteConfig::class.java)
            val jsonObject = JSONObject(moshi.toJson(defaultConfig))
            // Object and array values become their JSON text, while booleans and numbers become
            // strings such as "true" or "0".
            jsonObject.keys()
                .asSequence()
                .associateWith { jsonObject.get(it).toString() }
        }
    }
}
