/*
 * Moshi adapter for SanityBlock.Image with the JSON keys _key, asset and description. Only key is
 * required; asset and description may be absent or null, and then they stay null. Writing emits
 * all three keys.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.Image>() {
    val options: JsonReader.Options = JsonReader.Options.of("_key", "asset",
        "description")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Delegates FeedAsset reading and writing to whatever adapter the Moshi instance has for that
     * type.
     */
    val assetAdapter: JsonAdapter<FeedAsset?> = moshi.adapter(FeedAsset::class.java, emptySet(),
        "asset")

    /**
     * Same type as stringAdapter, but used without a null check because description is nullable.
     */
    val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")

    override fun fromJson(reader: JsonReader): SanityBlock.Image {
        reader.beginObject()
        var key: String? = null
        var asset: FeedAsset? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for _key throws at once, while a missing _key is caught only after
                // the whole object is read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                1 -> asset = assetAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, including nested objects
                    // or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SanityBlock.Image(
            key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
            asset = asset,
            description = description)
    }

    override fun toJson(writer: JsonOutput, value: SanityBlock.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.Image)"
}
