package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import calredex.viewer.model.CalreDexLoungeResult
import jalvovan.JalvoVanInfo
import jalvovan.reward.JalvoVanRewardsRequest
import jalvovan.reward.JalvoVanRewardsResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Path
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The short-clip view models' calls to the viewer API, over the viewer's one Retrofit (CalreDexLcsRetrofit): the
 * clip's answer and its lounge (the path the short-clip lounge names, v1/jalvovan/{jalvovanId}/lounge).
 */
object JalvoVanRepository {
    private val api: JalvoVanApi
        get() = CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(JalvoVanApi::class.java)

    suspend fun fetchLounge(jalvoVanId: Long): CalreDexLoungeResult = api.requestLounge(jalvoVanId)

    /** The clip's answer (a reading, as the products' path is: no file names it; it stands beside v1/shortclip/{id}/products). */
    suspend fun fetchJalvoVan(jalvoVanId: Long): JalvoVanInfo = api.requestJalvoVan(jalvoVanId)

    /** The clip's rewards for an action (a reading: no file names the path). */
    suspend fun requestRewards(broadcastId: Long?, url: String, request: JalvoVanRewardsRequest): JalvoVanRewardsResult =
        api.requestRewards(broadcastId, url, request)

    interface JalvoVanApi {
        @GET("v1/shortclip/{jalvovanId}")
        suspend fun requestJalvoVan(@Path("jalvovanId") jalvoVanId: Long): JalvoVanInfo

        @POST("v1/jalvovan/rewards")
        suspend fun requestRewards(@Query("broadcastId") broadcastId: Long?, @Query("url") url: String, @Body request: JalvoVanRewardsRequest): JalvoVanRewardsResult

        @GET("v1/jalvovan/{jalvovanId}/lounge")
        suspend fun requestLounge(@Path("jalvovanId") jalvoVanId: Long): CalreDexLoungeResult
    }
}
