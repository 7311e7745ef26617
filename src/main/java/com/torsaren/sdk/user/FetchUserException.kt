/*
 * Internal exception pairing an underlying cause with the SignedInUser it concerns.
 */
package com.torsaren.sdk.user

import com.torsaren.sdk.model.SignedInUser

internal class FetchUserException(override val cause: Throwable?,
                                  val user: SignedInUser) : Exception(cause)
