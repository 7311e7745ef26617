/*
 * Declares an exception type that carries no message and no cause.
 */
package com.torsaren.sdk.network.socket

class OutOfRetriesException : Exception()
