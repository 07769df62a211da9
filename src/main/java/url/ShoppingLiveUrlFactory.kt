package url

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import urls.UrlUtils

/**
 * The live chat's guide page under UrlUtils' base URL (the broadcast's page path, as
 * CalreDexViewerRequestInfo parses it). No file names the path.
 */
object ShoppingLiveUrlFactory {
    fun getChatGuideUrl(liveId: Long): String =
        "${UrlUtils.getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_LIVES}/$liveId/chat-guide"
}
