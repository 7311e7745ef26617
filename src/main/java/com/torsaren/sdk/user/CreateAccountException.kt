/*
 * Exception carrying the SignInError list from a failed account creation.
 */
package com.torsaren.sdk.user

import signin.error.SignInError

class CreateAccountException(val errors: List<SignInError>) : Exception()
