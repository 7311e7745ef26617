/*
 * A comment's liked state: none, liked or disliked, mutually exclusive.
 */
package com.torsaren.sdk.feed

enum class CommentLikedState {
    NONE,
    LIKED,
    DISLIKED
}
