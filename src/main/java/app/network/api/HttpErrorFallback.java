/*
 * Error-recovery function that maps a failure to a new Single. An HTTP 401 or 404 makes the
 * TokenManager issue the request again with true as its first argument. Every other error, HTTP or
 * not, is emitted again unchanged.
 */
package app.network.api;

import auth.TokenManager;

import checks.Preconditions;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleError;

import retrofit2.HttpException;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

public final class HttpErrorFallback
implements Function {
    public final TokenManager owner;
    public final Function1 fallbackRequestFactory;
    public final Function1 primaryRequestFactory;

    public HttpErrorFallback(TokenManager owner, Function1 primaryRequestFactory, Function1 fallbackRequestFactory) {
        this.owner = owner;
        this.primaryRequestFactory = primaryRequestFactory;
        this.fallbackRequestFactory = fallbackRequestFactory;
    }

    @Override
    public final Object apply(Object object) {
        TokenManager tokenManager = this.owner;
        Function1 primary = this.primaryRequestFactory;
        Function1 fallback = this.fallbackRequestFactory;
        Throwable error = (Throwable) object;
        Preconditions.checkNotNullParameter(tokenManager, "this$0");
        // Only the fallback factory is checked. The primary one may be null, and in that case it
        // is replaced by the fallback below.
        Preconditions.checkNotNullParameter(fallback, "$requestFactoryMethod");
        Preconditions.checkNotNullParameter(error, "it");
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            // On 401 or 404 the request is made again through the owner
            if (code == 401 || code == 404) {
                return tokenManager.request(true, primary == null ? fallback : primary);
            }
        }
        // Wrapping the same throwable keeps the original failure for downstream handlers, so a
        // 500, for example, passes straight through.
        Callable value = Functions.justCallable(error);
        return new SingleError<>(value);
    }
}
