/*
 * Maps each network status to true when it is at least ONLINE_CONNECTED, otherwise false, and
 * forwards every result downstream.
 */
package com.torsaren.application.feed

import com.torsaren.sdk.network.NetworkStatus
import kotlinx.coroutines.flow.FlowCollector

class OnlineStatusCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<NetworkStatus> {
    override suspend fun emit(value: NetworkStatus) {
        downstream.emit(value.isAtLeast(NetworkStatus.ONLINE_CONNECTED))
    }
}
