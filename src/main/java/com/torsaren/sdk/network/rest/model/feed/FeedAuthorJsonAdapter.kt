/*
 * Maps a FeedAuthor to and from a JSON object with optional keys "name" and "image". The name
 * string is read directly, and the image object goes to the adapter that the Moshi instance
 * supplies for FeedImage. Unknown keys are skipped. toJson writes both keys, name first.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedAuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedAuthor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "image")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * It is declared nullable, so "image": null yields a FeedAuthor with a null image instead of
     * failing at this level.
     */
    private val imageAdapter: JsonAdapter<FeedImage?> = moshi.adapter(FeedImage::class.java, emptySet(), "image")
    override fun fromJson(reader: JsonReader): FeedAuthor {
        var name: String? = null
        var image: FeedImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> image = imageAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name must be consumed before skipValue discards its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedAuthor(
                name = name,
                image = image
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedAuthor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedAuthor)"
}
