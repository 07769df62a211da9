package com.navercorp.android.selective.livecommerceviewer.config

import android.graphics.Rect
import calredex.viewer.model.CalreDexSnackBarInfo
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveUiEventListener
import customconfig.CustomConfigResult
import app.ui.util.ResourceUtil
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import webview.WebViewLauncherFactory

/**
 * Answers the viewer's questions about the host's UI settings: the CalreDexViewerSdkUiConfigs that
 * the host hands to CalreDexViewerSdkManager.init (the defaults until then). The switches the
 * server's custom config decides are asked for the current request's kind (broadcast or JalvoVan).
 */
object CalreDexViewerSdkUiConfigsManager {
    private var uiConfigs = CalreDexViewerSdkUiConfigs()

    fun init(uiConfigs: CalreDexViewerSdkUiConfigs) {
        this.uiConfigs = uiConfigs
    }

    /** The host's listener of its CalreDexViewerSdkUiConfigs (calreDexUiEventListener). */
    var calreDexUiEventListener: ShoppingLiveUiEventListener?
        get() = uiConfigs.calreDexUiEventListener
        set(value) {
            uiConfigs.calreDexUiEventListener = value
        }

    /** The server's custom UI config of the init configuration (the live and replay view models set it). */
    var customConfigResult: CustomConfigResult?
        get() = uiConfigs.customConfigResult
        set(value) {
            uiConfigs.customConfigResult = value
        }

    /** The live view model's form of setting [customConfigResult]. */
    @JvmName("applyCustomConfigResult")
    fun setCustomConfigResult(result: CustomConfigResult?) {
        customConfigResult = result
    }

    private val isJalvoVan: Boolean
        get() = CalreDexViewerSdkConfigsManager.viewerRequestInfo?.isJalvoVanType == true

    val enableTutorial: Boolean get() = uiConfigs.enableTutorial

    /** The gap between two pages. */
    val viewerFragmentPagerMargin: Int get() = uiConfigs.viewerFragmentPagerMargin

    /** The pager puts the gap between its pages only when there is one. */
    val isEnablePagerMargin: Boolean get() = viewerFragmentPagerMargin > 0

    val snackBarMarginBottomDp: Int get() = uiConfigs.snackBarMarginBottomDp

    val useDarkMode: Boolean get() = uiConfigs.useDarkMode

    /** (bottom margin, text colour) resources of the web modal's navigation indicator. */
    val webModalNavigationIndicator: Pair<Int, Int> get() = uiConfigs.webModalNavigationIndicator

    val dialogBackgroundResId: Int get() = uiConfigs.dialogBackgroundResId

    val useSystemFont: Boolean get() = uiConfigs.useSystemFont

    /** The selected option's check icon. */
    val optionSelectResId: Int get() = uiConfigs.optionSelectResId

    val dialogCornerRadiusDp: Int get() = uiConfigs.dialogCornerRadiusDp

    /** The report dialog's layout, its reason row and a chosen row's background (ShoppingLiveViewerReportDialog). */
    val reportDialogLayoutResId: Int get() = uiConfigs.reportDialogLayoutResId
    val reportDialogOptionResId: Int get() = uiConfigs.reportDialogOptionResId
    val reportReasonBackgroundOnResId: Int get() = uiConfigs.reportReasonBackgroundOnResId

    @get:JvmName("hasNaverLogoValue")
    val hasNaverLogo: Boolean get() = uiConfigs.hasNaverLogo

    fun getHasNaverLogo(): Boolean = uiConfigs.hasNaverLogo

    val valdeMexPadding: Rect? get() = uiConfigs.valdeMexPadding

    fun getAlarmOffSnackBarInfo(channelName: String?): CalreDexSnackBarInfo = uiConfigs.getAlarmOffSnackBarInfo(channelName)

    fun getAlarmOnSnackBarInfo(channelName: String?): CalreDexSnackBarInfo = uiConfigs.getAlarmOnSnackBarInfo(channelName)

    /** The custom config's swipe sort type for the current request; null = the server's default. */
    fun getSwipeSortType(): String? = uiConfigs.getSwipeSortType(isJalvoVan)

    /** The custom config's swipe pager type for the current request; null = the server's default. */
    fun getSwipePagerType(): String? = uiConfigs.getSwipePagerType(isJalvoVan)

    @get:JvmName("isSwipeEnableValue")
    val isSwipeEnable: Boolean get() = isSwipeEnable()

    fun isSwipeEnable(): Boolean = uiConfigs.isSwipeEnable(isJalvoVan)

