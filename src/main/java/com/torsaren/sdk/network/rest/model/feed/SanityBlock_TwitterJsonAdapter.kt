/*
 * Moshi adapter for SanityBlock.Twitter, mapping the JSON keys _key, id and tweetOverview to key,
 * id and preview. key and id are required, while preview is optional and tracked by bit 2 of a
 * mask. When tweetOverview appears, the normal constructor runs; otherwise a cached reflective
 * constructor receives the mask so preview takes its default. Writing emits all three keys.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as AdapterSupport

class SanityBlock_TwitterJsonAdapter(moshi: Moshi) :
    JsonAdapter<SanityBlock.Twitter>() {
    val options: JsonReader.Options = JsonReader.Options.of("_key", "id", "tweetOverview")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Looked up once on the first object that lacks tweetOverview and reused afterwards; volatile
     * publishes it to other threads.
     */
    @Volatile
    var constructorRef: Constructor<SanityBlock.Twitter>? = null

    override fun fromJson(reader: JsonReader): SanityBlock.Twitter {
        reader.beginObject()
        // -1 sets every bit, and a set bit asks the defaults constructor for that parameter's
        // default.
        var mask0 = -1
        var key: String? = null
        var id: String? = null
        var preview: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("key",
                    "_key", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("id", "id",
                    reader)
                // A tweetOverview of null throws rather than falling back to the default; clearing
                // bit 2 (0x4) turns -1 into 0xfffffffb.
                2 -> {
                    preview = stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull("preview", "tweetOverview", reader)
                    // Marks the defaulted property as present
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"_key":"k","id":"1"} leaves mask0 at -1, fails this check and takes the
        // reflective path.
        return if (mask0 == 0xfffffffb.toInt()) {
            // The cast cannot fail here, since the mask proves preview was set to a non-null
            // string.
            SanityBlock.Twitter(
                key = key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
                id = id ?: throw AdapterSupport.missingProperty("id", "id", reader),
                preview = preview as String)
        } else {
            // Missing defaulted properties go through the synthetic defaults constructor
            val localConstructor: Constructor<SanityBlock.Twitter> = this.constructorRef ?: run {
                SanityBlock.Twitter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, AdapterSupport.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it
                    }
            }
            // preview is passed as null with bit 2 still set, so it is replaced by its default;
            // the last null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                key ?: throw AdapterSupport.missingProperty("key", "_key", reader),
                id ?: throw AdapterSupport.missingProperty("id", "id", reader),
                preview,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonOutput, value: SanityBlock.Twitter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tweetOverview")
        stringAdapter.toJson(writer, value.preview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.Twitter)"
}
