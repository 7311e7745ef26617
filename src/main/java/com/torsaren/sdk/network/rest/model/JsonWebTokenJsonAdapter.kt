package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fe.*

class JsonWebTokenJsonAdapter(moshi: Moshi) : JsonAdapter<JsonWebToken>() {
    /**
     * Wire names differ from properties: given_name is givenName, family_name is familyName, sub
     * is keycloakUserId. Indices 0 to 4 follow this order.
     */
    private val options =
            JsonReader.Options.of("uuid", "given_name", "family_name", "email", "sub")

    /**
     * One nullable adapter serves all five claims, so none is checked for null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Nothing is required: absent keys and explicit nulls both give null, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): JsonWebToken {
        reader.f()
        var uuid: String? = null
        var givenName: String? = null
        var familyName: String? = null
        var email: String? = null
        var keycloakUserId: String? = null
        while (reader.C()) {
            when (reader.z0(options)) {
                0 -> uuid = stringAdapter.a(reader)
                1 -> givenName = stringAdapter.a(reader)
                2 -> familyName = stringAdapter.a(reader)
                3 -> email = stringAdapter.a(reader)
                4 -> keycloakUserId = stringAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.G0()
                    reader.J0()
                }
            }
        }
        reader.l()
        return JsonWebToken(uuid = uuid, givenName = givenName, familyName =
        familyName, email = email, keycloakUserId = keycloakUserId)
    }

    override fun toJson(writer: k_2, value: JsonWebToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.F("uuid")
        stringAdapter.f(writer, value.uuid)
        writer.F("given_name")
        stringAdapter.f(writer, value.givenName)
        writer.F("family_name")
        stringAdapter.f(writer, value.familyName)
        writer.F("email")
        stringAdapter.f(writer, value.email)
        // Written back under the wire name sub, not the property name.
        writer.F("sub")
        stringAdapter.f(writer, value.keycloakUserId)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsonWebToken)"
}
