/*
 * Moshi adapter that reads and writes FeedHighlightedSquare as a JSON object with the keys x, y
 * and color. Reading matches each key against a fixed option list and hands the value to a
 * per-type delegate adapter. Writing always emits all three keys in that order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput

class FeedHighlightedSquareJsonAdapter(moshi: Moshi) : JsonAdapter<FeedHighlightedSquare>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that fromJson dispatches on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("x", "y", "color")

    /**
     * The boxed Integer type lets the delegate return null, and x and y share this one adapter.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "x")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): FeedHighlightedSquare {
        reader.beginObject()
        var x: Int? = null
        var y: Int? = null
        var color: String? = null
        // A repeated key overwrites the earlier value, and keys that never appear leave their
        // field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> x = intAdapter.fromJson(reader)
                1 -> y = intAdapter.fromJson(reader)
                2 -> color = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedHighlightedSquare(
            x = x,
            y = y,
            color = color
        )
    }

    override fun toJson(writer: JsonOutput, value: FeedHighlightedSquare?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedHighlightedSquare)"
}
