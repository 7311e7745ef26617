/*
 * Reads and writes FeedImage as a JSON object with one "asset" member, passing that member's value
 * to the FeedAsset adapter taken from the Moshi instance. Reading keeps the last asset seen, skips
 * every other name, and fails if asset is null or absent. Writing always emits the asset member.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedImageJsonAdapter(moshi: Moshi) : JsonAdapter<FeedImage>() {

    /**
     * selectName returns 0 for "asset" and -1 for any other name, which drives the when branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("asset")

    private val assetAdapter = moshi.adapter<FeedAsset>(FeedAsset::class.java, emptySet(), "asset")

    override fun fromJson(reader: JsonReader): FeedImage {
        var asset: FeedAsset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> asset = assetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("asset", "asset", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FeedImage(
                asset = asset ?: throw Util.missingProperty("asset", "asset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedImage?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedImage)"
}
