/*
 * Converts SanityBlock.Block to and from a JSON object with _key and children keys. The children
 * list goes to a List<SanityBlock> adapter from Moshi, so decoding each child, and any blocks
 * nested inside blocks, is left to whatever SanityBlock adapter that Moshi instance provides.
 * fromJson accepts keys in any order and skips unknown ones. It builds the Block only after the
 * object closes, failing if either key is missing or null.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SanityBlock_BlockJsonAdapter(moshi: Moshi) : JsonAdapter<SanityBlock.Block>() {
    /**
     * Index 0 is _key, which fills the key property, and index 1 is children.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_key", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val childrenAdapter: JsonAdapter<List<SanityBlock>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SanityBlock::class.java), emptySet(), "children")

    override fun toString(): String = "GeneratedJsonAdapter(SanityBlock.Block)"

    override fun fromJson(reader: JsonReader): SanityBlock.Block {
        reader.beginObject()
        var key: String? = null
        var children: List<SanityBlock>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "_key",
                            reader)
                }
                1 -> {
                    children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
                            "children", reader)
                }
                -1 -> {
                    // Unmatched names, such as _type, are consumed here and their values
                    // discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"_key":"a","children":[]} yields Block(key = "a", children = an empty
        // list).
        return SanityBlock.Block(
                key = key ?: throw Util.missingProperty("key", "_key", reader),
                children = children ?: throw Util.missingProperty("children", "children", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SanityBlock.Block?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_key")
        stringAdapter.toJson(writer, value.key)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }
}
