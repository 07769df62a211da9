package urls

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The viewer's web pages the replay viewer opens, under UrlUtils' base URL. No file names their paths: these are the
 * viewer's own page paths (lives/replays as CalreDexViewerRequestInfo parses them) the local server serves.
 */
object ShoppingLiveUrls {
    fun homeUrl(): String = UrlUtils.getBaseUrl()

    /** The broadcast's information page. */
    fun liveInfoUrl(liveId: Long): String = "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_LIVES}/$liveId/info"

    /** The form to ask a question about the replay. */
    fun queryUrl(liveId: Long): String = "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_REPLAYS}/$liveId/query"

    /** The replay's questions with their replies and FAQs. */
    fun queryListUrl(liveId: Long): String = "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_REPLAYS}/$liveId/queries"
}
