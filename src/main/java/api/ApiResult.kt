package api

/** The outcome of reading one value from the API: the value, an answer without one, or a failed request. */
sealed class ApiResult<out T> {
    class Success<T>(val value: T) : ApiResult<T>()
    object Empty : ApiResult<Nothing>()
    object Failure : ApiResult<Nothing>()
}
