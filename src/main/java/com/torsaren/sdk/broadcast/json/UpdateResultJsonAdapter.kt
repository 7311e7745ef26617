/*
 * Reads and writes UpdateResult as a JSON object with black and white keys, sending each number
 * through one Float adapter taken from Moshi.
 */
package com.torsaren.sdk.broadcast.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateResultJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateResult>() {
    /**
     * The order of the names fixes the indices selectName returns: 0 for black and 1 for white,
     * matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("black", "white")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "black")

    override fun fromJson(reader: JsonReader): UpdateResult {
        // Starting at 0.0f means a missing key yields zero, while an explicit JSON null throws
        // instead.
        var black: Float? = 0.0f
        var white: Float? = 0.0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> black = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("black",
                    "black", reader)
            1 -> white = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("white",
                    "white", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return UpdateResult(
                black ?: 0.0f, 
                white ?: 0.0f
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateResult?) {
        // Null values are rejected rather than written as JSON null, and both keys are always
        // written, even when zero.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("black")
        floatAdapter.toJson(writer, value.black)
        writer.name("white")
        floatAdapter.toJson(writer, value.white)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateResult)"
}
