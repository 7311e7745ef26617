/*
 * Maps FeedAssetMetadata to and from a JSON object with one optional "dimensions" key. fromJson
 * hands the nested object to the adapter that the Moshi instance supplies for FeedAssetDimensions
 * and ignores any other key. toJson writes the key back through the same adapter.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedAssetMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedAssetMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dimensions")
    private val dimensionsAdapter: JsonAdapter<FeedAssetDimensions?> = moshi.adapter(FeedAssetDimensions::class.java, emptySet(), "dimensions")
    override fun fromJson(reader: JsonReader): FeedAssetMetadata {
        var dimensions: FeedAssetDimensions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and a JSON null both leave dimensions null, and neither raises an
                // error.
                0 -> dimensions = dimensionsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedAssetMetadata(
                dimensions = dimensions
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedAssetMetadata?) {
        // A null FeedAssetMetadata cannot be written unless the adapter is wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dimensions")
        dimensionsAdapter.toJson(writer, value.dimensions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedAssetMetadata)"
}
