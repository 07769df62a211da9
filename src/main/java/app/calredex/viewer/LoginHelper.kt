package app.calredex.viewer

import api.ApiError
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import logging.AppLogger
import model.LoginRequestType

/**
 * The live chat's login checks over LoginGuard: whether the viewer may go on with an action that can need a
 * signed-in account, and what a refused answer leads to.
 */
object LoginHelper {
    /**
     * Runs [onLoggedIn] when [type] needs no sign-in here (the host's switch) or the account is signed in
     * (LoginGuard), else [onNotLoggedIn].
     */
    fun checkLogin(type: LoginRequestType, onLoggedIn: () -> Unit, onNotLoggedIn: () -> Unit, tag: String) {
        val needsLogin = when (type) {
            LoginRequestType.CHAT -> CalreDexViewerSdkUiConfigsManager.isChatWriteNeedToLogin()
        }
        if (!needsLogin || !LoginGuard.INSTANCE.checkAuthAccount(null)) {
            onLoggedIn()
        } else {
            AppLogger.logInfo(tag, "$tag > checkLogin > $type > not logged in")
            onNotLoggedIn()
        }
    }

    // A retry is on its way: its own failure is not retried again.
    private var retrying = false

    /**
     * An answer that asked for a signed-in account (HTTP 401) while the account is signed in (its sign-in came
     * meanwhile) is sent again, once; other answers, and a failed retry, are left to the caller's failure handling.
     */
    fun handleLoginError(error: ApiError, retry: () -> Unit) {
        if (retrying) {
            retrying = false
            return
        }
        if (error.isLoginRequired() && !LoginGuard.INSTANCE.checkAuthAccount(null)) {
            retrying = true
            retry()
        }
    }
}
