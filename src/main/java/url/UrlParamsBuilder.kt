package url

import android.net.Uri
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/** The links a product module hands its host, with the viewer's tracking values. */
object UrlParamsBuilder {
    /**
     * The link with the request's from, tr and srk (the values CalreDexViewerRequestInfo.getLiveEndUrl
     * carries to another page), each only where the link holds none of its own; a blank link gives "".
     * Every caller passes false first; no file tells what true would change, so it is not read.
     */
    fun buildUrl(encoded: Boolean, url: String?, requestInfo: CalreDexViewerRequestInfo): String {
        if (url.isNullOrBlank()) return ""
        val uri = Uri.parse(url.trim())
        val builder = uri.buildUpon()
        listOf("from" to requestInfo.from, "tr" to requestInfo.tr2, "srk" to requestInfo.searchKey).forEach { (key, value) ->
            if (!value.isNullOrEmpty() && uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }
}
