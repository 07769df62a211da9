package repository

import app.extensions.RxSchedulersKt
import calredex.viewer.model.PlaybackResult
import calredex.viewer.model.PromotionsResult
import calredex.viewer.model.CalreDexLoungeResult
import model.ShortClipInfo
import com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi
import com.navercorp.android.selective.livecommerceviewer.data.replay.CalreDexViewerReplayApi
import chat.ReplayChatListResult
import com.google.gson.Gson
import comment.FaqListResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import response.ReplayNoticeResponse
import comment.ReplyListResult
import live.state.LiveInfo
import detail.LiveDetail
import io.reactivex.Completable
import io.reactivex.Single
import mp.SessionAuth
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.data.replay.SubtitleInfoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The viewer's calls to its API (CalreDexViewerLiveApi, CalreDexViewerReplayApi over the SDK's
 * Retrofit: UrlUtils' base URL and the SDK's OkHttp client): the socket's two Rx calls and the
 * replay viewer's suspend calls.
 */
class ShoppingLiveRepository @JvmOverloads constructor(
    /** The page's request, whose values the statistics calls (PV) carry; none for the socket's calls. */
    private val viewerRequestInfo: CalreDexViewerRequestInfo? = null,
) {
    private val api: CalreDexViewerLiveApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerLiveApi::class.java)
    }

    private val replayApi: CalreDexViewerReplayApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerReplayApi::class.java)
    }

    /** The socket auth key for the broadcast (v1/broadcast/{id}/auth), fetched on io, answered on main. */
    fun requestConnectSessionIO(liveId: Long, statUniqueId: String): Single<SessionAuth> =
        RxSchedulersKt.subscribeIoObserveMainSingle(api.requestSessionIo(liveId, statUniqueId))

    /** Tells the server the socket is connected (v1/broadcast/{id}/auth/connected). */
    fun requestConnectedSessionIO(liveId: Long, statUniqueId: String): Completable =
        api.requestSessionConnected(liveId, statUniqueId)

    /** The HLS playback of a video (v2/video/hls-url). */
    suspend fun getVideoHlsUrl(vid: String): PlaybackResult = api.requestVideoHlsUrl(vid)

    /** The watching time reported for the reward (v1/broadcast/{id}/events/duration-time). */
    suspend fun postDurationTime(
        liveId: Long,
        durationTime: Int,
        statUniqueId: String,
        status: String,
        viewerServiceId: String,
        collectDurationTime: Boolean,
    ) = api.requestDt(liveId, durationTime, statUniqueId, status, collectDurationTime, viewerServiceId)

    /** The replay was watched (v1/broadcast/{broadcastId}/watched). */
    suspend fun postWatched(liveId: Long) = api.requestWatched(liveId)

    suspend fun getFaqList(liveId: Long): FaqListResult = replayApi.requestFaqList(liveId)

    suspend fun getReplyList(liveId: Long): ReplyListResult = replayApi.requestReplyList(liveId)

    suspend fun getReplayExtras(liveId: Long): LiveDetail = replayApi.requestReplayExtras(liveId)

    /** The broadcast (v1/broadcast/{id}?needTimeMachine=true). */
    suspend fun getLiveInfo(liveId: Long, tr: String): LiveInfo = api.requestLiveInfo(liveId, tr)

    /** The replay's subtitles (v1/broadcast/{broadcastId}/subtitles-info). */
    suspend fun getSubtitleInfo(liveId: Long): SubtitleInfoResult = replayApi.requestSubtitleInfo(liveId)

    /** The page view (v1/broadcast/{id}/events/view) with the page request's from, search key and kind. */
    suspend fun postPv(liveId: Long, statUniqueId: String, status: String) = api.requestPv(
        liveId,
        viewerRequestInfo?.from.orEmpty(),
        viewerRequestInfo?.isReplay == true,
        viewerRequestInfo?.searchKey.orEmpty(),
        statUniqueId,
        status,
        CalreDexViewerSdkConfigsManager.viewerServiceId,
        viewerRequestInfo?.isEventViewer == true,
    )

    /** One LCS call ([body]: the event URL RequestLcsInfo holds) through CalreDexLcsApi, off the main thread. */
    suspend fun sendLcs(body: String) {
        withContext(Dispatchers.IO) { CalreDexLcsRetrofit.INSTANCE.getLcsApi().requestLce(body).blockingFirst() }
    }

    /** Reports the chat [commentNo] of the broadcast (v1/broadcast/{id}/comment-report). */
    suspend fun reportComment(liveId: Long, commentNo: Long) = api.requestChatReport(
        liveId, Gson().toJson(mapOf("commentNo" to commentNo)).toRequestBody("application/json".toMediaType())
    )

    /** A page of the replay's chats (v1/broadcast/{id}/replays/comments). */
    suspend fun fetchChats(liveId: Long, includeBeforeComment: Boolean, lastCommentNo: Long, lastCreatedAtMilli: Long): ReplayChatListResult =
        replayApi.requestReplayChatList(liveId, includeBeforeComment, lastCommentNo, lastCreatedAtMilli)

    /** Reports the broadcast for [report]'s reason (v1/broadcast/{id}/declaration). */
    suspend fun requestReport(liveId: Long, report: ShortClipInfo) = api.requestReport(
        liveId, Gson().toJson(report).toRequestBody("application/json".toMediaType())
    )

    /** Whether the viewer reported the broadcast already (v1/broadcast/{id}/exist-declaration). */
    suspend fun checkExistReport(liveId: Long): Boolean = api.requestExistReport(liveId)

    /** The broadcast's lounge (v1/broadcast/{id}/lounge). */
    suspend fun getLounge(liveId: Long): CalreDexLoungeResult = api.requestLounge(liveId)

    /** The broadcast's promotions (v1/promotions). */
    suspend fun requestPromotion(liveId: Long): PromotionsResult = api.requestPromotions(liveId)

    /** A page of the replay's notices (v2/broadcast/{id}/replays/notices). */
    suspend fun fetchNotices(liveId: Long, includeBeforeComment: Boolean, next: Long): ReplayNoticeResponse =
        replayApi.requestReplayNoticeList(liveId, includeBeforeComment, next)
}
