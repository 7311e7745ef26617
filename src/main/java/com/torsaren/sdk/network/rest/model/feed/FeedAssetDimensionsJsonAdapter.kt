/*
 * Maps FeedAssetDimensions to and from a JSON object with optional integer keys "width" and
 * "height". fromJson reads each key through one boxed-integer adapter and skips unknown keys.
 * Either value stays null when its key is absent or holds a JSON null. toJson writes both keys
 * back through the same adapter.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedAssetDimensionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedAssetDimensions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width",
            "height")
    /**
     * Int::class.javaObjectType requests the boxed Integer type, so the adapter can yield null
     * instead of failing as a primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")
    override fun fromJson(reader: JsonReader): FeedAssetDimensions {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: {"width":5} gives width 5 and height null.
                0 -> width = integerAdapter.fromJson(reader)
                1 -> height = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedAssetDimensions(
                width = width,
                height = height
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedAssetDimensions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        integerAdapter.toJson(writer, value.width)
        writer.name("height")
        integerAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedAssetDimensions)"
}
