package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import api.ResponseCallback
import banner.EventBannerUtils
import app.live.promotion.CalreDexBaseViewModel
import app.event.PlayerListener
import ext.isTrue
import ext.requestApi
import ext.toJsonObject
import app.calredex.viewer.LcsReason
import link.UrlUtils
import livedata.SingleLiveEvent
import logger.AppLogger
import logger.DebugLogger
import model.LiveMediaInfo
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexViewerErrorType
import network.NetworkCallbackListener
import params.LiveExtraParamsHolder
import app.player.PlayerEventListener
import state.isPlaying
import app.solrera.ui.LiveState
import app.ui.util.DateUtil

class CalreDexViewerLiveViewModel : CalreDexBaseViewModel(), PlayerEventListener, PlayerListener,
    ResponseCallback, DefaultLifecycleObserver, NetworkCallbackListener {

    companion object {
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName

        /**
         * This lives in the companion object, so one value is shared by every instance of this
         * view model.
         */
        var isActivated: Boolean = false
    }

    private val liveRepository: Lazy<LiveExtraParamsHolder>

    private val _isWatermarkVisible: MediatorLiveData<Boolean>
    val isWatermarkVisible: LiveData<Boolean>

    val isFinalScene: LiveData<Boolean>
    private val liveStatusSource: LiveData<Unit>
    val eventTimerText: LiveData<String>

    private val liveBadge: MediatorLiveData<LiveState>
    private val benefitVisible: MediatorLiveData<Boolean>
    private val isReadyToShow: MediatorLiveData<Boolean>
    val brandDayVisible: LiveData<Boolean>
    private val autoPlayEvent: SingleLiveEvent<Boolean>

    private val isTimeMachineOn: MediatorLiveData<Boolean>
    val isTimeMachineMode: LiveData<Boolean>

    private val _isPlaybackPaused: MediatorLiveData<Boolean>
    val isPlaybackPaused: LiveData<Boolean>

    private val bannerText: SingleLiveEvent<String>
    private val _eventTimerText: MediatorLiveData<String>
    private val isPromotionBannerShown: SingleLiveEvent<Boolean>
    val expanded: LiveData<Boolean>

    private val contentLayerVisibility: MediatorLiveData<Int>
    val isLiveEdgeMode: LiveData<Boolean>
    val liveMediaInfo: LiveData<LiveMediaInfo>

    private fun onLiveEdgeUpdated() {
        setEndOfLiveVisible(canShowNonePlayerView())
    }

    private fun onPlayerPlayingChanged() {
        setPortraitFlag(shouldShowFinishView())
    }

    /**
     * 방송 상태, 방송 예정 시각, 플레이어 상태로 표시할 배지를 정한다.
     */
    private fun getBadge(): LiveState? {
        // Without a live state no badge is decided and null is returned, so callers must handle a
        // missing badge.
        val liveStatus = getLiveState() ?: return null
        val startDateString = getEventValue()?.expectedStartDate.orEmpty()
        val isPlaying = getPlayerState().isPlaying
        // The first matching branch wins, so order matters: pre-live is checked before on-air, and
        // temporary before terminated. Any case not listed keeps the current badge value.
        val receivedBadge = when {
            liveStatus.isPreLive() && DateUtil.isNotStartedOrSoon(startDateString) -> LiveState.LIVE_PLAN
            liveStatus.isPreLive() && DateUtil.isStartedOrSoon(startDateString) -> LiveState.LIVE_SOON
            // The live-edge badges apply only while the player is playing. On air but not playing
            // falls through to the else branch and keeps the previous badge.
            liveStatus.isOnAir() && isPlayingInLiveEdge() && isPlaying -> LiveState.LIVE_IN_EDGE
            liveStatus.isOnAir() && isPlayingInLiveEdge().not() && isPlaying -> LiveState.LIVE_IN_EDGE_NOT
            // A temporary status keeps whatever badge was shown before, and uses LIVE_IN_EDGE only
            // when none was set yet.
            liveStatus.isTemporary() -> liveBadge.value ?: LiveState.LIVE_IN_EDGE
            // A terminated broadcast shows END only with auto play enabled. Otherwise the current
            // badge stays.
            liveStatus.isTerminated() && isAutoPlayEnabled() -> LiveState.END
            liveStatus.isBlind() -> LiveState.END
            else -> liveBadge.value
        }
        DebugLogger.log(
            TAG,
            "$TAG > getBadge() > liveId:$liveId > badge:$receivedBadge > liveStatusValue:${getLiveState()} > expectedStartDate:${startDateString} > isPlayingInLiveEdge():${isPlayingInLiveEdge()} > isPlayerPlaying:${isPlaying} > getPlayerState():${getPlayerState()}"
        )
        return receivedBadge
    }

    /**
     * MediatorLiveData.addSource throws when the same source is added again with a different
     * observer, so this and the other init functions must run only once per instance. Emitted
     * values are ignored and every source just triggers a recompute.
     */
    private fun initReadyToShow() {
        isReadyToShow.addSource(eventLiveData) {
            onLiveInfoLoaded()
        }
        isReadyToShow.addSource(playingLiveData()) {
            onLiveStatusChanged2()
        }
        isReadyToShow.addSource(playerStateLiveData()) {
            onPlayerStateUpdated()
        }
        isReadyToShow.addSource(liveEdgeLiveData()) {
            onLiveEdgeToggled()
        }
        isReadyToShow.addSource(playbackLiveData()) {
            onPlayerPlaybackChanged()
        }
    }

    private fun onLiveEdgeChanged() {
        setEndOfLiveVisible(canShowNonePlayerView())
    }

    /**
     * 외부 뷰어에서만 워터마크 노출 여부를 갱신한다.
     */
    private fun initSolutionWatermark() {
        // Non-external viewers register no sources, so their watermark value never changes here.
        // setWatermarkVisible repeats the same check.
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        _isWatermarkVisible.addSource(errorLiveData()) {
            onExternalWatermarkChanged()
        }
        _isWatermarkVisible.addSource(liveStatusLiveData()) {
            onExternalWatermarkShown()
        }
        _isWatermarkVisible.addSource(playingLiveData()) {
            onTimeMachineChanged()
        }
        _isWatermarkVisible.addSource(benefitLiveData()) {
            onExternalBenefitChanged()
        }
    }

    private fun sendFirstEntryLog() {
        val repository = getLiveExtraParams()
        // The first-entry request is sent only when the extra params are available, and at most
        // once per call.
        if (repository.isAvailable) {
            requestLiveExtras2("첫진입", repository.config)
        }
    }

    private fun onLiveInfoLoaded() {
        updatePlayerVisibility()
    }

    private fun initContentLayerVisibility() {
        contentLayerVisibility.addSource(errorLiveData()) {
            onLiveInfoRefreshed()
        }
        contentLayerVisibility.addSource(liveStatusLiveData()) {
            onLiveStatusSynced()
        }
        contentLayerVisibility.addSource(playingLiveData()) {
            onPlaybackStateChanged()
        }
        contentLayerVisibility.addSource(playerStateLiveData()) {
            onPlayerStateCounterChanged()
        }
        contentLayerVisibility.addSource(playbackLiveData()) {
            onPlaybackCounterChanged()
        }
        contentLayerVisibility.addSource(liveEdgeLiveData()) {
            onLiveEdgeCounterChanged()
        }
        // The derived isLiveEdgeMode is observed as well as the raw live edge source, so either
        // one changing recomputes the layer visibility.
        contentLayerVisibility.addSource(isLiveEdgeMode) {
            onLiveEdgeModeChanged()
        }
    }

    private fun shouldShowSolutionWatermark(): Boolean {
        val solutionWatermarkShow = CalreDexViewerSdkUiConfigsManager.isSolutionWatermarkShow()
        var isVisible = false
        // All four conditions must hold: the UI config flag, a live state that allows the
        // watermark, a visible viewer, and a benefit value accepted by isTrue.
        if (solutionWatermarkShow) {
            val liveStatus = getLiveState()
            if (liveStatus != null && liveStatus.canShowWatermark() && isViewerVisible() && benefitLiveData().value.isTrue) {
                isVisible = true
            }
        }
        return isVisible
    }

    /**
     * 방송 상태와 배너 노출 상태를 확인한 뒤 이벤트 배너를 요청한다.
     */
    private fun requestEventBannerIfNeeded(liveStatus: CalreDexSessionStatus?, skip: Boolean) {
        // Each guard returns before any network call. The banner is never requested while
        // expanded, after a promotion banner has been shown, or with promotion banners disabled in
        // the UI config.
        if (liveStatus == null) return
        if (skip) return
        if (!liveStatus.canShowEventBanner()) return
        if (expanded.value == true) return
        if (isPromotionBannerShown.value == true) return
        if (!CalreDexViewerSdkUiConfigsManager.isPromotionBannerEnable()) return

        requestApi({
            agreementHelper.fetchEventBanners(liveId)
        }, { eventBannerListResult ->
            AppLogger.debug(
                TAG,
                "API 응답(성공) : v3/event-banner - $TAG > requestEventBanner() : \n(1) 요청데이터 : liveId = $liveId \n(2) 응답데이터 : response=$eventBannerListResult"
            )
            val banner = eventBannerListResult.data
            // An empty banner list ends the callback without touching bannerTime.
            if (EventBannerUtils.isEmpty(banner)) return@requestApi

            banner?.run {
                // The banner needs both a message and a timeout. A missing timeout returns before
                // the assignment, so bannerTime keeps its old value and nothing is shown.
                val bannerMessage = message ?: return@run
                bannerTime = timeout ?: return@run
                showEventBanner(bannerMessage)
            }

        }, { error ->
            AppLogger.error(
                TAG,
                "API 응답(실패) : v3/event-banner - $TAG > requestEventBanner() > (1) 요청데이터 : liveId = $liveId \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                error.throwable
            )
        })
    }

    private fun onLiveStatusChanged2() {
        updatePlayerVisibility()
    }

    private fun onLiveInfoRefreshed() {
        updateContentLayerState()
    }

    private fun onExternalWatermarkChanged() {
        setWatermarkVisible(shouldShowSolutionWatermark())
    }

    private fun requestLcs(type: LcsReason) {
        val lcs = getRequestRepository().createLcsInfo(type)
        requestApi({
            agreementHelper.fetchLcs(lcs.getLcsUrlValue())
        }, {
            AppLogger.debug(
                TAG,
                "API 응답(성공) : v3/lcs - $TAG > requestLcs() : \n(1) 요청데이터 : lcsInfo=$lcs, reason=$type"
            )
        }, { error ->
            AppLogger.error(
                TAG,
                "API 응답(실패) : v3/lcs - $TAG > requestLcs() : \n(1) 요청데이터 : lcsInfo=$lcs, reason=$type \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                error.throwable
            )
        })
    }

    private fun setWatermarkVisible(isVisible: Boolean) {
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            _isWatermarkVisible.value = isVisible
        }
    }

    private fun onPlayerStateUpdated() {
        updatePlayerVisibility()
    }

    private fun onLiveStatusSynced() {
        updateContentLayerVisibility()
    }

    private fun onExternalWatermarkShown() {
        setWatermarkVisible(shouldShowSolutionWatermark())
    }

    private fun getLiveTimeText(): String {
        // A null time machine value is treated like false and gives the live format.
        return when (isTimeMachineOn.value) {
            true -> UrlUtils.formatTimeMachine(liveId)
            else -> UrlUtils.formatLive(liveId)
        }
    }

    private fun onLiveEdgeToggled() {
        updatePlayerVisibility()
    }

    private fun onPlaybackStateChanged() {
        updateContentLayerVisibility()
    }

    private fun onTimeMachineChanged() {
        setWatermarkVisible(shouldShowSolutionWatermark())
    }

    private fun requestLiveInfo() {
        val trackingId = getRequestRepository().getTrackingId()

        requestApi({
            agreementHelper.fetchLiveInfo(liveId, trackingId)
        }, {

            AppLogger.debug(
                TAG, "API 응답(성공) : v1/broadcast/{id}?needTimeMachine=true - $TAG > requestLiveInfo() : " + "\n(1) 요청데이터 : liveId=${liveId}, externalServiceId=${
                    getRequestRepository().getExternalServiceId()
                }, tr=$trackingId" + " \n(2) 응답데이터 : response=${
                    it.toJsonObject("playback")
                }, (playback==null):${
                    it.playback == null
                }"
            )

            // Live info is applied only on success. A failure is logged and leaves the previous
            // info as it was.
            applyLiveInfo(it)

        }, {

            AppLogger.error(
                TAG,
                "API 응답(실패) : v1/broadcast/{id}?needTimeMachine=true - $TAG > requestLiveInfo() : " + "\n(1) 요청데이터 : liveId=${liveId}, externalServiceId=${
                    getRequestRepository().getExternalServiceId()
                }, tr=$trackingId" + " \n(2) 응답에러 : errorCode=${it.code}, message=${it.message}",
                it.throwable
            )

            // An error is set only when the failure maps to a known error type. Any other failure
            // is only logged.
            CalreDexViewerErrorType.from(it)?.let { errorType -> setError(errorType) }
        })
    }

    private fun onPlayerPlaybackChanged() {
        updatePlayerVisibility()
    }
}
