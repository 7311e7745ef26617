/*
 * Reads and writes GetUsersRequestBody as a JSON object holding one array, uuids. fromJson scans
 * the keys, decodes uuids through a list-of-String adapter built once at construction, and skips
 * any other key. It throws if uuids is null or missing. toJson writes that single key back.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GetUsersRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GetUsersRequestBody>() {
    private val options = JsonReader.Options.of("uuids")

    /**
     * The parameterized List<String> type lets Moshi supply a String element adapter instead of
     * treating the list as raw.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "uuids")

    override fun fromJson(reader: JsonReader): GetUsersRequestBody {
        reader.beginObject()
        var uuids: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuids =
                        (listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuids", "uuids", reader)).also { uuids = it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted; only an absent or null uuids fails.
        return GetUsersRequestBody(uuids = uuids ?: throw Util.missingProperty("uuids", "uuids", reader))
    }

    override fun toJson(writer: JsonWriter, value: GetUsersRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuids")
        listOfStringAdapter.toJson(writer, value.uuids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUsersRequestBody)"
}
