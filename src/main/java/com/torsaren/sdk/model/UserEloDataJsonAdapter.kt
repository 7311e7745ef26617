/*
 * Reads and writes UserEloData as JSON through Moshi, with one delegate adapter per value type
 * rather than one per property. preRatingAdapter serves both nullable ratings and intAdapter
 * serves the three non-null Int fields, so changing either adapter affects several keys. fromJson
 * seeds its locals with the data class defaults, so an absent key keeps its default, and only
 * eloType must be present. toJson passes every property to its adapter in table order and rejects
 * a null value as a whole.
 */
package com.torsaren.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [UserEloData]
 *
 * @see [JsonClass]
 */
class UserEloDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserEloData>() {
    /**
     * selectName returns the position in this list, so eloType is 0 and vol is 6; the when
     * branches below depend on this numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "eloType",
            "preRating",
            "rating",
            "ratingChange",
            "ratingDeviation",
            "timeElapsed",
            "vol",
        )
    private val eloTypeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "eloType",
        )
    /**
     * Built from Int's boxed Java class, whose standard Moshi adapter returns null for a JSON null
     * instead of throwing; rating reuses it.
     */
    private val preRatingAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "preRating",
        )
    /**
     * Shared by ratingChange, ratingDeviation and timeElapsed; the name given here is only the
     * first of them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "ratingChange",
        )
    private val volAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(
            Float::class.java,
            emptySet(),
            "vol",
        )

    override fun fromJson(reader: JsonReader): UserEloData {
        var eloType: String? = null
        var preRating: Int? = null
        var rating: Int? = null
        // These start at the same values the data class declares as defaults, and because they are
        // non-null they need no missing-property check at the end.
        var ratingChange: Int = 0
        var ratingDeviation: Int = 0
        var timeElapsed: Int = 0
        var vol: Float = 0.0f

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    eloType =
                        eloTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eloType", "eloType", reader)
                // preRating and rating store a JSON null as it is, which matches their nullable
                // types.
                1 ->
                    preRating = preRatingAdapter.fromJson(reader)
                2 ->
                    rating = preRatingAdapter.fromJson(reader)
                // An explicit null is rejected even though the field has a default; only omitting
                // the key yields 0.
                3 ->
                    ratingChange =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ratingChange",
                                "ratingChange",
                                reader,
                            )
                4 ->
                    ratingDeviation =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ratingDeviation",
                                "ratingDeviation",
                                reader,
                            )
                5 ->
                    timeElapsed =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeElapsed",
                                "timeElapsed",
                                reader,
                            )
                6 ->
                    vol =
                        volAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vol", "vol", reader)
            }
        }
        reader.endObject()
        // Absence is checked for eloType alone; for example {"eloType":"x"} gives null ratings, 0
        // for the three Ints and 0f for vol.
        return UserEloData(
            eloType = eloType ?: throw Util.missingProperty("eloType", "eloType", reader),
            preRating = preRating,
            rating = rating,
            ratingChange = ratingChange,
            ratingDeviation = ratingDeviation,
            timeElapsed = timeElapsed,
            vol = vol,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserEloData?,
    ) {
        // A null object is rejected rather than written; nullable rating fields inside it are
        // handled by preRatingAdapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eloType")
        eloTypeAdapter.toJson(writer, value.eloType)
        writer.name("preRating")
        preRatingAdapter.toJson(writer, value.preRating)
        writer.name("rating")
        preRatingAdapter.toJson(writer, value.rating)
        writer.name("ratingChange")
        intAdapter.toJson(writer, value.ratingChange)
        writer.name("ratingDeviation")
        intAdapter.toJson(writer, value.ratingDeviation)
        writer.name("timeElapsed")
        intAdapter.toJson(writer, value.timeElapsed)
        writer.name("vol")
        volAdapter.toJson(writer, value.vol)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserEloData)"
}
