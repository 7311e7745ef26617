package app.play.callbacks

import app.network.api.EmptyApiResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeFactory
import com.torsaren.sdk.model.ValidatePurchaseResult
import com.torsaren.sdk.network.rest.model.ApiError
import com.torsaren.sdk.network.rest.model.ApiErrorException
import com.torsaren.sdk.network.rest.model.ApiResponse
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import retrofit2.Response as HttpResult
import java.lang.reflect.ParameterizedType

/** The evaluation chain's kotlin.Result: as a filter it passes successes, as a mapper it unwraps them. */
object CallbackMapper : Function<Any, Any>, Predicate<Any> {
    override fun test(result: Any) = (result as Result<*>).isSuccess
    override fun apply(result: Any): Any = (result as Result<*>).getOrThrow()!!
    /** A successful kotlin.Result, boxed, as Java callers need it. */
    @JvmStatic fun success(value: Any): Any = Result.success(value)
}

/** MultiFunction's kinds that the build needs. */
object CallbackFunction {
    /** A failed evaluation becomes a failed kotlin.Result, which the chain's filter then drops. */
    @JvmField val VARIANT_7 = Function<Throwable, Any> { Result.failure<Any>(it) }

    /** The purchase validation's answer (MultiFunction's kind 14): a refusal reads its reasons from the error body. */
    @JvmField val VARIANT_14 = Function<HttpResult<*>, ValidatePurchaseResult> { response ->
        if (response.isSuccessful()) {
            ValidatePurchaseResult.OK
        } else {
            val body = if (response.isSuccessful()) {
                response.body() ?: throw ApiErrorException(response.raw().code, ApiError("Invalid response body", null))
            } else {
                // an unreadable error body counts as a missing one
                (try {
                    val moshi = Moshi.Builder().build()
                    // The error body is parsed as an ApiResponse whose type arguments come
                    // from EmptyApiResponse's generic superclass.
                    val typeArguments = (EmptyApiResponse().javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
                    val adapter = moshi.adapter<Any>(TypeFactory.newParameterizedType(ApiResponse::class.java, *typeArguments))
                    response.errorBody()?.charStream()?.use { adapter.fromJson(it.readText()) }
                } catch (e: Throwable) {
                    null
                }) ?: throw ApiErrorException(response.raw().code, ApiError("Invalid response body", null))
            }
            // Only a reasons list containing "already_activated" gives
            // ERROR_ALREADY_ACTIVATED. A missing error or reasons list gives
            // ERROR_UNKNOWN.
            when ((body as ApiResponse<*>).error?.reasons?.contains("already_activated") == true) {
                true -> ValidatePurchaseResult.ERROR_ALREADY_ACTIVATED
                false -> ValidatePurchaseResult.ERROR_UNKNOWN
            }
        }
    }
}
