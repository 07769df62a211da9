package extensions

import app.extensions.StringExtensionKt
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

// Kotlin callers import app.extensions.StringExtensionKt's helpers from here as extensions.

fun String?.isNotBlankText(): Boolean = StringExtensionKt.isNotBlankText(this)

fun String?.safeToLong(): Long = StringExtensionKt.safeToLong(this)

fun String.appendSwipeId(requestInfo: CalreDexViewerRequestInfo): String = StringExtensionKt.appendSwipeId(this, requestInfo)
