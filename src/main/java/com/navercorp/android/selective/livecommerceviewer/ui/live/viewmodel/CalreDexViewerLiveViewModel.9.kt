package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.live.promotion.CalreDexBaseViewModel
import api.ResponseCallback
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import extension.addViewerParams
import extension.hasText
import extension.launchApi
import extension.toDisplayText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.solrera.ui.LiveState
import live.LiveViewerHelper
import log.ShoppingLiveLogger
import log.logDebug
import model.LiveNoticeInfo
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexViewerErrorType
import model.SocketPlayback
import network.NetworkCallbackListener
import app.player.PlayerEventListener
import popup.ViewerPopupInfo
import resource.R
import socket.SocketBroadcastBanner
import viewer.SolreRaEventListener

class CalreDexViewerLiveViewModel :
    CalreDexBaseViewModel,
    PlayerEventListener,
    SolreRaEventListener,
    ResponseCallback,
    DefaultLifecycleObserver,
    NetworkCallbackListener {

    companion object {
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName

        /**
         * A companion property, so its value is shared by every instance of this ViewModel. It
         * defaults to true.
         */
        var isExternalViewer: Boolean = true
    }

    // 답글 채팅 배너 자동 닫힘 타이머
    private var replyBannerTimer: tv.c_2? = null

    private var isPlayerInitialized = false

    private var savedVideoPosition: Long? = null

    private val repositoryLazy: Lazy<*>

    private val solreRaHelperLazy: Lazy<LiveViewerHelper>

    private val _pageTitle: o3.b0_2<String>

    val isChatUiVisible: LiveData<Boolean>

    private val _isEnded: o3.b0_2<Boolean>
    val isEnded: LiveData<Boolean>

    private val _eventBanner: o3.b0_2<String>

    private val _isPlayerLoaded: androidx.lifecycle.m_2<Boolean>

    private val _bannerText: o3.b0_2<CharSequence>

    private val _isContentVisible: o3.b0_2<Boolean>

    private val _showLiveCurrentState: o3.b0_2<Unit>

    private val _chatMessage: o3.b0_2<String>

    private val _liveState: androidx.lifecycle.m_2<LiveState>
    val liveState: LiveData<LiveState>

    private val _isInfoVisible: androidx.lifecycle.m_2<Boolean>
    val isInfoVisible: LiveData<Boolean>

    private val _isForcedAd: o3.b0_2<Boolean>

    private val _isBannerVisible: androidx.lifecycle.m_2<Boolean>

    private val _isTimeMachine: androidx.lifecycle.m_2<Boolean>
    val isTimeMachine: LiveData<Boolean>

    private val _isStandBy: androidx.lifecycle.m_2<Boolean>
    val isStandBy: LiveData<Boolean>

    val isVideoExpanded: LiveData<Boolean>

    val isShowBrandDay: LiveData<Boolean>

    private val _webBannerShowAction: o3.b0_2<String>

    private val _chatMessageDraft: androidx.lifecycle.m_2<String>

    private val _isAutoPlay: androidx.lifecycle.m_2<Boolean>

    private val _isPaused: androidx.lifecycle.m_2<Boolean>
    val isPaused: LiveData<Boolean>

    private val _popupInfo: o3.b0_2<ViewerPopupInfo>
    val popupInfo: LiveData<ViewerPopupInfo>

    private val _liveStatus: o3.b0_2<String>

    val isAutoHideUiVisible: LiveData<Boolean>

    val isLiveStarted: LiveData<Boolean>

    private val _liveStatusFrequencyPopupMessageResId: androidx.lifecycle.m_2<Int>

    private val _video: o3.b0_2<CalreDexPlayerInfo>

    val isComplete: LiveData<Boolean>

    private val _menuVisible: o3.b0_2<Boolean>

    private val _noticeInfo: o3.b0_2<LiveNoticeInfo>
    val noticeInfo: LiveData<LiveNoticeInfo>

    /**
     * solreRaHelperLazy creates the helper on first access. Later reads reuse that instance.
     */
    private val solreRaHelper: LiveViewerHelper
        get() = solreRaHelperLazy.value

    private fun setChatMessage(message: String?) {
        _chatMessage.value = message
    }

    private fun setTitle(title: String?) {
        _pageTitle.value = title
    }

    /**
     * The result is only logged. Neither success nor failure changes any viewer state.
     */
    private fun requestWatched() {
        launchApi(
            { solreRaRepository.requestWatched(liveId) },
            {
                ShoppingLiveLogger.info(
                    TAG,
                    "API 응답(성공) : v1/broadcast/{broadcastId}/watched - $TAG > requestWatched() : " +
                        "\n(1) 요청데이터 : liveId=$liveId, externalServiceId=${viewerRequestInfo.externalServiceId} " +
                        "\n(2) 응답데이터 : 없음",
                )
            },
            {
                ShoppingLiveLogger.error(
                    TAG,
                    "API 응답(실패) : v1/broadcast/{broadcastId}/watched - $TAG > requestWatched() : " +
                        "\n(1) 요청데이터 : liveId=$liveId, externalServiceId=${viewerRequestInfo.externalServiceId} " +
                        "\n(2) 응답에러 : errorCode=${it.errorCode}, message=${it.message}",
                    it.throwable,
                )
            },
        )
    }

    private fun showLiveCurrentState() {
        // Unit carries no data. Each assignment only signals the observer to show the current live
        // state.
        _showLiveCurrentState.value = Unit
    }

    private fun setPopupInfo(info: ViewerPopupInfo?) {
        _popupInfo.value = info
    }

    private fun setEventBanner(banner: String?) {
        // A null banner clears the value. Any other value is shown in its toDisplayText form.
        _eventBanner.value = if (banner != null) toDisplayText(banner) else null
    }

    private fun setBanner(banner: CharSequence?) {
        _bannerText.value = banner
    }

    private fun setVideo(video: CalreDexPlayerInfo?) {
        _video.value = video
    }

    private fun cancelReplyBannerTimer() {
        // Disposing the timer does not clear the field, so the disposed instance stays referenced.
        replyBannerTimer?.dispose()
    }

    private fun setLiveState(state: LiveState?) {
        _liveState.value = state
    }

    private fun setNoticeInfo(info: LiveNoticeInfo?) {
        _noticeInfo.value = info
    }

    private fun setLiveStatus(liveStatus: String?) {
        _liveStatus.value = liveStatus
    }

    private fun setEventValue(eventValue: Long?) {
        // Stores the value as the saved video position only. No LiveData is updated.
        savedVideoPosition = eventValue
    }

    private fun setAutoPlay(autoPlay: Boolean) {
        _isAutoPlay.value = autoPlay
    }

    private fun setInfoVisible(infoVisible: Boolean) {
        _isInfoVisible.value = infoVisible
    }

    private fun setStandbyVisible(standby: Boolean) {
        _isStandBy.value = standby
    }

    private fun setTimeMachine(timeMachine: Boolean) {
        _isTimeMachine.value = timeMachine
    }

    private fun setEnded(ended: Boolean) {
        _isEnded.value = ended
    }

    private fun setBannerVisible(visible: Boolean) {
        _isBannerVisible.value = visible
    }

    private fun goBackToJalvoVan(jalvoVanUrl: String) {
        viewModelScope.launch {
            setVideoVisible(false)
            // Hides the video first and waits 200 ms before loading the short-clip viewer, so the
            // video is gone before the backward transition plays. The coroutine runs in
            // viewModelScope and is cancelled if the ViewModel is cleared during the wait.
            delay(200L)
            loadViewer(
                CalreDexViewerRequestInfo(
                    addViewerParams(jalvoVanUrl, viewerRequestInfo),
                    enterAnim = R.anim.short_clip_back_enter,
                    exitAnim = R.anim.short_clip_back_exit,
                    popEnterAnim = R.anim.short_clip_back_pop_enter,
                    popExitAnim = R.anim.short_clip_back_pop_exit,
                    isBackward = true,
                ),
            )
        }
    }

    private fun setMenuVisible(visible: Boolean) {
        _menuVisible.value = visible
    }

    /**
     * True only when hasText accepts the current live title.
     */
    private fun hasLiveTitle(): Boolean = hasText(getLiveTitle())

    private fun setContentVisible(visible: Boolean) {
        _isContentVisible.value = visible
    }

    private fun setPlayerLoaded(loaded: Boolean) {
        _isPlayerLoaded.value = loaded
    }

    private fun setPlayerControlVisible(visible: Boolean) {
        showExpandedView().setPlayerControlVisible(visible)
    }

    override fun setPendingAction(action: (() -> Unit)?) {
        viewerActionHandler.setAction(action)
    }

    override fun onUpdateSocketBroadcastBanner(broadcastBanner: SocketBroadcastBanner?) {
        // Runs on the main dispatcher via viewModelScope, like the other socket callbacks.
        viewModelScope.launch {
            // Without current live info, the banner update is discarded. It is not kept for later.
            val currentLiveInfo = liveInfo ?: return@launch
            showExpandedView().updateLiveInfo(currentLiveInfo.copyWithBroadcastBanner(broadcastBanner))
        }
    }

    override fun onNetworkError() {
        // A network error is reported through setPlayerReady with NETWORK_ERROR rather than
        // through a separate error path.
        setPlayerReady(CalreDexViewerErrorType.NETWORK_ERROR)
    }

    fun setPaused(paused: Boolean) {
        _isPaused.value = paused
    }

    override fun onUpdateSocketPlayback(playback: SocketPlayback?) {
        // Socket callbacks are moved onto viewModelScope, which runs on the main dispatcher.
        // Expanded-view and LiveData updates therefore happen on the main thread.
        viewModelScope.launch {
            logDebug(
                TAG,
                "$TAG > Socket > onUpdateSocketPlayback > liveId:$liveId > liveStatusValue:$liveStatusValue",
            )
            val playbackData = playback?.playbackData
            // 방송 중일 때만 재생 정보를 반영하고, 재생 정보가 비어 있으면 다시 요청
            if (liveInfo?.isOnAir() == true) {
                if (playbackData.isNullOrBlank()) {
                    requestLivePlaybackForError2()
                } else {
                    // liveInfo is read again here. If it became null after the on-air check, the
                    // playback update is dropped.
                    val updatedLiveInfo = liveInfo?.copyWithPlayback(playbackData)
                    if (updatedLiveInfo != null) {
                        // The view gets the updated info before the player is initialised with
                        // that same copy, so both use the same playback data.
                        showExpandedView().updateLiveInfo(updatedLiveInfo)
                        initPlayer(updatedLiveInfo)
                    }
                }
            }
        }
    }

    override fun onFullscreenChanged(isFullScreen: Boolean) {
        showExpandedView().setFullScreen(isFullScreen)
    }

    /**
     * Flips full screen based on the current isFullScreen value, rather than tracking a separate
     * toggle state.
     */
    fun toggleFullScreen() {
        showExpandedView().setFullScreen(!isFullScreen)
    }

    fun toggleEnabled() {
        showExpandedView().setFullScreen(!isFullScreen)
    }
}
