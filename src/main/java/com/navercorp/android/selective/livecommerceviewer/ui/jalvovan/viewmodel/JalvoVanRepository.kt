package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import calredex.viewer.model.CalreDexLoungeResult
import retrofit2.http.GET
import retrofit2.http.Path
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The short-clip view models' calls to the viewer API, over the viewer's one Retrofit (CalreDexLcsRetrofit): the
 * clip's lounge (the path the short-clip lounge names, v1/jalvovan/{jalvovanId}/lounge).
 */
object JalvoVanRepository {
    private val api: JalvoVanApi
        get() = CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(JalvoVanApi::class.java)

    suspend fun fetchLounge(jalvoVanId: Long): CalreDexLoungeResult = api.requestLounge(jalvoVanId)

    interface JalvoVanApi {
        @GET("v1/jalvovan/{jalvovanId}/lounge")
        suspend fun requestLounge(@Path("jalvovanId") jalvoVanId: Long): CalreDexLoungeResult
    }
}
