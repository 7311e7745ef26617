/*
 * Maps FeedItemsResponse to and from a JSON object whose only recognised key is "feeds", holding
 * an array of FeedItemModel. Error messages name both the Kotlin property items and the JSON key
 * feeds. Any other key is skipped.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemsResponse>() {
    private val options = JsonReader.Options.of("feeds")

    /**
     * The adapter is requested for a parameterized List<FeedItemModel> type so that the element
     * type is kept, and each element is parsed as a FeedItemModel.
     */
    private val listAdapter = moshi.adapter<List<FeedItemModel>>(Types.newParameterizedType(List::class.java, FeedItemModel::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): FeedItemsResponse {
        var items: List<FeedItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "feeds",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array gives an empty list; only a null or missing "feeds" fails.
        return FeedItemsResponse(
            items = items ?: throw Util.missingProperty("items", "feeds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItemsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feeds")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemsResponse)"
}
