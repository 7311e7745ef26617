/*
 * Builds a cold flow that waits millis, then emits Unit, repeating until the collector cancels.
 */
@file:JvmName("FlowUtils")

package com.torsaren.application.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun interval(millis: Long): Flow<Unit> = flow {
    while (true) {
        delay(millis)
        emit(Unit)
    }
}
