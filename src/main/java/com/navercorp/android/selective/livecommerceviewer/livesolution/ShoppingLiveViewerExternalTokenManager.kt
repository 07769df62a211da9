package com.navercorp.android.selective.livecommerceviewer.livesolution

import api.ApiError
import app.token.ExternalTokenInfo

/**
 * SIGN-IN STAND-IN: the external viewer's access token comes from the host's own sign-in service,
 * which this SDK does not rebuild (see the README). No token is ever held, so there is none to
 * create before the viewer goes on, and a token error brings no new token to retry with.
 */
object ShoppingLiveViewerExternalTokenManager {

    /** Checks whether an external token must be created first; with none to create, [onChecked] runs at once. */
    fun checkExternalCreateTokenStatusIfSolution(onChecked: () -> Unit) {
        onChecked()
    }

    /** A token error would ask the host for a new token and then retry; no token comes, so nothing is retried. */
    @Suppress("UNUSED_PARAMETER")
    fun requestExternalTokenIfExternalTokenError(error: ApiError, onRetrySuccessAction: () -> Unit) {
    }

    /** The external user's access token: none is held. */
    fun getAccessToken(): String? = null

    /** The held token's details (its expiry): none is held. */
    fun getExternalTokenInfo(): ExternalTokenInfo? = null

    /** Whether the access token has expired: no token is held, so there is none that is valid. */
    fun isAccessTokenExpired(): Boolean = true

    /** Whether the refresh token has expired: no token is held, so there is none that is valid. */
    fun isRefreshTokenExpired(): Boolean = true
}
