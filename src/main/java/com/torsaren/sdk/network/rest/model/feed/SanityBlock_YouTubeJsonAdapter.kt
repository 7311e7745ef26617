/*
 * Moshi adapter for SanityBlock.YouTube with the JSON keys _key and id, both required strings read
 * and written through one shared delegate.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_YouTubeJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.YouTube>() {
    /**
     * Indices 0 and 1 in fromJson depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("_key", "id")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): SanityBlock.YouTube {
        reader.beginObject()
        var key: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null here fails immediately, naming key and its JSON name _key.
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // An unrecognized name is dropped together with its value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"x","extra":1} skips extra, then throws missingProperty for key.
        return SanityBlock.YouTube(
            key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
            id = id ?: throw AdapterSupport.missingProperty("id", "id", reader))
    }

    /**
     * Both values are written unconditionally, in the same key order as options.
     */
    override fun toJson(writer: JsonOutput, value: SanityBlock.YouTube?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.YouTube)"
}
