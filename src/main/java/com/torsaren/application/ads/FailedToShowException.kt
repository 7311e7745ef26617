/*
 * Plain Exception subclass carrying only a caller-supplied message, like FailedToLoadException.
 */
package com.torsaren.application.ads

class FailedToShowException(message: String) : Exception(message)
