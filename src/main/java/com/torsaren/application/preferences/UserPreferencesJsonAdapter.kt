package com.torsaren.application.preferences

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.Moshi as p_2
import fe.*

import he.b_2

class UserPreferencesJsonAdapter(moshi: p_2) : k_2<UserPreferences>() {

    /**
     * The order of these names gives the indices 0 and 1 matched in the loop below.
     */
    val options = JsonReader.Options.of("userId", "analysisRewardLimitLeft")
    val stringAdapter = moshi.d(String::class.java, emptySet(), "userId")
    val intAdapter = moshi.d(Int::class.javaPrimitiveType!!, emptySet(), "analysisRewardLimitLeft")

    override fun fromJson(reader: JsonReader): UserPreferences {
        var userId: String? = null
        var analysisRewardLimitLeft: Int? = null

        reader.f()
        while (reader.C()) {
            when (reader.z0(options)) {
                -1 -> {
                    reader.G0()
                    reader.J0()
                }
                // An explicit JSON null for either key throws here. A key that never appears
                // throws only after the object ends.
                0 -> userId = stringAdapter.a(reader)
                        ?: throw b_2.o("userId", "userId", reader)
                1 -> analysisRewardLimitLeft = intAdapter.a(reader)
                        ?: throw b_2.o("analysisRewardLimitLeft", "analysisRewardLimitLeft", reader)
            }
        }
        reader.l()
        return UserPreferences(
                userId = userId ?: throw b_2.h("userId", "userId", reader),
                analysisRewardLimitLeft = analysisRewardLimitLeft ?: throw b_2.h("analysisRewardLimitLeft", "analysisRewardLimitLeft", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: fe.k_2, value_: UserPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the same order: userId, then analysisRewardLimitLeft.
        writer.f()
        writer.F("userId")
        stringAdapter.f(writer, value_.userId)
        writer.F("analysisRewardLimitLeft")
        intAdapter.f(writer, value_.analysisRewardLimitLeft)
        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPreferences)"
    }
}
