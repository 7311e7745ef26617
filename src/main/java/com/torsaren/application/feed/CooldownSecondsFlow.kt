/*
 * Wraps an upstream Unit flow so each emission becomes the remaining cooldown seconds, computed by
 * CooldownSecondsCollector when the emission arrives.
 */
package com.torsaren.application.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CooldownSecondsFlow(
    private val upstream: Flow<Unit>,
    private val startTime: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(CooldownSecondsCollector(collector, startTime))
    }
}
