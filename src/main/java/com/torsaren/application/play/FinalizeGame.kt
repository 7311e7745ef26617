package com.torsaren.application.play

import extensions.app as appComponent
import com.torsaren.sdk.model.TokenVerificationStrategy

internal suspend fun PlayViewModel.finalizeGame() {
    try {
        // Any exception from authorize is caught, so finalizeGame still returns normally.
        appComponent.sdk.userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO)
    } catch (e: Exception) {
        // Refreshing the user info is best-effort; failures are ignored
    }
}
