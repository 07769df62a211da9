package tracking

import retrofit2.http.Body
import retrofit2.http.POST
import shopping.live.network.CalreDexLcsRetrofit
import viewer.contents.RecommendLogRequest

/**
 * Sends the drawer's recommendation clicks (RecommendLogRequest, as JSON) to the viewer API over
 * the SDK's Retrofit. No file of the SDK names the path.
 */
class LogRepository {
    private val api: LogApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(LogApi::class.java)
    }

    suspend fun requestRecommendLog(request: RecommendLogRequest) = api.requestRecommendLog(request)
}

interface LogApi {
    @POST("v1/logs/recommend")
    suspend fun requestRecommendLog(@Body request: RecommendLogRequest)
}
