package app.token;

import org.jetbrains.annotations.Nullable;

/**
 * An external viewer's access token as the host's sign-in hands it over: how long it stays valid
 * (WebCookieHelper gives the token cookie the same lifetime) and when the access and refresh tokens
 * expire (ApiLoggingInterceptor logs them).
 */
public final class ExternalTokenInfo {
    @Nullable
    private final Long expireMillis;
    @Nullable
    private final Long accessTokenExpireTime;
    @Nullable
    private final Long refreshTokenExpireTime;

    public ExternalTokenInfo(@Nullable Long expireMillis, @Nullable Long accessTokenExpireTime, @Nullable Long refreshTokenExpireTime) {
        this.expireMillis = expireMillis;
        this.accessTokenExpireTime = accessTokenExpireTime;
        this.refreshTokenExpireTime = refreshTokenExpireTime;
    }

    /** The token's remaining lifetime in milliseconds. */
    @Nullable
    public final Long getExpireMillis() {
        return expireMillis;
    }

    /** When the access token expires (epoch milliseconds). */
    @Nullable
    public final Long getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }

    /** When the refresh token expires (epoch milliseconds). */
    @Nullable
    public final Long getRefreshTokenExpireTime() {
        return refreshTokenExpireTime;
    }
}
