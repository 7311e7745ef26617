package auth

import app.model.AuthRepository
import com.torsaren.sdk.model.TokenVerificationStrategy
import io.reactivex.Single
import retrofit2.HttpException

/** Hands each request a valid access token; a request answered 401 gets a refreshed token and runs once more. */
class TokenUpdater(private val authRepository: AuthRepository) {
    fun <T : Any> withToken(request: (String) -> Single<T>): Single<T> =
        token(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).flatMap(request).onErrorResumeNext { e: Throwable ->
            if (e is HttpException && e.code() == 401) token(TokenVerificationStrategy.FORCE_REFRESH_TOKEN).flatMap(request)
            else Single.error(e)
        }

    private fun token(strategy: TokenVerificationStrategy): Single<String> =
        authRepository.authorize(strategy).map { it.authToken.value }
}
