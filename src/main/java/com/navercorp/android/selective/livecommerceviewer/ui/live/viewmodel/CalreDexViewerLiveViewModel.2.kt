package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.solrera.ui.LiveState
import app.live.promotion.CalreDexBaseViewModel
import api.ResponseCallback
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import app.ui.util.DateUtil
import event.ViewerEvent
import extension.addTo
import extension.applySchedulers
import extension.isTrue
import extension.isTrueOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.event.PlayerListener
import live.Config
import live.LiveExtras
import live.LiveRepository
import live.RequestType
import logger.DebugLogger
import logger.ErrorLogger
import live.state.LiveInfo
import network.NetworkCallbackListener
import app.player.PlayerEventListener
import status.OpenWebViewEvent
import status.ShoppingLiveStatus
import url.UrlUtil
import java.util.concurrent.TimeUnit

class CalreDexViewerLiveViewModel : CalreDexBaseViewModel(), PlayerEventListener, PlayerListener,
    ResponseCallback, DefaultLifecycleObserver, NetworkCallbackListener {
    private var liveChannelId: String? = null
    private var isTimeMachineFinishedInPip = false
    private val liveRepositoryLazy: Lazy<LiveRepository>
    val isPlayerLoading: LiveData<Boolean>
    private val _isRetryVisible: MutableLiveData<Boolean>
    private val _isTimeMachineEnabled: MutableLiveData<Boolean>
    val isTimeMachineEnabled: LiveData<Boolean>
    val onLiveFinished: LiveData<Unit>
    val onLiveRestarted: LiveData<Unit>
    private val _noticeMessage: MutableLiveData<String>
    val noticeMessage: LiveData<String>
    private val _isNonePlayerVisible: MediatorLiveData<Boolean>
    val isNonePlayerVisible: LiveData<Boolean>
    val liveTitleText: LiveData<String>
    private val badgeTime: MutableLiveData<Long>
    private val badgeLive: MediatorLiveData<LiveState>
    private val _isBadgeVisible: MediatorLiveData<Boolean>
    private val flagMediator: MediatorLiveData<Boolean>
    private val _isLiveFinishVisible: MediatorLiveData<Boolean>
    private val _isTimeMachineFinishVisible: MutableLiveData<Boolean>
    val isTimeMachineFinishVisible: LiveData<Boolean>
    private val _isStandbyInfoVisible: MediatorLiveData<Boolean>
    val isStandbyInfoVisible: LiveData<Boolean>
    private val _countDownText: MutableLiveData<String>
    val countDownText: LiveData<String>
    private val standbyImageUrl: MediatorLiveData<String>
    private val _isStandbyVisible: MediatorLiveData<Boolean>
    private val _isTimeMachineViewVisible: MediatorLiveData<Boolean>
    private val _isOverlayVisible: MediatorLiveData<Boolean>
    val isOverlayVisible: LiveData<Boolean>
    private val _isLandscape: MediatorLiveData<Boolean>
    val isLandscape: LiveData<Boolean>
    private val _viewerEvent: MutableLiveData<ViewerEvent>
    val viewerEvent: LiveData<ViewerEvent>
    private val isVideoPrepared: MutableLiveData<Boolean>

    private fun initIsNonePlayerVisible() {
        fun canShowNonePlayerView(): Boolean {
            return hasLiveId() &&
                    isVideoPrepared.value == true &&
                    getViewModel().isPlayerVisible().value == true &&
                    isPlayerViewVisible().value.isTrue()
        }

        val mediator = _isNonePlayerVisible
        mediator.addSource(hasLiveIdState()) { setNonePlayerVisible(canShowNonePlayerView()) }
        mediator.addSource(isVideoPrepared) { setNonePlayerVisible(canShowNonePlayerView()) }
        mediator.addSource(getViewModel().isPlayerVisible()) { setNonePlayerVisible(canShowNonePlayerView()) }
        // The player view must be visible as well as the video prepared and the player enabled,
        // with a live id present.
        mediator.addSource(isPlayerViewVisible()) { isVisible ->
            viewModelScope.launch {
                // Wait briefly before re-evaluating when the player view gets hidden
                if (!isVisible) {
                    delay(300L)
                }
                setNonePlayerVisible(canShowNonePlayerView())
            }
        }
    }

    private fun initIsBadgeVisible() {
        fun canShowBadge(): Boolean {
            // Both badgeLive and badgeTime must hold a value; either one still null hides the
            // badge.
            return hasLiveId() && badgeLive.value != null && badgeTime.value != null && !isLiveEndedFlag()
        }

        val mediator = _isBadgeVisible
        mediator.addSource(badgeLive) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(badgeTime) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(errorState()) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(hasLiveIdState()) { setBadgeVisible(canShowBadge()) }
    }

    private fun handleDefaultStatus(event: Config) {
        // Only DEFAULT requests mark the first live status as updated.
        if (event.getType() == RequestType.DEFAULT) {
            setFirstLiveStatusUpdated(true)
        }
    }

    private fun openLandingUrl(url: String?) {
        // Null or empty URLs are ignored; a whitespace-only URL still passes here, unlike
        // changeViewerUrl.
        if (url.isNullOrEmpty()) {
            return
        }
        val httpsUrl = UrlUtil.toHttps(url)
        postEvent(OpenWebViewEvent(httpsUrl))
        onLandingOpened()
    }

    private fun clearNotice() {
        setNoticeMessage("")
        setNoticeVisible(false)
    }

    private fun changeViewerUrl(url: String?) {
        // Blank URLs are logged and dropped, so the viewer is not changed.
        if (url.isNullOrBlank()) {
            ErrorLogger.warning(TAG, "$TAG > changeViewerWithCheckHttps url error > liveId:${getLiveId()} > url:$url")
            return
        }
        val httpsUrl = UrlUtil.toHttps(url)
        changeViewer(CalreDexViewerRequestInfo(httpsUrl))
    }

    private fun initIsOverlayVisible() {
        // When overlay is unsupported, no sources are added, so nothing here updates the overlay
        // afterwards.
        if (!viewerRequestInfo().isOverlaySupported()) {
            return
        }
        // Starts visible, then each error or PiP change re-evaluates canShowOverlay.
        setOverlayVisible(true)
        val mediator = _isOverlayVisible
        mediator.addSource(errorState()) { setOverlayVisible(canShowOverlay(this)) }
        mediator.addSource(pipState()) { setOverlayVisible(canShowOverlay(this)) }
    }

    // Applies the requested orientation only once, on the first live info
    private fun handleOrientation(liveInfo: LiveInfo) {
        // firstOrientationCheck lives in the companion object, so it is shared by every instance
        // in the process; once any instance handles its first LiveInfo, later instances skip
        // orientation handling until something sets it back to true.
        if (!firstOrientationCheck) {
            return
        }
        if (viewerRequestInfo().hasLandscapeParam()) {
            // The param is removed so the request info no longer carries it after this first
            // check.
            viewerRequestInfo().removeParam("isLandscape")
            // Landscape is applied only when the request asked for it, the live is not
            // landscape-blocked and isLandscape() is true; a null counts as portrait.
            if (!liveInfo.isLandscapeBlocked() && liveInfo.isLandscape() == true) {
                setLandscape(true)
            }
        } else {
            // Without the landscape param, the viewer is forced to portrait.
            setLandscape(false)
        }
        firstOrientationCheck = false
    }

    private fun checkShowLiveFinishView(isFirstLiveStatusUpdated: Boolean) {
        if (!(liveStatusValue()?.isOnAir()).isTrue() && !isReplayMode() && !isPreviewMode() && !isTimeMachineFinishedInPip) {
            // A live that was in time machine, where time machine is supported and not yet ended,
            // keeps its player and shows no finish view.
            if (previousLiveStatus()?.isTimeMachine() == true && isTimeMachineSupported() && !isTimeMachineEnded()) {
                DebugLogger.log(
                    TAG,
                    "$TAG > checkShowLiveFinishView > liveId:${getLiveId()} > return 2 > previousLiveStatus:${previousLiveStatus()}"
                )
                return
            }
            // The player is released before any finish view is chosen, on every path past the time
            // machine check.
            releasePlayer()
            // The first status update showing a non-live state gets the live finish view directly.
            if (isFirstLiveStatusUpdated) {
                DebugLogger.log(
                    TAG,
                    "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                            " > \ubc29\uc1a1\uc885\ub8cc \ub178\ucd9c > isFirstLiveStatusUpdated:true"
                )
                setLiveFinishVisible(true)
            } else if (isTimeMachineStatus()) {
                // Autoplay is turned off before the time machine finish is shown or PiP playback
                // is finished.
                getViewModel().setAutoPlay(false)
                if (isInPipMode()) {
                    DebugLogger.log(
                        TAG,
                        "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                                " > \ud0c0\uc784\uba38\uc2e0\uc885\ub8cc\uc778\ub370 pip \uc0c1\ud0dc"
                    )
                    // Nothing here sets this back to false, so every later call skips the whole
                    // finish check at the top of this method.
                    isTimeMachineFinishedInPip = true
                    finishPipPlayback()
                } else {
                    DebugLogger.log(
                        TAG,
                        "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                                " > \ud0c0\uc784\uba38\uc2e0\uc885\ub8cc \ub178\ucd9c"
                    )
                    setTimeMachineFinishVisible(true)
                }
            } else {
                DebugLogger.log(
                    TAG,
                    "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                            " > \ubc29\uc1a1\uc885\ub8cc \ub178\ucd9c > isFirstLiveStatusUpdated:false"
                )
                setLiveFinishVisible(true)
            }
            return
        }
        DebugLogger.log(
            TAG,
            "$TAG > checkShowLiveFinishView > liveId:${getLiveId()} > return 1 > liveStatusValue:${liveStatusValue()}"
        )
    }

    private fun initIsStandbyVisible() {
        fun canShowStandbyView(): Boolean {
            // Standby view needs a standby status, no error or restriction, a loaded image URL, a
            // live id and standby readiness all at once.
            return liveStatusValue()?.isStandby() == true &&
                    !isErrorShown() &&
                    !isRestricted() &&
                    standbyImageUrl.value != null &&
                    hasLiveId() &&
                    standbyReadyState().value.isTrue()
        }

        val mediator = _isStandbyVisible
        mediator.addSource(errorState()) { setStandbyVisible(canShowStandbyView()) }
        mediator.addSource(restrictionState()) { setStandbyVisible(canShowStandbyView()) }
        mediator.addSource(standbyImageUrl) { setStandbyVisible(canShowStandbyView()) }
        mediator.addSource(liveStatusState()) { setStandbyVisible(canShowStandbyView()) }
        mediator.addSource(hasLiveIdState()) { setStandbyVisible(canShowStandbyView()) }
        mediator.addSource(standbyReadyState()) { setStandbyVisible(canShowStandbyView()) }
    }

    private fun initIsTimeMachineViewVisible() {
        fun canShowTimeMachineView(): Boolean {
            // Time machine view shows either in replay after a time machine status, or during a
            // started time machine when time machine is not supported.
            val isTimeMachineAvailable =
                (previousLiveStatus()?.isTimeMachine() == true && isReplayMode()) ||
                        (liveStatusValue()?.isTimeMachine() == true && isTimeMachineStarted() && !isTimeMachineSupported())
            return isTimeMachineAvailable && hasLiveId() && !isErrorShown() && !isRestricted()
        }

        val mediator = _isTimeMachineViewVisible
        mediator.addSource(restrictionState()) { setTimeMachineViewVisible(canShowTimeMachineView()) }
        mediator.addSource(errorState()) { setTimeMachineViewVisible(canShowTimeMachineView()) }
        mediator.addSource(playerState()) { setTimeMachineViewVisible(canShowTimeMachineView()) }
        mediator.addSource(hasLiveIdState()) { setTimeMachineViewVisible(canShowTimeMachineView()) }
        mediator.addSource(isTimeMachineEnabled) { setTimeMachineViewVisible(canShowTimeMachineView()) }
    }

    private fun updateSocketStatus(extras: LiveExtras) {
        getRepositoryHolder().update(
            extras.getState(),
            extras.getStartTime(),
            extras.getEndTime(),
            extras.getServerTime(),
            extras.getSequence(),
            false
        )
        // This must follow the holder update, because it reads isPlaybackTimeAvailable() from the
        // state that update just stored.
        getSocketManager().updateStatus(getRepositoryHolder().isPlaybackTimeAvailable(), liveStatusState().value)
    }

    private fun initFlagMediator() {
        fun updateFlag() {
            var canShow = false
            if (hasLiveId()) {
                if ((liveInfoValue()?.isFlagEnabled()).isTrueOrNull() && !isLiveEndedFlag() && !isPipShown()) {
                    val flagText = liveInfoValue()?.getFlagText()
                    if (flagText.isNullOrBlank()) {
                        canShow = true
                    }
                }
            }
            flagMediator.value = canShow
        }

        val mediator = flagMediator
        mediator.addSource(liveInfoState()) { updateFlag() }
        mediator.addSource(pipState()) { updateFlag() }
        mediator.addSource(hasLiveIdState()) { updateFlag() }
        mediator.addSource(errorState()) { updateFlag() }
    }

    private fun handleLiveStatusEvent(event: Config, extras: LiveExtras) {
        val isPlaybackTimeAvailable = getRepositoryHolder().isPlaybackTimeAvailable()
        // playbackTime is null whenever the holder reports no playback time, and
        // onLiveStatusUpdated receives it before any request-type handling.
        val playbackTime = if (isPlaybackTimeAvailable) getRepositoryHolder().getPlaybackTime() else null
        getViewModel().onLiveStatusUpdated(extras, event, isPlaybackTimeAvailable, playbackTime)
        when (event.getType()) {
            RequestType.DEFAULT -> {
                setFirstLiveStatusUpdated(true)
                updateSocketStatus(extras)
                // Only DEFAULT requests can mark the live as changed; network and long-polling
                // requests only refresh the socket status.
                if (extras.isChanged()) {
                    setLiveChanged(true)
                }
            }

            RequestType.NETWORK_ON_AVAILABLE -> updateSocketStatus(extras)
            RequestType.LONG_POLLING -> updateSocketStatus(extras)
            else -> {}
        }
    }

    private fun startStandbyCountDown() {
        // Guards against a second countdown stream when one is already running.
        if ((liveStatusValue()?.isCountDownStarted()).isTrue()) {
            return
        }
        // Ticks every second until the live goes on air
        val countDown = ov.l_2.m3(0L, 1L, TimeUnit.SECONDS).R6 { liveStatusValue() != ShoppingLiveStatus.ONAIR }
        val disposable = countDown.applySchedulers().f6({
            liveInfoValue()?.getStartDate()?.let { startDate ->
                val context = CalreDexViewerSdkManager.getApplicationContext() ?: return@let
                setCountDownText(DateUtil.formatRemainTime(startDate))
                setCountDownDescription(DateUtil.formatRemainTimeDescription(context, startDate))
                setBadgeLive(createBadge())
            }
        }, { e ->
            ErrorLogger.error(TAG, "checkStandbyCountDown \uc5d0\ub7ec > message:${e.message}", e)
        })
        disposable.addTo(disposables())
    }

    private fun handleLiveInfo(liveInfo: LiveInfo) {
        val updatedLiveInfo = liveInfo.copyWithStatus(liveInfo.getStatus())
        // A null liveInfo in the shared view model marks the first LiveInfo; this check must stay
        // before setLiveInfo below, or the block would never run.
        if (getViewModel().liveInfo().value == null) {
            setLiveInfoLoaded(true)
            handleOrientation(liveInfo)
            val channelId = updatedLiveInfo.getChannelId()
            // Socket channel, polling and the first entry log start only on this first pass, so a
            // first LiveInfo without a channel id leaves them unstarted for later updates too.
            if (channelId != null) {
                liveChannelId = channelId
                getSocketManager().setChannelId(channelId)
                getLiveRepository().startPolling(channelId, viewerRequestInfo().getEntryType())
                sendFirstEntryLog()
            }
            setLiveTitle(liveInfo.getTitle())
            // A null isLandscape is treated as portrait content.
            getViewModel().setLandscapeContent(liveInfo.isLandscape() ?: false)
        }
        getViewModel().setLiveInfo(updatedLiveInfo)
    }

    companion object {
        var firstOrientationCheck: Boolean = true

        private val TAG: String = CalreDexViewerLiveViewModel::class.java.simpleName
    }
}
