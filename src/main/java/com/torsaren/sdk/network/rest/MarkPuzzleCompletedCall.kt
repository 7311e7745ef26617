/*
 * Submits a puzzle's completion state to the feed service, wrapping the markAsCompleted flag in a
 * request body.
 */
package com.torsaren.sdk.network.rest

import com.torsaren.sdk.network.rest.model.feed.PuzzleCompletedRequestBody

suspend fun TokenUpdatingApiService.markPuzzleCompletedCall(
    token: String,
    puzzleId: Int,
    markAsCompleted: Boolean
) =
    feedApiService.submitPuzzleCompleted(
        token,
        puzzleId,
        PuzzleCompletedRequestBody(markAsCompleted)
    )
