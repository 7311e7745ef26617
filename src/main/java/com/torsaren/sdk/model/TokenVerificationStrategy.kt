/*
 * Options for how a token check treats the current token and user data.
 */
package com.torsaren.sdk.model

enum class TokenVerificationStrategy {
    KEEP_IF_ASSUMED_VALID,

    FORCE_REFRESH_TOKEN,

    FORCE_UPDATE_USER_INFO,
}
