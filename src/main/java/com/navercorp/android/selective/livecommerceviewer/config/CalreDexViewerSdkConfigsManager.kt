package com.navercorp.android.selective.livecommerceviewer.config

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.util.ResourceUtil
import com.navercorp.android.selective.livecommerceviewer.R
import calredex.viewer.model.AccountType
import calredex.viewer.model.UserResult
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import config.ViewerConfig
import logging.AppLogger

/**
 * Holds the host's CalreDexViewerSdkConfigs (CalreDexViewerSdkManager.init) and answers the viewer's
 * questions about the host app, its login state and its cookies from them.
 */
object CalreDexViewerSdkConfigsManager {
    var configs: CalreDexViewerSdkConfigs? = null
        private set

    /** The request the current viewer was started with (CalreDexViewerSdkManager sets it). */
    var viewerRequestInfo: CalreDexViewerRequestInfo? = null
        set(value) {
            field = value
            // The request's sound-off feature holds for this start only (the request gives it once).
            isOffFeatureSound = value?.takeSoundOffFeature() ?: false
        }

    /** The current start asked to begin without sound (the request's offFeature=sound). */
    var isOffFeatureSound: Boolean = false
        private set

    /** The service id of an external service that hosts the viewer (set by the viewer's start request). */
    var externalServiceId: String? = null
        private set

    fun init(application: Application, configs: CalreDexViewerSdkConfigs) {
        // The SDK's resources, connectivity and preferences are read through this context.
        ResourceUtil.init(application)
        this.configs = configs
        configs.setServiceAppInfo(application)
        configs.init(application)
    }

    /** A viewer root (activity or root fragment) is created: the host's configs run their viewer-create setup. */
    fun init(context: Context) {
        configs?.init(context)
    }

    /** Ends the configs' crash-log instance; the configs stay for a later start. */
    fun finish() {
        configs?.finish()
    }

    /** Forgets what the last viewer set; the host's configs stay. */
    fun reset() {
        externalServiceId = null
        isOffFeatureSound = false
    }

    /** The user the server answered for the viewer's session (ViewerBeforeStarting sets it), if logged in. */
    var userResult: UserResult? = null
        private set

    @get:JvmName("userResultIdValue")
    val userResultId: String? get() = userResult?.id

    /** The same id for callers that ask for it as a function (Java callers, the polling and chat logs). */
    fun getUserResultId(): String? = userResultId

    @get:JvmName("userResultUserIdValue")
    val userResultUserId: String? get() = userResult?.userId

    /** The same user id for callers that ask for it as a function (the chat view models). */
    fun getUserResultUserId(): String? = userResultUserId

    /** The viewer's nickname as the server checked it (UserResult.validNickName): the name a sent chat carries. */
    fun getUserResultValidNickName(): String? = userResult?.validNickName

    fun setUserResult(liveId: Long, result: UserResult?) {
        userResult = result
    }

    fun setExternalServiceId(serviceId: String?) {
        externalServiceId = serviceId
    }

    /** The init configuration the server answered for the current viewer (its live or replay view model sets it). */
    var initConfigurationResult: ViewerConfig? = null
        private set

    fun setCalreDexInitConfigurationResult(liveId: Long, result: ViewerConfig?) {
        initConfigurationResult = result
    }

    /** The broadcast the shopping viewer shows now (its view model sets it before its observers run). */
    var liveInfo: live.state.LiveInfo? = null

    /** The short clip the short-clip viewer shows now (its view model sets each result, null included). */
    var jalvoVanResult: jalvovan.JalvoVanInfo? = null

    /**
     * The external service is an ad network: the init configuration's service type is the prefix its
     * agreement policy types carry (ADNETWORK_OPERATE_POLICY, LIVESOLUTION_OPERATE_POLICY).
     */
    fun isExternalServiceTypeAdNetwork(): Boolean = initConfigurationResult?.serviceType == "ADNETWORK"

    val isNaverApp: Boolean get() = configs?.isNaverApp == true

    /** The host starts the viewer as its own activity (CalreDexViewerRootActivity), not as a fragment of its screen. */
    fun isActivityViewer(): Boolean = configs?.useActivity == true

    /** The address of the content the viewer shows now (the current request's url). */
    val currentBroadcastUrl: String? get() = viewerRequestInfo?.url

    /** A host that is neither of the own apps runs the viewer as an external (solution) viewer. */
    fun isExternalViewer(): Boolean = configs.let { it != null && !it.isNaverApp && !it.isCalreDexApp }

    /**
     * A solution (external) viewer shows its own service's products: the product lists and marks the
     * callers switch on this (no setting names it otherwise).
     */
    fun isSolutionExternalProductExpose(): Boolean = isExternalViewer()

    /** The same answer for the Kotlin callers that read it as a property. */
    @get:JvmName("isSolutionExternalProductExposeValue")
    val isSolutionExternalProductExpose: Boolean get() = isSolutionExternalProductExpose()

    /** The host's configs ask product pages to open in the service app's web view. */
    fun useServiceAppWebViewForProductDetail(): Boolean = configs?.useServiceAppWebViewForProductDetail == true

