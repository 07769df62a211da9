@file:JvmName("CalreDexSnackBarInfoFactory")

package calredex.viewer.model

import com.navercorp.android.selective.livecommerceviewer.R
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager

/**
 * The snack bar of a notice and its date, as Kotlin callers build it (`CalreDexSnackBarInfo(message = .., date = ..)`):
 * laid out like [CalreDexSnackBarInfo.SnackBarInfoCompanion.createDateInfo], the notice on the first line and the date
 * under it, with the default icon and the configured bottom margin.
 */
fun CalreDexSnackBarInfo(message: String, date: String): CalreDexSnackBarInfo = CalreDexSnackBarInfo(
    message, date, R.drawable.ic_snack_bar_default, CalreDexViewerSdkUiConfigsManager.snackBarMarginBottomDp, "", null
)
