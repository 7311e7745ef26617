/*
 * Resets the comment field to inactive with no text; the collector and error are ignored.
 */
package com.torsaren.application.feed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FeedContentBaseViewModel.clearCommentTextOnError(collector: FlowCollector<Unit>, error: Throwable) {
    mutableCommentText.value = WriteCommentEditText.State.Inactive(null)
}
