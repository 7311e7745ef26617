/*
 * Reads and writes a GetCommentsCountRequestBody as a JSON object whose single key, "feedIDs",
 * holds an array of strings. fromJson walks the object's keys against a prebuilt options table and
 * hands the array to a list adapter fetched from the Moshi instance. It fails when the key is
 * absent or null, and toJson writes the one key back.
 */
package com.torsaren.sdk.network.rest.model.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCommentsCountRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommentsCountRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feedIDs")
    private val feedIDsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "feedIDs")
    override fun fromJson(reader: JsonReader): GetCommentsCountRequestBody {
        var feedIDs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while a missing key is only caught after the
                // loop.
                0 -> feedIDs = feedIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedIDs", "feedIDs", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value, which makes unknown keys harmless.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCommentsCountRequestBody(
                feedIDs = feedIDs ?: throw Util.missingProperty("feedIDs", "feedIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCommentsCountRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedIDs")
        feedIDsAdapter.toJson(writer, value.feedIDs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetCommentsCountRequestBody)"
}
