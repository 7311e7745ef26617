/*
 * Wraps five API interfaces behind one TokenUpdater so that every request gets its token argument
 * from tokenUpdater.withToken, which is handed a lambda that takes the token and builds the
 * request. Endpoints that already return a Single are passed through directly. Suspend endpoints
 * are first wrapped in rxSingle so they fit withToken, then mapped from the raw response to a
 * result and awaited inside a suspend function. The mapping step sets how each method fails: some
 * methods hand await a fallback value such as false, null, an empty list or an error constant,
 * while others use await() with no argument, so an error or a missing body reaches the caller as
 * an exception.
 */
package com.torsaren.sdk.network.rest

import android.os.Build
import app.network.api.FeedApi
import app.network.api.FeedCommentsApi
import app.network.api.MobileApi
import app.network.api.PurchaseApi
import app.network.api.UserApi
import api.ApiResult
import app.play.callbacks.CallbackFunction
import app.model.PuzzleState
import auth.TokenUpdater
import com.torsaren.sdk.model.AnalysisLimits
import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.model.PuzzleDifficulty
import com.torsaren.sdk.model.ValidatePurchaseResult
import com.torsaren.sdk.network.rest.model.GetUsersRequestBody
import com.torsaren.sdk.network.rest.model.PlayersByNicknameResponse
import com.torsaren.sdk.network.rest.model.PurchaseType
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse
import com.torsaren.sdk.network.rest.model.UserAttribute
import com.torsaren.sdk.network.rest.model.UserResponse
import com.torsaren.sdk.network.rest.model.comments.CommentResponse
import com.torsaren.sdk.network.rest.model.comments.CommentsCountInfo
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse
import com.torsaren.sdk.network.rest.model.comments.CreateCommentRequetsBody
import com.torsaren.sdk.network.rest.model.comments.GetCommentsCountRequestBody
import com.torsaren.sdk.network.rest.model.feed.FeedItemModel
import com.torsaren.sdk.network.rest.model.feed.ItemViewedRequestBody
import com.torsaren.sdk.network.rest.model.feed.PuzzleCompletedRequestBody
import com.torsaren.sdk.network.rest.model.ValidatePurchaseRequestBody
import com.torsaren.sdk.network.rest.model.push_notification.RegisterForPushNotificationsRequestBody
import com.torsaren.sdk.protobuf.Messages
import app.model.AuthRepository
import app.model.Puzzle
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

/**
 * The five services are exposed as internal properties, while authRepository is not stored and is
 * only used to build the token updater.
 */
