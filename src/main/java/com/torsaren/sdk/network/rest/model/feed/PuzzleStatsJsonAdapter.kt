/*
 * Reads and writes PuzzleStats as a JSON object with attempts and success keys, using one shared
 * Int adapter for both fields. fromJson stores each value as it is found and ignores unknown keys.
 * It throws once the object ends if either key was absent. toJson rejects a null value instead of
 * writing JSON null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PuzzleStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleStats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attempts", "success")

    /**
     * One adapter serves both fields because both have the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "attempts")

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleStats)"

    override fun fromJson(reader: JsonReader): PuzzleStats {
        reader.beginObject()
        var attempts: Int? = null
        var success: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attempts",
                            "attempts", reader)
                }
                1 -> {
                    success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                            "success", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"attempts":5,"extra":true} reads attempts as 5 and skips extra, then
        // throws missingProperty for success.
        return PuzzleStats(
                attempts = attempts ?: throw Util.missingProperty("attempts", "attempts", reader),
                success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PuzzleStats?) {
        // A null PuzzleStats is never written as JSON null here; the adapter must be wrapped with
        // nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attempts")
        intAdapter.toJson(writer, value.attempts)
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
