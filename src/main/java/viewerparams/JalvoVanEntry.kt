package viewerparams

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/** How a short clip is entered again from the replay viewer's way back: the entry values its request carries. */
object JalvoVanEntry {
    object Values {
        /** Entered from the replay viewer. */
        const val INFLOW = CalreDexViewerRequestInfo.PATH_REPLAYS
        const val TRANSITION = "back"
        const val PAGE = CalreDexViewerRequestInfo.PATH_SHORT_CLIPS
        const val REFERER = CalreDexViewerRequestInfo.PATH_REPLAYS
    }
}
