/*
 * Thrown by AdManager when adConfig lacks a placement or names no attached provider.
 */
package com.torsaren.application.ads

class IncorrectConfigurationException(reason: String) : Exception(reason)
