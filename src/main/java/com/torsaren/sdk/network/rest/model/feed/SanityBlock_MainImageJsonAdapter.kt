/*
 * Moshi adapter for SanityBlock.MainImage with the JSON keys _key and asset. Unlike the Image
 * adapter, asset is required here: a null value or a missing key throws, so every parsed block has
 * both fields.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_MainImageJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.MainImage>() {
    val options: JsonReader.Options = JsonReader.Options.of("_key", "asset")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The FeedAsset adapter comes from the Moshi instance, and its null result is what the check
     * in fromJson guards against.
     */
    val assetAdapter: JsonAdapter<FeedAsset?> = moshi.adapter(FeedAsset::class.java, emptySet(),
        "asset")

    override fun fromJson(reader: JsonReader): SanityBlock.MainImage {
        reader.beginObject()
        var key: String? = null
        var asset: FeedAsset? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                // A null from the asset adapter throws unexpectedNull, naming both the property
                // and its JSON key.
                1 -> asset = assetAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("asset", "asset",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required values are checked only after endObject, so a missing one is reported once
        // the whole object is consumed.
        return SanityBlock.MainImage(
            key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
            asset = asset ?: throw AdapterSupport.missingProperty("asset", "asset", reader))
    }

    override fun toJson(writer: JsonOutput, value: SanityBlock.MainImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.MainImage)"
}
