package urls

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/** The viewer page addresses that CalreDexViewerRequestInfo parses back (…/lives/{id}, …/shortclips/{id}). */
object ShoppingLiveViewerUrl {
    fun getLiveEndUrl(liveId: Long): String =
        "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_LIVES}/$liveId"

    fun getJalvoVanUrl(jalvoVanId: Long): String =
        "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_SHORT_CLIPS}/$jalvoVanId"
}
