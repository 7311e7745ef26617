/*
 * Reads and writes ItemViewedRequestBody as a one-key JSON object. fromJson accepts the key in any
 * position, ignores unknown keys and fails on a missing or null "uuid". toJson always writes
 * exactly {"uuid": value}.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemViewedRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ItemViewedRequestBody>() {
    private val options = JsonReader.Options.of("uuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): ItemViewedRequestBody {
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null uuid throws unexpectedNull at once, before the end of the object is
                // reached.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a "uuid" key, as with {} or {"other": 1}, throws missingProperty.
        return ItemViewedRequestBody(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ItemViewedRequestBody?) {
        // Null input is refused rather than written, so callers that need null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemViewedRequestBody)"
}
