/*
 * Inline text styles, each carrying the string tag used to represent it.
 */
package com.torsaren.sdk.feed

enum class BlockTextStyle(val value: String) {
    STRONG("strong"),
    EMPHASIS("em")
}
