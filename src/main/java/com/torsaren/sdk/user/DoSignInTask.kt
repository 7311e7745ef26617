/*
 * Clears the stored signed-in user, waits for network, then runs the actual sign-in.
 */
package com.torsaren.sdk.user

suspend fun UserManager.doSignInTask(
        username: String,
        password: String
) = run {
    database.signedInUserDao().updateSignedInUser(null)
    networkManager.waitForNetwork()

    doSignInInternal(username, password)
}
