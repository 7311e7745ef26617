/*
 * Adapts a flow of network statuses into a Boolean online flow by collecting the upstream through
 * a new OnlineStatusCollector for each collector.
 */
package com.torsaren.application.feed

import com.torsaren.sdk.network.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlineStatusFlow(
    private val upstream: Flow<NetworkStatus>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(OnlineStatusCollector(collector))
    }
}
