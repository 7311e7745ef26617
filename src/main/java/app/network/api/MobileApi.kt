/*
 * Retrofit interface whose calls, unlike the suspend interfaces beside it, return RxJava Single
 * values. Each request is made when the Single is subscribed and yields one response or an error.
 * Paths have no leading slash, so they resolve beneath the base URL's path. Responses come in
 * several shapes: StatusCodeApiResponse wrappers, dedicated response types, and the protobuf
 * Messages.GameList for game lists. The Retrofit instance therefore needs a converter able to
 * produce each of these shapes.
 */
package app.network.api

import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.network.rest.model.AddGuestRequestBody
import com.torsaren.sdk.network.rest.model.PlayersByNicknameResponse
import com.torsaren.sdk.network.rest.model.RatingsHistoryResponse
import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse
import com.torsaren.sdk.network.rest.model.UserResponse
import com.torsaren.sdk.network.rest.model.push_notification.RegisterForPushNotificationsRequestBody
import com.torsaren.sdk.network.rest.model.puzzle.PuzzleModel
import com.torsaren.sdk.network.rest.model.puzzle.PuzzleResponse
import com.torsaren.sdk.protobuf.Messages
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Extended Mobile Api for mobile clients
 */
interface MobileApi {

    /**
     * exactMatch is a path segment, so the Boolean appears in the URL as its text form, for
     * example "true".
     */
    @GET("getPlayersByNick/{nickname}/{exactMatch}")
    fun getPlayersByNickname(
            @Header("Authorization") authorization: String,
            @Path("nickname") nickname: String,
            @Path("exactMatch") exactMatch: Boolean
    ): Single<PlayersByNicknameResponse>

    @GET("mobile/config/engines")
    fun getEngines(@Header("Authorization") authorization: String): Single<StatusCodeApiResponse<List<FullUser>>>

    /**
     * Per the parameter names, the start and end bounds are seconds sent as Int; groupInterval is
     * passed through unchanged.
     */
    @GET("v1/user/ratings")
    fun getRatingsHistory(
            @Header("Authorization") authorization: String,
            @Query("userId") userId: String,
            @Query("startTimestamp") startTimestampSeconds: Int,
            @Query("endTimestamp") endTimestampSeconds: Int,
            @Query("groupInterval") groupInterval: Int
    ): Single<RatingsHistoryResponse>

    @GET("mobile/user/{uuid}")
    fun getUser(
            @Header("Authorization") authorization: String,
            @Path("uuid") uuid: String
    ): Single<StatusCodeApiResponse<UserResponse>>

    /**
     * Running Games
     */
    @GET("v1/user/runningGames")
    fun getRunningGames(
            @Header("Authorization") authorization: String,
            @Query("userId") userId: String
    ): Single<Messages.GameList>

    /**
     * The response wrapper reuses the request body type as its payload type.
     */
    @POST("notification/register")
    fun registerPushNotifications(
            @Header("Authorization") authorization: String,
            @Body body: RegisterForPushNotificationsRequestBody
    ): Single<StatusCodeApiResponse<RegisterForPushNotificationsRequestBody>>

    @GET("v1/user/finishedGames")
    fun getFinishedGames(
            @Header("Authorization") authorization: String,
            @Query("userId") userId: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?,
            @Query("earlierThan") timestamp: Long?
    ): Single<Messages.GameList>

    /**
     * Returns the created guest as a UserResponse inside StatusCodeApiResponse.
     */
    @POST("mobile/guest/add")
    fun addGuest(@Header("Authorization") authorization: String,
                 @Body body: AddGuestRequestBody): Single<StatusCodeApiResponse<UserResponse>>

    /**
     * puzzleCount, san, mode and pattern are always sent. The nullable rating bounds, nags and
     * variety are left out of the URL when null.
     */
    @GET("v1/puzzles/getpuzzles")
    fun getPuzzles(
            @Header("Authorization") authorization: String,
            @Query("userId") userId: String,
            @Query("puzzleCount") count: Int,
            @Query("san") san: Boolean,
            @Query("mode") difficulty: String,
            @Query("minRating") minRating: Double?,
            @Query("maxRating") maxRating: Double?,
            @Query("targetRating") targetRating: Double?,
            @Query("nags") nags: Boolean?,
            @Query("pattern") pattern: String,
            @Query("variety") variety: Long?
    ): Single<PuzzleResponse<List<PuzzleModel>>>

}
