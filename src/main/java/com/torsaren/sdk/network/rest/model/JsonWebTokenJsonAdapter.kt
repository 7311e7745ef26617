/*
 * Maps JsonWebToken to and from a JSON object whose snake-case keys are listed in options. Unlike
 * the request adapters, nothing here is required. fromJson leaves any absent or null key as a null
 * property and ignores unknown keys. toJson writes all five keys back under their JSON names.
 */
package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class JsonWebTokenJsonAdapter(moshi: Moshi) : JsonAdapter<JsonWebToken>() {
    private val options =
            JsonReader.Options.of("uuid", "given_name", "family_name", "email", "sub")

    /**
     * Because this single adapter is typed as nullable, a JSON null passes through for all five
     * claims instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): JsonWebToken {
        reader.beginObject()
        var uuid: String? = null
        var givenName: String? = null
        var familyName: String? = null
        var email: String? = null
        var keycloakUserId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the last value wins, because each match simply overwrites the
                // local.
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> givenName = stringAdapter.fromJson(reader)
                2 -> familyName = stringAdapter.fromJson(reader)
                3 -> email = stringAdapter.fromJson(reader)
                // The sub key fills keycloakUserId, matching the @Json name on the data class.
                4 -> keycloakUserId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonWebToken(uuid = uuid, givenName = givenName, familyName =
        familyName, email = email, keycloakUserId = keycloakUserId)
    }

    override fun toJson(writer: JsonWriter, value: JsonWebToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("given_name")
        stringAdapter.toJson(writer, value.givenName)
        writer.name("family_name")
        stringAdapter.toJson(writer, value.familyName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("sub")
        stringAdapter.toJson(writer, value.keycloakUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsonWebToken)"
}
