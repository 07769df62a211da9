package app.token;

import org.jetbrains.annotations.Nullable;

/**
 * An external viewer's access token as the host's sign-in hands it over: how long it stays valid
 * (WebCookieHelper gives the token cookie the same lifetime).
 */
public final class ExternalTokenInfo {
    @Nullable
    private final Long expireMillis;

    public ExternalTokenInfo(@Nullable Long expireMillis) {
        this.expireMillis = expireMillis;
    }

    /** The token's remaining lifetime in milliseconds. */
    @Nullable
    public final Long getExpireMillis() {
        return expireMillis;
    }
}
