/*
 * Retrofit interface for reading feeds and acting on single feed items. Every call is a suspend
 * function that takes the full Authorization header value and returns Retrofit's Response wrapper,
 * so HTTP status and error body are left for the caller to check rather than thrown. The paths
 * start with a slash, so Retrofit resolves them from the host root and drops any path that is part
 * of the base URL.
 */
package app.network.api

import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.feed.FeedItemsResponse
import com.torsaren.sdk.network.rest.model.feed.ItemViewedRequestBody
import com.torsaren.sdk.network.rest.model.feed.PuzzleCompletedRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedApi {

    @GET("/v1/feeds/{feedType}/{feedSlug}")
    suspend fun getFeedBySlug(
            @Header("Authorization") authorization: String,
            @Path("feedType") feedType: String,
            @Path("feedSlug") feedSlug: String
    ): Response<ApiResponse<FeedItemsResponse>>

    /**
     * Page-based listing; the pageSize argument is sent under the query name "limit".
     */
    @GET("/v1/feeds/list")
    suspend fun getFeedList(
            @Header("Authorization") authorization: String,
            @Query("page") page: Int,
            @Query("limit") pageSize: Int
    ): Response<ApiResponse<FeedItemsResponse>>

    /**
     * Like and unlike share this path and are told apart only by POST versus DELETE.
     */
    @POST("/v1/feed/{feedId}/action/like")
    suspend fun likeFeedItem(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: Int
    ): Response<ApiResponse<Any>>

    @DELETE("/v1/feed/{feedId}/action/like")
    suspend fun unlikeFeedItem(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: Int
    ): Response<ApiResponse<Any>>

    @POST("/v1/feed/{feedId}/action/puzzle")
    suspend fun submitPuzzleCompleted(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: Int,
            @Body body: PuzzleCompletedRequestBody
    ): Response<ApiResponse<Any>>

    /**
     * Unlike the other item actions, feedId is a String here and is placed in the path as given.
     */
    @POST("/v1/feed/{feedId}/view")
    suspend fun markItemViewed(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Body body: ItemViewedRequestBody
    ): Response<ApiResponse<Any>>
}
