package com.torsaren.sdk.network.rest

import android.os.Build
import app.network.api.FeedApi
import app.network.api.FeedCommentsApi
import app.network.api.MobileApi
import app.network.api.PurchaseApi
import app.network.api.UserApi
import attributes.UserAttributeResult
import auth.TokenUpdater
import com.torsaren.sdk.model.AnalysisLimits
import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.model.PuzzleDifficulty
import com.torsaren.sdk.model.ValidatePurchaseResult
import com.torsaren.sdk.network.rest.model.PlayersByNicknameResponse
import com.torsaren.sdk.network.rest.model.PurchaseType
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse
import com.torsaren.sdk.network.rest.model.UserAttribute
import com.torsaren.sdk.network.rest.model.UserResponse
import com.torsaren.sdk.network.rest.model.comments.CommentResponse
import com.torsaren.sdk.network.rest.model.comments.CommentsCountInfo
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse
import com.torsaren.sdk.network.rest.model.feed.FeedItemModel
import com.torsaren.sdk.network.rest.model.push_notification.RegisterForPushNotificationsRequestBody
import com.torsaren.sdk.protobuf.Messages
import app.model.AuthRepository
import app.model.Puzzle
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

/**
 * This wraps the REST APIs so that each request is built with the token that TokenUpdater
 * provides.
 */
