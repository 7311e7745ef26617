/*
 * Maps each emitted user info to whether it is signed in as a regular user.
 */
package com.torsaren.application.feed

import app.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSignedInFlow(private val loggedInFlow: Flow<UserInfo>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        loggedInFlow.collect { collector.emit(it.signedInAsRegularUser) }
}
