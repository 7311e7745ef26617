package app.network.api;

import auth.TokenManager;

import intrinsics.Preconditions;

import lambdas.ClickCallback;

import reactive.functions.Mapper;
import reactive.internal.ErrorResult;
import reactive.single.ErrorSingle;

import retrofit2.HttpException;

/**
 * Error handler for a request: 401 or 404 makes the request again through the token manager, and
 * every other error is re-emitted unchanged.
 */
public final class HttpErrorFallback
implements Mapper {
    public final TokenManager owner;
    public final ClickCallback fallbackRequestFactory;
    public final ClickCallback primaryRequestFactory;

    public HttpErrorFallback(TokenManager owner, ClickCallback primaryRequestFactory, ClickCallback fallbackRequestFactory) {
        this.owner = owner;
        this.primaryRequestFactory = primaryRequestFactory;
        this.fallbackRequestFactory = fallbackRequestFactory;
    }

    @Override
    public final Object apply(Object object) {
        TokenManager tokenManager = this.owner;
        ClickCallback primary = this.primaryRequestFactory;
        ClickCallback fallback = this.fallbackRequestFactory;
        Throwable error = (Throwable) object;
        Preconditions.checkNotNullParameter(tokenManager, "this$0");
        // Only the fallback factory is required to be non-null; the primary may be null.
        Preconditions.checkNotNullParameter(fallback, "$requestFactoryMethod");
        Preconditions.checkNotNullParameter(error, "it");
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            // On 401 or 404 the request is made again through the owner
            if (code == 401 || code == 404) {
                // The primary factory is preferred, and the fallback is used only when the primary
                // is null. The true argument is passed to TokenManager.request on every retry.
                return tokenManager.request(true, primary == null ? fallback : primary);
            }
        }
        ErrorResult.Value value = new ErrorResult.Value<>(error);
        // Non-HTTP errors and other status codes keep the original throwable as the error.
        return new ErrorSingle<>(value);
    }
}