class TokenUpdatingApiService(
    private val api: MobileApi,
    private val tokenApi: UserApi,
    private val paymentsApiService: PurchaseApi,
    private val feedApiService: FeedApi,
    private val commentsApiService: FeedCommentsApi,
    authRepository: AuthRepository
) {

    /**
     * Every endpoint below gets its auth token from this updater through withToken, so callers
     * never pass one in.
     */
    private val tokenUpdater: TokenUpdater = TokenUpdater(authRepository)

    /* User endpoints */
    fun getUserInfo(uuid: String): Single<StatusCodeApiResponse<UserResponse>> =
        tokenUpdater.withToken({ token -> api.getUser(token, uuid) })

    /**
     * The token is used only inside the lambda, so each request carries the token withToken
     * supplies. Suspend API calls are wrapped in rxSingle so that the lambda returns a Single, and
     * the result is then awaited.
     */
    internal suspend fun getUsers(allIds: List<String>): List<FullUser> =
        tokenUpdater.withToken({ token -> rxSingle { tokenApi.getUsers(token, allIds) } })
            .map { it.users }
            .await()

    /**
     * await is given false as its fallback argument, in the same way as the other Boolean
     * endpoints here.
     */
    suspend fun sendVerificationEmail(userId: String): Boolean =
        tokenUpdater.withToken({ token ->
            rxSingle { tokenApi.sendVerificationEmail(token, userId) }
        })
            .map { it.success }
            .await(false)

    /**
     * await receives UserAttributeResult.Error as its fallback argument, so the return type needs
     * no null.
     */
    internal suspend fun getUserAttribute(
        userId: String,
        attributeKey: String,
        attributeGroup: String?
    ): UserAttributeResult = tokenUpdater
        .withToken({ token -> rxSingle { tokenApi.getUserAttribute(token, userId, attributeKey, attributeGroup) } })
        .map { it.data }
        .await(UserAttributeResult.Error)

    suspend fun updateUserAttribute(
        userId: String,
        attributeKey: String,
        attributeGroup: String?,
        userAttribute: UserAttribute
    ) {
        // The call is awaited only so that this function suspends until the update finishes. The
        // response value is discarded.
        tokenUpdater
            .withToken({ token -> rxSingle { tokenApi.updateUserAttribute(token, userId, attributeKey, attributeGroup, userAttribute) } })
            .await()
    }

    suspend fun createUserAttribute(
        userId: String,
        attributeKey: String,
        attributeGroup: String?,
        userAttribute: UserAttribute
    ) {
        // As with the update, the response value is discarded once the call finishes.
        tokenUpdater
            .withToken({ token -> rxSingle { tokenApi.createUserAttribute(token, userId, attributeKey, attributeGroup, userAttribute) } })
            .await()
    }

    /**
     * The third argument to getPlayersByNickname is always false here.
     */
    fun getUsersByNickname(nickname: String): Single<PlayersByNicknameResponse> =
        tokenUpdater.withToken({ token -> api.getPlayersByNickname(token, nickname, false) })

    /* Engines endpoints */
    fun getEngines(): Single<StatusCodeApiResponse<List<FullUser>>> =
        tokenUpdater.withToken(api::getEngines)

    /* Games endpoints */
    suspend fun getUserActiveGames(userId: String): Messages.GameList? =
        tokenUpdater.withToken({ token -> api.getRunningGames(token, userId) })
            .await(null)

    /**
     * Null offset, limit or before are forwarded unchanged to getFinishedGames.
     */
    suspend fun getUserFinishedGames(
        userId: String,
        offset: Int?,
        limit: Int?,
        before: Long?
    ): Messages.GameList? =
        tokenUpdater.withToken({ token ->
            api.getFinishedGames(token, userId, offset, limit, before)
        }).await(null)

    /**
     * The default points is one day in seconds, TimeUnit.DAYS.toSeconds(1) = 86,400.
     */
    fun getUserRatingsHistory(
        uuid: String,
        fromTime: Int,
        toTime: Int,
        points: Int = TimeUnit.DAYS.toSeconds(1).toInt()
    ) = tokenUpdater.withToken({
        // Here `it` is the token supplied by withToken.
        api.getUserRatingsHistory(it, uuid, fromTime, toTime, points)
    })

    /* Puzzles endpoints*/
    fun getPuzzlesSingle(
        uuid: String,
        limit: Int,
        difficulty: PuzzleDifficulty
    ): Single<List<Puzzle>> =
        tokenUpdater.withToken({ token ->
            val difficultyAsString = when (difficulty) {
                // This when has no else, so adding a PuzzleDifficulty constant will not compile
                // until it is mapped here. The lowercase strings are the values sent to the API.
                PuzzleDifficulty.EASY -> "easy"
                PuzzleDifficulty.NORMAL -> "normal"
                PuzzleDifficulty.HARD -> "hard"
                PuzzleDifficulty.JOKER -> "joker"
            }
            // Only limit and difficulty narrow the selection. postProp is always false and every
            // prop filter is null.
            api.getPuzzles(
                token,
                uuid,
                limit,
                postProp = false,
                difficulty = difficultyAsString,
                propShouldStart = null,
                propDepth = null,
                propMinPercentage = null,
                propMinNbOfMoves = null,
                propMaxNbOfMoves = null,
                propMaxNbOfPieces = null
            ).map { it.puzzles }
        })

    /* Feed endpoints */
    internal suspend fun getFeedItem(
        userId: String,
        slug: String
    ): List<FeedItemModel> = tokenUpdater
        .withToken({ token -> rxSingle { feedApiService.getFeedBySlug(token, userId, slug) } })
        .map { it.data }
        .await(listOf())

    internal suspend fun getFeedItems(
        offset: Int,
        limit: Int
    ): List<FeedItemModel> = tokenUpdater
        .withToken({ token ->
            rxSingle { feedApiService.getFeedList(token, offset, limit) }
        })
        .map { it.data }
        .await(listOf())

    internal suspend fun reportItemViewed(
        itemId: Int,
        viewerId: String
    ): Boolean = tokenUpdater
        .withToken({ token ->
            rxSingle { feedApiService.markItemViewed(token, itemId, viewerId) }
        })
        .map { it.success }
        .await(false)

    /**
     * All parent ids go out in a single request rather than one request per id.
     */
    internal suspend fun getCommentsCount(
        parentIds: List<String>
    ): kotlin.collections.List<CommentsCountInfo> =
        tokenUpdater
            .withToken({ token ->
                rxSingle { api.getCommentsCount(token, parentIds) }
            })
            .map { it.data }
            .await(emptyList())

    /**
     * getComments already returns a Single, so no rxSingle is needed. Unlike the feed calls, await
     * gets no fallback value.
     */
    internal suspend fun getComments(
        offset: Int,
        limit: Int,
        objectId: String
    ): CommentsResponse = tokenUpdater
        .withToken({ token -> api.getComments(token, objectId, offset, limit) })
        .map { it.data }
        .await()

    internal suspend fun createComment(
        objectId: Int,
        commentText: String,
        color: String
    ): CommentResponse =
        tokenUpdater
            .withToken({ token -> rxSingle { api.createComment(token, objectId, commentText, color) } })
            .map { it.data }
            .await()

    /**
     * The return type is nullable, and null is passed to await as the fallback.
     */
    suspend fun getAnalysisLimits(userId: String): AnalysisLimits? =
        tokenUpdater
            .withToken({ token -> rxSingle { api.getAnalysisLimits(token, userId) } })
            .map { it.data }
            .await(null)

    internal suspend fun updateCommentLikeStatus(
        commentId: Int,
        userId: String
    ): CommentResponse = tokenUpdater
        .withToken({ token -> rxSingle { commentsApiService.likeComment(token, commentId, userId) } })
        .map { it.data }
        .await()

    internal suspend fun updateCommentDislikeStatus(
        commentId: Int,
        userId: String
    ): CommentResponse = tokenUpdater
        .withToken({ token -> rxSingle { commentsApiService.dislikeComment(token, commentId, userId) } })
        .map { it.data }
        .await()

    /**
     * Argument order differs from the parameter order: the API takes objectId, offset, commentId,
     * limit.
     */
    internal suspend fun getRepliesForComment(
        offset: Int,
        commentId: String,
        limit: Int,
        objectId: String
    ): CommentsResponse = tokenUpdater
        .withToken({ token -> api.getRepliesForComment(token, objectId, offset, commentId, limit) })
        .map { it.data }
        .await()

    /* Payments endpoints */
    suspend fun validatePurchase(
        transactionId: String,
        productId: String,
        packageName: String,
        purchaseType: PurchaseType
    ): ValidatePurchaseResult =
        tokenUpdater
            .withToken({ token ->
                rxSingle {
                    // The purchase type is forwarded with the ids. await receives
                    // ValidatePurchaseResult.ERROR_UNKNOWN as its fallback argument.
                    paymentsApiService.validateAndroidPurchase(
                        token,
                        transactionId,
                        productId,
                        packageName,
                        purchaseType
                    )
                }
            })
            .map { it.data }
            .await(ValidatePurchaseResult.ERROR_UNKNOWN)

    /* Push notifications */
    suspend fun registerForPushNotifications(userId: String, token: String): Boolean =
        tokenUpdater.withToken({ deviceToken ->
            api.registerPushNotifications(
                deviceToken,
                RegisterForPushNotificationsRequestBody(
                    userId,
                    token,
                    "android",
                    Build.DEVICE,
                    "production",
                    "1.0",
                    "protobuf"
                )
            ).map { it.success }
        }).await(false)

    internal suspend fun markPuzzleCompleted(feedItemId: Int, completed: Boolean): Boolean =
        tokenUpdater
            .withToken({ token ->
                rxSingle { feedApiService.submitPuzzleCompleted(token, feedItemId, completed) }
            })
            .map { it.success }
            .await(false)

    internal suspend fun updateItemLikeStatus(feedItemId: Int, like: Boolean): Boolean =
        tokenUpdater
            .withToken({
                // addLike already returns a Single, so unlike its neighbours it needs no rxSingle
                // wrapper. Here `it` is the token.
                feedApiService.addLike(it, feedItemId, like)
            })
            .map { it.success }
            .await(false)
}
