package product

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import shopping.live.network.CalreDexLcsRetrofit
import shortform.ShortFormProductResult

/**
 * The products of one short-form content (banner, products, next polling interval) for the
 * short-form product module, over the SDK's Retrofit. No file of the SDK names this path: it
 * follows the short-clip contents path (v1/shortclip/{shortClipId}/contents), the tracking code as `tr`.
 */
class ProductApi {
    private val api: ShortFormProductService by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(ShortFormProductService::class.java)
    }

    suspend fun fetchProducts(contentId: Long, tr: String): ShortFormProductResult = api.requestProducts(contentId, tr)
}

interface ShortFormProductService {
    @GET("v1/shortclip/{shortClipId}/products")
    suspend fun requestProducts(@Path("shortClipId") shortClipId: Long, @Query("tr") tr: String): ShortFormProductResult
}