    @get:JvmName("isContentLayerRightEnableValue")
    val isContentLayerRightEnable: Boolean get() = isContentLayerRightEnable()

    fun isContentLayerRightEnable(): Boolean = uiConfigs.isContentLayerRightEnable()

    fun isCouponDownloadEnable(): Boolean = uiConfigs.isCouponDownloadEnable()
    /** The coupon feature's switch under the name the lounge helper reads (the external viewer's join button needs it). */
    val isCouponShow: Boolean get() = isCouponDownloadEnable()

    /** = [isCouponShow], the call form the live coupon view model uses. */
    @JvmName("isCouponShowNow")
    fun isCouponShow(): Boolean = isCouponShow
    fun isChatReportEnable(): Boolean = uiConfigs.isChatReportEnable()

    /** = [isChatReportEnable()], the property form the replay chat view model reads. */
    @get:JvmName("isChatReportEnableValue")
    val isChatReportEnable: Boolean get() = isChatReportEnable()
    fun isBroadcastReportEnable(): Boolean = uiConfigs.isBroadcastReportEnable()
    fun isBroadcastReportNeedToLogin(): Boolean = uiConfigs.isBroadcastReportNeedToLogin()
    fun isLikeNeedToLogin(): Boolean = uiConfigs.isLikeNeedToLogin()

    /** = [isLikeNeedToLogin()], the property form the live like view model reads. */
    @get:JvmName("isLikeNeedToLoginValue")
    val isLikeNeedToLogin: Boolean get() = isLikeNeedToLogin()
    fun isShareEnable(): Boolean = uiConfigs.isShareEnable()
    fun isExternalProductDetailNeedToLogin(): Boolean = uiConfigs.isExternalProductDetailNeedToLogin()
    fun isOtherLivesButtonEnable(): Boolean = uiConfigs.isOtherLivesButtonEnable()
    fun isReplayButtonShow(): Boolean = uiConfigs.isReplayButtonShow()
    fun isDurationRewardEnable(): Boolean = uiConfigs.isDurationRewardEnable()
    fun isSolutionWatermarkShow(): Boolean = uiConfigs.isSolutionWatermarkShow()
    fun isPipEnable(): Boolean = uiConfigs.isPipEnable()
    fun isChatWriteNeedToLogin(): Boolean = uiConfigs.isChatWriteNeedToLogin()
    fun isChannelProfileShow(): Boolean = uiConfigs.isChannelProfileShow()
    fun isCartShow(): Boolean = uiConfigs.isCartShow()

    /** The same answer for the Kotlin callers that read it as a property. */
    @get:JvmName("isCartShowValue")
    val isCartShow: Boolean get() = isCartShow()
    fun isPromotionEventEnable(): Boolean = uiConfigs.isPromotionEventEnable()
    fun isPromotionSavingEnable(): Boolean = uiConfigs.isPromotionSavingEnable()
    fun isPromotionBannerEnable(): Boolean = uiConfigs.isPromotionBannerEnable()
    fun isChatReportNeedToLogin(): Boolean = uiConfigs.isChatReportNeedToLogin()

    /** = [isChatReportNeedToLogin()], the property form the replay chat view model reads. */
    @get:JvmName("isChatReportNeedToLoginValue")
    val isChatReportNeedToLogin: Boolean get() = isChatReportNeedToLogin()

    // Property forms the page view models read.
    @get:JvmName("isSolutionWatermarkShowValue")
    val isSolutionWatermarkShow: Boolean get() = isSolutionWatermarkShow()

    @get:JvmName("isChannelProfileShowValue")
    val isChannelProfileShow: Boolean get() = isChannelProfileShow()

    @get:JvmName("isPromotionBannerEnableValue")
    val isPromotionBannerEnable: Boolean get() = isPromotionBannerEnable()

    /** A product page [url] is to open in the service app's web view: the host's listener opens it. */
    fun onServiceAppWebViewOpenRequested(url: String?) {
        calreDexUiEventListener?.onServiceAppWebViewOpenRequested(url)
    }

    /** The service logo was clicked (an external host's viewer): the service's link of the init configuration opens. */
    fun onServiceLogClicked() {
        val link = uiConfigs.getServiceLogLink() ?: return
        val context = ResourceUtil.getContext() ?: return
        WebViewLauncherFactory.getLauncher().launch(context, CalreDexViewerWebViewRequestInfo(link, false, 0L))
    }

    /** The web page's go-to button of broadcast [liveId] was clicked: the host's listener takes no such event. */
    fun onBridgeGoToButtonInWebClicked(liveId: Long, url: String) {}
}
