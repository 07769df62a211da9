/*
 * Supplies the viewer's default look and feature switches. Layout and resource values are open
 * fields with fixed defaults that a subclass can override one at a time. Every feature check reads
 * customConfigResult, which starts null and is set from outside. Until it is set, each is* method
 * returns false and the getters return null, because a null result fails the == true comparison.
 * The alarm snack bar builders join an optional channel name with a string resource and the
 * current date.
 */
package com.navercorp.android.selective.livecommerceviewer.config

import android.graphics.Rect
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveUiEventListener
import customconfig.CustomConfigResult
import extensions.intDpToPx
import app.solrera.ui.HeadsUpLayer
import calredex.viewer.model.CalreDexSnackBarInfo
import go.AppResources.Id
import go.AppResources.Layout
import go.AppResources.Strings
import app.ui.util.DateUtil
import app.ui.util.ResourceUtil
import java.util.Date

/**
 * Default UI settings, which subclasses such as CalreDexViewerNaverUiConfigs override one
 * value at a time.
 */
open class CalreDexViewerSdkUiConfigs {
    /**
     * Mutable and open, and null by default, meaning no UI event listener is attached.
     */
    open var calreDexUiEventListener: ShoppingLiveUiEventListener? = null
    open val enableTutorial: Boolean get() = false
    open val useDarkMode: Boolean = false

    open val viewerFragmentPagerMargin = intDpToPx(2)
    /**
     * Null by default. When set, it lists HeadsUpLayer subtypes by their Class objects.
     */
    open val headsUpLayerHideList: List<Class<out HeadsUpLayer>>? = null
    open val valdeMexPadding: Rect? = null

    open val webModalNavigationIndicator: Pair<Int, Int> =
        Id.web_modal_navigation_indicator_first to Id.web_modal_navigation_indicator_second

    /**
     * Defaults to 70 dp, which CalreDexViewerNaverUiConfigs lowers to 16.
     */
    open val snackBarMarginBottomDp = 70

    open val hasNaverLogo = true
    open val useSystemFont = false
    open val optionSelectResId = Id.bg_option_select
    open val dialogBackgroundResId = Id.bg_dialog
    open val dialogCornerRadiusDp = 24
    open val dialogHeaderLetterSpacing = -0.03f
    open val dialogMultiOptionResId = Id.dialog_multi_option
    open val reportDialogLayoutResId = Layout.report_dialog
    open val reportDialogOptionResId = Id.report_dialog_option
    open val reportReasonBackgroundOnResId = Id.bg_report_reason_on

    /**
     * Read again on every feature check, so assigning a new result changes later answers at once.
     * Setting it back to null turns every switch off.
     */
    var customConfigResult: CustomConfigResult? = null

    /**
     * Blank names, including whitespace-only ones, are dropped. Otherwise "Live" produces "Live "
     * plus the alarm-off string. The date is formatDateResource applied to the moment of the call.
     */
    internal open fun getAlarmOffSnackBarInfo(channelName: String?) = CalreDexSnackBarInfo(
        message = if (channelName.isNullOrBlank()) ResourceUtil.getString(Strings.alarm_off_snack_bar) else "$channelName ${
            ResourceUtil.getString(
                Strings.alarm_off_snack_bar
            )
        }",
        date = DateUtil.formatDateResource(Date())
    )

    /**
     * Built the same way as the alarm-off info, from the alarm-on string.
     */
    internal open fun getAlarmOnSnackBarInfo(channelName: String?) = CalreDexSnackBarInfo(
        message = if (channelName.isNullOrBlank()) ResourceUtil.getString(Strings.alarm_on_snack_bar) else "$channelName ${
            ResourceUtil.getString(
                Strings.alarm_on_snack_bar
            )
        }",
        date = DateUtil.formatDateResource(Date())
    )

    /**
     * Both pass isJalvoVan through unchanged and return null when no result is set.
     */
    fun getSwipeSortType(isJalvoVan: Boolean) = customConfigResult?.swipeSortType(isJalvoVan)
    fun getSwipePagerType(isJalvoVan: Boolean) = customConfigResult?.swipePagerType(isJalvoVan)

    /**
     * The == true comparison turns a missing result into false rather than null.
     */
    fun isCouponDownloadEnable(): Boolean = customConfigResult?.isCouponDownloadEnable() == true
    fun isChatReportEnable(): Boolean = customConfigResult?.isChatReportEnable() == true
    /**
     * False with no result, so login is not demanded for chat reports until a result requires it.
     */
    fun isChatReportNeedToLogin(): Boolean =
        customConfigResult?.isChatReportNeedToLogin() == true

    fun isBroadcastReportEnable(): Boolean = customConfigResult?.isBroadcastReportEnable() == true
    /**
     * Same null rule as the chat report check: no result means no login requirement.
     */
    fun isBroadcastReportNeedToLogin(): Boolean =
        customConfigResult?.isBroadcastReportNeedToLogin() == true

    /**
     * False without a result, so liking is not gated on login by default.
     */
    fun isLikeNeedToLogin(): Boolean = customConfigResult?.isLikeNeedToLogin() == true
    fun isCommentEnable(): Boolean = customConfigResult?.isCommentEnable() == true
    fun isShareEnable(): Boolean = customConfigResult?.isShareEnable() == true
    fun isExternalProductDetailNeedToLogin(): Boolean =
        customConfigResult?.isExternalProductDetailNeedToLogin() == true

    /**
     * The isJalvoVan flag is passed through to the config result; the check is false when no
     * result is set.
     */
    fun isSwipeEnable(isJalvoVan: Boolean): Boolean =
        customConfigResult?.isSwipeEnable(isJalvoVan) == true

    fun isOtherLivesButtonEnable(): Boolean = customConfigResult?.isOtherLivesButtonEnable() == true
    fun isReplayButtonShow(): Boolean = customConfigResult?.isReplayButtonShow() == true
    fun isChannelProfileLinkShow(): Boolean = customConfigResult?.isChannelProfileLinkShow() == true
    fun isDurationRewardEnable(): Boolean = customConfigResult?.isDurationRewardEnable() == true
    fun isSolutionWatermarkShow(): Boolean = customConfigResult?.isSolutionWatermarkShow() == true
    /**
     * Stays false until a result enables it. This check is independent of isStartPipPossible in
     * CalreDexViewerSdkConfigs.
     */
    fun isPipEnable(): Boolean = customConfigResult?.isPipEnable() == true
    fun isContentLayerRightEnable(): Boolean =
        customConfigResult?.isContentLayerRightEnable() == true

    fun isContentLayerCloseEnable(): Boolean =
        customConfigResult?.isContentLayerCloseEnable() == true

    /**
     * With no result, writing chat does not require login.
     */
    fun isChatWriteNeedToLogin(): Boolean = customConfigResult?.isChatWriteNeedToLogin() == true
    fun isChannelProfileShow(): Boolean = customConfigResult?.isChannelProfileShow() == true
    /**
     * The only String getter among the checks, and it returns null when no result is set.
     */
    fun getServiceLogLink(): String? = customConfigResult?.serviceLogLink()

    /**
     * The cart and promotion switches follow the same rule: false unless a set result reports
     * true.
     */
    fun isCartShow(): Boolean = customConfigResult?.isCartShow() == true
    fun isPromotionEventEnable(): Boolean = customConfigResult?.isPromotionEventEnable() == true
    fun isPromotionSavingEnable(): Boolean = customConfigResult?.isPromotionSavingEnable() == true
    fun isPromotionBannerEnable(): Boolean = customConfigResult?.isPromotionBannerEnable() == true

}
