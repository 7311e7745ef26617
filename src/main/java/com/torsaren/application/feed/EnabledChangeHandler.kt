/*
 * Reacts to an enabled change by fetching comments with that flag.
 */
package com.torsaren.application.feed

internal suspend fun FeedContentBaseViewModel.handleEnabledChange(enabled: Boolean) {
    fetchComments(enabled)
}
