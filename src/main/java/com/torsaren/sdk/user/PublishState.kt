/*
 * Maps a user state to UserInfo and emits it on stateChannel.
 */
package com.torsaren.sdk.user

import app.model.UserData
import app.model.UserInfo

suspend fun UserManager.publishState(newState: UserManager.UserState) {
    // A null user yields GUEST data; the flag is true only when the user is not a guest.
    val currentUser = (newState as? UserManager.SignedInUserProvider)?.user

    // publish new state
    stateChannel.emit(UserInfo(
            currentUser?.fullUser ?: UserData.GUEST,
            currentUser?.fullUser?.guest == false))
}
