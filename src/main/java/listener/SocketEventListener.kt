package listener

import calredex.viewer.model.UserResult
import config.ViewerConfig
import extras.LiveExtraData
import live.state.LiveInfo
import model.SocketPlayback
import product.ExternalProductsSessionIoInfo
import request.RequestParams
import request.RequestParamsType
import socket.RealTimeStatusResult
import socket.SocketBroadcastBanner
import socket.SocketLiveInfo
import solrera.polling.LivePollingType

/**
 * What the live page hears from its socket and polling: each socket event, the polling ticks and the live
 * info / extras answers. The live view model implements it.
 */
interface SocketEventListener {
    fun onUpdatePollingModeForce()

    fun callBackAtPollingTime(pollingType: LivePollingType)

    fun onUpdateSocketProductEvent(productInfo: List<ExternalProductsSessionIoInfo>)

    fun onUpdateSocketExternalProductEvent(externalProductsSessionIoInfo: ExternalProductsSessionIoInfo)

    fun onUpdateRequestLiveExtrasEvent(requestParamsType: RequestParamsType)

    fun onUpdateLiveExtraResult(value: LiveExtraData, requestParams: RequestParams, isPollingMode: Boolean, pollingModeStartTime: Long?)

    fun onUpdateSocketLiveInfoEvent(liveInfo: SocketLiveInfo)

    fun onUpdateSocketRealtimeStatus(realTimeStatusResult: RealTimeStatusResult)

    fun onUpdateSocketBroadcastBanner(broadcastBanner: SocketBroadcastBanner?)

    fun onUpdateSocketPlayback(playback: SocketPlayback?)

    fun onUpdateSocketViewCount(viewCount: Long)
}
