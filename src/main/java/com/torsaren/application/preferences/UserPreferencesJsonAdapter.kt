/*
 * Reads and writes UserPreferences as a JSON object with the keys userId and
 * analysisRewardLimitLeft, passing each value to a Moshi adapter for its type.
 */
package com.torsaren.application.preferences

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class UserPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreferences>() {

    /**
     * The positions here are the indexes that selectName returns: 0 for userId and 1 for
     * analysisRewardLimitLeft.
     */
    val options = JsonReader.Options.of("userId", "analysisRewardLimitLeft")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "analysisRewardLimitLeft")

    override fun fromJson(reader: JsonReader): UserPreferences {
        var userId: String? = null
        var analysisRewardLimitLeft: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once. If a key is repeated, the later value
                // overwrites the earlier one.
                0 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> analysisRewardLimitLeft = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("analysisRewardLimitLeft", "analysisRewardLimitLeft", reader)
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the whole object has been consumed.
        return UserPreferences(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                analysisRewardLimitLeft = analysisRewardLimitLeft ?: throw Util.missingProperty("analysisRewardLimitLeft", "analysisRewardLimitLeft", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPreferences?) {
        // Null is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("analysisRewardLimitLeft")
        intAdapter.toJson(writer, value_.analysisRewardLimitLeft)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPreferences)"
    }
}
