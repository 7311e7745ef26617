/*
 * Converts DynamicRemoteConfig to and from a JSON object with six snake_case keys, one for each
 * constructor property. fromJson walks the object once, matching each name to an index in options
 * and parsing its value with the adapter for that type. Every field is required: a JSON null
 * throws unexpectedNull during the walk, and an absent key throws missingProperty after it. toJson
 * writes all six keys in declaration order and rejects a null config.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DynamicRemoteConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicRemoteConfig>() {

    /**
     * These positions are the indices that selectName returns and that the when branches switch
     * on, so adding a key means extending both in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_config",
        "analysis_enabled", "analysis_for_watching_ad", "broadcast_video_pip_enabled",
        "openings_trainer_openings_list", "use_test_ads")

    /**
     * Each AdUnit entry in the map is parsed by the AdUnit adapter that Moshi supplies.
     */
    private val adConfigAdapter: JsonAdapter<Map<String, AdUnit>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, AdUnit::class.java), emptySet<Annotation>(), "adConfig")
    /**
     * One Boolean adapter serves all three boolean fields. The trailing string only labels the
     * property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "analysisEnabled")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "analysisForWatchingAd")
    /**
     * Each list element is parsed by the adapter that Moshi provides for RemoteOpening.
     */
    private val openingsListAdapter: JsonAdapter<List<RemoteOpening>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteOpening::class.java), emptySet<Annotation>(), "openingsTrainerOpeningsList")

    override fun toString(): String = "GeneratedJsonAdapter(${"DynamicRemoteConfig"})"

    override fun fromJson(reader: JsonReader): DynamicRemoteConfig {
        reader.beginObject()

        // These nullable locals mark which keys have been seen; a value that is non-null after the
        // loop means its key was present.
        var adConfig: Map<String, AdUnit>? = null
        var analysisEnabled: Boolean? = null
        var analysisForWatchingAd: Long? = null
        var broadcastVideoPipEnabled: Boolean? = null
        var openingsTrainerOpeningsList: List<RemoteOpening>? = null
        var useTestAds: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key is parsed again and replaces the earlier value.
                0 -> adConfig = adConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adConfig",
                        "ad_config", reader)
                1 -> analysisEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("analysisEnabled",
                        "analysis_enabled", reader)
                2 -> analysisForWatchingAd = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("analysisForWatchingAd",
                        "analysis_for_watching_ad", reader)
                3 -> broadcastVideoPipEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcastVideoPipEnabled",
                        "broadcast_video_pip_enabled", reader)
                4 -> openingsTrainerOpeningsList = openingsListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "openingsTrainerOpeningsList", "openings_trainer_openings_list", reader)
                5 -> useTestAds = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("useTestAds",
                        "use_test_ads", reader)
            }
        }
        reader.endObject()

        // For example, the JSON {"analysis_enabled": true} on its own fails here on ad_config, the
        // first property checked, with a missing-property error.
        return DynamicRemoteConfig(
            adConfig = adConfig ?: throw Util.missingProperty("adConfig",
                "ad_config", reader),
            analysisEnabled = analysisEnabled ?: throw Util.missingProperty("analysisEnabled",
                "analysis_enabled", reader),
            analysisForWatchingAd = analysisForWatchingAd ?: throw Util.missingProperty("analysisForWatchingAd",
                "analysis_for_watching_ad", reader),
            broadcastVideoPipEnabled = broadcastVideoPipEnabled ?: throw Util.missingProperty("broadcastVideoPipEnabled",
                "broadcast_video_pip_enabled", reader),
            openingsTrainerOpeningsList = openingsTrainerOpeningsList ?: throw Util.missingProperty(
                "openingsTrainerOpeningsList", "openings_trainer_openings_list", reader),
            useTestAds = useTestAds ?: throw Util.missingProperty("useTestAds",
                "use_test_ads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DynamicRemoteConfig?) {
        // Null configs are refused, and the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, though fromJson accepts them in any
        // order.
        writer.beginObject()
        writer.name("ad_config")
        adConfigAdapter.toJson(writer, value.adConfig)
        writer.name("analysis_enabled")
        booleanAdapter.toJson(writer, value.analysisEnabled)
        writer.name("analysis_for_watching_ad")
        longAdapter.toJson(writer, value.analysisForWatchingAd)
        writer.name("broadcast_video_pip_enabled")
        booleanAdapter.toJson(writer, value.broadcastVideoPipEnabled)
        writer.name("openings_trainer_openings_list")
        openingsListAdapter.toJson(writer, value.openingsTrainerOpeningsList)
        writer.name("use_test_ads")
        booleanAdapter.toJson(writer, value.useTestAds)
        writer.endObject()
    }
}
