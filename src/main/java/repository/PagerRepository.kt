package repository

import calredex.viewer.model.PagerResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The viewer pager's call to the viewer API: the contents before and after a broadcast or JalvoVan
 * (v1/video-pager/{id}), over the SDK's Retrofit (UrlUtils' base URL and the SDK's OkHttp client).
 * A null channel id, external service id or paging key is left out of the query.
 */
class PagerRepository {
    private val api: PagerApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(PagerApi::class.java)
    }

    suspend fun fetchPager(
        id: Long,
        channelId: Long?,
        referrerType: String,
        videoType: String,
        externalServiceId: String?,
        sortType: String?,
        pagerType: String?,
        pagingKey: String?
    ): PagerResult = api.requestPager(id, channelId, referrerType, videoType, externalServiceId, sortType, pagerType, pagingKey)
}

interface PagerApi {
    @GET("v1/video-pager/{id}")
    suspend fun requestPager(
        @Path("id") id: Long,
        @Query("channelId") channelId: Long?,
        @Query("referrerType") referrerType: String,
        @Query("videoType") videoType: String,
        @Query("externalServiceId") externalServiceId: String?,
        @Query("sortType") sortType: String?,
        @Query("pagerType") pagerType: String?,
        @Query("pagingKey") pagingKey: String?,
    ): PagerResult
}
