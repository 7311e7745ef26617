package signin.error

/**
 * Variants with a code carry an Int; the singleton objects carry no data and compare by identity.
 */
sealed class SignInError {
    class HttpError(val code: Int) : SignInError()
    class NetworkError(val code: Int) : SignInError()
    class ServerError(val code: Int) : SignInError()
    class ClientError(val code: Int) : SignInError()
    class TimeoutError(val code: Int) : SignInError()
    class UnknownError(val code: Int) : SignInError()
    object Cancelled : SignInError()
    object Pending : SignInError()
    object Success : SignInError()
    object Idle : SignInError()
    object Failed : SignInError()
}
