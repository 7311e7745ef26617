/*
 * Adapts a Boolean collector so that each DynamicRemoteConfig emitted upstream is passed on as
 * only its analysisEnabled flag.
 */
package com.torsaren.application.play

import com.torsaren.application.configuration.DynamicRemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class InitWithGameControllerMapCollector<T : DynamicRemoteConfig>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value.analysisEnabled)
}
