/*
 * Emits the user's name only when signed in as a regular user, and null otherwise, for every
 * UserInfo received.
 */
package com.torsaren.application.feed

import app.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        downstream.emit(if (value.signedInAsRegularUser) value.user.name else null)
    }
}
