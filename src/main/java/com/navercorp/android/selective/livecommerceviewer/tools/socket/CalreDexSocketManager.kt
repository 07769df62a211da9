/*
 * Keeps one socket.io connection for a single live id and turns each broadcast event it receives
 * into a call on every registered SolreRaEventListener. A connection is made in steps:
 * requestConnectSessionIo asks the repository for an auth key, connectSessionIo opens a new socket
 * with that key and registers the handlers, and the "connect" event runs onConnect, which sends a
 * delayed connected request. The request, connect and error paths share three atomic flags and a
 * retry counter. checkSocket, the lifecycle callbacks, network loss and page changes decide when
 * to connect or close. After repeated failures the manager switches to polling mode and calls
 * onLiveEnded on every listener.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.socket

import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.DrmInfo
import broadcast.LiveResult
import broadcast.MapSerializable
import broadcast.isValid
import chat.LiveChatList
import chat.ReplyChat
import com.google.gson.Gson
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import event.LikeCountChanged
import app.events.RxBus
import extensions.addTo
import extensions.applySchedulers
import like.LikeResult
import viewer.SolreRaEventListener
import logging.AppLogger
import logging.DebugLogger
import app.network.interceptor.ErrorMapper
import network.NetworkCallbackListener
import network.NetworkMonitor
import product.ExternalProductsSessionIoInfo as ProductInfo
import repository.ShoppingLiveRepository
import sessionio.Clock
import rebate.RebateResult as ExceptionBase
import live.state.LiveInfo
import sessionio.ProductItem
import sessionio.ProductResult
import clip.ShortClipInfo as JalvoVanInfo
import sessionio.SocketEvent
import calredex.viewer.model.PlaybackResult
import calredex.viewer.model.CalreDexProduct
import calredex.viewer.model.CalreDexSessionIoPromotionWinnerDataResult
import calredex.viewer.model.CalreDexSessionStatus
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Viewer SDK 소켓 매니저.
 */
