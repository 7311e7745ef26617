/*
 * Converts SignedInUser to and from JSON with Moshi, reading the wrapped FullUser from the key
 * "user" rather than from its property name fullUser. The three delegate adapters are built once
 * from the supplied Moshi instance, and fromJson walks the object by matching each name against a
 * fixed options table whose positions choose the branch. Every property is required: a JSON null
 * fails at once, an absent key fails only after the object is closed, and unknown keys are
 * skipped. toJson writes the same three keys in table order and rejects a null value.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SignedInUser]
 *
 * @see [JsonClass]
 */
class SignedInUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignedInUser>() {
    /**
     * selectName returns the position in this list, so 0 is "user", 1 is "refreshToken" and 2 is
     * "refreshTokenExpirationTimestampMs"; reordering it without changing the when branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user",
            "refreshToken",
            "refreshTokenExpirationTimestampMs",
        )
    private val fullUserAdapter: JsonAdapter<FullUser> =
        moshi.adapter<FullUser>(
            FullUser::class.java,
            emptySet(),
            "fullUser",
        )
    private val refreshTokenAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "refreshToken",
        )
    private val refreshTokenExpirationTimestampMsAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.java,
            emptySet(),
            "refreshTokenExpirationTimestampMs",
        )

    override fun fromJson(reader: JsonReader): SignedInUser {
        // Nullable holders record which keys were seen; if a key repeats in the input, the later
        // value overwrites the earlier one.
        var fullUser: FullUser? = null
        var refreshToken: String? = null
        var refreshTokenExpirationTimestampMs: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // The error names both the property and the JSON key, so {"user": null} reports
                // fullUser and user together.
                0 ->
                    fullUser =
                        fullUserAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fullUser",
                                "user",
                                reader,
                            )
                1 ->
                    refreshToken =
                        refreshTokenAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "refreshToken",
                                "refreshToken",
                                reader,
                            )
                2 ->
                    refreshTokenExpirationTimestampMs =
                        refreshTokenExpirationTimestampMsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "refreshTokenExpirationTimestampMs",
                                "refreshTokenExpirationTimestampMs",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Missing keys are detected only here, once the whole object has been read, so a body
        // without refreshToken is consumed completely before this throws.
        return SignedInUser(
            fullUser = fullUser ?: throw Util.missingProperty("fullUser", "user", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
            refreshTokenExpirationTimestampMs =
                refreshTokenExpirationTimestampMs
                    ?: throw Util.missingProperty(
                        "refreshTokenExpirationTimestampMs",
                        "refreshTokenExpirationTimestampMs",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SignedInUser?,
    ) {
        // The nullable parameter only matches the JsonAdapter signature; writing null needs the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        fullUserAdapter.toJson(writer, value.fullUser)
        writer.name("refreshToken")
        refreshTokenAdapter.toJson(writer, value.refreshToken)
        writer.name("refreshTokenExpirationTimestampMs")
        refreshTokenExpirationTimestampMsAdapter.toJson(writer, value.refreshTokenExpirationTimestampMs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignedInUser)"
}