    /** The same answer for the Kotlin callers that read it as a property. */
    @get:JvmName("isExternalViewerValue")
    val isExternalViewer: Boolean get() = isExternalViewer()

    val accountType: AccountType
        get() = when {
            configs == null -> AccountType.NON_LOGIN
            isExternalViewer() -> AccountType.EXTERNAL
            else -> AccountType.NAVER
        }

    fun isNaverAuthAccountType(): Boolean = accountType == AccountType.NAVER

    fun isExternalAuthAccountType(): Boolean = accountType == AccountType.EXTERNAL

    fun isNaverLoggedIn(): Boolean = configs?.isNaverLoggedIn == true

    /** The same answer for the Kotlin callers that read it as a property. */
    @get:JvmName("isNaverLoggedInValue")
    val isNaverLoggedIn: Boolean get() = isNaverLoggedIn()

    /** An external host tells its logged-in user by a non-blank userId. */
    fun isExternalLoggedIn(): Boolean = configs?.userId?.isNotBlank() == true

    /** What an external host's viewer says when a job needs its user logged in. */
    val loginDialogText: String get() = ResourceUtil.getString(R.string.external_login_required_message)

    fun getNaverLoginCookie(): String? = configs?.naverLoginCookie?.takeIf { it.isNotBlank() }

    fun hasNaverLoginCookies(): Boolean = getNaverLoginCookie() != null

    fun getWebBrowserCookie(domain: String, name: String): String? = configs?.getWebBrowserCookie(domain, name)

    /** Sets a cookie in the host's web browser (the host's configs own the browser's cookie store). */
    fun setWebBrowserCookie(url: String, expires: Long, cookie: android.util.Pair<String, String>, path: String, domain: String) {
        configs?.setWebBrowserCookie(url, expires, cookie, path, domain)
    }

    fun login(fragment: Fragment, requestCode: Int) {
        configs?.loginNaver(fragment, requestCode)
    }

    /**
     * The page controllers' form (SolreRaFragmentHelper.showLoginPrompt): the flag tells that the prompt showed the
     * default login message; the host's login takes no such value, so it is the same login.
     */
    fun login(fragment: Fragment, requestCode: Int, isDefaultLoginMessage: Boolean) {
        login(fragment, requestCode)
    }

    /**
     * SIGN-IN STAND-IN: asks an external host to sign its user in (the live chat's event-login snack bar). The host's
     * sign-in is outside the SDK and CalreDexViewerSdkConfigs offers no call for it, so nothing happens here; a
     * sign-in the host makes reaches the viewer through CalreDexViewerSdkManager.onLogin().
     */
    fun loginExternal() {
        AppLogger.logInfo("CalreDexViewerSdkConfigsManager", "loginExternal > the host signs its user in")
    }

    fun getAceAppName(): String = configs?.serviceAppAceName.orEmpty()

    val viewerServiceId: String get() = configs?.viewerServiceId.orEmpty()

    fun getExternalServiceName(): String = configs?.serviceAppName.orEmpty()

    val cartUrl: String? get() = configs?.externalCartUrl

    fun getServiceLiveShareUrl(liveId: Long): String? = configs?.externalLiveShareUrlStringFormat?.format(liveId)

    fun getServiceReplayShareUrl(liveId: Long): String? = configs?.externalReplayShareUrlStringFormat?.format(liveId)

    fun isModalWebViewDefaultHeaderType(): Boolean = configs?.isModalWebViewDefaultHeaderType ?: true

    fun executeInAppScheme(context: Context, url: String): Boolean = configs?.executeInAppScheme(context, url) == true

    fun moveDeviceNaverNotificationSetting(context: Context) {
        configs?.moveDeviceNaverNotificationSetting(context)
    }

    /** The host hears of the viewer's life through its UI configs' listener. */
    fun onLiveSolutionViewerStarted(liveId: Long) {
        CalreDexViewerSdkUiConfigsManager.calreDexUiEventListener?.onViewerStarted(liveId)
    }

    fun onLiveSolutionBroadcastChanged(previousLiveId: Long, liveId: Long) {
        CalreDexViewerSdkUiConfigsManager.calreDexUiEventListener?.onBroadcastChanged(previousLiveId, liveId)
    }

    fun onLiveSolutionViewerFinished(requestInfo: CalreDexViewerRequestInfo?) {
        CalreDexViewerSdkUiConfigsManager.calreDexUiEventListener?.onViewerFinished(requestInfo)
    }

    fun onLiveSolutionViewerWatchingTimeMillisecondsReceived(watchingTimeMillis: Long) {
        CalreDexViewerSdkUiConfigsManager.calreDexUiEventListener?.onWatchingTimeMillisecondsReceived(watchingTimeMillis)
    }

    fun onSolreRaStart(activity: android.app.Activity) {
        configs?.onSolreRaStart(activity)
    }

    fun onSolreRaStop(activity: android.app.Activity) {
        configs?.onSolreRaStop(activity)
    }
}