class CalreDexSocketManager(
    private val liveId: Long,
    private val disposable: io.reactivex.disposables.CompositeDisposable
) : NetworkCallbackListener, DefaultLifecycleObserver {

    companion object {
        private val TAG = CalreDexSocketManager::class.java.simpleName
        /**
         * retryRequestConnectSessionIo makes at most this many further auth requests before it
         * switches to polling mode.
         */
        const val MAX_RETRY_COUNT = 3
        /**
         * onConnect waits this long after the socket connects before it sends the connected
         * request.
         */
        const val REQUEST_CONNECTED_DELAY_MS = 2000L
        const val SOCKET_RETRY_DELAY_MS = 4000L
    }

    /**
     * The repository is created on the first auth or connected request.
     */
    private val repository by lazy { ShoppingLiveRepository() }
    // 라이브 상태 관련 리스너 리스트
    private val listenerList = mutableListOf<SolreRaEventListener>()

    /**
     * connectSessionIo replaces this instance before it calls connect, so a closeSocketManager
     * that runs before the first connection only disconnects a client that was never connected.
     */
    private var socket: io.socket.client.Socket = io.socket.client.IO.socket("http://localhost") // 소켓 클라이언트

    /**
     * The count carries across failed attempts. onConnect resets it, as do polling mode and any
     * closeSocketManager call that keeps the default reset.
     */
    private var retryCount = AtomicInteger(0) // 재시도 횟수
    /**
     * onStop sets this and onStart clears it. While it is set, requestConnectSessionIo returns
     * without asking for a key.
     */
    private var isStopped = false
    /**
     * Starts true. Only onConnect sets it to false, and every closeSocketManager call sets it back
     * to true.
     */
    private val isDisconnected = AtomicBoolean(true) // 소켓 연결 여부 상태
    /**
     * Set before the auth call and cleared by onConnect or any failure path. It blocks duplicate
     * requests and lets a connect_error that comes before onConnect still cause a retry.
     */
    private val isRequestingSocketConnection = AtomicBoolean(false)
    /**
     * Keeps the pending auth subscription so that closeSocketManager can dispose it.
     */
    private var connectRequest: io.reactivex.disposables.Disposable? = null // 대기 중인 인증 요청
    private val isPollingMode = AtomicBoolean(false) // 폴링 모드 여부 상태
    /**
     * Stays empty until setStatUniqueId stores the first value. The auth and connected requests
     * both send it.
     */
    private var statUniqueId: String = "" // 뷰어 고유 아이디

    /**
     * Returns the same mutable list that dispatch iterates, not a copy, so changes a caller makes
     * to it change who receives events.
     */
    val listeners get() =  listenerList

    /**
     * 외부 리스너 설정
     */
    fun setListeners(listeners: List<SolreRaEventListener>) {
        // Replaces every listener with the given ones. An empty list leaves no listeners.
        updateListenerList(listeners)
    }

    /**
     * 외부 리스너 클리어
     */
    private fun clearListeners() {
        listenerList.clear()
    }

    /**
     * 리스너 리스트 업데이트
     */
    private fun updateListenerList(listeners: List<SolreRaEventListener>) {
        // The list is cleared first, so listeners from an earlier call are never kept. Duplicates
        // inside the given list are added as they are.
        clearListeners()
        listenerList.addAll(listeners)
    }

    /**
     * 리소스 해제
     */
    fun release() {
        // Closes the connection with the retry count reset, then drops the listeners. Later events
        // reach no one until setListeners runs again.
        closeSocketManager()
        clearListeners()
    }

    fun getStatUniqueId() = statUniqueId

    fun setStatUniqueId(statUniqueId: String) {
        // Only the first non-empty value is kept. For example, set("a") followed by set("b")
        // leaves "a". Setting an empty value while the field is empty still allows a later set to
        // take effect.
        if (getStatUniqueId().isEmpty()) {
            this.statUniqueId = statUniqueId
        }
    }

    /**
     * onSocketEvent passes false so that the retry count keeps growing across consecutive
     * failures. Every other caller resets the count and leaves polling mode.
     */
    fun closeSocketManager(resetRetryCount: Boolean = true) {
        AppLogger.info(TAG, "LiveSocketManager > closeSocketManager liveId:$liveId")
        if (resetRetryCount) {
            resetRetryCount()
            isPollingMode.set(false)
        }
        // Disposing the pending auth request stops its callbacks from opening a socket after the
        // close.
        connectRequest?.dispose()
        isRequestingSocketConnection.set(false)
        // Both flags are cleared before disconnect. A "disconnect" event caused by this close then
        // finds neither flag set, and onSocketEvent does not start a retry.
        isDisconnected.set(true)
        socket.disconnect()
        DebugLogger.log(TAG, "############################ [CalreDexSocketManager]::disconnect::$liveId::$isDisconnected############################")
    }

    /**
     * Runs on the socket's "connect" event. It clears the retry count and the request flag, marks
     * the socket connected, and schedules the delayed connected request.
     */
    private fun onConnect(args: Array<Any>) {
        resetRetryCount()
        isRequestingSocketConnection.set(false)
        isDisconnected.set(false)
        DebugLogger.log(TAG, "############################ [CalreDexSocketManager]::connect::$liveId############################")
        AppLogger.info(TAG, "LiveSocketManager > EVENT_CONNECT liveId:$liveId")
        requestConnectedSessionIo()
    }

    private fun onDisconnect(args: Array<Any>) {
        onSocketEvent("disconnect")
    }

    private fun onConnectError(args: Array<Any>) {
        onSocketEvent("connect_error")
    }

    private fun onConnectTimeout(args: Array<Any>) {
        onSocketEvent("connect_timeout")
    }

    private fun onError(args: Array<Any>) {
        onSocketEvent("error")
    }

    /**
     * A retry runs only if the socket was connected or a request was still pending. For example, a
     * connect_error while the request flag is set closes the socket with the count kept, clears
     * the flag and calls retry, which increments the count. Clearing the flag first matters,
     * because requestConnectSessionIo returns early while the flag is set.
     */
    private fun onSocketEvent(eventName: String) {
        AppLogger.error(TAG, "LiveSocketManager > $eventName liveId:$liveId", null)
        if (!isDisconnected.get() || isRequestingSocketConnection.get()) {
            closeSocketManager(false)
            retryRequestConnectSessionIo()
        }
    }

    private fun resetRetryCount() {
        retryCount.set(0)
    }

    /** closeSocketManager under the name the overlay PIP view model calls (Java: disconnect() = reset the retries). */
    @JvmOverloads
    fun disconnect(resetRetryCount: Boolean = true) = closeSocketManager(resetRetryCount)

    /** What a connection request is logged as coming from: this manager and its live (the overlay PIP view model connects with it). */
    fun getChannel(): String = "$TAG:$liveId"

    /** Asks for a session-io connection now, as checkSocket does for an available status (same guards). */
    fun connect(from: String) = requestConnectSessionIo(from)

    /** checkSocket under the name the overlay PIP view model calls. */
    fun onPollingStateChanged(isPollingMode: Boolean, liveStatus: CalreDexSessionStatus?) = checkSocket(isPollingMode, liveStatus)

    /**
     * 라이브 상태에 따른 소켓 연결 및 해제 처리
     */
    fun checkSocket(isPollingMode: Boolean, liveStatus: CalreDexSessionStatus?) {
        // Two cases. In polling mode the socket is closed once if it is connected. Otherwise a
        // non-null status decides between closing and requesting a connection.
        AppLogger.info(TAG, "LiveSocketManager > checkSocket liveId:$liveId, pollingMode:$isPollingMode, status:${liveStatus?.name}, disconnected:$isDisconnected")
        // The mode is stored before anything else so that the guards in requestConnectSessionIo
        // and retryRequestConnectSessionIo see the new value.
        this.isPollingMode.set(isPollingMode)
        if (isPollingMode) {
            if (!isDisconnected.get()) { // 폴링웹 시작 후 한번만 소켓 disconnected
                DebugLogger.log(TAG, "CalreDexSocketManager invoke closeSocketManager() > liveId:$liveId, liveStatus:${liveStatus?.name})")
                closeSocketManager()
            } else {
                DebugLogger.log(TAG, "CalreDexSocketManager already invoked closeSocketManager() > liveId:$liveId, liveStatus:${liveStatus?.name})")
            }
        } else liveStatus?.let {
            // An unavailable status with a connected socket closes it. An available status with no
            // connection asks for one. The other two combinations leave things as they are.
            if (it.isUnavailable() && !isDisconnected.get()) {
                closeSocketManager()
            } else if (!it.isUnavailable() && isDisconnected.get()) {
                requestConnectSessionIo("checkSocket")
            }
        }

    }

    /**
     * Only lifts the stop guard. A later checkSocket or connect call must ask for the connection
     * again.
     */
    override fun onStart(owner: LifecycleOwner) {
        AppLogger.info(TAG, "LiveSocketManager > onStart liveId:$liveId")
        isStopped = false
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.info(TAG, "LiveSocketManager > onStop liveId:$liveId")
        // The close runs before the flag is set, and the flag then blocks any request until
        // onStart.
        closeSocketManager()
        this.isStopped = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.info(TAG, "LiveSocketManager > onDestroy liveId:$liveId")
        // Onto the same release path that the owner can call directly.
        release()
    }

    override fun onNetworkLost(network: Network?) {
        // Closes with the retry count reset. Reconnecting is left to a later checkSocket or
        // connect call.
        closeSocketManager()
    }

    fun onPageNotSelected() {
        AppLogger.info(TAG, "LiveSocketManager > onPageNotSelected liveId:$liveId")
        // Closes as onStop does, but leaves isStopped unchanged, so a later checkSocket can
        // reconnect at once.
        closeSocketManager()
    }

    /**
     * Called only with the auth key from a successful requestConnectSessionIo. It opens a new
     * socket with that key and registers every event handler on that socket.
     */
    private fun connectSessionIo(authKey: String) {
        AppLogger.info(TAG, "LiveSocketManager > connectSessionIo liveId=$liveId, retryCount:${retryCount.get()}, isOffLine:${isOffline()}, isConnectSocket:${!isDisconnected.get()}, isPollingMode:" + isPollingMode.get())
        if (isOffline() || !isDisconnected.get()) return
        // If polling mode started while the auth request was pending, the key is dropped and the
        // request flag is cleared, so no socket is opened.
        if (isPollingMode.get()) {
            resetRetryCount()
            isRequestingSocketConnection.set(false)
            return
        }
        // Each connection gets a new instance for the fresh auth key, so every handler below must
        // be registered again on it. Handlers on the previous instance are not carried over.
        // A key that is no address makes no socket: the request is retried (in the end, polling) as a failed one is.
        socket = runCatching { io.socket.client.IO.socket(authKey) }.getOrElse {
            AppLogger.error(TAG, "LiveSocketManager > connectSessionIo liveId=$liveId > authKey is no address", it)
            isRequestingSocketConnection.set(false)
            retryRequestConnectSessionIo()
            return
        }
        socket.connect()
        listenLikeEvent()
        listenViewerEvent()
        listenChatEvent()
        listenNoticeEvent()
        listenFixedNoticeEvent()
        listenLayerNoticeEvent()
        listenSingleUseLayerNoticeEvent()
        // Both this handler and the promotion winner handler check a config flag and may register
        // nothing. The check is repeated on each new socket.
        listenShareRebateEvent()
        listenDisconnectEvents()
        listenConnectEvent()
        listenGroupCountsEvent()
        listenReplyChatEvent()
        listenRealTimeStatusEvent()
        listenLiveInfoEvent()
        listenShoppingProductEvent()
        listenExternalProductEvent()
        listenBannerEvent()
        listenPlaybackEvent()
        listenPromotionEvent()
        listenPromotionWinnerEvent()
        listenGroupLiveEvent()
    }

    private fun onUpdateSocketRebateNotice(args: Array<Any>) {
        // Like the other event handlers, this reads only the first argument, as JSON text parsed
        // with a new Gson instance. It is registered only when the viewer is not external.
        val rebateNotice = Gson().fromJson(args[0].toString(), ExceptionBase::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > onUpdateSocketRebateNotice(), rebateNotice=$rebateNotice")
        listenerList.forEach { listener ->
            listener.onNoticeReceived(rebateNotice)
        }
        AppLogger.debug(TAG, "rebateNotice.message = " + rebateNotice.message)
    }

    /**
     * 1회성 레이어
     */
    private fun onUpdateSocketSingleUseLayerNotice(args: Array<Any>) {
        // The id and message from the parsed notice go to onRequestFailed on every listener.
        val notice = Gson().fromJson(args[0].toString(), JalvoVanInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > onUpdateSocketSingleUseLayerNotice(), notice=$notice")
        listenerList.forEach { listener ->
            listener.onRequestFailed(notice.id, notice.message)
        }
    }

    /**
     * 소켓 연결 요청 by(liveId)
     */
    private fun requestConnectSessionIo(from: String) {
        AppLogger.info(TAG, "$TAG > requestConnectSessionIo > from:$from > liveId:$liveId, isOffline:${isOffline()}, isConnectSocket:${!isDisconnected.get()}, isStopped:$isStopped, isRequestingSocketConnection:$isRequestingSocketConnection, isPollingMode:${isPollingMode.get()}, retryCount:${retryCount.get()}")
        // Returns with no request if the device is offline, a socket is connected, the manager is
        // stopped, or a request is already pending.
        if (isOffline() || !isDisconnected.get() || isStopped || isRequestingSocketConnection.get()) return
        // In polling mode no socket is wanted, so the retry count is cleared and nothing is
        // requested.
        if (isPollingMode.get()) {
            resetRetryCount()
            return
        }
        DebugLogger.log(TAG, "[CalreDexSocketManager]::requestConnectSessionIo::$liveId ==> success to requestConnectSessionIo")
        val statUniqueId = getStatUniqueId()
        // The flag is set before the subscription, so any second call made during the request
        // stops at the guard above.
        isRequestingSocketConnection.set(true)
        // The subscription is kept in connectRequest for closeSocketManager and added to the
        // shared CompositeDisposable.
        repository.requestConnectSessionIO(this.liveId, statUniqueId).subscribe(
            { response -> // onSuccess
                AppLogger.info(TAG, "API 응답(성공) : v1/broadcast/{id}/auth - $TAG > requestConnectSessionIo() : \n(1) 요청데이터 : liveId=$liveId > from:$from > statUniqueId:$statUniqueId \n(2) 응답데이터 : response=$response")
                // A response without an auth key counts as a failed request. The flag is cleared
                // and a retry follows.
                response.authKey?.let {
                    connectSessionIo(it)
                } ?: run {
                    isRequestingSocketConnection.set(false)
                    retryRequestConnectSessionIo()
                }
            }, // onSuccess
            { throwable -> // onError
                val networkException = ErrorMapper.map(throwable)
                AppLogger.error(TAG, "API 응답(실패) : v1/broadcast/{id}/auth - $TAG > requestConnectSessionIo() : \n(1) 요청데이터 : liveId=$liveId > from:$from > statUniqueId:$statUniqueId \n(2) 응답에러 : errorCode=${networkException.code}, message=${networkException.message}", networkException.cause)
                // The flag has to be cleared before the retry, or the retry's
                // requestConnectSessionIo would return at its guard.
                isRequestingSocketConnection.set(false)
                retryRequestConnectSessionIo()
            }
        ).also { connectRequest = it }.addTo(disposable)
    }

    /**
     * 소켓 연결 완료 요청 by(liveId)
     * (1) 접속 후 일정 딜레이 이후 요청
     */
    private fun requestConnectedSessionIo() {
        // Nothing is sent while offline, and the request is not attempted again later.
        if (isOffline()) return
        // Waits 2000 ms on the io scheduler, then sends the connected request for this live id and
        // viewer id.
        io.reactivex.Completable.timer(REQUEST_CONNECTED_DELAY_MS, TimeUnit.MILLISECONDS) // 딜레이 후 연결 완료 요청
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .andThen(repository.requestConnectedSessionIO(liveId, getStatUniqueId()))
            .applySchedulers()
            .subscribe(
                { // onSuccess
                    // Success is only logged.
                    onRequestConnectedSuccess()
                }, // onSuccess
                { throwable -> // onError
                    onRequestConnectedError(throwable)
                }
            ).addTo(disposable)
    }

    private fun onRequestConnectedSuccess() {
        AppLogger.info(TAG, "API 응답(성공) - LiveSocketManager > requestConnectedSessionIo(), liveId=$liveId OnSuccess")
    }

    private fun onRequestConnectedError(throwable: Throwable) {
        // Failure is only logged. It causes no retry and does not change the connection state.
        AppLogger.error(TAG, "API 응답(실패) - LiveSocketManager > requestConnectedSessionIo(), liveId=$liveId OnError: ${throwable.message}", throwable)
    }

    /**
     * 소켓 재연결 - 라이브별 횟수, 폴링모드 전환
     */
    private fun retryRequestConnectSessionIo() {
        AppLogger.info(TAG, "LiveSocketManager > retryRequestConnectSessionIo() liveId:$liveId, isOffLine:${isOffline()}, isPollingMode:${isPollingMode}, retryCount:$retryCount")
        // While offline no retry is made, and the retry count stays where it is.
        if (isOffline()) return
        if (isPollingMode.get()) {
            resetRetryCount()
            return
        }
        // For example, a failed first request at count 0 moves the count to 1 and requests again.
        // Failures at 1 and 2 move it to 2 and 3. A failure at 3 switches to polling, so four auth
        // requests are made in all.
        if (retryCount.get() < MAX_RETRY_COUNT) {
            retryCount.getAndIncrement()
            requestConnectSessionIo("retry")
            return
        }
        // 폴링모드 전환 조건 - retryCount 초과 시
        AppLogger.info(TAG, "LiveSocketManager > retryRequestConnectSessionIo() liveId=$liveId, retryCount=${retryCount.get()}, 폴링 전환(api의 폴링 필드 무시)")
        // The count is reset when polling starts. Later requests then return early until
        // checkSocket, or a closeSocketManager call with reset, clears polling mode.
        resetRetryCount()
        isPollingMode.set(true)

        // Every listener is told onLiveEnded once the manager falls back to polling.
        listenerList.forEach { listener ->
            listener.onLiveEnded()
        }
    }

    /**
     * All connect, request and retry paths check this shared network monitor first.
     */
    private fun isOffline() = NetworkMonitor.isOffline()

    /**
     * 실시간 뷰어 수
     */
    private fun listenViewerEvent() {
        // Viewer count events are parsed as ProductItem and handled in updateViewerCount.
        socket.on(SocketEvent.BROADCAST_VIEWER.getEventName()) { args ->
            updateViewerCount(args)
        }
    }

    private fun updateViewerCount(args: Array<Any>) {
        val event = Gson().fromJson(args[0].toString(), ProductItem::class.java)
        // A missing viewer count is sent as 0 to onLiveStarted.
        val viewerCount = event.viewerCount ?: 0L
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateViewerCount(), viewerCount=$viewerCount")
        listenerList.forEach { listener ->
            listener.onLiveStarted(viewerCount)
        }
    }

    /**
     * 실시간 좋아요 수
     */
    private fun listenLikeEvent() {
        // Like count events are parsed as LikeResult and handled in updateLikeCount.
        socket.on(SocketEvent.BROADCAST_LIKE.getEventName()) { args ->
            updateLikeCount(args)
        }
    }

    private fun updateLikeCount(args: Array<Any>) {
        val event = Gson().fromJson(args[0].toString(), LikeResult::class.java)
        // A missing count is sent as 0 to onViewerCountChanged.
        val likeCount = event.count ?: 0L
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateLikeCount(), likeCount=$likeCount")
        listenerList.forEach { listener ->
            listener.onViewerCountChanged(likeCount)
        }
        // The bus event is posted once, after every listener has been called, and carries no
        // count.
        RxBus.post(LikeCountChanged())
    }

    /**
     * 채팅 공지
     */
    private fun listenNoticeEvent() {
        // The handler named listenChatNoticeEvent is the one that runs for this event.
        socket.on(SocketEvent.BROADCAST_NOTICE.getEventName()) { args ->
            listenChatNoticeEvent(args)
        }
    }

    /**
     * The overload without arguments registers the socket handler, and the overload taking args
     * parses the payload.
     */
    private fun listenFixedNoticeEvent() {
        socket.on(SocketEvent.BROADCAST_FIXED_NOTICE.getEventName()) { args ->
            listenFixedNoticeEvent(args)
        }
    }

    private fun listenChatNoticeEvent(args: Array<Any>) {
        val notice = Gson().fromJson(args[0].toString(), JalvoVanInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > listenChatNoticeEvent(), notice=" + notice.message)
        // The whole parsed notice goes to onCouponRemoved.
        listenerList.forEach { listener ->
            listener.onCouponRemoved(notice)
        }
    }

    private fun listenFixedNoticeEvent(args: Array<Any>) {
        val notice = Gson().fromJson(args[0].toString(), JalvoVanInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > listenFixedNoticeEvent(), notice=" + notice.message)
        // Listeners get the notice only when isFixed is true. A false or missing flag sends null
        // instead.
        listenerList.forEach { listener ->
            listener.onCouponApplied(notice.takeIf { it.isFixed == true})
        }
    }

    private fun listenLayerNoticeEvent() {
        socket.on(SocketEvent.BROADCAST_LAYER_NOTICE.getEventName()) { args ->
            listenLayerNoticeEvent(args)
        }
    }

    private fun listenRealTimeStatusEvent() {
        // Listens to the V2 real-time status event. Its payload is parsed as Clock and passed to
        // onRealTimeStatusResult.
        socket.on(SocketEvent.BROADCAST_REAL_TIME_STATUS_V2.getEventName()) { args ->
            updateRealtimeStatusEvent(args)
        }
    }

    private fun updateRealtimeStatusEvent(args: Array<Any>) {
        val realTimeStatusResult = Gson().fromJson(args[0].toString(), Clock::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateRealtimeStatusEvent(), realTimeStatusResult=$realTimeStatusResult")
        listenerList.forEach { listener ->
            listener.onRealTimeStatusResult(realTimeStatusResult)
        }
    }

    private fun listenLayerNoticeEvent(args: Array<Any>) {
        val layer = Gson().fromJson(args[0].toString(), JalvoVanInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > listenPopUpLayerAndMaintenanceLayerEvent(), notice=" + args[0])
        // A user layer goes to onUserNotified and a maintenance layer to onMessageSent. If both
        // flags are true only the user branch runs, and a layer with neither flag reaches no
        // listener.
        if (layer.isUserLayer) {
            listenerList.forEach { listener ->
                listener.onUserNotified(layer.id, layer.message)
            }
        } else if (layer.isMaintenanceLayer) {
            listenerList.forEach { listener ->
                listener.onMessageSent(layer.id, layer.message)
            }
        }
    }

    private fun listenSingleUseLayerNoticeEvent() {
        socket.on(SocketEvent.BROADCAST_SINGLE_USE_LAYER_NOTICE.getEventName()) { args ->
            onUpdateSocketSingleUseLayerNotice(args)
        }
    }

    /**
     * 소켓 연결
     */
    private fun listenConnectEvent() {
        // This handler is what moves the manager to the connected state through onConnect.
        socket.on("connect") { args ->
            onConnect(args)
        }
    }

    /**
    "disconnect" : disconnect
    "error" : 일반적인 오류가 발생했을 때의 이벤트
    "connect_error" : 연결 에러
    "connect_timeout" : 연결 타임아웃
     */
    private fun listenDisconnectEvents() {
        // All four events lead to the same retry check in onSocketEvent, which ignores the ones
        // that follow a deliberate close.
        socket.on("disconnect") { args ->
            onDisconnect(args)
        }.on("connect_error") { args ->
            onConnectError(args)
        }.on("connect_timeout") { args ->
            onConnectTimeout(args)
        }.on("error") { args ->
            onError(args)
        }
    }

    /**
     * 채팅
     */
    private fun listenChatEvent() {
        socket.on(SocketEvent.BROADCAST_CHAT.getEventName()) { args ->
            updateChat(args)
        }
    }

    /**
     * Chat lists are passed to onStreamInfoChanged without logging.
     */
    private fun updateChat(args: Array<Any>) {
        val liveChatList = Gson().fromJson(args[0].toString(), LiveChatList::class.java)
        listenerList.forEach { listener ->
            listener.onStreamInfoChanged(liveChatList)
        }
    }

    /**
     * 상품
     */
    private fun listenShoppingProductEvent() {
        socket.on(SocketEvent.BROADCAST_SHOPPING_PRODUCT.getEventName()) { args ->
            updateProductEvent(args)
        }
    }

    private fun updateProductEvent(args: Array<Any>) {
        // The payload must be a JSON array. An empty array is passed on as an empty list.
        val products = Gson().fromJson(args[0].toString(), Array<ProductResult>::class.java).toList()
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateProductEvent(), productInfo=" + products)
        listenerList.forEach { listener ->
            listener.onProductListUpdated(products)
        }
    }

    /**
     * 외부 연동 상품 정보
     */
    private fun listenExternalProductEvent() {
        socket.on(SocketEvent.BROADCAST_EXTERNAL_PRODUCT.getEventName()) { args ->
            listenExternalProductEventHandler(args)
        }
    }

    /**
     * The parsed external product info goes to onExternalSessionIoInfo.
     */
    private fun listenExternalProductEventHandler(args: Array<Any>) {
        val productInfo = Gson().fromJson(args[0].toString(), ProductInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > listenBroadcastExternalProductEvent(), productInfo=$productInfo")
        listenerList.forEach { listener ->
            listener.onExternalSessionIoInfo(productInfo)
        }
    }

    /**
     * 프로모션
     */
    private fun listenPromotionEvent() {
        socket.on(SocketEvent.BROADCAST_PROMOTION.getEventName()) { args ->
            updatePromotion(args)
        }
    }

    private fun updatePromotion(args: Array<Any>) {
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updatePromotion(), promotion=" + args[0])
        // The payload is logged before parsing and then passed as CalreDexProduct to
        // onPurchaseQuantityChanged.
        val promotion = Gson().fromJson(args[0].toString(), CalreDexProduct::class.java)
        listenerList.forEach { listener ->
            listener.onPurchaseQuantityChanged(promotion)
        }
    }

    private fun listenPromotionWinnerEvent() {
        // The UI config is read on each new connection, so a change to it takes effect only on the
        // next socket.
        if (!CalreDexViewerSdkUiConfigsManager.isPromotionEventEnable()) return
        socket.on(SocketEvent.BROADCAST_PROMOTION_WINNER.getEventName()) { args ->
            updatePromotionWinner(args)
        }
    }

    private fun updatePromotionWinner(args: Array<Any>) {
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updatePromotionWinner(), promtionWinner=" + args[0])
        // The winner data goes to onPromotionResult on every listener.
        val winnerData = Gson().fromJson(args[0].toString(), CalreDexSessionIoPromotionWinnerDataResult::class.java)
        listenerList.forEach { listener ->
            listener.onPromotionResult(winnerData)
        }
    }

    private fun listenPlaybackEvent() {
        socket.on(SocketEvent.BROADCAST_PLAYBACK.getEventName()) { args ->
            updatePlayBack(args)
        }
    }

    private fun updatePlayBack(args: Array<Any>) {
        // This payload is not parsed with Gson. Its raw text is given to PlaybackResult, and the
        // log shows whether playbackValue came out null.
        val playback = PlaybackResult(args[0].toString())
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updatePlayBack(), playback==null:${playback.playbackValue == null}")
        listenerList.forEach { listener ->
            listener.onProductSelected(playback)
        }
    }

    /**
     * 배너
     */
    private fun listenBannerEvent() {
        socket.on(SocketEvent.BROADCAST_BANNER.getEventName()) { args ->
            updateBroadcastBanner(args)
        }
    }

    private fun updateBroadcastBanner(args: Array<Any>) {
        val banner = Gson().fromJson(args[0].toString(), DrmInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateBroadcastBanner(), banner=$banner")
        // Each listener gets the banner when isValid holds for it and gets null otherwise.
        listenerList.forEach { listener ->
            if (banner.isValid()) listener.onPromotionDetailChanged(banner)
            else listener.onPromotionDetailChanged(null)
        }
    }

    private fun listenGroupLiveEvent() {
        socket.on(SocketEvent.BROADCAST_GROUP_LIVE.getEventName()) { args ->
            updateGroupLiveInfo(args)
        }
    }

    private fun updateGroupLiveInfo(args: Array<Any>) {
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateGroupLiveInfo(), groupLiveInfo=" + args[0])
        // The group live payload is logged raw, then passed as LiveResult to onSessionResult.
        val liveResult = Gson().fromJson(args[0].toString(), LiveResult::class.java)
        listenerList.forEach { listener ->
            listener.onSessionResult(liveResult)
        }
    }

    private fun listenGroupCountsEvent() {
        socket.on(SocketEvent.BROADCAST_GROUP_COUNTS.getEventName()) { args ->
            updateGroupLiveDisplayCounts(args)
        }
    }

    private fun updateGroupLiveDisplayCounts(args: Array<Any>) {
        // The group counts are parsed as MapSerializable and passed to onResultReceived.
        val groupLiveInfo = Gson().fromJson(args[0].toString(), MapSerializable::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateGroupLiveDisplayCounts(), groupLiveInfo=$groupLiveInfo")
        listenerList.forEach { listener ->
            listener.onResultReceived(groupLiveInfo)
        }
    }

    private fun listenReplyChatEvent() {
        socket.on(SocketEvent.BROADCAST_REPLY_CHAT.getEventName()) { args ->
            updateReplyChat(args)
        }
    }

    private fun updateReplyChat(args: Array<Any>) {
        // Reply chats are passed to onChatReplied.
        val replyChat = Gson().fromJson(args[0].toString(), ReplyChat::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateReplyChat(), replyChat=$replyChat")
        listenerList.forEach { listener ->
            listener.onChatReplied(replyChat)
        }
    }

    private fun listenLiveInfoEvent() {
        // The plain BROADCAST event carries live info, which is parsed as LiveInfo and passed to
        // onLiveInfoUpdated.
        socket.on(SocketEvent.BROADCAST.getEventName()) { args ->
            onLiveInfoEvent(args)
        }
    }

    private fun onLiveInfoEvent(args: Array<Any>) {
        val liveInfo = Gson().fromJson(args[0].toString(), LiveInfo::class.java)
        AppLogger.info(TAG, "Socket 응답(성공) - LiveSocketManager > updateLiveInfoEvent(), liveInfo=$liveInfo")
        listenerList.forEach { listener ->
            listener.onLiveInfoUpdated(liveInfo)
        }
    }

    private fun listenShareRebateEvent() {
        // An external viewer never registers the rebate message handler.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) return
        socket.on(SocketEvent.BROADCAST_SHARE_REBATE_MSG.getEventName()) { args ->
            onUpdateSocketRebateNotice(args)
        }
    }
}
