package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fe.*
import fe.m_2

import he.b_2

class GetUsersRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GetUsersRequestBody>() {
    private val options = JsonReader.Options.of("uuids")

    private val listOfStringAdapter = moshi.adapter<List<String>>(m_2.e(List::class.java,
        String::class.java), emptySet(), "uuids")

    /**
     * uuids must be present and non-null; an empty list passes the checks.
     */
    override fun fromJson(reader: JsonReader): GetUsersRequestBody {
        reader.f()
        var uuids: List<String>? = null
        while (reader.C()) {
            when (reader.z0(options)) {
                0 -> uuids =
                        (listOfStringAdapter.a(reader) ?: throw b_2.o("uuids", "uuids", reader)).also { uuids = it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.G0()
                    reader.J0()
                }
            }
        }
        reader.l()
        // Reaching here with null means the key was absent; an explicit null already threw in the
        // loop.
        return GetUsersRequestBody(uuids = uuids ?: throw b_2.h("uuids", "uuids", reader))
    }

    override fun toJson(writer: JsonWriter, value: GetUsersRequestBody?) {
        // A null body is refused rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.F("uuids")
        listOfStringAdapter.f(writer, value.uuids)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUsersRequestBody)"
}
