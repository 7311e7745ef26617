/*
 * Reads and writes UpdateAttributes with Moshi. Every field is nullable and has no default, so no
 * presence mask or reflective constructor is needed. Absent keys and explicit nulls both become
 * null. One Int adapter serves both counts.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateAttributes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("finishedGames",
            "runningGames", "status")

    /**
     * Uses the boxed Integer type so that a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "finishedGames")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "status")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateAttributes")
        append(')') }

    override fun fromJson(reader: JsonReader): UpdateAttributes {
        var finishedGames: Int? = null
        var runningGames: Int? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> finishedGames = nullableIntAdapter.fromJson(reader)
                    1 -> runningGames = nullableIntAdapter.fromJson(reader)
                    2 -> status = nullableStringAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        reader.endObject()
        return UpdateAttributes(
                finishedGames = finishedGames,
                runningGames = runningGames,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written; whether a null value appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("finishedGames")
        nullableIntAdapter.toJson(writer, value.finishedGames)
        writer.name("runningGames")
        nullableIntAdapter.toJson(writer, value.runningGames)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

}
