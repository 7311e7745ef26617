/*
 * Moshi adapter for SanityBlock.Link with the JSON keys _key and href, both required. A key
 * present with a null value throws while reading, and a key never seen throws after endObject
 * through missingProperty.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.Link>() {
    val options: JsonReader.Options = JsonReader.Options.of("_key", "href")

    /**
     * One adapter serves both _key and href, since both are strings.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): SanityBlock.Link {
        reader.beginObject()
        var key: String? = null
        var href: String? = null
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                1 -> href = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("href", "href",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"_key":"a"} passes through the loop, then fails here because href stayed null.
        return SanityBlock.Link(
            key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
            href = href ?: throw AdapterSupport.missingProperty("href", "href", reader))
    }

    override fun toJson(writer: JsonOutput, value: SanityBlock.Link?) {
        // A null Link itself is rejected; accepting one requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.Link)"
}
