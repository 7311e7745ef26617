/*
 * Reads and writes FeedItemStats as a JSON object keyed "views", "likes" and "puzzleStats".
 * fromJson walks the object once, stores each matched field in a nullable local and skips unknown
 * names. It then checks the required fields before constructing the data class. toJson writes all
 * three names in a fixed order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedItemStatsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemStats>() {
    private val options = JsonReader.Options.of("views",
        "likes",
        "puzzleStats")

    /**
     * One adapter serves both counts, and it is requested for the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "views")

    private val puzzleStatsAdapter: JsonAdapter<PuzzleStats?> = moshi.adapter(PuzzleStats::class.java, emptySet(), "puzzleStats")

    override fun fromJson(reader: JsonReader): FeedItemStats {
        var views: Int? = null
        var likes: Int? = null
        var puzzleStats: PuzzleStats? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> views = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views", "views",
                    reader)
                1 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes",
                    reader)
                // puzzleStats may be null or absent without error.
                2 -> puzzleStats = puzzleStatsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"views": 3} throws missingProperty for likes, while {"views": 3, "likes":
        // 0} yields puzzleStats = null.
        return FeedItemStats(
            views = views ?: throw Util.missingProperty("views", "views", reader),
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            puzzleStats = puzzleStats
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItemStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("views")
        intAdapter.toJson(writer, value.views)
        writer.name("likes")
        intAdapter.toJson(writer, value.likes)
        writer.name("puzzleStats")
        puzzleStatsAdapter.toJson(writer, value.puzzleStats)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemStats)"
}
