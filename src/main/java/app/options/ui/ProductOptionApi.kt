package app.options.ui

import app.fenviria.cart.ProductDetailGiftResult
import cart.ProductDetailResult
import cart.ProductPurchaseResult
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The option sheet's requests (ProductOptionViewModel: the product's lookup, its view log, cart, purchase and gift),
 * over the SDK's Retrofit. No file of the SDK names these paths (the view model only logs each request
 * and its body, which CalreDexCartKt builds): they are readings, under the broadcast's path (v1/broadcast/{id}/...)
 * with the product's key, the tracking code as `tr`.
 */
interface ProductOptionApi {
    @GET("v1/broadcast/{id}/products/{productKey}")
    fun requestProductDetail(@Path("id") broadcastId: Long, @Path("productKey") productKey: String, @Query("tr") tr: String?): Single<ProductDetailResult>

    @POST("v1/broadcast/{id}/products/{productKey}/log-eye")
    fun requestLogEye(@Path("id") broadcastId: Long, @Path("productKey") productKey: String, @Body body: RequestBody): Completable

    @POST("v1/broadcast/{id}/products/{productKey}/cart")
    fun requestCart(@Path("id") broadcastId: Long, @Path("productKey") productKey: String, @Body body: RequestBody): Single<ProductPurchaseResult>

    @POST("v1/broadcast/{id}/products/{productKey}/purchase")
    fun requestPurchase(@Path("id") broadcastId: Long, @Path("productKey") productKey: String, @Body body: RequestBody): Single<ProductPurchaseResult>

    @POST("v1/broadcast/{id}/products/{productKey}/gift")
    fun requestGift(@Path("id") broadcastId: Long, @Path("productKey") productKey: String, @Body body: RequestBody): Single<ProductDetailGiftResult>

    companion object {
        @JvmStatic
        fun create(): ProductOptionApi = CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(ProductOptionApi::class.java)
    }
}
