/*
 * Sets the comment input to an empty inactive state when enabled, or to logged out otherwise.
 */
package com.torsaren.application.feed

internal fun FeedContentBaseViewModel.updateCommentEditState(enabled: Boolean) {
    mutableCommentText.value = if (enabled) {
        WriteCommentEditText.State.Inactive(null)
    } else {
        WriteCommentEditText.State.LoggedOut
    }
}
