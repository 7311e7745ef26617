/*
 * Keeps track of the signed-in user and drives sign-in, account creation, guest creation, token
 * refresh and sign-out through a single UserState value. Construction reads the stored user from
 * the database and then refreshes it or signs out. Each network operation runs in a lazy Deferred
 * built by handleAuthorizationErrorAsync. That Deferred is stored in the state before anyone
 * awaits it, so authorize and cancelPendingTask can find it, and a failure puts back the earlier
 * state. Every successful path ends in setAuthorizedState, which saves the user and sets
 * InitializedAuthorized. setState pushes user info to stateFlow for the states that carry a user.
 */
package com.torsaren.sdk.user

import android.os.SystemClock
import app.network.api.MobileApi
import app.network.api.UserApi
import com.torsaren.sdk.model.ExternalTokenType
import com.torsaren.sdk.model.SignedInUser
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.ConfigAwareAuthorizationApiService
import com.torsaren.sdk.network.rest.model.AddGuestRequestBody
import com.torsaren.sdk.network.rest.model.ApiError
import com.torsaren.sdk.network.rest.model.ApiErrorException
import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.AuthorizationResponse
import com.torsaren.sdk.network.rest.model.CreateAccountRequestBody
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse
import com.torsaren.sdk.network.rest.model.UserResponse
import com.torsaren.sdk.repository.SdkDatabase
import com.torsaren.sdk.util.Obfuscator
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.model.AuthorizationResult
import app.model.ExternalTokenAccountInfo
import app.model.UserAuthToken
import app.model.UserInfo
import retrofit2.HttpException
import signin.CreateAccountError
import signin.error.SignInFailureReason
import signin.TokensInfo
import java.security.SecureRandom
import java.util.Locale
import java.util.MissingResourceException
import java.util.concurrent.TimeUnit
import kotlin.random.asKotlinRandom

/**
 * Lets the DAO be read as a property of the database.
 */
private val SdkDatabase.signedInUserDao get() = signedInUserDao()

