/*
 * Puts the comment field into its cooldown state, with the remaining time shown as minutes and
 * seconds.
 */
package com.torsaren.application.feed

import java.util.concurrent.TimeUnit

suspend fun FeedContentBaseViewModel.showCooldownTime(remainingSeconds: Long) {
    val minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds)
    val seconds = TimeUnit.SECONDS.toSeconds(remainingSeconds) % TimeUnit.MINUTES.toSeconds(1)
    // For example, 90 seconds gives 01:30; minutes are not capped, so 3,600 seconds gives 60:00.
    val timeLeftText = String.format("%02d:%02d", minutes, seconds)

    mutableCommentText.value = WriteCommentEditText.State.CoolingDown(timeLeftText)
}
