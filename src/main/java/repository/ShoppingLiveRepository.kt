package repository

import app.extensions.RxSchedulersKt
import com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi
import io.reactivex.Completable
import io.reactivex.Single
import mp.SessionAuth
import shopping.live.network.CalreDexLcsRetrofit

/**
 * The socket's two calls to the viewer API (CalreDexViewerLiveApi over the SDK's Retrofit: UrlUtils'
 * base URL and the SDK's OkHttp client).
 */
class ShoppingLiveRepository {
    private val api: CalreDexViewerLiveApi by lazy {
        CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerLiveApi::class.java)
    }

    /** The socket auth key for the broadcast (v1/broadcast/{id}/auth), fetched on io, answered on main. */
    fun requestConnectSessionIO(liveId: Long, statUniqueId: String): Single<SessionAuth> =
        RxSchedulersKt.subscribeIoObserveMainSingle(api.requestSessionIo(liveId, statUniqueId))

    /** Tells the server the socket is connected (v1/broadcast/{id}/auth/connected). */
    fun requestConnectedSessionIO(liveId: Long, statUniqueId: String): Completable =
        api.requestSessionConnected(liveId, statUniqueId)
}
