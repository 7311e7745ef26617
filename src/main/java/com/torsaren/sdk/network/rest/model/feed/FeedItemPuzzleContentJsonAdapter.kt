/*
 * Converts FeedItemPuzzleContent to and from a JSON object with the keys "_createdAt" and
 * "author", using Moshi's streaming reader and writer. The constructor builds both field adapters
 * once from the Moshi instance, and every call reuses them. fromJson collects the fields into
 * local variables and builds the object only after the whole JSON object has been read, so a
 * required field may appear anywhere in it.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedItemPuzzleContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemPuzzleContent>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("_createdAt",
        "author")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val feedAuthorAdapter: JsonAdapter<FeedAuthor?> = moshi.adapter(FeedAuthor::class.java, emptySet(), "author")

    override fun fromJson(reader: JsonReader): FeedItemPuzzleContent {
        var createdAt: String? = null
        var author: FeedAuthor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                    "_createdAt", reader)
                // A null or absent author stays null and raises no error.
                1 -> author = feedAuthorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedItemPuzzleContent(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "_createdAt", reader),
            author = author
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItemPuzzleContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("author")
        feedAuthorAdapter.toJson(writer, value.author)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemPuzzleContent)"
}
