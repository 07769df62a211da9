package extensions

import app.extensions.StringExtensionKt
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

// Kotlin callers import app.extensions.StringExtensionKt's helpers from here as extensions.

fun String?.isNotBlankText(): Boolean = StringExtensionKt.isNotBlankText(this)

fun String?.safeToLong(): Long = StringExtensionKt.safeToLong(this)

fun String.appendSwipeId(requestInfo: CalreDexViewerRequestInfo): String = StringExtensionKt.appendSwipeId(this, requestInfo)

/** This address with the values of [requestInfo] a next viewer carries on (its swipe id). */
fun String.withRequestInfoParams(requestInfo: CalreDexViewerRequestInfo): String = appendSwipeId(requestInfo)

/** The text on one line: newlines as spaces, runs of spaces as one, trimmed (StringExtensionKt.normalizeText). */
fun String.toDisplayText(): String? = StringExtensionKt.normalizeText(this)

fun String?.updateUrlParameter(key: String, value: String?): String = StringExtensionKt.updateUrlParameter(this, key, value)

/** A viewer page address: a lives, replays or shortclips path, as CalreDexViewerRequestInfo parses it. */
fun String.isShoppingLiveUrl(): Boolean =
    android.net.Uri.parse(this).pathSegments.any {
        it == CalreDexViewerRequestInfo.PATH_LIVES || it == CalreDexViewerRequestInfo.PATH_REPLAYS ||
            it == CalreDexViewerRequestInfo.PATH_SHORT_CLIPS
    }
