package repository

import calredex.viewer.model.CalreDexViewerExternalLinkTrackResult
import calredex.viewer.model.UserResult
import config.ViewerConfig
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The calls a viewer makes before it starts (api.ViewerBeforeStarting): the init configuration
 * (v5/configurations/init-config), the user (v1/users) and the external link track
 * (v1/configurations/external-link-track), over the SDK's Retrofit. A null query value is left out.
 */
class BeforeStartingRepository {
    private val api: BeforeStartingApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(BeforeStartingApi::class.java)
    }

    fun requestConfiguration(): Single<ViewerConfig> = api.requestConfiguration()

    fun requestUsers(): Single<UserResult> = api.requestUsers()

    fun requestExternalLinkTrack(fm: String?, sn: String?, ea: String?, slCtx: String?): Single<CalreDexViewerExternalLinkTrackResult> =
        api.requestExternalLinkTrack(fm, sn, ea, slCtx)
}

interface BeforeStartingApi {
    @GET("v5/configurations/init-config")
    fun requestConfiguration(): Single<ViewerConfig>

    @GET("v1/users")
    fun requestUsers(): Single<UserResult>

    @GET("v1/configurations/external-link-track")
    fun requestExternalLinkTrack(
        @Query("fm") fm: String?,
        @Query("sn") sn: String?,
        @Query("ea") ea: String?,
        @Query("slCtx") slCtx: String?,
    ): Single<CalreDexViewerExternalLinkTrackResult>
}
