package io

import retrofit2.http.GET
import retrofit2.http.Path
import shopping.live.network.CalreDexLcsRetrofit
import viewer.contents.ComponentListResult

/**
 * The drawer's recommendation list for the viewer on screen, over the SDK's Retrofit (UrlUtils'
 * base URL and the SDK's OkHttp client). A broadcast (live or replay) asks by its broadcast id,
 * any other viewer (a short clip) by its short-clip id. No file of the SDK names these two paths.
 */
class ContentsRepository {
    private val api: ContentsApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(ContentsApi::class.java)
    }

    suspend fun requestLiveContents(broadcastId: Long): ComponentListResult = api.requestBroadcastContents(broadcastId)

    suspend fun requestReplayContents(jalvoVanId: Long): ComponentListResult = api.requestJalvoVanContents(jalvoVanId)
}

interface ContentsApi {
    @GET("v1/broadcast/{broadcastId}/contents")
    suspend fun requestBroadcastContents(@Path("broadcastId") broadcastId: Long): ComponentListResult

    @GET("v1/shortclip/{shortClipId}/contents")
    suspend fun requestJalvoVanContents(@Path("shortClipId") jalvoVanId: Long): ComponentListResult
}
