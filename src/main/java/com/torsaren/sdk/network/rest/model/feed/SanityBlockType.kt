/*
 * Names the node kinds; BLOCK and SPAN map to the JSON strings block and span, while UNKNOWN has
 * no JSON name.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SanityBlockType {
    @Json(name = Companion.BLOCK_KEY)
    BLOCK,
    @Json(name = Companion.SPAN_KEY)
    SPAN,
    UNKNOWN;

    companion object {
        const val BLOCK_KEY = "block"
        const val SPAN_KEY = "span"
    }
}
