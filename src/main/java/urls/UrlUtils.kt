package urls

import android.net.Uri
import app.calredex.viewer.ServerType
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The viewer's server addresses for the current server phase (CalreDexViewerRequestInfo.serverPhase).
 * A run or test points them at another server, such as the stub server on this machine, through
 * baseUrlOverride.
 */
object UrlUtils {
    var serverPhase: ServerType = ServerType.REAL
        private set

    /** When set, every address below starts with it instead of the phase's host. */
    @JvmStatic
    var baseUrlOverride: String? = null

    fun setServerPhase(phase: ServerType) {
        serverPhase = phase
    }

    fun getBaseUrl(): String = baseUrlOf(serverPhase)

    /**
     * The base address of each server environment (app.network.interceptor.ServerEnvironment):
     * release is the REAL phase's host, sandbox the STAGE phase's, internal the DEV phase's;
     * a set baseUrlOverride wins, as in getBaseUrl.
     */
    fun getReleaseBaseUrl(): String = baseUrlOf(ServerType.REAL)

    fun getSandboxBaseUrl(): String = baseUrlOf(ServerType.STAGE)

    fun getInternalBaseUrl(): String = baseUrlOf(ServerType.DEV)

    private fun baseUrlOf(phase: ServerType): String = baseUrlOverride?.trimEnd('/') ?: when (phase.groupName) {
        ServerType.DEV.name -> "https://dev.view.portal.example"
        ServerType.STAGE.name -> "https://stg.view.portal.example"
        else -> "https://view.portal.example"
    }

    fun getLogUrl(): String = "${getBaseUrl()}/log"

    /** The viewer's home page. */
    fun getHomeUrl(): String = getBaseUrl()

    /** The replay viewer page of broadcast [liveId] (the address CalreDexViewerRequestInfo reads a replay from). */
    fun getReplayUrl(liveId: Long): String = "${getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_REPLAYS}/$liveId"

    /** The live page's own web pages (its modal web views): the broadcast's info, benefits, replies, all queries. */
    fun getLiveInfoUrl(liveId: Long): String = livePage(liveId, "info")

    fun getBenefitUrl(liveId: Long): String = livePage(liveId, "benefits")

    fun getReplyUrl(liveId: Long): String = livePage(liveId, "replies")

    /** The broadcast's questions page while it plays live ... */
    fun formatLive(liveId: Long): String = livePage(liveId, "queries")

    /** ... and while it is watched in time machine (from the start). */
    fun formatTimeMachine(liveId: Long): String =
        Uri.parse(livePage(liveId, "queries")).buildUpon().appendQueryParameter("timeMachine", "true").build().toString()

    /** The lounge page of broadcast [liveId]. */
    fun getLoungeUrl(liveId: Long): String = livePage(liveId, "lounge")

    /** The viewer's coupon page (the live coupon view model opens it). */
    fun getCouponUrl(): String = "${getBaseUrl()}/coupons"

    /** A link to open from the viewer: a path is taken on the viewer's server, a full address as it is. */
    fun toRequestUrl(url: String): String =
        if (Uri.parse(url).scheme.isNullOrEmpty()) "${getBaseUrl()}/${url.trimStart('/')}" else url

    /** The event (promotion) page of broadcast [contentId], on its live page or, with [isLive] false, its replay page. */
    fun buildContentUrl(contentId: Long, isLive: Boolean): String =
        "${getBaseUrl()}/${if (isLive) CalreDexViewerRequestInfo.PATH_LIVES else CalreDexViewerRequestInfo.PATH_REPLAYS}/$contentId/events"

    private fun livePage(liveId: Long, page: String): String =
        "${getBaseUrl()}/${CalreDexViewerRequestInfo.PATH_LIVES}/$liveId/$page"

    /** A short clip's viewer page with the tracking code (a short-form product module's "more" link). */
    fun getTrackedUrl(contentId: Long, tr: String): String =
        Uri.parse(ShoppingLiveViewerUrl.getJalvoVanUrl(contentId)).buildUpon().appendQueryParameter("tr", tr).build().toString()

    /**
     * A web page address: http(s) with a host, and not a viewer page (a path with the lives,
     * replays or shortclips segment that CalreDexViewerRequestInfo reads a viewer from). A link that
     * is not one opens as a viewer.
     */
    fun isUrl(url: String?): Boolean = isWebAddress(url) && !isViewerUrl(url)

    /** A drawer row links to no viewer (a web page, or nothing), so it has no viewer badge. */
    fun shouldHideBadge(url: String?): Boolean = !isViewerUrl(url)

    private fun isWebAddress(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        return (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && !uri.host.isNullOrEmpty()
    }

    private fun isViewerUrl(url: String?): Boolean = isWebAddress(url) &&
        Uri.parse(url!!.trim()).pathSegments.any {
            it == CalreDexViewerRequestInfo.PATH_LIVES || it == CalreDexViewerRequestInfo.PATH_REPLAYS ||
                it == CalreDexViewerRequestInfo.PATH_SHORT_CLIPS
        }
}
