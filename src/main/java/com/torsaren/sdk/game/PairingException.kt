/*
 * A pairing failure that carries its PairingErrorCause and an optional wrapped cause.
 */
package com.torsaren.sdk.game

class PairingException(
    val errorCause: PairingErrorCause,
    e: Throwable? = null
) : Exception(e)
