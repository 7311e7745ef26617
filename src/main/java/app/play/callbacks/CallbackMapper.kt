package app.play.callbacks

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** The evaluation chain's kotlin.Result: as a filter it passes successes, as a mapper it unwraps them. */
object CallbackMapper : Function<Any, Any>, Predicate<Any> {
    override fun test(result: Any) = (result as Result<*>).isSuccess
    override fun apply(result: Any): Any = (result as Result<*>).getOrThrow()!!
    /** A successful kotlin.Result, boxed, as Java callers need it. */
    @JvmStatic fun success(value: Any): Any = Result.success(value)
}

/** A failed evaluation becomes a failed kotlin.Result, which the chain's filter then drops. */
object CallbackFunction {
    @JvmField val VARIANT_7 = Function<Throwable, Any> { Result.failure<Any>(it) }
}
