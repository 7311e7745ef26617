/*
 * Reads and writes the two-URL config as a JSON object with snake_case keys, both required and
 * non-null. fromJson collects each field by its options index and skips unknown keys. Only after
 * the object closes does it check that both keys were seen. toJson writes both keys in the same
 * order.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi looks up for @JsonClass(generateAdapter = true), in the shipped adapters' form. */
class PersistentRemoteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PersistentRemoteConfig>() {
    /**
     * Positions matter: selectName returns 0 for leaderboards_url and 1 for train_url, which are
     * the indexes the when branches test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leaderboards_url", "train_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "leaderboardsUrl")

    override fun fromJson(reader: JsonReader): PersistentRemoteConfig {
        var leaderboardsUrl: String? = null
        var trainUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key given twice keeps its last value. An explicit null fails at once with
            // unexpectedNull, while an absent key fails only after endObject, with
            // missingProperty.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> leaderboardsUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leaderboardsUrl", "leaderboards_url", reader)
                1 -> trainUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trainUrl", "train_url", reader)
            }
        }
        reader.endObject()
        return PersistentRemoteConfig(
            leaderboardsUrl ?: throw Util.missingProperty("leaderboardsUrl", "leaderboards_url", reader),
            trainUrl ?: throw Util.missingProperty("trainUrl", "train_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersistentRemoteConfig?) {
        // Null is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("leaderboards_url")
        stringAdapter.toJson(writer, value.leaderboardsUrl)
        writer.name("train_url")
        stringAdapter.toJson(writer, value.trainUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistentRemoteConfig)"
}
