package com.navercorp.android.selective.livecommerceviewer.config

import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveUiEventListener
import app.extensions.NumberExtKt
import go.AppResources.Id
import customconfig.CustomConfigResult

/**
 * Answers the viewer's questions about the host's UI settings. Until the host's
 * CalreDexViewerSdkUiConfigs can be held here (it waits on classes not yet in the build), each
 * answer is that class's default.
 */
object CalreDexViewerSdkUiConfigsManager {
    /** The host's listener of its CalreDexViewerSdkUiConfigs (calreDexUiEventListener). */
    var calreDexUiEventListener: ShoppingLiveUiEventListener? = null

    /** CalreDexViewerSdkUiConfigs.enableTutorial's default. */
    val enableTutorial: Boolean get() = false

    /** CalreDexViewerSdkUiConfigs.viewerFragmentPagerMargin's default: the gap between two pages. */
    val viewerFragmentPagerMargin: Int get() = NumberExtKt.intDpToPx(2)

    /** The pager puts the gap between its pages only when there is one. */
    val isEnablePagerMargin: Boolean get() = viewerFragmentPagerMargin > 0

    /**
     * The custom config of the init configuration the page view models loaded last (ViewerConfig.customConfig):
     * the replay view model sets the property, the live one calls [setCustomConfigResult].
     */
    var customConfigResult: CustomConfigResult? = null

    @JvmName("applyCustomConfigResult")
    fun setCustomConfigResult(result: CustomConfigResult?) {
        customConfigResult = result
    }

    /** CalreDexViewerSdkUiConfigs.snackBarMarginBottomDp's default. */
    val snackBarMarginBottomDp: Int get() = 70

    /** CalreDexViewerSdkUiConfigs.useDarkMode's default: the viewer stays light. */
    val useDarkMode: Boolean get() = false

    /** CalreDexViewerSdkUiConfigs.webModalNavigationIndicator's default: (bottom margin, text colour) resources. */
    val webModalNavigationIndicator: Pair<Int, Int>
        get() = Id.web_modal_navigation_indicator_first to Id.web_modal_navigation_indicator_second

    /** CalreDexViewerSdkUiConfigs.dialogBackgroundResId's default. */
    val dialogBackgroundResId: Int get() = Id.bg_dialog

    /** CalreDexViewerSdkUiConfigs.useSystemFont's default. */
    val useSystemFont: Boolean get() = false

    /** CalreDexViewerSdkUiConfigs.optionSelectResId's default: the selected option's check icon. */
    val optionSelectResId: Int get() = Id.bg_option_select

    /** CalreDexViewerSdkUiConfigs.dialogCornerRadiusDp's default. */
    val dialogCornerRadiusDp: Int get() = 24

    /** CalreDexViewerSdkUiConfigs.isChatReportEnable's answer without a custom config result. */
    fun isChatReportEnable(): Boolean = false

    /** Reporting a chat needs a signed-in viewer (the custom config's switch; off without one). */
    fun isChatReportNeedToLogin(): Boolean = customConfigResult?.isChatReportNeedToLogin() == true

    /** Writing a chat needs a signed-in viewer (the custom config's switch; off without one). */
    fun isChatWriteNeedToLogin(): Boolean = customConfigResult?.isChatWriteNeedToLogin() == true

    /** CalreDexViewerSdkUiConfigs.isDurationRewardEnable's answer without a custom config result. */
    fun isDurationRewardEnable(): Boolean = false

    /** CalreDexViewerSdkUiConfigs.isPromotionEventEnable's answer without a custom config result. */
    fun isPromotionEventEnable(): Boolean = false

    /** CalreDexViewerSdkUiConfigs.isPromotionSavingEnable's answer without a custom config result. */
    fun isPromotionSavingEnable(): Boolean = false

    /** CalreDexViewerSdkUiConfigs.isCartShow's answer without a custom config result. */
    fun isCartShow(): Boolean = false

    /** The custom config's swipe sort type; none without a custom config result (the server's default). */
    fun getSwipeSortType(): String? = null

    /** The custom config's swipe pager type; none without a custom config result (the server's default). */
    fun getSwipePagerType(): String? = null

    // CalreDexViewerSdkUiConfigs' answers without a custom config (each of these is false there), until the
    // host's configs are held here; the page view models ask them as calls and as properties.
    @get:JvmName("isSwipeEnableValue")
    val isSwipeEnable: Boolean get() = isSwipeEnable()

    fun isSwipeEnable(): Boolean = false

    @get:JvmName("isContentLayerRightEnableValue")
    val isContentLayerRightEnable: Boolean get() = isContentLayerRightEnable()

    fun isContentLayerRightEnable(): Boolean = false

    @get:JvmName("isPromotionBannerEnableValue")
    val isPromotionBannerEnable: Boolean get() = isPromotionBannerEnable()

    fun isPromotionBannerEnable(): Boolean = false

    fun isSolutionWatermarkShow(): Boolean = false

    fun isChannelProfileShow(): Boolean = false

    @get:JvmName("isSolutionWatermarkShowValue")
    val isSolutionWatermarkShow: Boolean get() = isSolutionWatermarkShow()

    @get:JvmName("isChannelProfileShowValue")
    val isChannelProfileShow: Boolean get() = isChannelProfileShow()

    fun isOtherLivesButtonEnable(): Boolean = false

    fun isReplayButtonShow(): Boolean = false

    /** CalreDexViewerSdkUiConfigs.hasNaverLogo's default. */
    fun getHasNaverLogo(): Boolean = true

    @get:JvmName("hasNaverLogoValue")
    val hasNaverLogo: Boolean get() = getHasNaverLogo()

    /** The service log link was clicked: the host's listener (ShoppingLiveUiEventListener) takes no such event. */
    fun onServiceLogClicked() {}

    /** The web page's go-to button of broadcast [liveId] was clicked: the host's listener takes no such event. */
    fun onBridgeGoToButtonInWebClicked(liveId: Long, url: String) {}
}
