/*
 * Chooses where onSignedIn navigates after a successful sign-in.
 */
package com.torsaren.application.profile.sign_in

enum class PostSignInAction {
    DEFAULT,
    BACK_TO_PREVIOUS_FLOW
}
