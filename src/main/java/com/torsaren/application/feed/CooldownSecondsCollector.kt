/*
 * Turns each Unit emission from upstream into the whole seconds left of the cache timeout,
 * measured from startTime, and passes that count downstream.
 */
package com.torsaren.application.feed

import android.os.SystemClock
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit
import kotlin.math.max

class CooldownSecondsCollector(
    private val downstream: FlowCollector<Long>,
    private val startTime: Long
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // startTime must come from the same uptime clock, and toSeconds truncates, so 1,999 ms
        // left emits 1.
        val timeElapsed = SystemClock.uptimeMillis() - startTime
        // Remaining cooldown, clamped at zero once it has run out
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(
            max(FeedContentBaseViewModel.CACHE_TIMEOUT_MILLIS - timeElapsed, 0L)
        )

        downstream.emit(remainingSeconds)
    }
}
