/*
 * Unchecked exception carrying no message or cause, so only its type identifies it.
 */
package com.torsaren.application.billing

internal class SubscriptionAlreadyActivatedException : RuntimeException()
