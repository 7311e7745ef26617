/*
 * Retrofit interface with five suspend calls that each POST form-encoded fields to the relative
 * path "token" and decode an AuthorizationResponse. The calls differ only in which fields they
 * send. The caller passes grant_type as a plain string on every call, so the interface itself
 * picks no grant. Because "token" has no leading slash, Retrofit resolves it beneath the base
 * URL's path.
 */
package app.network.api

import com.torsaren.sdk.network.rest.model.AuthorizationResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth2 Token
 */
interface AuthTokenApi {


    @POST("token")
    @FormUrlEncoded
    suspend fun loginWithPassword(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("client_id") clientId: String,
            @Field("grant_type") grantType: String
    ): AuthorizationResponse

    @POST("token")
    @FormUrlEncoded
    suspend fun refreshAccessToken(
            @Field("refresh_token") refreshToken: String,
            @Field("client_id") clientId: String,
            @Field("grant_type") grantType: String
    ): AuthorizationResponse


    /**
     * Same fields as refreshAccessToken, plus client_secret.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun refreshAccessTokenWithSecret(
            @Field("refresh_token") refreshToken: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String
    ): AuthorizationResponse

    /**
     * Sends the external token as subject_token together with its issuer, with no user credentials
     * or secret.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun exchangeExternalToken(
            @Field("client_id") clientId: String,
            @Field("grant_type") grantType: String,
            @Field("subject_token") externalToken: String,
            @Field("subject_issuer") tokenIssuer: String
    ): AuthorizationResponse


    /**
     * Sends only the client id and secret, with no user or refresh token.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun clientCredentialsToken(
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String
    ): AuthorizationResponse

}
