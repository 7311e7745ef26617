package signin.error

/**
 * Variants with a count carry an Int (a length or number of characters); the singleton objects carry no data and compare by identity.
 */
sealed class SignInError {
    class PasswordMissingDigit(val count: Int) : SignInError()
    class PasswordMissingLowerLetter(val count: Int) : SignInError()
    class PasswordMissingUpperLetter(val count: Int) : SignInError()
    class PasswordMissingSpecialChar(val count: Int) : SignInError()
    class PasswordTooShort(val count: Int) : SignInError()
    class UsernameTooShort(val count: Int) : SignInError()
    object UsernameBlacklisted : SignInError()
    object UsernameTaken : SignInError()
    object EmailInvalid : SignInError()
    object EmailBlacklisted : SignInError()
    object EmailTaken : SignInError()
}
