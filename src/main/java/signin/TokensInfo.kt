package signin

/** Tokens of one grant: the access token (as an Authorization header value) with its uptime expiry, the stored refresh token with its wall-clock expiry. */
data class TokensInfo(
    val accessToken: String,
    val accessTokenExpiration: Long,
    val refreshToken: String,
    val refreshTokenExpiration: Long,
)
