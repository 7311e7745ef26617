/*
 * Factory names for SignInError cases, so account-creation code can write them like constructors.
 * Cases with a parameter take the limit or count that the backend sent; the others are fixed
 * values.
 */
package signin

import signin.error.SignInError

/** The account-creation failures the backend reports, as SignInError cases. */
@Suppress("FunctionName")
object CreateAccountError {
    /**
     * min is the required length and is passed on unchanged; count plays the same role for the
     * password rules below.
     */
    fun UsernameTooShort(min: Int): SignInError = SignInError.UsernameTooShort(min)
    fun PasswordMissingDigit(count: Int): SignInError = SignInError.PasswordMissingDigit(count)
    fun PasswordMissingLowerLetter(count: Int): SignInError = SignInError.PasswordMissingLowerLetter(count)
    fun PasswordMissingUpperLetter(count: Int): SignInError = SignInError.PasswordMissingUpperLetter(count)
    fun PasswordMissingSpecialChar(count: Int): SignInError = SignInError.PasswordMissingSpecialChar(count)
    fun PasswordTooShort(min: Int): SignInError = SignInError.PasswordTooShort(min)
    /**
     * Each of these vals is read once when the object initializes and returns that same instance
     * afterwards.
     */
    val UsernameBlacklisted: SignInError = SignInError.UsernameBlacklisted
    val UsernameTaken: SignInError = SignInError.UsernameTaken
    val EmailInvalid: SignInError = SignInError.EmailInvalid
    val EmailBlacklisted: SignInError = SignInError.EmailBlacklisted
    val EmailTaken: SignInError = SignInError.EmailTaken
}
