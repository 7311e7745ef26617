/*
 * Two-value enum that tells a generic play error apart from a network one.
 */
package com.torsaren.sdk.network.socket

enum class PlayErrorCause {
    GENERIC,
    NETWORK_ERROR_MAY_RECOVER
}
