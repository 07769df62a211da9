package extension

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import extensions.appendSwipeId

/** [text] holds something to show (not null, not blank). */
fun hasText(text: String?): Boolean = !text.isNullOrBlank()

/** [text] as the page shows it (without surrounding blanks). */
fun toDisplayText(text: String): String = text.trim()

/** [url] with the viewer's parameters of [requestInfo] (its swipe id) added, as the next viewer opens it. */
fun addViewerParams(url: String, requestInfo: CalreDexViewerRequestInfo): String = url.appendSwipeId(requestInfo)
