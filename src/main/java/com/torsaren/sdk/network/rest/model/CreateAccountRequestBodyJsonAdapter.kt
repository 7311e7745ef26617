package com.torsaren.sdk.network.rest.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fe.*

import he.b_2

class CreateAccountRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateAccountRequestBody>() {
    /**
     * Key order fixes the indices matched below, username 0 through authServiceId 8; reordering or
     * inserting a key means renumbering the branches.
     */
    private val options =
            JsonReader.Options.of("username", "email", "password", "name", "familyName", "country", "language", "isEmailValidated", "authServiceId")

    /**
     * Shared by the seven required string fields; a null result is turned into a throw at each
     * call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEmailValidated")

    /**
     * Kept apart from stringAdapter because only authServiceId may be null and is stored
     * unchecked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authServiceId")

    /**
     * A repeated key keeps its last value. An explicit null for a required field throws when read;
     * a missing one throws after the loop.
     */
    override fun fromJson(reader: JsonReader): CreateAccountRequestBody {
        reader.f()
        var username: String? = null
        var email: String? = null
        var password: String? = null
        var name: String? = null
        var familyName: String? = null
        var country: String? = null
        var language: String? = null
        var isEmailValidated: Boolean? = null
        var authServiceId: String? = null
        while (reader.C()) {
            when (reader.z0(options)) {
                0 -> username = (stringAdapter.a(reader) ?: throw b_2.o("username", "username", reader)).also { username = it }
                1 -> email = (stringAdapter.a(reader) ?: throw b_2.o("email", "email", reader)).also { email = it }
                2 -> password = (stringAdapter.a(reader) ?: throw b_2.o("password", "password", reader)).also { password = it }
                3 -> name = (stringAdapter.a(reader) ?: throw b_2.o("name", "name", reader)).also { name = it }
                4 -> familyName = (stringAdapter.a(reader) ?: throw b_2.o("familyName", "familyName", reader)).also { familyName = it }
                5 -> country = (stringAdapter.a(reader) ?: throw b_2.o("country", "country", reader)).also { country = it }
                6 -> language = (stringAdapter.a(reader) ?: throw b_2.o("language", "language", reader)).also { language = it }
                7 -> isEmailValidated = (booleanAdapter.a(reader) ?: throw b_2.o("isEmailValidated",
                        "isEmailValidated", reader)).also { isEmailValidated = it }
                // No null check: an explicit null and an absent key both leave authServiceId null.
                8 -> authServiceId = nullableStringAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.G0()
                    reader.J0()
                }
            }
        }
        reader.l()
        // Any required field still null here never appeared in the input, so it throws;
        // authServiceId passes through as read.
        return CreateAccountRequestBody(username = username ?: throw b_2.h("username", "username", reader), email = email ?: throw b_2.h("email",
                "email", reader), password = password ?: throw b_2.h("password", "password", reader), name = name ?: throw b_2.h("name", "name",
                reader), familyName = familyName ?: throw b_2.h("familyName", "familyName", reader), country = country ?: throw b_2.h("country",
                "country", reader), language = language ?: throw b_2.h("language", "language", reader), isEmailValidated = isEmailValidated ?: throw b_2.h("isEmailValidated",
                "isEmailValidated", reader), authServiceId = authServiceId)
    }

    override fun toJson(writer: JsonWriter, value: CreateAccountRequestBody?) {
        // Null is rejected rather than written; callers must wrap the adapter as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.F("username")
        stringAdapter.f(writer, value.username)
        writer.F("email")
        stringAdapter.f(writer, value.email)
        writer.F("password")
        stringAdapter.f(writer, value.password)
        writer.F("name")
        stringAdapter.f(writer, value.name)
        writer.F("familyName")
        stringAdapter.f(writer, value.familyName)
        writer.F("country")
        stringAdapter.f(writer, value.country)
        writer.F("language")
        stringAdapter.f(writer, value.language)
        writer.F("isEmailValidated")
        booleanAdapter.f(writer, value.isEmailValidated)
        writer.F("authServiceId")
        nullableStringAdapter.f(writer, value.authServiceId)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateAccountRequestBody)"
}
