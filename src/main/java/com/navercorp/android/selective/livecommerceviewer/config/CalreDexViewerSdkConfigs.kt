/*
 * Holds the host app's identity values, optional share and cart URL formats, login and cookie
 * callbacks, and lifecycle hooks that default to doing nothing. init must run first: it stores the
 * web view user agent, swaps the crash log instance name through neloCrashInstanceInitHelper and
 * then calls onSolreRaCreate. finish undoes the swap. setServiceAppInfo fills the version name
 * that toSdkConfigInfoString reports. Instances compare by identity, and clone gives a shallow
 * field-by-field copy.
 */
package com.navercorp.android.selective.livecommerceviewer.config

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Pair
import androidx.fragment.app.Fragment
import app.calredex.viewer.ResourceLifecycle
import logging2.LoggerHolder

abstract class CalreDexViewerSdkConfigs : Cloneable {
    /**
     * Protected so subclasses can update it. In this class only isSolreRaOnPause reads it, and
     * that check is false while the state is null.
     */
    protected var currentActivityState: CalreDexActivityState? = null

    abstract val tr: String

    abstract val viewerServiceId: String

    abstract val serviceAppName: String

    open val serviceAppAceName = "solrera.android"

    abstract val serviceAppLcsName: String

    open val userId: String get() = ""

    abstract val useActivity: Boolean

    open val externalJalvoVanShareUrlStringFormat: String? get() = null

    open val externalReplayShareUrlStringFormat: String? get() = null

    open val externalLiveShareUrlStringFormat: String? get() = null

    open val externalCartUrl: String? get() = null

    open val naverLoginCookie: String get() = ""

    val uniqueDeviceId: String get() = "android_id"

    open val deviceToken: String? get() = null

    open val usePipPermissionDialog: Boolean = true

    open val isNaverLoggedIn: Boolean = false

    open val isStartPipPossible: Boolean = true

    open val isModalWebViewDefaultHeaderType: Boolean = true

    /** The host opens product pages in its own (service app) web view instead of the viewer's modal. */
    open val useServiceAppWebViewForProductDetail: Boolean = false

    /**
     * Empty until setServiceAppInfo runs, and only that method can change it.
     */
    var serviceAppVersionName = ""
        private set

    abstract fun loginNaver(fragment: Fragment, requestCode: Int)

    open fun onSolreRaCreate(context: Context) {}
    open fun onSolreRaStart(activity: Activity) {}
    open fun onSolreRaStop(activity: Activity) {}

    abstract fun getWebBrowserCookie(domain: String, name: String): String?
    open fun setWebBrowserCookie(
        url: String,
        expires: Long,
        cookie: Pair<String, String>,
        path: String,
        domain: String
    ) {
    }

    open fun refreshPushChannelSettingIfNeeded(context: Context) {}
    open fun executeInAppScheme(context: Context, url: String): Boolean = false

    open fun needToShowDeviceNaverNotificationSettingDialog(context: Context): Boolean = false
    open fun moveDeviceNaverNotificationSetting(context: Context) {}
    open fun onPageSelected(watchTime: Long) {}

    private var webViewUserAgentValue: String = ""

    /**
     * Private, so the stored value changes only through init. The logger hook is called only after
     * the field holds the new value.
     */
    private fun setWebViewUserAgent(value: String) {
        webViewUserAgentValue = value
        LoggerHolder.initUserAgent()
    }

    /**
     * Returns what init cached, or an empty string before init runs.
     */
    val webViewUserAgent get() = webViewUserAgentValue
    /**
     * Override point that init calls once. Later changes are not picked up until init runs again.
     */
    open fun getWebViewUserAgent(context: Context): String = ""

    /**
     * Order matters: the user agent is stored before the crash instance name is swapped and before
     * the onSolreRaCreate hook runs. With the default getWebViewUserAgent, the stored value is
     * an empty string.
     */
    open fun init(context: Context) {
        setWebViewUserAgent(getWebViewUserAgent(context))
        initNeloCrashInstance()
        onSolreRaCreate(context)
    }

    // Swaps the crash log instance name while the viewer runs and restores the original on release.
    open val neloCrashInstanceInitHelper: ResourceLifecycle? = object : ResourceLifecycle {
        override fun init() {
            LoggerHolder.trackScreen("live-viewer-instance")
        }

        override fun release() {
            LoggerHolder.trackScreen(originCrashInstanceName)
        }

    }

    /**
     * Read when the object is constructed, so release restores the tag that was active then. It is
     * declared after the helper, but the helper reads it only inside release, when it is already
     * set.
     */
    private val originCrashInstanceName = LoggerHolder.getLogTag()

    private fun initNeloCrashInstance() {
        // The helper is an open nullable property, so a subclass that overrides it with null turns
        // both the swap and the restore into no-ops.
        neloCrashInstanceInitHelper?.init()
    }

    private fun releaseNeloCrashInstance() {
        neloCrashInstanceInitHelper?.release()
    }

    /**
     * Counterpart of init. Calling it without init still sets the tag back to the value captured
     * at construction.
     */
    open fun finish() {
        releaseNeloCrashInstance()
    }

    fun setServiceAppInfo(application: Application) {
        // A null versionName is stored as an empty string rather than null.
        serviceAppVersionName =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
    }

    fun toSdkConfigInfoString(): String {
        // Produces comma-separated name=value pairs. serviceAppVersionName appears empty if
        // setServiceAppInfo was never called.
        return "serviceAppName=$serviceAppName" + ", serviceAppLcsName=" + serviceAppLcsName +
                ", serviceAppAceName=" + serviceAppAceName +
                ", useActivity=" + useActivity +
                ", serviceAppVersionName=" + serviceAppVersionName
    }

    val isSolreRaOnPause: Boolean
        get() = currentActivityState == CalreDexActivityState.ON_PAUSE

    /**
     * Identity equality with hashCode left as inherited keeps the two consistent. A clone is never
     * equal to the object it came from.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * Public with the config type as return type, so callers need no cast. The copy shares the
     * helper object and the activity state reference with its source.
     */
    public override fun clone(): CalreDexViewerSdkConfigs {
        return super.clone() as CalreDexViewerSdkConfigs
    }

    /**
     * Both compare serviceAppName with the enum's appName, so any other name makes both false.
     */
    val isNaverApp get() = serviceAppName == ServiceAppType.NAVER.appName
    val isCalreDexApp get() = serviceAppName == ServiceAppType.CALREDEX.appName
}
