/*
 * Retrofit interface for user accounts and per-user attributes, with suspend calls that return
 * Retrofit Response wrappers. An attribute is addressed by user uuid, service and attribute type.
 * The same path serves GET to read, PUT to update and POST to create. Both writes return
 * Response<Unit>, so only the HTTP status shows whether they succeeded. Paths have no leading
 * slash and resolve beneath the base URL's path.
 */
package app.network.api

import com.torsaren.sdk.model.AnalysisLimits
import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.network.rest.model.ApiResponse
import com.torsaren.sdk.network.rest.model.CreateAccountRequestBody
import com.torsaren.sdk.network.rest.model.GetUsersRequestBody
import com.torsaren.sdk.network.rest.model.UserAttribute
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {

    @GET("v1/user/{uuid}/attribute/{service}/{attributeType}")
    suspend fun getUserAttribute(
            @Header("Authorization") authorization: String,
            @Path("uuid") uuid: String,
            @Path("service") service: String,
            @Path("attributeType") attributeType: String
    ): Response<ApiResponse<UserAttribute>>

    /**
     * Update and create differ only in HTTP method, so the caller must choose PUT or POST by
     * whether the attribute already exists.
     */
    @PUT("v1/user/{uuid}/attribute/{service}/{attributeType}")
    suspend fun updateUserAttribute(
            @Header("Authorization") authorization: String,
            @Path("uuid") uuid: String,
            @Path("service") service: String,
            @Path("attributeType") attributeType: String,
            @Body attribute: UserAttribute
    ): Response<Unit>

    @POST("v1/user/{uuid}/attribute/{service}/{attributeType}")
    suspend fun createUserAttribute(
            @Header("Authorization") authorization: String,
            @Path("uuid") uuid: String,
            @Path("service") service: String,
            @Path("attributeType") attributeType: String,
            @Body attribute: UserAttribute
    ): Response<Unit>

    @POST("v1/user")
    suspend fun createAccount(@Header("Authorization") authorization: String,
                              @Body body: CreateAccountRequestBody): Response<ApiResponse<FullUser>>

    /**
     * A lookup done as a POST so the set of users can be sent in the body; the result is a wrapped
     * list.
     */
    @POST("v1/users")
    suspend fun getUsers(@Header("Authorization") authorization: String,
                         @Body body: GetUsersRequestBody): Response<ApiResponse<List<FullUser>>>

    /**
     * The email is placed in the path, and Retrofit percent-encodes path values by default. The
     * request is a GET even though it triggers sending.
     */
    @GET("v1/user/verify/{email}/send-verification")
    suspend fun sendVerificationEmail(@Header("Authorization") authorization: String,
                                      @Path("email") email: String): Response<ApiResponse<FullUser>>

    /**
     * Reads the analysis limits for one user by uuid, wrapped in ApiResponse.
     */
    @GET("v1/user/{uuid}/limits/analysis")
    suspend fun getAnalysisLimits(@Header("Authorization") authorization: String,
                                  @Path("uuid") uuid: String): Response<ApiResponse<AnalysisLimits>>
}