class TokenUpdatingApiService(
    internal val api: MobileApi,
    internal val tokenApi: UserApi,
    internal val paymentsApiService: PurchaseApi,
    internal val feedApiService: FeedApi,
    internal val commentsApiService: FeedCommentsApi,
    authRepository: AuthRepository
) {

    /**
     * One TokenUpdater is created per service instance and shared by every endpoint method below.
     */
    private val tokenUpdater: TokenUpdater = TokenUpdater(authRepository)

    /* User endpoints */
    fun getUserInfo(uuid: String): Single<StatusCodeApiResponse<UserResponse>> =
        tokenUpdater.withToken({ token -> api.getUser(token, uuid) })

    /**
     * All ids go out in a single request body, and the body is forced with !! before
     * getDataOrThrow. Because await() gets no fallback, a null body or an error arrives at the
     * caller as a thrown exception.
     */
    internal suspend fun getUsers(allIds: List<String>): List<FullUser> =
        tokenUpdater.withToken({ token -> rxSingle { tokenApi.getUsers(token, GetUsersRequestBody(allIds)) } })
            .map { it.body()!!.getDataOrThrow() }
            .await()

    /**
     * Only the HTTP success flag is kept; false is the value given to await.
     */
    suspend fun sendVerificationEmail(userId: String): Boolean =
        tokenUpdater.withToken({ token ->
            rxSingle { tokenApi.sendVerificationEmail(token, userId) }
        })
            .map { it.isSuccessful }
            .await(false)

    /**
     * Gives one of three outcomes. If data is present the result is Success. If the data is
     * missing but the response succeeded, the result is Empty, so a successful response with a
     * null body is Empty. Otherwise the result is Failure, which is also the value given to await.
     */
    internal suspend fun getUserAttribute(
        userId: String,
        system: String,
        attributeKey: String
    ): ApiResult<UserAttribute> = tokenUpdater
        .withToken({ token -> rxSingle { tokenApi.getUserAttribute(token, userId, system, attributeKey) } })
        .map { r -> r.body()?.data?.let { ApiResult.Success(it) } ?: if (r.isSuccessful) ApiResult.Empty else ApiResult.Failure }
        .await(ApiResult.Failure)

    suspend fun updateUserAttribute(
        uuId: String,
        system: String,
        attributeKey: String,
        userAttribute: UserAttribute
    ) {
        // The response is discarded, so await() only suspends until the call completes and
        // rethrows any error; createUserAttribute below follows the same pattern.
        tokenUpdater
            .withToken({ token -> rxSingle { tokenApi.updateUserAttribute(token, uuId, system, attributeKey, userAttribute) } })
            .await()
    }

    suspend fun createUserAttribute(
        uuId: String,
        system: String,
        attributeKey: String,
        userAttribute: UserAttribute
    ) {
        tokenUpdater
            .withToken({ token -> rxSingle { tokenApi.createUserAttribute(token, uuId, system, attributeKey, userAttribute) } })
            .await()
    }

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
     * offset, limit and before are nullable and are passed through unchanged; null is the value
     * given to await.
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
     * The points default is the number of seconds in a day, 86400. The return type is inferred
     * from api.getRatingsHistory.
     */
    fun getUserRatingsHistory(
        uuid: String,
        fromTime: Int,
        toTime: Int,
        points: Int = TimeUnit.DAYS.toSeconds(1).toInt()
    ) = tokenUpdater.withToken({
        // Here `it` is the token supplied by withToken.
        api.getRatingsHistory(it, uuid, fromTime, toTime, points)
    })

    /* Puzzles endpoints*/
    fun getPuzzlesSingle(
        uuid: String,
        limit: Int,
        difficulty: PuzzleDifficulty
    ): Single<List<Puzzle>> =
        tokenUpdater.withToken({ token ->
            val difficultyAsString = when (difficulty) {
                // This is a when expression over the enum with no else branch, so adding a
                // PuzzleDifficulty value will not compile until it gets a string here.
                PuzzleDifficulty.EASY -> "easy"
                PuzzleDifficulty.NORMAL -> "normal"
                PuzzleDifficulty.HARD -> "hard"
                PuzzleDifficulty.JOKER -> "joker"
            }
            // Only limit and difficulty vary. Every other filter is fixed: san is false, the
            // rating bounds, nags and variety are null, and pattern is empty. Each element of the
            // response list is then mapped through PuzzleState.
            api.getPuzzles(
                token,
                uuid,
                limit,
                san = false,
                difficulty = difficultyAsString,
                minRating = null,
                maxRating = null,
                targetRating = null,
                nags = null,
                pattern = "",
                variety = null
            ).map { it.response.map(::PuzzleState) }
        })

    /* Feed endpoints */
    internal suspend fun getFeedItem(
        itemType: String,
        slug: String
    ): List<FeedItemModel> = tokenUpdater
        .withToken({ token -> rxSingle { feedApiService.getFeedBySlug(token, itemType, slug) } })
        .map { it.body()?.data?.items ?: listOf() }
        .await(listOf())

    /**
     * A missing body or missing data yields an empty list, and the same empty list is given to
     * await, so callers cannot tell an empty page from a failed request. getFeedItem above follows
     * the same rule.
     */
    internal suspend fun getFeedItems(
        page: Int,
        pageSize: Int
    ): List<FeedItemModel> = tokenUpdater
        .withToken({ token ->
            rxSingle { feedApiService.getFeedList(token, page, pageSize) }
        })
        .map { it.body()?.data?.items ?: listOf() }
        .await(listOf())

    /**
     * The endpoint takes the item id as a string, so the Int is converted here.
     */
    internal suspend fun reportItemViewed(
        itemId: Int,
        viewerId: String
    ): Boolean = tokenUpdater
        .withToken({ token ->
            rxSingle { feedApiService.markItemViewed(token, itemId.toString(), ItemViewedRequestBody(viewerId)) }
        })
        .map { it.isSuccessful }
        .await(false)

    /**
     * The body is used directly as the list; a null body becomes an empty list.
     */
    internal suspend fun getCommentsCount(
        parentIds: List<String>
    ): kotlin.collections.List<CommentsCountInfo> =
        tokenUpdater
            .withToken({ token ->
                rxSingle { commentsApiService.getCommentsCount(token, GetCommentsCountRequestBody(parentIds)) }
            })
            .map { it.body() ?: emptyList() }
            .await(emptyList())

    /**
     * The body is forced with !! and await() has no fallback, so failures surface as exceptions.
     */
    internal suspend fun getComments(
        feedId: Int,
        limit: Int,
        lastCommentId: String?
    ): CommentsResponse = tokenUpdater
        .withToken({ token -> rxSingle {
            // A null lastCommentId requests the first page; otherwise the request asks for the
            // comments after that id. feedId is sent as a string in both cases.
            if (lastCommentId == null) commentsApiService.getComments(token, feedId.toString(), limit)
            else commentsApiService.getCommentsAfter(token, feedId.toString(), lastCommentId, limit)
        } })
        .map { it.body()!! }
        .await()

    /**
     * objectId is sent as a string inside the request body together with the text and replyToId,
     * and the body is forced with !!.
     */
    internal suspend fun createComment(
        objectId: Int,
        commentText: String,
        replyToId: String?
    ): CommentResponse =
        tokenUpdater
            .withToken({ token -> rxSingle { commentsApiService.createComment(token, CreateCommentRequetsBody(objectId.toString(), commentText, replyToId)) } })
            .map { it.body()!! }
            .await()

    /**
     * The map step both forces the body and calls getDataOrThrow; null is the value given to
     * await.
     */
    suspend fun getAnalysisLimits(userId: String): AnalysisLimits? =
        tokenUpdater
            .withToken({ token -> rxSingle { tokenApi.getAnalysisLimits(token, userId) } })
            .map { it.body()!!.getDataOrThrow() }
            .await(null)

    /**
     * The service call takes feedId before commentId, the reverse of this method's parameter
     * order. updateCommentDislikeStatus below does the same.
     */
    internal suspend fun updateCommentLikeStatus(
        commentId: String,
        feedId: String
    ): CommentResponse = tokenUpdater
        .withToken({ token -> rxSingle { commentsApiService.likeComment(token, feedId, commentId) } })
        .map { it.body()!! }
        .await()

    internal suspend fun updateCommentDislikeStatus(
        commentId: String,
        feedId: String
    ): CommentResponse = tokenUpdater
        .withToken({ token -> rxSingle { commentsApiService.dislikeComment(token, feedId, commentId) } })
        .map { it.body()!! }
        .await()

    /**
     * Replies come oldest first; without lastCommentId the first page is given.
     */
    internal suspend fun getRepliesForComment(
        feedId: Int,
        commentId: String,
        limit: Int,
        lastCommentId: String?
    ): CommentsResponse = tokenUpdater
        .withToken({ token -> rxSingle {
            // "asc" is sent for both the first page and every later page, so paging with
            // lastCommentId keeps the same ordering.
            if (lastCommentId == null) commentsApiService.getReplies(token, feedId.toString(), commentId, limit, "asc")
            else commentsApiService.getRepliesAfter(token, feedId.toString(), commentId, lastCommentId, limit, "asc")
        } })
        .map { it.body()!! }
        .await()

    /* Payments endpoints */
    suspend fun validatePurchase(
        packageName: String,
        productId: String,
        purchaseToken: String,
        purchaseType: PurchaseType
    ): ValidatePurchaseResult =
        tokenUpdater
            .withToken({ token ->
                rxSingle {
                    // purchaseType is sent as its value field. The response is mapped by
                    // CallbackFunction.VARIANT_14, and ValidatePurchaseResult.ERROR_UNKNOWN is the
                    // value given to await.
                    paymentsApiService.validateAndroidPurchase(
                        token,
                        ValidatePurchaseRequestBody(packageName, productId, purchaseToken, purchaseType.value)
                    )
                }
            })
            .map(CallbackFunction.VARIANT_14)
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
            ).map { it.statusCode in 200..299 }
        }).await(false)

    /**
     * Unlike the other feed calls, feedItemId is passed as an Int, and the completed flag travels
     * in the request body.
     */
    internal suspend fun markPuzzleCompleted(feedItemId: Int, completed: Boolean): Boolean =
        tokenUpdater
            .withToken({ token ->
                rxSingle { feedApiService.submitPuzzleCompleted(token, feedItemId, PuzzleCompletedRequestBody(completed)) }
            })
            .map { it.isSuccessful }
            .await(false)

    /**
     * like selects between the like and unlike endpoints, and both map only the success flag, with
     * false given to await.
     */
    internal suspend fun updateItemLikeStatus(feedItemId: Int, like: Boolean): Boolean =
        tokenUpdater
            .withToken({ token ->
                rxSingle { if (like) feedApiService.likeFeedItem(token, feedItemId) else feedApiService.unlikeFeedItem(token, feedItemId) }
            })
            .map { it.isSuccessful }
            .await(false)
}
