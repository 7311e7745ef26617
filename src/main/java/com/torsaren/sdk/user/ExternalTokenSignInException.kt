/*
 * Exception carrying the single SignInFailureReason for a failed external-token sign-in.
 */
package com.torsaren.sdk.user

import signin.error.SignInFailureReason

class ExternalTokenSignInException(val error: SignInFailureReason) : Exception()
