/*
 * Maps FeedFen to and from a JSON object whose single required key is "fen". fromJson throws an
 * unexpected-null error when the value is a JSON null and a missing-property error when the key
 * never appears. Other keys are skipped, and toJson writes the one key back.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedFenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedFen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fen")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fen")
    override fun fromJson(reader: JsonReader): FeedFen {
        var fen: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, fen stays null, and this throws a missing-property error.
        return FeedFen(
                fen = fen ?: throw Util.missingProperty("fen", "fen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedFen?) {
        // Writing a null FeedFen throws, so callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fen")
        stringAdapter.toJson(writer, value.fen)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedFen)"
}
