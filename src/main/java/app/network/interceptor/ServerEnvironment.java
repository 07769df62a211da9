/*
 * Maps each server environment to its base URL, read from UrlUtils on every call.
 */
package app.network.interceptor;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import urls.UrlUtils;

/**
 * 현재 서버 환경을 나타냅니다.
 */
public enum ServerEnvironment {
    DEFAULT,
    SANDBOX,
    INTERNAL;

    @NotNull
    public final String baseUrl() {
        switch (this) {
            case DEFAULT:
                return UrlUtils.INSTANCE.getReleaseBaseUrl();
            case SANDBOX:
                return UrlUtils.INSTANCE.getSandboxBaseUrl();
            case INTERNAL:
                return UrlUtils.INSTANCE.getInternalBaseUrl();
            // Only reached for a constant outside the three declared ones.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
