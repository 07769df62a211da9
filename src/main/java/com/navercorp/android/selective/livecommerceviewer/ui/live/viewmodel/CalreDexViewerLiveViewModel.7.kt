package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import android.app.Application
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.m_2
import androidx.lifecycle.viewModelScope
import api.ResponseCallback
import app.live.promotion.CalreDexBaseViewModel
import chat.ReplyChat
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import app.event.PlayerListener
import extension.isTrue
import extension.orFalse
import external.ExternalProductsSessionIoInfo
import extras.LiveExtraData
import extras.RequestParams
import extras.RequestParamsType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import link.FlickingLinkCheck
import livedata.MutableValueLiveData
import live.state.LiveInfo
import log.AppLogger
import log.debugLog
import network.NetworkCallbackListener
import app.player.PlayerEventListener
import playerstate.isPipSearchStillMoment
import polling.PollingType
import preference.ViewerPreferences
import socket.ProductInfo
import socket.RealTimeStatusResult
import socket.SocketLiveInfo
import state.DataProvider
import state.ShoppingLiveViewerBackground
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.UserResult
import app.calredex.viewer.CalreDexEventTracker
import live.model.FlickingLogCode
import viewer.isGroupedCalreDexView
import viewerconfig.ViewerConfig

class CalreDexViewerLiveViewModel(application: Application) : CalreDexBaseViewModel(
    application
), PlayerEventListener, PlayerListener, ResponseCallback, DefaultLifecycleObserver,
    NetworkCallbackListener {
    private var liveId: String? = null
    val isPlayerReady: LiveData<Boolean> = MutableLiveData(false)

    private val liveTitleMutable = MutableValueLiveData<String>()
    val playUrlOutput: LiveData<String> = MutableLiveData()
    val elapsedTime: LiveData<Long> = MutableLiveData()
    private val flagMediator = m_2<Boolean>()
    private val isAutoPlayEnabled = MutableValueLiveData<Boolean>()
    private val isStandbyVisible = m_2<Boolean>()
    private val expanded: LiveData<Boolean> = MutableLiveData()
    private val brandDayVisible: LiveData<Boolean> = MutableLiveData()
    private val chatMessage = MutableValueLiveData<String>()
    private val bannerText: LiveData<String> = MutableLiveData()
    val chatMessages: LiveData<RealTimeStatusResult> = MutableLiveData()
    private val contentLayerState = m_2<Boolean>()
    private val isPollingEnabled = m_2<Boolean>()
    private lateinit var lastFlickingDirection: FlickDirection

    fun onEventBanner(json: String, callback: (() -> Unit)?, provider: DataProvider) {
        // This handler swallows every exception from handle(). If handle() throws, the callback is
        // not invoked.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            provider.handle(json, this@CalreDexViewerLiveViewModel)
            callback?.invoke()
        }
    }

    override fun callBackAtPollingTime(pollingType: PollingType) {
        viewModelScope.launch {
            val result = liveExtraParamsHolder

            when (pollingType) {
                PollingType.LIVE_INFO -> checkLiveInfoPolling()
                PollingType.LIVE_EXTRA -> requestLiveExtras2(
                    "polling",
                    result.liveExtra
                )

                PollingType.LIVE_EXTRA_LONG -> requestLiveExtras2(
                    "polling",
                    result.liveExtraLong
                )

                PollingType.LIVE_EXTRA_NONE -> requestLiveExtras2(
                    "polling",
                    result.liveExtraNone
                )

                else -> {
                    // nothing
                }
            }
        }
    }

    override fun onChatReplied(replyChat: ReplyChat) {
        postCommentPosted(replyChat)
    }

    override fun onUpdateSocketProductEvent(productInfo: List<ProductInfo>) {
        viewModelScope.launch {
            // With no current live info the socket product update is dropped rather than queued.
            val info = liveInfoValue() ?: return@launch

            viewModel.updateLiveInfo(info.withProducts(productInfo, flag.productFilter))
        }
    }

    fun resetViewModel() {
        viewModel.setWebModalShowing(false)
        updateSwipeEnable(true)
    }

    fun updateFlickEnabledIfAllowed(enabled: Boolean) {
        // Flick and polling are toggled only for the active viewer inside a grouped view. Other
        // viewers keep their current value.
        if (!isActiveViewer()) {
            return
        }

        if (!isGroupedCalreDexView()) {
            return
        }

        isPollingEnabled.value = enabled
    }

    fun onWebModalHideStart() {
        onStreamEvent("onWebModalHideStart")
    }

    fun onWebModalShown() {
        viewModel.setWebModalShowing(true)
        updateSwipeEnable(false)
    }

    fun updateFlickByDirection(isForward: Boolean) {
        // After an external product click the swipe guide is left as it is in both directions.
        if (ViewerPreferences.isExternalProductItemClicked) {
            return
        }

        if (isForward) {
            // Forward shows the guide only when swipe is not disabled, standby is hidden and the
            // SDK allows swipe. The return keeps the backward branch from running.
            if (!flag.isSwipeDisabled && !isStandbyVisibleValue() && CalreDexViewerSdkUiConfigsManager.isSwipeEnable()) {
                viewModel.setSwipeGuideVisible(true)
            }

            return
        }

        // Going backward hides the guide and marks it shown only while a reward is pending.
        if (isRewardPendingValue()) {
            ViewerPreferences.isSwipeGuideShown = true
            viewModel.setSwipeGuideVisible(false)
        }
    }


    fun onFlickingRightClick() {
        // A null or false layer state ignores the click, so no event is sent and no flick happens.
        if (contentLayerState.value == true) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_FLICKING_RIGHT)
            getRepository().flickToNext()
        }
    }

    override fun onNetworkLost(network: Network?) {
        AppLogger.info(TAG, "$TAG > liveId:${liveIdValue()} > Network onLost")

        // The snackbar is suppressed while standby is visible, but the status still becomes
        // TEMPORARY.
        if (!isStandbyVisibleValue()) {
            showAlert(CalreDexSnackBarInfo.createDefaultInfo())
        }

        viewModel.updateLiveInfo(liveInfoValue()?.copy(status = CalreDexSessionStatus.TEMPORARY))
    }

    override fun onLiveInfoChanged(value: ViewerConfig) {
        handleChannelProfile(CalreDexViewerSdkUiConfigsManager.isChannelProfileShow())

        AppLogger.trace()

        handleExternalViewer(value)

        setChatVisible(CalreDexViewerSdkUiConfigsManager.isOtherLivesButtonEnable())

        if (!CalreDexViewerSdkConfigsManager.isExternalViewer() && CalreDexViewerSdkUiConfigsManager.getHasNaverLogo()) {
            // The logo is shown only in the non-external viewer with the logo config on, and never
            // when entered from a short clip.
            if (!flag.isEnteredFromJalvoVan) {
                showLogo(value.logoUrl)
            }
        }

        updateSwipeEnable(true)
    }

    override fun onUpdateSocketExternalProductEvent(externalProductsSessionIoInfo: ExternalProductsSessionIoInfo) {
        viewModelScope.launch {
            val info = liveInfoValue() ?: return@launch
            // The update is skipped when either the live info or the external product list is
            // null.
            val metrics = externalProductsSessionIoInfo.externalProducts ?: return@launch

            viewModel.updateLiveInfo(info.withExternalProducts(metrics))
        }
    }

    /**
     * 비디오 재생 (resume)이 가능한지 여부
     * - 라이브 방송의 재생 상태가 재생 가능일 경우
     * - 백그라운드 재생 상태가 아닌 경우
     */
    fun isVideoPlaybackPossible(): Boolean {
        val status = liveStatus.value

        // A null status counts as not playable, and background playback always blocks a resume.
        return status?.isPlayable.isTrue() && !ShoppingLiveViewerBackground.isBackgroundPlayback
    }

    override fun onUpdateRequestLiveExtrasEvent(requestParamsType: RequestParamsType) {
        "onUpdateRequestLiveExtrasEvent".let {
            requestLiveExtras2(it, requestParamsType.toRequestParams(liveExtraParamsHolder))
        }
    }

    override fun onStart() {
        viewModel.setActive(true)

        requestLiveInfo2()

        startPolling()

        setLastFlickingDirection(lastFlickingDirection)

        updateSwipeEnable(CalreDexViewerSdkUiConfigsManager.isSwipeEnable())
    }

    override fun onUpdateLiveExtraResult(
        value: LiveExtraData,
        requestParams: RequestParams,
        isPollingMode: Boolean,
        pollingModeStartTime: Long?
    ) {
        debugLog(
            TAG,
            "$TAG > onUpdateLiveExtraResult > liveId:${liveIdValue()} > type:${requestParams.type} > isPollingMode:$isPollingMode > pollingModeStartTime:$pollingModeStartTime > value:$value"
        )

        // The liveId changes only when the extra result carries one. Otherwise the old id stays.
        value.liveExtraInfo?.liveId?.let {
            updateLiveId(it)
        }
    }

    /**
     * 현재 방송 시청중인 상태에서, Picture In Picture(PIP) 모드로 동작하도록 시작할 수 있는지 체크.
     */
    fun isStartPipPossible(): Boolean {
        val status = getStatusValue()
        val statUniqueId = liveId
        val playerState = viewModel.playerState.value

        // PIP needs both a status and a liveId. Because && binds tighter than ||, it is then
        // allowed when the stream is not playable, or when a player state exists and
        // isPipSearchStillMoment() holds.
        val result: Boolean = status != null && statUniqueId != null && (
                !status.isPlayable ||
                        playerState != null && playerState.isPipSearchStillMoment()
                )

        // Only a refused PIP start is logged, with the values that made it fail.
        if (!result) {
            AppLogger.info(TAG, "$TAG > isStartPipPossible() > result:$result > liveStatus:$status > playerState:$playerState >  > statUniqueId:$statUniqueId")
        }

        return result
    }

    override fun onUpdateSocketLiveInfoEvent(liveInfo: SocketLiveInfo) {
        viewModelScope.launch {
            debugLog(TAG, "$TAG > Socket > onUpdateSocketLiveInfoEvent > liveId:${liveIdValue()} > liveInfo.status:${liveInfo.status} > liveInfo:$liveInfo")

            val matchingItem = liveInfoValue()?.withSocketLiveInfo(liveInfo)

            if (matchingItem != null) {
                viewModel.updateLiveInfo(matchingItem)
            }
        }
    }

    override fun onUserNotified(response: UserResult) {
        viewModel.setUserResult(response)
        getEventNotifier().notifyEvent(TAG)
    }

    override fun onUpdateSocketRealtimeStatus(realTimeStatusResult: RealTimeStatusResult) {
        // Failed or unchanged results are ignored, as are all results while the player cannot be
        // shown.
        if (!realTimeStatusResult.isFailed && realTimeStatusResult.isUpdated && canShowPlayer()) {
            viewModelScope.launch {
                updateLiveInfoResult(realTimeStatusResult)
            }
        }
    }

    override fun onStandbyInfoLoaded(response: ViewerConfig) {
        val customConfig = response.customConfig
        // The config managers are filled before the view model publishes the config.
        CalreDexViewerSdkUiConfigsManager.setCustomConfigResult(customConfig)
        CalreDexViewerSdkConfigsManager.setCalreDexInitConfigurationResult(liveIdValue(), response)

        viewModel.setViewerConfig(response)
    }

    override fun onUpdateLiveInfoResult(value: LiveInfo, isFirst: Boolean) {
        debugLog(TAG, "$TAG > onUpdateLiveInfoResult liveId:${liveIdValue()} isFirst:$isFirst > previousLiveStatus:${getPrevStatus()} > liveStatusValue:${getStatusValue()} > value:$value")

        // A redirect ends handling here, so the player, standby player, socket and banner are not
        // set up for this value.
        if (startRedirectIfNeeded(value)) {
            return
        }

        updateLiveIdFromValue(value.uniqueId)

        // An ended broadcast always re-enables flicking.
        if (getStatusValue()?.isEnded == true) {
            updateFlickEnabled(true)
        }

        initPlayer(value)

        // 대기중 플레이어 준비
        initStandbyPlayer(value)

        // The player info must take the new value before connect(), which reads socketSessionInfo
        // from it.
        playerInfo().onLiveInfoUpdated(value)

        socketManager().connect(playerInfo().socketSessionInfo, value.status)

        //임시대기
        setStandbyVisible(value.hasReplay && CalreDexViewerSdkUiConfigsManager.isReplayButtonShow())

        checkShowLiveFinishView(isFirst)

        if (getStatusValue()?.isOnAir.orFalse()) {
            setClosed(false)
            setLoading(false)
        }

        if (getStatusValue()?.isStandby == true) {
            setReconnecting(false)
        }

        // Only the first live info result requests the event banner and starts the standby
        // countdown, so later polling or refresh results do not repeat them.
        if (isFirst) {
            requestEventBannerIfNeeded(
                value.status,
                value.bannerInfo?.isEnabled == true
            )
            startStandbyCountDown()
        }
    }

    fun isLoginRequired(): Boolean {
        val backUrl = flag.backUrl
        // Returning true also reloads the request from the back URL as a side effect.
        if (flag.isEnteredFromJalvoVan && backUrl != null) {
            updateRequestInfo(backUrl)
            return true
        }
        return false
    }

    fun onBackToShort() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_BACK_TO_SHORT)

        // 이전 딥링크 정보 확인
        val link = flag.backUrl?.let {
            FlickingLinkCheck.convertLink(it)
        }

        // A missing or blank converted back link falls back to a refresh of the current live.
        if (link.isNullOrBlank()) {
            requestRefresh()
            return
        }

        updateRequestInfo(link)
    }

    companion object {
        private val TAG: String = CalreDexViewerLiveViewModel::class.java.simpleName

        var isExternalViewer: Boolean = false
    }
}
