/*
 * Moshi adapter for SanityBlock.FEN, mapping the JSON keys _key, fen, isFlipped and
 * highlightSquares to key, fen, playingAsBlack and highlightSquares. fromJson collects values into
 * locals, requires key and fen, and uses a bit mask to record whether highlightSquares appeared.
 * If it appeared, the regular constructor runs; if not, a reflectively found constructor receives
 * the mask so the property's default applies. toJson writes all four keys back under their JSON
 * names.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter as JsonOutput
import com.squareup.moshi.Types as TypeFactory

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_FENJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.FEN>() {
    val options: JsonReader.Options = JsonReader.Options.of("_key", "fen", "isFlipped",
        "highlightSquares")

    /**
     * Shared by key and fen; both are non-null, so a JSON null for either throws unexpectedNull
     * instead of being stored.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "playingAsBlack")

    val listAdapter: JsonAdapter<List<FeedHighlightedSquare>> =
        moshi.adapter(TypeFactory.newParameterizedType(List::class.java, FeedHighlightedSquare::class.java),
        emptySet(), "highlightSquares")

    @Volatile
    var constructorRef: Constructor<SanityBlock.FEN>? = null

    override fun fromJson(reader: JsonReader): SanityBlock.FEN {
        reader.beginObject()
        // All 32 bits start set, and a set bit tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        var key: String? = null
        var fen: String? = null
        var playingAsBlack: Boolean? = null
        var highlightSquares: List<FeedHighlightedSquare>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                1 -> fen = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("fen", "fen",
                    reader)
                // Nullable with no presence bit, so a missing or null isFlipped leaves
                // playingAsBlack null.
                2 -> playingAsBlack = booleanAdapter.fromJson(reader)
                // Bit 3 (0x8) stands for the fourth constructor parameter; clearing it turns -1
                // into 0xfffffff7, the value the check below looks for.
                3 -> {
                    highlightSquares = listAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("highlightSquares", "highlightSquares", reader)
                    // Marks the defaulted property as present
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when highlightSquares was read; for example, an object with _key,
        // fen and highlightSquares but no isFlipped still gives 0xfffffff7.
        return if (mask0 == 0xfffffff7.toInt()) {
            // The list cast cannot fail in this branch, because reaching it means highlightSquares
            // was assigned a non-null list.
            SanityBlock.FEN(
                key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
                fen = fen ?: throw AdapterSupport.missingProperty("fen", "fen", reader),
                playingAsBlack = playingAsBlack,
                highlightSquares = highlightSquares as List<FeedHighlightedSquare>)
        } else {
            // Missing defaulted properties go through the synthetic defaults constructor
            val localConstructor: Constructor<SanityBlock.FEN> = this.constructorRef ?: run {
                SanityBlock.FEN::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    AdapterSupport.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it
                    }
            }
            // Arguments follow the declared parameter types. The mask keeps bit 3 set, so
            // highlightSquares, passed as null, is replaced by its default, and the trailing null
            // fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
                fen ?: throw AdapterSupport.missingProperty("fen", "fen", reader),
                playingAsBlack,
                highlightSquares,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonOutput, value: SanityBlock.FEN?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("fen")
        stringAdapter.toJson(writer, value.fen)
        writer.name("isFlipped")
        booleanAdapter.toJson(writer, value.playingAsBlack)
        writer.name("highlightSquares")
        listAdapter.toJson(writer, value.highlightSquares)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.FEN)"
}