class UserManager(
    private val scope: CoroutineScope,
    internal val database: SdkDatabase,
    private val authorizationApiService: ConfigAwareAuthorizationApiService,
    private val apiService: MobileApi,
    private val userApiService: UserApi,
    internal val networkManager: NetworkManager
) {

  // Replay of one gives each new collector the latest user info. DROP_OLDEST means emit never
  // suspends.
  internal val stateChannel = MutableSharedFlow<UserInfo>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  // State changes go through setState, so the equality check and the emission rule are always
  // applied.
  internal var state: UserState = UserState.Uninitialized
    private set
  val stateFlow: Flow<UserInfo> = stateChannel.asSharedFlow()

  // userTask starts at once, but initJob is lazy. Initializing is set before initJob starts, so
  // the states that postInitialization sets are never overwritten by Initializing.
  init {
    val userTask = scope.async {
      database.signedInUserDao.getSignedInUser()
    }
    val initJob = postInitialization(userTask)
    setState(UserState.Initializing(userTask, initJob))
    initJob.start()
  }

  @Suppress("LongMethod")
  suspend fun createAccountWithRandomPassword(username: String, info: ExternalTokenAccountInfo): AuthorizationResult {
    cancelPendingTask()
    // The password is 16 characters: 12 letters drawn from both cases and 4 digits, shuffled
    // together. The shuffle spreads the digits, which would otherwise always sit at the end.
    val random = SecureRandom().asKotlinRandom()
    val chars = ('a'..'z') + ('A'..'Z')
    val password = (List(12) { chars.random(random) } + List(4) { ('0'..'9').random(random) })
        .shuffled(random)
        .joinToString("")

    // Passing keycloakUserId and refreshToken makes doCreateAccount take its refresh-token branch
    // when both are non-empty, instead of logging in with the random password.
    return doCreateAccount(
        username = username,
        email = info.email,
        password = password,
        firstName = info.givenName,
        lastName = info.familyName,
        keycloakUserId = info.keycloakUserId,
        refreshToken = info.refreshToken,
        emailValidated = true
    ).await()
  }

  @Suppress("LongMethod")
  fun createGuestAccountAndSignIn(): Deferred<AuthorizationResult> {
    // The task is lazy. The service-account tokens authorize addGuest and then become the new
    // guest's own tokens.
    val task = handleAuthorizationErrorAsync {
      networkManager.waitForNetwork()
      val tokensResponse = authorizationApiService.authorizeWithServiceAccount()
      val tokensInfo = tokensResponse.createTokensInfo()
      val statusApiResponse = addGuest(authorization = tokensInfo.accessToken)
      setAuthorizedState(statusApiResponse, tokensInfo)
    }

    // Publishing the task as SigningIn lets authorize join it and lets cancelPendingTask cancel
    // it. Nothing runs until it is awaited.
    setState(UserState.SigningIn(task))
    return task
  }

  @Suppress("LongMethod")
  fun doCreateAccount(
      username: String,
      email: String,
      password: String,
      firstName: String,
      lastName: String,
      keycloakUserId: String?,
      refreshToken: String?,
      emailValidated: Boolean
  ): Deferred<AuthorizationResult> {
    val task = handleAuthorizationErrorAsync {
      // The stored user is cleared before any network call. If creation fails, the in-memory state
      // is restored but the database stays empty.
      database.signedInUserDao.updateSignedInUser(null)

      networkManager.waitForNetwork()
      val tokensResponse = authorizationApiService.authorizeWithServiceAccount()
      // isO3Country can throw MissingResourceException or return an empty string. Both cases fall
      // back to the three-letter "USA", unlike the two-letter country used by addGuest.
      val country = try {
        Locale.getDefault().isO3Country.ifEmpty { "USA" }
      } catch (_: MissingResourceException) {
        "USA"
      }
      val language = Locale.getDefault().language.ifEmpty { "en" }
      val responseBody = userApiService.createAccount(
          authorization = tokensResponse.authorizationHeader,
          body = CreateAccountRequestBody(
              username = username,
              email = email,
              password = password,
              name = firstName,
              familyName = lastName,
              country = country,
              language = language,
              isEmailValidated = emailValidated,
              authServiceId = keycloakUserId
          )
      )

      try {
        responseBody.run {
          // A failed response's error body is parsed with Moshi. Any parse exception becomes null.
          // A null from either branch becomes an ApiErrorException with the HTTP status code.
          val parsedBody = if (isSuccessful) {
            body()
          } else {
            // Error bodies are parsed as an ApiResponse to read the failure reasons
            runCatching {
              val moshi = Moshi.Builder().build()
              val apiResponseJsonAdapter = moshi.adapter<ApiResponse<Any>>(
                  Types.newParameterizedType(ApiResponse::class.java, Any::class.java))
              errorBody()
                  ?.charStream()
                  ?.use { apiResponseJsonAdapter.fromJson(it.readText()) }
            }.getOrNull()
          } ?: throw ApiErrorException(
              statusCode = raw().code,
              error = ApiError(
                  message = "Invalid response body",
                  reasons = null
              )
          )

          // The parsed data is discarded. This block only has to finish without an
          // ApiErrorException.
          parsedBody.getDataOrThrow()
        }
      } catch (exception: ApiErrorException) {
        // A missing error or missing reasons list gives an empty list, so the
        // CreateAccountException below then carries no errors.
        val reasons = exception.error?.reasons
            ?: emptyList()

        // Numeric reasons carry a value after the colon. For example, "password_too_short:8"
        // becomes PasswordTooShort(8). A non-numeric suffix makes toInt throw, runCatching turns
        // that into null, and the reason is dropped, as are unknown reasons. Only the segment
        // after the first colon is read.
        val createAccountErrors = reasons.mapNotNull { reason ->
          when {
            reason.startsWith("password_missing_digit:") -> runCatching {
              CreateAccountError.PasswordMissingDigit(reason.split(":")[1].toInt())
            }.getOrNull()
            reason.startsWith("password_missing_lower_letter:") -> runCatching {
              CreateAccountError.PasswordMissingLowerLetter(reason.split(":")[1].toInt())
            }.getOrNull()
            reason.startsWith("password_missing_upper_letter:") -> runCatching {
              CreateAccountError.PasswordMissingUpperLetter(reason.split(":")[1].toInt())
            }.getOrNull()
            reason.startsWith("password_missing_special_char:") -> runCatching {
              CreateAccountError.PasswordMissingSpecialChar(reason.split(":")[1].toInt())
            }.getOrNull()
            reason.startsWith("password_too_short:") -> runCatching {
              CreateAccountError.PasswordTooShort(reason.split(":")[1].toInt())
            }.getOrNull()
            reason.startsWith("username_too_short:") -> runCatching {
              CreateAccountError.UsernameTooShort(reason.split(":")[1].toInt())
            }.getOrNull()
            reason == "username_blacklisted" -> CreateAccountError.UsernameBlacklisted
            reason == "username_taken" -> CreateAccountError.UsernameTaken
            reason == "email_invalid" -> CreateAccountError.EmailInvalid
            reason == "email_blacklisted" -> CreateAccountError.EmailBlacklisted
            reason == "email_taken" -> CreateAccountError.EmailTaken
            else -> null
          }
        }

        // Every ApiErrorException becomes a CreateAccountException. Other exceptions, such as
        // network failures, pass through unchanged to the error handler.
        throw CreateAccountException(createAccountErrors)
      }

      // For an account made from an external token, the external refresh token gets fresh tokens
      // directly. Otherwise the new credentials are used to log in.
      if (!keycloakUserId.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
        val accessTokenResponse = authorizationApiService.authorizationApi.refreshAccessToken(
            refreshToken = refreshToken,
            clientId = authorizationApiService.getConfiguration().clientId,
            grantType = "refresh_token")

        val tokensInfo = accessTokenResponse.createTokensInfo()

        // The uuid comes from the decoded token. If the token or uuid is missing, a
        // NullPointerException is thrown and handled like any other failure.
        val statusApiResponse = getUserInfo(
            authorization = tokensInfo.accessToken,
            userUUID = accessTokenResponse.jsonWebToken!!.uuid!!)

        setAuthorizedState(statusApiResponse, tokensInfo)
      } else {
        doSignInInternal(username, password)
      }
    }

    // handleAuthorizationErrorAsync has already captured the earlier state, so a failure returns
    // to the state that was current before SigningIn.
    setState(UserState.SigningIn(task))
    return task
  }

  // Chooses the work from the current state. Authorizing, RefreshingUser and SigningIn hand back
  // their running task, so concurrent callers share one request. SignedOut creates a guest.
  // InitializedSignedIn has no access token in memory, so it forces a refresh.
  // InitializedAuthorized can reuse its token, depending on strategy.
  suspend fun authorize(strategy: TokenVerificationStrategy): AuthorizationResult {
    val task = when (val currentState = state) {
      is UserState.Uninitialized -> throw IllegalStateException()
      is UserState.Initializing -> authorizeAfterInitialized()
      is UserState.Authorizing -> currentState.task
      is UserState.SignedOut -> createGuestAccountAndSignIn()
      is UserState.InitializedAuthorized -> obtainUserWithTokensOrEnsureTokensUpToDate(
          user = currentState.authorizationResult.user,
          userToken = currentState.authorizationResult.authToken,
          strategy = strategy
      )
      is UserState.RefreshingUser -> currentState.task
      is UserState.InitializedSignedIn -> obtainUserWithTokensOrEnsureTokensUpToDate(
          user = currentState.user,
          userToken = null,
          strategy = TokenVerificationStrategy.FORCE_REFRESH_TOKEN
      )
      is UserState.SigningIn -> currentState.task
    }
    // Awaiting also starts tasks that are still lazy.
    return task.await()
  }

  fun isSignedInAsRegisteredUser(): Boolean {
    // Only RefreshingUser, InitializedAuthorized and InitializedSignedIn provide a user. Every
    // other state gives false.
    val fullUser = (state as? SignedInUserProvider)?.user?.fullUser
    return fullUser != null && !fullUser.guest
  }

  suspend fun signIn(username: String, password: String): AuthorizationResult {
    cancelPendingTask()

    return doSignIn(username, password).await()
  }

  // previousState is read when the task is built, before the caller replaces it with SigningIn or
  // RefreshingUser. The block runs only on the first await or start.
  @Suppress("LongMethod")
  private fun handleAuthorizationErrorAsync(block: suspend () -> AuthorizationResult): Deferred<AuthorizationResult> {
    val previousState = state

    return scope.async(start = CoroutineStart.LAZY) {
      try {
        block()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        // A FetchUserException means the tokens may be valid but the profile fetch failed. The
        // user, possibly with a rotated refresh token, stays signed in without an access token.
        if (e is FetchUserException) {
          setState(UserState.InitializedSignedIn(e.user))
        } else {
          setState(previousState)
        }

        // The error always reaches whoever awaits the task.
        throw e
      }
    }
  }

  suspend fun signInWithExternalToken(externalToken: String, type: ExternalTokenType): AuthorizationResult {
    cancelPendingTask()

    val task = handleAuthorizationErrorAsync {
      database.signedInUserDao.updateSignedInUser(null)

      networkManager.waitForNetwork()
      // The external token is exchanged for this service's tokens with a token-exchange grant.
      val accessTokenResponse = when (type) {
        ExternalTokenType.FACEBOOK -> authorizationApiService.authorizationApi.exchangeExternalToken(
            clientId = authorizationApiService.getConfiguration().clientId,
            grantType = "urn:ietf:params:oauth:grant-type:token-exchange",
            externalToken = externalToken,
            tokenIssuer = "facebook"
        )
      }

      // Without a decoded token the sign-in fails with NoReason. A null uuid means no account
      // exists yet. With both an email and keycloakUserId, UnexpectedReason carries an
      // ExternalTokenAccountInfo holding the fields that createAccountWithRandomPassword needs.
      // Missing names default to "".
      accessTokenResponse.jsonWebToken?.let { jsonWebTokenDataClass ->
        when (jsonWebTokenDataClass.uuid) {
          null -> {
            // No linked account yet: report what is needed to create one
            when {
              !jsonWebTokenDataClass.email.isNullOrEmpty() && !jsonWebTokenDataClass.keycloakUserId.isNullOrEmpty() -> {
                throw ExternalTokenSignInException(
                    SignInFailureReason.UnexpectedReason(
                        ExternalTokenAccountInfo(
                            jsonWebTokenDataClass.givenName ?: "",
                            jsonWebTokenDataClass.familyName ?: "",
                            jsonWebTokenDataClass.email,
                            jsonWebTokenDataClass.keycloakUserId,
                            accessTokenResponse.refreshToken
                        )
                    )
                )
              }
              // Reached when the email is missing. When the email is present but keycloakUserId is
              // not, the next branch gives NoReason.
              jsonWebTokenDataClass.email.isNullOrEmpty() -> throw ExternalTokenSignInException(SignInFailureReason.MissingEmail)
              else -> throw ExternalTokenSignInException(SignInFailureReason.NoReason)
            }
          }
          else -> {
            val tokensInfo = accessTokenResponse.createTokensInfo()

            val statusApiResponse = getUserInfo(
                authorization = tokensInfo.accessToken,
                userUUID = accessTokenResponse.jsonWebToken!!.uuid!!)

            setAuthorizedState(statusApiResponse, tokensInfo)
          }
        }
      }
          ?: throw ExternalTokenSignInException(SignInFailureReason.NoReason)
    }

    setState(UserState.SigningIn(task))
    return task.await()
  }

  // Changes no state and handles no errors itself. Callers run it inside
  // handleAuthorizationErrorAsync.
  internal suspend fun doSignInInternal(username: String, password: String): AuthorizationResult {
    val accessTokenResponse = authorizationApiService.authorizationApi.loginWithPassword(
        username = username,
        password = password,
        clientId = authorizationApiService.getConfiguration().clientId,
        grantType = "password"
    )

    val tokensInfo = accessTokenResponse.createTokensInfo()

    val statusApiResponse = getUserInfo(
        authorization = tokensInfo.accessToken,
        userUUID = accessTokenResponse.jsonWebToken!!.uuid!!)

    return setAuthorizedState(statusApiResponse, tokensInfo)
  }

  // The state changes at once, but the database is cleared in a separate coroutine. SignedOut maps
  // to no user info, so stateFlow keeps replaying the last user.
  fun signOut() {
    cancelPendingTask()
    setState(UserState.SignedOut)
    scope.launch {
      database.signedInUserDao.updateSignedInUser(null)
    }
  }

  // No stored user means SignedOut. A stored user whose refresh token has expired by the wall
  // clock becomes InitializedSignedIn without any network call. Here an expired user is kept
  // rather than replaced by a guest as in obtainUserWithTokensOrEnsureTokensUpToDate.
  private fun postInitialization(signedInUser: Deferred<SignedInUser?>) =
      scope.launch(start = CoroutineStart.LAZY) {
        val user = signedInUser.await()
        if (user == null) {
          setState(UserState.SignedOut)
        } else {
          val isTokenExpired = System.currentTimeMillis() >= user.refreshTokenExpirationTimestampMs
          if (isTokenExpired) {
            setState(UserState.InitializedSignedIn(user))
          } else {
            // The token is null, so the keep-if-valid shortcut is skipped. The returned lazy task
            // is not awaited here: it only sets RefreshingUser, and the refresh runs when
            // authorize awaits that task.
            obtainUserWithTokensOrEnsureTokensUpToDate(
                user = user,
                userToken = null,
                TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID
            )
          }
        }
      }

  private fun authorizeAfterInitialized(): Deferred<AuthorizationResult> {
    val initializingState = state as? UserState.Initializing ?: throw IllegalStateException()
    // initJob is cancelled so it cannot set state in parallel. userTask was started eagerly, so
    // awaiting it reuses the same database read.
    initializingState.initJob.cancel()

    val task = scope.async(start = CoroutineStart.LAZY) {
      when (val signedInUser = initializingState.userTask.await()) {
        null -> createGuestAccountAndSignIn().await()
        else -> obtainUserWithTokensOrEnsureTokensUpToDate(
            user = signedInUser,
            userToken = null,
            strategy = TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID).await()
      }
    }

    // setState stores Authorizing but does not emit it. The nested calls replace it with SigningIn
    // or RefreshingUser once the task runs.
    setState(UserState.Authorizing(task))
    return task
  }

  @Suppress("LongMethod")
  internal fun obtainUserWithTokensOrEnsureTokensUpToDate(
      user: SignedInUser,
      userToken: UserAuthToken?,
      strategy: TokenVerificationStrategy
  ): Deferred<AuthorizationResult> {
    // Access-token expiry is kept on the uptime clock. A token created at uptime 1,000,000 with
    // expiresIn 300 is kept until uptime 1,300,000 without any network call.
    if (strategy == TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID && userToken != null &&
        SystemClock.uptimeMillis() < userToken.expirationUptimeMillis) {
      val result = AuthorizationResult(
          user,
          userToken
      )

      setState(UserState.InitializedAuthorized(result))
      return CompletableDeferred<AuthorizationResult>().apply { complete(result) }
    }

    // The refresh expiry is a wall-clock timestamp because it is persisted. Once it has passed,
    // the user is replaced by a new guest.
    if (System.currentTimeMillis() >= user.refreshTokenExpirationTimestampMs) {
      return createGuestAccountAndSignIn()
    }

    // A 401 is retried once with a forced refresh, using ex.user, which may already hold the
    // rotated refresh token. Failures of the retry are wrapped as FetchUserException, so the
    // handler keeps the user as InitializedSignedIn. Non-401 errors are rethrown unchanged.
    val task = handleAuthorizationErrorAsync {
      try {
        doObtainUserWithTokensOrEnsureTokensUpToDate(user, userToken, strategy)
      } catch (ex: FetchUserException) {
        // An unauthorized response is retried once with a forced token refresh
        val cause = ex.cause
        if (cause is HttpException && cause.code() == 401) {
          try {
            doObtainUserWithTokensOrEnsureTokensUpToDate(ex.user, null, TokenVerificationStrategy.FORCE_REFRESH_TOKEN)
          } catch (innerEx: FetchUserException) {
            throw innerEx
          } catch (innerEx: Exception) {
            throw FetchUserException(innerEx, ex.user)
          }
        } else {
          throw ex
        }
      }
    }

    // RefreshingUser carries the user, so stateFlow reports the user while the refresh is in
    // flight.
    setState(UserState.RefreshingUser(user, task))
    return task
  }

  @Suppress("LongMethod")
  private suspend fun doObtainUserWithTokensOrEnsureTokensUpToDate(
      user: SignedInUser,
      userToken: UserAuthToken?,
      strategy: TokenVerificationStrategy
  ): AuthorizationResult {
    networkManager.waitForNetwork()

    val tokensInfo: TokensInfo
    val refreshedUser: SignedInUser?
    val now = SystemClock.uptimeMillis()

    // Only FORCE_UPDATE_USER_INFO with an unexpired token skips the token refresh. The stored
    // refresh token is already encrypted, the same form createTokensInfo produces, so it is reused
    // as is. Every other strategy refreshes here.
    if (strategy == TokenVerificationStrategy.FORCE_UPDATE_USER_INFO &&
        userToken != null && now < userToken.expirationUptimeMillis) {
      tokensInfo = TokensInfo(
          accessToken = userToken.value,
          accessTokenExpiration = userToken.expirationUptimeMillis,
          refreshToken = user.refreshToken,
          refreshTokenExpiration = user.refreshTokenExpirationTimestampMs
      )
      refreshedUser = null
    } else {
      // Guest users refresh through the service-token call. Registered users use the refresh_token
      // grant.
      val refreshToken = Obfuscator.decrypt(user.refreshToken)
      val accessTokenResponse = when (user.fullUser.guest) {
        true -> authorizationApiService.refreshServiceToken(refreshToken)
        false -> authorizationApiService.authorizationApi.refreshAccessToken(
            refreshToken = refreshToken,
            clientId = authorizationApiService.getConfiguration().clientId,
            grantType = "refresh_token"
        )
      }
      tokensInfo = accessTokenResponse.createTokensInfo()
      refreshedUser = user.copy(
          refreshToken = tokensInfo.refreshToken,
          refreshTokenExpirationTimestampMs = tokensInfo.refreshTokenExpiration
      )
    }
    // Rotated tokens are saved before the profile fetch, so a failing fetch does not lose the new
    // refresh token.
    refreshedUser?.let { database.signedInUserDao.updateSignedInUser(it) }
    val statusApiResponse = try {
      getUserInfo(
          authorization = tokensInfo.accessToken,
          userUUID = user.fullUser.uuid)
    } catch (ex: Exception) {
      // A 404 means the API has no record of this user. It is registered as a guest with the same
      // access token. Any other error is wrapped with the newest user.
      if (ex !is HttpException || ex.code() != 404) {
        throw FetchUserException(ex, refreshedUser ?: user)
      }

      // The user is unknown to the API, so it is registered as a guest
      addGuest(authorization = tokensInfo.accessToken)
    }

    return setAuthorizedState(statusApiResponse, tokensInfo)
  }

  // Only the task-holding states are cancelled. Their handler rethrows the cancellation without
  // restoring state, so the caller must set the next state.
  fun cancelPendingTask() {
    when (val previousState = state) {
      is UserState.Uninitialized -> throw IllegalStateException()
      is UserState.Authorizing -> previousState.task.cancel()
      is UserState.Initializing -> previousState.initJob.cancel()
      is UserState.RefreshingUser -> previousState.task.cancel()
      is UserState.SigningIn -> previousState.task.cancel()
      else -> Unit
    }
  }

  internal fun setState(newState: UserState) {
    // Data-class states compare by content, objects are singletons, and the other states compare
    // by identity. So an equal authorized result is stored and emitted only once.
    if (state == newState) {
      return
    }

    state = newState
    // Initializing and Authorizing are stored but never emitted.
    val shouldEmit = newState !is UserState.Initializing && newState !is UserState.Authorizing
    if (shouldEmit) {
      scope.launch {
        emitState(newState)
      }
    }
  }

  // Access expiry uses uptime, which suits the in-memory token. Refresh expiry uses wall-clock
  // time because it is saved and compared after restarts. For example, refreshExpiresIn 1800 gives
  // now plus 1,800,000 ms. The access value is the full authorization header, passed straight to
  // API calls. The refresh token is encrypted before it is stored.
  private suspend fun AuthorizationResponse.createTokensInfo(): TokensInfo {
    val now = SystemClock.uptimeMillis()
    val accessTokenExpiration = now + TimeUnit.SECONDS.toMillis(expiresIn.toLong())
    val refreshTokenExpiration = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(refreshExpiresIn.toLong())
    val accessTokenValue = authorizationHeader
    val refreshTokenValue = Obfuscator.encrypt(refreshToken)
    return TokensInfo(accessTokenValue, accessTokenExpiration, refreshTokenValue, refreshTokenExpiration)
  }

  // The Rx call is subscribed on the IO scheduler and awaited. HTTP failures surface as
  // exceptions, which callers inspect for 401 and 404.
  private suspend fun getUserInfo(authorization: String, userUUID: String): StatusCodeApiResponse<UserResponse> {
    return apiService.getUser(authorization = authorization, uuid = userUUID)
        .subscribeOn(Schedulers.io())
        .await()
  }

  private suspend fun addGuest(authorization: String): StatusCodeApiResponse<UserResponse> {
    val language = Locale.getDefault().language.ifEmpty { "en" }
    // Uses the two-letter country, defaulting to "US".
    val country = Locale.getDefault().country.ifEmpty { "US" }
    val requestBody = AddGuestRequestBody(
        lang = language,
        country = country
    )
    return apiService.addGuest(authorization = authorization, body = requestBody)
        .subscribeOn(Schedulers.io())
        .await()
  }

  private fun doSignIn(username: String, password: String): Deferred<AuthorizationResult> {
    val task = handleAuthorizationErrorAsync {
      doSignInInternal(username, password)
    }

    setState(UserState.SigningIn(task))
    return task
  }

  // Requires response data, otherwise the !! throws. Only the user and the encrypted refresh token
  // are saved, in a coroutine that is not awaited, so after a restart only the refresh path can
  // restore access.
  private fun setAuthorizedState(
      statusApiResponse: StatusCodeApiResponse<UserResponse>,
      tokensInfo: TokensInfo
  ): AuthorizationResult {
    val result = AuthorizationResult(
        SignedInUser(
            fullUser = statusApiResponse.data!!.fullUser,
            refreshToken = tokensInfo.refreshToken,
            refreshTokenExpirationTimestampMs = tokensInfo.refreshTokenExpiration
        ),
        UserAuthToken(
            tokensInfo.accessToken,
            tokensInfo.accessTokenExpiration
        )
    )
    scope.launch {
      database.signedInUserDao.updateSignedInUser(result.user)
    }
    setState(UserState.InitializedAuthorized(result))
    return result
  }

  private suspend fun emitState(newState: UserState) {
    newState.toUserInfo()?.let { stateChannel.emit(it) }
  }

  /**
   * States without a user give null and are not emitted. The others report the user, as a
   * registered user unless it is a guest.
   */
  private fun UserState.toUserInfo(): UserInfo? {
    return when (this) {
      is UserState.Uninitialized,
      is UserState.Initializing,
      is UserState.Authorizing -> null

      is UserState.SignedOut -> null

      is UserState.InitializedAuthorized -> authorizationResult.user.fullUser.let { UserInfo(it, !it.guest) }

      is UserState.InitializedSignedIn -> UserInfo(user.fullUser, !user.fullUser.guest)

      is UserState.SigningIn -> null

      is UserState.RefreshingUser -> UserInfo(user.fullUser, !user.fullUser.guest)
    }
  }

  // Task-holding states let authorize join and cancelPendingTask cancel. The SignedInUserProvider
  // states expose a user.
  sealed class UserState {
    object Uninitialized : UserState()
    object SignedOut : UserState()
    class Initializing(val userTask: Deferred<SignedInUser?>, val initJob: Job) : UserState()
    class SigningIn(val task: Deferred<AuthorizationResult>) : UserState()
    class RefreshingUser(override val user: SignedInUser, val task: Deferred<AuthorizationResult>) : UserState(), SignedInUserProvider
    class Authorizing(val task: Deferred<AuthorizationResult>) : UserState()
    /**
     * As a data class, two results with equal content count as the same state in setState.
     */
    data class InitializedAuthorized(val authorizationResult: AuthorizationResult) : UserState(), SignedInUserProvider {
      override val user: SignedInUser = authorizationResult.user
    }

    data class InitializedSignedIn(override val user: SignedInUser) : UserState(), SignedInUserProvider
  }

  // Lets isSignedInAsRegisteredUser read the user from any state that carries one.
  interface SignedInUserProvider {
    val user: SignedInUser
  }
}
