package urls

import android.net.Uri
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/** The short-clip viewer address in a link. */
object ShortClipUrlMaker {
    /** [url] when it is a short-clip viewer address (a shortclips path with an id); else null. */
    fun toJalvoVanUrl(url: String): String? {
        val segments = Uri.parse(url).pathSegments
        val index = segments.indexOf(CalreDexViewerRequestInfo.PATH_SHORT_CLIPS)
        return if (index >= 0 && index < segments.lastIndex) url else null
    }
}
