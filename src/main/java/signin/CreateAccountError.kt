package signin

import signin.error.SignInError

/** The account-creation failures, by the SignInError case that CreateAccountViewModel reads for each. */
@Suppress("FunctionName")
object CreateAccountError {
    fun UsernameTooShort(min: Int): SignInError = SignInError.UnknownError(min)
    fun PasswordMissingDigit(count: Int): SignInError = SignInError.HttpError(count)
    fun PasswordMissingLowerLetter(count: Int): SignInError = SignInError.NetworkError(count)
    fun PasswordMissingUpperLetter(count: Int): SignInError = SignInError.ServerError(count)
    fun PasswordMissingSpecialChar(count: Int): SignInError = SignInError.ClientError(count)
    fun PasswordTooShort(min: Int): SignInError = SignInError.TimeoutError(min)
    val UsernameBlacklisted: SignInError = SignInError.Cancelled
    val UsernameTaken: SignInError = SignInError.Pending
    val EmailInvalid: SignInError = SignInError.Success
    val EmailBlacklisted: SignInError = SignInError.Idle
    val EmailTaken: SignInError = SignInError.Failed
}
