/*
 * Models rich-text nodes as a closed hierarchy: Block holds child nodes, Span holds text, and
 * UnknownBlock is a single shared instance. Each subclass fixes its _type value through the
 * superclass constructor.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class SanityBlock(
    @Json(name = "_type")
    val type: SanityBlockType
) {
    @JsonClass(generateAdapter = true)
    data class Block(
        @Json(name = "_key")
        val key: String,
        val children: List<SanityBlock>
    ) : SanityBlock(SanityBlockType.BLOCK)

    @JsonClass(generateAdapter = true)
    data class Span(
        @Json(name = "_key")
        val key: String,
        val text: String
    ) : SanityBlock(SanityBlockType.SPAN)

    object UnknownBlock : SanityBlock(SanityBlockType.UNKNOWN)
}
