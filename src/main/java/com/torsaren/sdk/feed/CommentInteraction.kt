/*
 * Names the two interactions, like and dislike, for a comment.
 */
package com.torsaren.sdk.feed

enum class CommentInteraction {
    LIKE,
    DISLIKE
}
