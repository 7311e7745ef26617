/*
 * Maps UserTitleData to and from a JSON object with the keys "code" and "name", both required. A
 * single String adapter serves both keys; fromJson rejects an explicit null at once, rejects a
 * missing key only after endObject, and skips unknown keys. toJson writes code, then name.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [UserTitleData]
 *
 * @see [JsonClass]
 */
class UserTitleDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserTitleData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "name",
        )
    /**
     * Despite its name, this adapter also reads and writes name.
     */
    private val codeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): UserTitleData {
        var code: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    code =
                        codeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                1 ->
                    name =
                        codeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // Absence is caught only here, so {"code":"a"} is read to its end before the missing name
        // throws.
        return UserTitleData(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserTitleData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("name")
        codeAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserTitleData)"
}
