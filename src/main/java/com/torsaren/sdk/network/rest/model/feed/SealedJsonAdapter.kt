package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads a sealed feed model by its "_type" field with the subtype's own adapter; an unknown or
 * missing type gives [unknown]. Moshi finds the two subclasses below by their generated-adapter
 * names, as the sealed classes are marked @JsonClass(generateAdapter = true).
 */
abstract class SealedJsonAdapter<T : Any>(
    private val moshi: Moshi,
    private val subtypes: Map<String, Class<out T>>,
    private val unknown: T,
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val type = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get("_type")
        val subtype = subtypes[type] ?: return unknown.also { reader.skipValue() }
        return moshi.adapter(subtype).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        val entry = subtypes.entries.firstOrNull { it.value.isInstance(value) } ?: return writer.run { nullValue(); Unit }
        @Suppress("UNCHECKED_CAST")
        val map = (moshi.adapter(entry.value as Class<T>).toJsonValue(value) as Map<*, *>) + ("_type" to entry.key)
        moshi.adapter(Any::class.java).toJson(writer, map)
    }
}

class SanityBlockJsonAdapter(moshi: Moshi) : SealedJsonAdapter<SanityBlock>(moshi,
    mapOf(SanityBlockType.BLOCK_KEY to SanityBlock.Block::class.java, SanityBlockType.SPAN_KEY to SanityBlock.Span::class.java),
    SanityBlock.UnknownBlock)

class PuzzleModelJsonAdapter(moshi: Moshi) : SealedJsonAdapter<PuzzleModel>(moshi,
    mapOf(PuzzleModelType.TACTICS_KEY to PuzzleModel.Tactics::class.java, PuzzleModelType.CHOOSE_THE_MOVE_KEY to PuzzleModel.ChooseTheMove::class.java),
    PuzzleModel.Unknown)
