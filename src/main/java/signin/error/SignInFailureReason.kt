/*
 * Reasons an external-token sign-in failed; only UnexpectedReason carries data, the account info
 * involved.
 */
package signin.error

import app.model.ExternalTokenAccountInfo

sealed class SignInFailureReason {
    object NoReason : SignInFailureReason()
    object MissingEmail : SignInFailureReason()

    class UnexpectedReason(val cause: ExternalTokenAccountInfo) : SignInFailureReason()
}
