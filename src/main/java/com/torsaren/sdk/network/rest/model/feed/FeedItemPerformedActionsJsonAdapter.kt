/*
 * Converts FeedItemPerformedActions to and from a three-member JSON object. like is required and
 * uses a Boolean adapter built from the primitive type. puzzleDone and puzzleSuccess share a
 * nullable Boolean adapter, so for each of them a JSON null and a missing name both end up as
 * null. Unknown names are skipped.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FeedItemPerformedActionsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemPerformedActions>() {

    private val options = JsonReader.Options.of(
            "like",
            "puzzleDone",
            "puzzleSuccess"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "like")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so this adapter can return null, unlike
     * booleanAdapter, which is built from the primitive type.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "puzzleDone")

    override fun fromJson(reader: JsonReader): FeedItemPerformedActions {
        var like: Boolean? = null
        var puzzleDone: Boolean? = null
        var puzzleSuccess: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null like fails at once through unexpectedNull, while a missing like fails
                // after endObject through missingProperty.
                0 -> like = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("like", "like", reader)

                1 -> puzzleDone = nullableBooleanAdapter.fromJson(reader)

                2 -> puzzleSuccess = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FeedItemPerformedActions(
                like = like ?: throw Util.missingProperty("like", "like", reader),
                puzzleDone = puzzleDone,
                puzzleSuccess = puzzleSuccess)
    }

    override fun toJson(writer: JsonWriter, value: FeedItemPerformedActions?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()

        writer.name("like")
        booleanAdapter.toJson(writer, value.like)

        // Both puzzle flags go through the same nullable adapter used for reading, which keeps the
        // write path symmetric with fromJson.
        writer.name("puzzleDone")
        nullableBooleanAdapter.toJson(writer, value.puzzleDone)

        writer.name("puzzleSuccess")
        nullableBooleanAdapter.toJson(writer, value.puzzleSuccess)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemPerformedActions)"
}
