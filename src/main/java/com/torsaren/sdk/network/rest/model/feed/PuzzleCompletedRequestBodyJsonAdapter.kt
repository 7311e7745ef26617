/*
 * Converts PuzzleCompletedRequestBody to and from a JSON object holding only the boolean
 * "success". fromJson gathers the value into a nullable local, skips any other key and builds the
 * body after endObject. toJson writes the single key.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PuzzleCompletedRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleCompletedRequestBody>() {
    private val options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): PuzzleCompletedRequestBody {
        // Kept nullable so that a missing key can be told apart from a false value.
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"success": false} yields success = false, while {} throws missingProperty naming
        // success.
        return PuzzleCompletedRequestBody(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PuzzleCompletedRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        // A false value is written as false, not omitted.
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleCompletedRequestBody)"
}
