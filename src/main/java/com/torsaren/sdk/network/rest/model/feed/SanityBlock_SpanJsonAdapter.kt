/*
 * Converts SanityBlock.Span to and from a JSON object with _key and text keys. Both values are
 * strings, so one String adapter handles both. fromJson reads keys in any order, ignores
 * unrecognised ones, and throws if either key is missing or explicitly null. toJson always writes
 * _key then text and refuses a null Span.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SanityBlock_SpanJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.Span>() {
    /**
     * selectName yields 0 for _key and 1 for text; reordering this list would change those
     * indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_key", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.Span)"

    override fun fromJson(reader: JsonReader): SanityBlock.Span {
        reader.beginObject()
        var key: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "_key",
                            reader)
                }
                1 -> {
                    // If text appears twice, the later value replaces the earlier one.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"text":"Hi","_key":"k1"} arrives out of order yet yields Span(key = "k1",
        // text = "Hi").
        return SanityBlock.Span(
                key = key ?: throw Util.missingProperty("key", "_key", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SanityBlock.Span?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
