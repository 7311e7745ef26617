/*
 * Retrofit interface for comments on feed items under /v2, with suspend calls that return Retrofit
 * Response wrappers. Listing comes in pairs. getComments and getReplies fetch with a limit. Their
 * ...After twins add a lastCommentId path segment to continue from a given comment. Likes and
 * dislikes are PUTs to separate paths. A count lookup returns a bare list instead of a wrapped
 * response.
 */
package app.network.api

import com.torsaren.sdk.network.rest.model.comments.CommentResponse
import com.torsaren.sdk.network.rest.model.comments.CommentsCountInfo
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse
import com.torsaren.sdk.network.rest.model.comments.CreateCommentRequetsBody
import com.torsaren.sdk.network.rest.model.comments.GetCommentsCountRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedCommentsApi {

    /**
     * Replies take an order query value that the top-level comment calls do not send.
     */
    @GET("/v2/feed/{feedId}/comments/{commentId}/replies")
    suspend fun getReplies(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Path("commentId") commentId: String,
            @Query("limit") limit: Int,
            @Query("order") sortOrder: String
    ): Response<CommentsResponse>

    /**
     * Same as getReplies with lastCommentId appended as an extra path segment.
     */
    @GET("/v2/feed/{feedId}/comments/{commentId}/replies/{lastCommentId}")
    suspend fun getRepliesAfter(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Path("commentId") commentId: String,
            @Path("lastCommentId") lastCommentId: String,
            @Query("limit") limit: Int,
            @Query("order") sortOrder: String
    ): Response<CommentsResponse>

    @GET("/v2/feed/{feedId}/comments")
    suspend fun getComments(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Query("limit") limit: Int
    ): Response<CommentsResponse>

    @GET("/v2/feed/{feedId}/comments/{lastCommentId}")
    suspend fun getCommentsAfter(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Path("lastCommentId") lastCommentId: String,
            @Query("limit") limit: Int
    ): Response<CommentsResponse>

    /**
     * The path names no feed or comment, so any target of the new comment can only travel in the
     * body.
     */
    @POST("/v2/feed")
    suspend fun createComment(
            @Header("Authorization") authorization: String,
            @Body body: CreateCommentRequetsBody
    ): Response<CommentResponse>

    @PUT("/v2/feed/{feedId}/comments/{commentId}/like")
    suspend fun likeComment(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Path("commentId") commentId: String
    ): Response<CommentResponse>

    /**
     * A separate path from likeComment rather than another HTTP method; both return the updated
     * CommentResponse shape.
     */
    @PUT("/v2/feed/{feedId}/comments/{commentId}/dislike")
    suspend fun dislikeComment(
            @Header("Authorization") authorization: String,
            @Path("feedId") feedId: String,
            @Path("commentId") commentId: String
    ): Response<CommentResponse>


    /**
     * A read done as a POST so the request can carry a body. The result is a plain
     * List<CommentsCountInfo>, not an ApiResponse wrapper.
     */
    @POST("/v2/feed/posts")
    suspend fun getCommentsCount(
            @Header("Authorization") authorization: String,
            @Body body: GetCommentsCountRequestBody
    ): Response<List<CommentsCountInfo>>

}
