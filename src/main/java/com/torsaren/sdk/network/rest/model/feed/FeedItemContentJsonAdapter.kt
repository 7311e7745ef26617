/*
 * Converts FeedItemContent to and from a JSON object, delegating each member to an adapter for its
 * own type, built once from the Moshi instance. fromJson walks the object and matches names by
 * their position in options. It builds the object after endObject. Only publishAt is required; the
 * other five members stay null when they are absent or null. toJson writes all six names in a
 * fixed order.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FeedItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemContent>() {

    /**
     * The order of these names is the contract for the when branches in fromJson: 0 is publishAt
     * and 5 is puzzle, so reordering them changes which variable gets which value.
     */
    private val options = JsonReader.Options.of(
            "publishAt",
            "author",
            "title",
            "mainImage",
            "previewText",
            "puzzle"
    )

    private val publishedAtAdapter = moshi.adapter<String>(String::class.java, emptySet(), "publishedAt")
    private val authorAdapter = moshi.adapter<FeedAuthor>(FeedAuthor::class.java, emptySet(), "author")
    private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val mainImageAdapter = moshi.adapter<FeedImage>(FeedImage::class.java, emptySet(), "mainImage")

    /**
     * The list members need a parameterized List<SanityBlock> or List<PuzzleModel> type so that
     * Moshi resolves an adapter for the element type.
     */
    private val previewTextAdapter = moshi.adapter<List<SanityBlock>>(Types.newParameterizedType(List::class.java, SanityBlock::class.java), emptySet(), "previewText")
    private val puzzleAdapter = moshi.adapter<List<PuzzleModel>>(Types.newParameterizedType(List::class.java, PuzzleModel::class.java), emptySet(), "puzzle")

    override fun fromJson(reader: JsonReader): FeedItemContent {
        var publishedAt: String? = null
        var author: FeedAuthor? = null
        var title: String? = null
        var mainImage: FeedImage? = null
        var previewText: List<SanityBlock>? = null
        var puzzle: List<PuzzleModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for publishAt fails here at once, while a missing
                // publishAt fails only after the whole object is read. If a name repeats, the
                // later value replaces the earlier one.
                0 -> publishedAt = publishedAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishedAt", "publishAt", reader)
                1 -> author = authorAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> mainImage = mainImageAdapter.fromJson(reader)
                4 -> previewText = previewTextAdapter.fromJson(reader)
                5 -> puzzle = puzzleAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FeedItemContent(
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishAt", reader),
                author = author,
                title = title,
                mainImage = mainImage,
                previewText = previewText,
                puzzle = puzzle
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItemContent?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()

        // The JSON name publishAt differs from the property name publishedAt, and it must match
        // the spelling in options so that written output can be read back.
        writer.name("publishAt")
        publishedAtAdapter.toJson(writer, value.publishedAt)

        writer.name("author")
        authorAdapter.toJson(writer, value.author)

        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.name("mainImage")
        mainImageAdapter.toJson(writer, value.mainImage)

        writer.name("previewText")
        previewTextAdapter.toJson(writer, value.previewText)

        writer.name("puzzle")
        puzzleAdapter.toJson(writer, value.puzzle)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FeedItemContent)"
}
