package com.torsaren.application.play

import com.torsaren.application.configuration.DynamicRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each remote config update to its analysis flag
class InitWithGameControllerMapFlow(private val upstream: Flow<DynamicRemoteConfig>) : Flow<Boolean> {
    /**
     * Every upstream config becomes one Boolean. Repeated equal values are emitted again.
     */
    public override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(InitWithGameControllerMapCollector(collector))
}
