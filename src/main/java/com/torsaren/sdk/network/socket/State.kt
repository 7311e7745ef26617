/*
 * Enumerates three connection states: IDLE, CONNECTING and CONNECTED.
 */
package com.torsaren.sdk.network.socket

enum class State {
    IDLE,
    CONNECTING,
    CONNECTED
}
