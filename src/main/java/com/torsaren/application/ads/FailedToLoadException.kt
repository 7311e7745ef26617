/*
 * Plain Exception subclass that carries only a caller-supplied message.
 */
package com.torsaren.application.ads

class FailedToLoadException(message: String) : Exception(message)
