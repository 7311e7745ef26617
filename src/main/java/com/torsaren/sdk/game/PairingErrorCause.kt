/*
 * Lists the causes a pairing can fail with, carried by PairingException.
 */
package com.torsaren.sdk.game

enum class PairingErrorCause {
    GENERIC,
    DEEPLINK_EXPIRED,
    GAMES_LIMIT_REACHED,
    GAMES_OR_CHALLENGES_LIMIT_REACHED,
    ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT,
    CHALLENGE_REJECTED,
    CHALLENGE_ERROR
}
