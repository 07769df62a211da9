package chat

import com.google.gson.Gson
import com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi
import notice.LiveNoticeRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The live chat's calls to the live API (CalreDexViewerLiveApi over the viewer's one Retrofit): send, report and
 * read chats, post and delete the manager's notices. Bodies are JSON.
 */
class LiveChatRepository {
    private val api: CalreDexViewerLiveApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerLiveApi::class.java)
    }

    /** POST v1/broadcast/{id}/comment?status=: the chat's text (message, CreateChatResult's name) and its kind. */
    suspend fun createChat(liveId: Long, contents: String, status: String, commentType: String): CreateChatResult =
        api.requestCreateChat(liveId, status, json(mapOf("message" to contents, "commentType" to commentType)))

    suspend fun reportChat(liveId: Long, commentNo: Long) {
        api.requestChatReport(liveId, json(mapOf("commentNo" to commentNo)))
    }

    suspend fun getRecentChats(liveId: Long, next: Long): LiveChatList = api.requestLiveChatList(liveId, next)

    suspend fun createLiveNotice(request: LiveNoticeRequest) {
        api.requestCreateLiveNotice(json(request))
    }

    suspend fun deleteLiveNotice(noticeId: Long, liveId: Long) {
        api.requestDeleteLiveNotice(noticeId, liveId)
    }

    private fun json(value: Any): RequestBody = Gson().toJson(value).toRequestBody("application/json".toMediaType())
}
