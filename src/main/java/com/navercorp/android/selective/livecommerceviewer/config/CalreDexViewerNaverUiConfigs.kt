/*
 * Overrides the default UI settings with a variant that turns on dark mode and the system font,
 * keeps the tutorial off, and lowers the snack bar bottom margin from 70 to 16 dp and the dialog
 * corner radius from 24 to 10 dp. It swaps the option, dialog and report resources for their app
 * variants. Its two alarm snack bar builders follow the base class's pattern but read app-specific
 * strings and stamp the time with formatKoreanDateTime instead of formatDateResource.
 */
package com.navercorp.android.selective.livecommerceviewer.config

import extensions.intDpToPx
import calredex.viewer.model.CalreDexSnackBarInfo
import go.AppResources.Id
import go.AppResources.Layout
import go.AppResources.Strings
import app.ui.util.DateUtil
import app.ui.util.ResourceUtil
import java.util.Date

open class CalreDexViewerNaverUiConfigs : CalreDexViewerSdkUiConfigs() {
    override val enableTutorial: Boolean
        get() = false

    override val useDarkMode: Boolean
        get() = true

    override val viewerFragmentPagerMargin = intDpToPx(2)

    override val webModalNavigationIndicator: Pair<Int, Int> =
        Id.web_modal_navigation_indicator_first to Id.web_modal_navigation_indicator_second

    override val snackBarMarginBottomDp = 16

    override val useSystemFont: Boolean
        get() = true

    override val optionSelectResId = Id.bg_option_select_nelo

    override val dialogBackgroundResId = Id.bg_dialog_app

    override val dialogCornerRadiusDp: Int = 10

    override val dialogHeaderLetterSpacing: Float = -0.04f

    override val dialogMultiOptionResId: Int = Id.dialog_multi_option_app

    override val reportDialogLayoutResId: Int = Layout.report_dialog_app

    override val reportDialogOptionResId: Int = Id.report_dialog_option_app

    override val reportReasonBackgroundOnResId: Int = Id.bg_report_reason_on_app

    /**
     * A null, empty or whitespace-only channelName gives the bare string. Otherwise the name and a
     * space come first, so "Shop" yields "Shop " followed by the string. Date() is read on each
     * call, so every snack bar carries the time it was built.
     */
    override fun getAlarmOffSnackBarInfo(channelName: String?) = CalreDexSnackBarInfo(
        message = if (channelName.isNullOrBlank()) ResourceUtil.getString(Strings.alarm_off_snack_bar_app) else "$channelName ${
            ResourceUtil.getString(
                Strings.alarm_off_snack_bar_app
            )
        }",
        date = DateUtil.formatKoreanDateTime(Date())
    )

    /**
     * Same name rule as the alarm-off builder, using the alarm-on app string.
     */
    override fun getAlarmOnSnackBarInfo(channelName: String?) = CalreDexSnackBarInfo(
        message = if (channelName.isNullOrBlank()) ResourceUtil.getString(Strings.alarm_on_snack_bar_app) else "$channelName ${
            ResourceUtil.getString(
                Strings.alarm_on_snack_bar_app
            )
        }",
        date = DateUtil.formatKoreanDateTime(Date())
    )

}
