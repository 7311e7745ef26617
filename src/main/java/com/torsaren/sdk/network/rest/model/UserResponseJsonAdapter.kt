/*
 * Reads and writes UserResponse, mapping its fullUser property to the JSON field "player". Moshi's
 * adapter for FullUser decodes and encodes the nested object. The field is required and may not be
 * null. Unknown fields are skipped, and toJson writes only "player".
 */
package com.torsaren.sdk.network.rest.model

import com.torsaren.sdk.model.FullUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("player")
    /**
     * Nested parsing and all checks inside the player object are left to the adapter Moshi
     * provides for FullUser.
     */
    private val fullUserAdapter: JsonAdapter<FullUser> = moshi.adapter(FullUser::class.java,
            emptySet(), "fullUser")

    override fun fromJson(reader: JsonReader): UserResponse {
        reader.beginObject()
        var fullUser: FullUser? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the Kotlin property fullUser and the JSON key "player",
                // which differ.
                0 -> fullUser = fullUserAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fullUser", "player", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a "player" field throws a missing-property error.
        return UserResponse(
                fullUser ?: throw Util.missingProperty("fullUser", "player", reader)
        )
    }

    /**
     * Nulls must be handled by wrapping with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("player")
        fullUserAdapter.toJson(writer, value_.fullUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserResponse)"
}
