/*
 * Maps a FeedAsset to and from a JSON object with optional keys "url" and "metadata". The url
 * string is read directly, while the nested metadata object goes to whatever adapter the Moshi
 * instance supplies for FeedAssetMetadata. Unknown keys are skipped, and an absent or null key
 * leaves its property null. toJson writes both keys in a fixed order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedAsset>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "metadata")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * The nested adapter is resolved once, when this adapter is built, and reused for every call.
     */
    private val metadataAdapter: JsonAdapter<FeedAssetMetadata?> = moshi.adapter(FeedAssetMetadata::class.java, emptySet(), "metadata")
    override fun fromJson(reader: JsonReader): FeedAsset {
        var url: String? = null
        var metadata: FeedAssetMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                // There is no try block, so any exception raised while reading the nested object
                // reaches this method's caller.
                1 -> metadata = metadataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedAsset(
                url = url,
                metadata = metadata
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedAsset)"
}
