/*
 * Converts CreateAccountRequestBody to and from a JSON object with Moshi. fromJson matches each
 * key by its position in options and stores the value in a local nullable slot, skipping unknown
 * keys. After the loop it builds the body, failing for any required key that was absent or null.
 * toJson writes all nine keys in the same order. The three delegate adapters are fetched once from
 * the Moshi instance when the adapter is constructed and reused on every call.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class CreateAccountRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateAccountRequestBody>() {
    /**
     * Positions here must match the when branches in fromJson: 0 is username, 7 is
     * isEmailValidated and 8 is authServiceId. Reordering this list without also reordering the
     * branches would route values into the wrong property.
     */
    private val options =
            JsonReader.Options.of("username", "email", "password", "name", "familyName", "country", "language", "isEmailValidated", "authServiceId")

    /**
     * A single String adapter serves all seven required text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEmailValidated")

    /**
     * authServiceId gets its own nullable adapter because it is the only field whose JSON null is
     * kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authServiceId")

    override fun fromJson(reader: JsonReader): CreateAccountRequestBody {
        reader.beginObject()
        // Every local starts as null, so a required slot that is still null after the loop means
        // its key never appeared.
        var username: String? = null
        var email: String? = null
        var password: String? = null
        var name: String? = null
        var familyName: String? = null
        var country: String? = null
        var language: String? = null
        var isEmailValidated: Boolean? = null
        var authServiceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string throws at once through unexpectedNull, so a
                // null value never reaches the missing-property check below.
                0 -> username = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)).also { username = it }
                1 -> email = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)).also { email = it }
                2 -> password = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)).also { password = it }
                3 -> name = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)).also { name = it }
                4 -> familyName = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyName", "familyName", reader)).also { familyName = it }
                5 -> country = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)).also { country = it }
                6 -> language = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)).also { language = it }
                7 -> isEmailValidated = (booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmailValidated",
                        "isEmailValidated", reader)).also { isEmailValidated = it }
                // Null is accepted here, so an absent key and an explicit null both end up as a
                // null authServiceId.
                8 -> authServiceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent required key throws missingProperty. The checks run in argument order, so
        // with both username and email missing, the error names username.
        return CreateAccountRequestBody(username = username ?: throw Util.missingProperty("username", "username", reader), email = email ?: throw Util.missingProperty("email",
                "email", reader), password = password ?: throw Util.missingProperty("password", "password", reader), name = name ?: throw Util.missingProperty("name", "name",
                reader), familyName = familyName ?: throw Util.missingProperty("familyName", "familyName", reader), country = country ?: throw Util.missingProperty("country",
                "country", reader), language = language ?: throw Util.missingProperty("language", "language", reader), isEmailValidated = isEmailValidated ?: throw Util.missingProperty("isEmailValidated",
                "isEmailValidated", reader), authServiceId = authServiceId)
    }

    override fun toJson(writer: JsonWriter, value: CreateAccountRequestBody?) {
        // A null body is refused rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("familyName")
        stringAdapter.toJson(writer, value.familyName)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("isEmailValidated")
        booleanAdapter.toJson(writer, value.isEmailValidated)
        // Whether a null authServiceId is written as an explicit null or dropped with its name
        // depends on the writer's serializeNulls setting.
        writer.name("authServiceId")
        nullableStringAdapter.toJson(writer, value.authServiceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateAccountRequestBody)"
}
