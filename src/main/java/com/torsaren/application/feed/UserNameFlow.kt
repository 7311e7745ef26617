/*
 * Turns a UserInfo flow into a nullable name flow, wrapping each collector in a UserNameCollector
 * when collection starts.
 */
package com.torsaren.application.feed

import app.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserNameFlow(
    private val upstream: Flow<UserInfo>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserNameCollector(collector))
    }
}
