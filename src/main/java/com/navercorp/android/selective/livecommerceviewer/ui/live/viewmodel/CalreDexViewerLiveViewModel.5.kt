package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.live.promotion.CalreDexBaseViewModel
import chat.ChatComment
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import event.PlayerEvent
import extensions.addTo
import extensions.isFalseOrNull
import extensions.isGreaterThan
import extensions.requestApi
import java.util.concurrent.TimeUnit
import jz.l2_2
import live.state.LiveInfo
import log.AppLogger
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexSessionStatus
import model.ShoppingLiveViewerState
import calredex.viewer.model.WebDataResult
import network.NetworkCallbackListener
import app.event.PlayerListener
import app.player.PlayerEventListener
import solrera.polling.PollingTypeObserver
import app.viewer.prefs.CalreDexViewerPrefs
import api.ResponseCallback
import webview.WebViewListener

class CalreDexViewerLiveViewModel : CalreDexBaseViewModel(), PlayerEventListener, PlayerListener,
    ResponseCallback, DefaultLifecycleObserver, NetworkCallbackListener {

    companion object {
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName

        /**
         * This lives in the companion, so every instance shares it.
         */
        var isExternalViewer: Boolean = false
    }

    private var replyBannerTimer: tv.c_2? = null

    private var standbyPlayerRequest: l2_2? = null

    private var savedPlaybackPosition: Long? = null

    private val isViewVisible: LiveData<Boolean>
    private val viewVisibleEvent: MutableLiveData<Boolean>
    private val liveStatus: MediatorLiveData<Int>
    private val isStatusVisible: LiveData<Boolean>
    private val refreshEvent: LiveData<Unit>
    private val noticeText: MutableLiveData<String>
    private val elapsedTimeMutable: MutableLiveData<Long>
    private val isNoticeShown: MutableLiveData<Boolean>
    private val isStandbyVisible: MediatorLiveData<Boolean>
    private val isCommentPopupVisible: MediatorLiveData<Boolean>
    private val isTitleVisible: LiveData<Boolean>
    private val isEndedBannerVisible: MediatorLiveData<Boolean>
    private val toastText: MutableLiveData<String>
    private val startTitle: MediatorLiveData<String>
    private val isStartMarqueeVisible: MediatorLiveData<Boolean>
    private val isBottomVisible: LiveData<Boolean>
    private val isTopVisible: LiveData<Boolean>
    private val bannerShown: MutableLiveData<Boolean>
    private val chatMessage: MutableLiveData<String>
    private val commentPostedValue: MutableLiveData<ChatComment>
    private val comments: LiveData<ChatComment>
    private val currentVideo: MutableLiveData<CalreDexPlayerInfo>
    private val viewerState: LiveData<ShoppingLiveViewerState>

    private fun collectBannerItems(): List<PollingTypeObserver> {
        val list = ArrayList<PollingTypeObserver>()
        // map is used only for iteration. Listeners of the matching type are kept in their
        // original order.
        viewerController.viewerListeners.map {
            val item = it as? PollingTypeObserver
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * The flag is ignored; any change triggers a full content-layer refresh.
     */
    private fun refreshOnFlagChanged(flag: Boolean?) = updateContentLayerState()

    private fun updateBannerOnModeChanged(flag: Boolean?) {
        setBannerLayerVisible(shouldShowBannerLayer(this))
    }

    /**
     * UI 노출 여부 판단
     */
    private fun canShowBanner(viewModel: CalreDexViewerLiveViewModel): Boolean {
        // A null or empty message hides the banner before any flag is read.
        val text = viewModel.chatMessage.value
        if (text.isNullOrEmpty()) {
            return false
        }

        if (viewModel.bannerShown.value == true) {
            return false
        }

        if (viewModel.isBannerBlocked) {
            return false
        }

        if (viewModel.isPromotionBannerBlocked) {
            return false
        }

        // A null liveState does not block here; only an explicit false does.
        if (viewModel.liveState?.isPromotionAllowed == false) {
            return false
        }

        if (!CalreDexViewerSdkUiConfigsManager.isPromotionBannerEnable) {
            return false
        }

        // This is the only check with a side effect. The saved position is written to prefs only
        // after every blocking condition has passed. With no saved position the banner stays
        // hidden.
        viewModel.savedPlaybackPosition?.let {
            CalreDexViewerPrefs.saveStatusTime(it)
            return true
        } ?: run { return false }
    }

    private fun startRedirectIfNeeded(value: LiveInfo): Boolean {
        val redirectUrl = value.redirectUrl
        val broadcastEndUrl = value.broadcastEndUrl

        AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needRedirectLive : ${value.needRedirectLive}, redirectUrl:$redirectUrl, broadcastEndUrl : $broadcastEndUrl")

        // broadcastEndUrl을 웹뷰로 보여줘야 하면 가장 먼저 처리한다.
        if (value.needShowWebView(broadcastEndUrl)) {
            AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needShowWebView, broadcastEndUrl:$broadcastEndUrl")
            requestPlayUrl(broadcastEndUrl)
            return true
        }

        // The broadcastEndUrl check above runs whether or not needRedirectLive is set, so an ended
        // broadcast can still open a web view.
        if (!value.needRedirectLive) return false

        // redirectUrl은 웹뷰로 보여주거나 라이브 주소를 바꾼다.
        if (value.needShowWebView(redirectUrl)) {
            AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needShowWebView, redirectUrl:$redirectUrl")
            requestPlayUrl(redirectUrl)
        } else {
            AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needRedirectLive, url:$redirectUrl")
            changeViewerUrl(redirectUrl)
        }
        // True tells the caller the URL was handled, either as a web view or as a changed viewer
        // URL.
        return true
    }

    private fun refreshOnPlaybackChanged(flag: Boolean?) = updateContentLayerState()

    private fun updateBannerOnFlagChanged(flag: Boolean?) {
        setBannerLayerVisible(shouldShowBannerLayer(this))
    }

    private fun publishBannerVisibilityOnStatus(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        // The status value is ignored, and the full banner check is rerun on every change.
        liveData.value = canShowBanner(viewModel)
    }

    private fun startReplyBannerTimer() {
        // Dropping the previous timer keeps one pending clear at a time, so each new comment
        // restarts the 10-second window.
        disposeReplyBannerTimer()

        // 10초 뒤 답글 채팅 배너 대상 댓글을 비운다.
        replyBannerTimer = ov.k0_2.n1(10000L, TimeUnit.MILLISECONDS)
            .b1(sw.b_2.a())
            .G0(rv.a_2.c())
            .Z0({ onReplyTimerTick(this, it) }, { onLiveInfoErrorHandler(it) })
            .addTo(disposables)
    }

    private fun updateLiveId(value: Long) {
        // elapsedTimeMutable only moves forward. With 5000 stored, 4000 is ignored and 6000
        // replaces it.
        if (value.isGreaterThan(elapsedTimeMutable.value)) {
            elapsedTimeMutable.value = value
        }
    }

    private fun refreshOnMuteChanged(flag: Boolean?) = updateContentLayerState()

    private fun observeLifecycleSources() {
        // If the controller's value is not a MediatorLiveData, no sources are attached and the
        // reply banner never reacts.
        val mediator = viewerController.isReplyBannerVisible as? MediatorLiveData<Boolean> ?: return

        mediator.addSource(replyBannerTrigger) { flag ->
            updateLivePlayerOnFlag(this, flag)
        }
        mediator.addSource(isReplyBannerEnabled) { flag ->
            updateLivePlayerOnModeChanged(this, flag)
        }
        mediator.addSource(sessionStatus) { status ->
            onLiveInfoChangedWithPlayer(this, status)
        }
        mediator.addSource(commentPostedValue) { comment ->
            onLiveInfoUpdated(this, comment)
        }
    }

    private fun publishBannerVisibilityOnText(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, text: String?) {
        liveData.value = canShowBanner(viewModel)
    }

    /**
     * Clearing the posted comment makes canShowLivePlayer false on the next recompute.
     */
    private fun onReplyTimerTick(viewModel: CalreDexViewerLiveViewModel, tick: Long?) = viewModel.postCommentPosted(null)

    private fun setViewerCountIfExternal(value: Int) {
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            liveStatus.value = value
        }
    }

    private fun refreshOnPlayerEvent(viewModel: CalreDexViewerLiveViewModel, event: PlayerEvent?) = viewModel.updateContentLayerState()

    private fun canShowLivePlayer(viewModel: CalreDexViewerLiveViewModel): Boolean {
        // All four conditions must hold. A null reply-banner flag counts as disabled, while a null
        // session status or comment fails.
        return viewModel.isReplyBannerEnabled.value.isFalseOrNull() &&
                viewModel.sessionStatus.value?.isOnAir == true &&
                viewModel.commentPostedValue.value != null &&
                !viewModel.isBannerBlocked
    }

    private fun publishBannerVisibilityOnChange(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) {
        liveData.value = canShowBanner(viewModel)
    }

    private fun refreshOnEventReceived(viewModel: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) = viewModel.updateContentLayerState()

    private fun updateLivePlayerOnFlag(viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) {
        viewModel.setPlayerMuted(viewModel.canShowLivePlayer(viewModel))
    }

    private fun publishBannerVisibilityOnRefresh(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) {
        liveData.value = canShowBanner(viewModel)
    }

    private fun refreshOnStateChanged(viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) = viewModel.updateContentLayerState()

    private fun updateLivePlayerOnModeChanged(viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) = viewModel.setPlayerMuted(canShowLivePlayer(viewModel))

    private fun publishBannerVisibilityOnToggle(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, flag: Boolean?) {
        liveData.value = canShowBanner(viewModel)
    }

    private fun observeStandbyFlags() {
        val mediator = isCommentPopupVisible

        mediator.addSource(isStandbyVisible) { flag ->
            onStandbyHidden(this, flag)
        }
        mediator.addSource(comments) { comment ->
            onLiveInfoCleared(this, comment)
        }
    }

    private fun onLiveInfoChangedWithPlayer(viewModel: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        // The recompute is skipped while no comment is pending, so status changes alone never
        // change the mute state.
        if (viewModel.commentPostedValue.value != null) {
            viewModel.setPlayerMuted(viewModel.canShowLivePlayer(viewModel))
        }
    }

    private fun initStandbyPlayer(liveInfo: LiveInfo) {
        // The method continues only when the status is present and restricted is true. A null
        // status returns here.
        if ((liveInfo.status?.isRestricted).isFalseOrNull()) {
            return
        }

        if (liveInfo.isStandbyPlayerEnabled) {
            // This throws if standby is enabled without a video id.
            val vid: String = liveInfo.standbyVideoId!!

            // 현재 플레이어의 vid와 다르고 진행 중인 요청이 없을 때만 대기 플레이어 정보를 요청한다.
            if (vid != currentVideo.value?.vid && standbyPlayerRequest?.a() != true) {
                // The error flag is cleared before the request. It is raised again only on
                // failure, so a success with null playback leaves it cleared and the standby info
                // unchanged.
                setErrorState(false)
                standbyPlayerRequest = requestApi(
                    this, {
                        liveApiRepository.getHlsUrl(vid)
                    }, { response ->
                        val playback = response.playback
                        AppLogger.info(TAG, "API 응답(성공) : v2/video/hls-url - $TAG > requestStandbyPlayerInfo() : \n(1) 요청데이터 : viewerId:$playbackPosition, externalServiceId:${agreementManager.externalServiceId}, vid:$vid \n(2) 응답데이터 : playback == null:${playback == null}")
                        if (playback != null) {
                            setStandbyPlayerInfo(CalreDexPlayerInfo(vid = vid, title = "", playInfo = playback, isStandby = true))
                        }
                    }, { error ->
                        AppLogger.error(TAG, "API 응답(실패) : v2/video/hls-url - $TAG > requestStandbyPlayerInfo() : \n(1) 요청데이터 : viewerId:$playbackPosition, externalServiceId:${agreementManager.externalServiceId}, vid:$vid \n(2) 응답에러 : errorCode=${error.errorCode}, message=${error.errorMessage}", error.throwable)
                        setErrorState(true)
                    })
            }
        } else {
            // When standby is disabled, the standby info is cleared and the error state is shown
            // instead.
            setStandbyPlayerInfo(null)
            setErrorState(true)
        }
    }

    /**
     * 외부 뷰어일 때 웹의 이동 버튼 클릭을 전달한다.
     * @param webDataResult 웹에서 전달된 데이터
     */
    private fun onBridgeGoToButtonClicked(webDataResult: WebDataResult) {
        AppLogger.info(TAG, "$TAG > onBridgeGoToButtonInWebClicked > isExternalViewer=${CalreDexViewerSdkConfigsManager.isExternalViewer()}, liveId=$playbackPosition, webDataResult:$webDataResult")
        // Only external viewers forward the click. A missing button URL is passed on as an empty
        // string.
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        CalreDexViewerSdkUiConfigsManager.onBridgeGoToButtonInWebClicked(
            playbackPosition, webDataResult.buttonInfo?.url ?: ""
        )
    }

    private fun onStandbyHidden(viewModel: CalreDexViewerLiveViewModel, visible: Boolean) {
        // Only hiding the standby view closes the popup. A true value leaves it as it is.
        if (!visible) {
            viewModel.setCommentPopupVisible(false)
        }
    }

    private fun onLiveInfoUpdated(viewModel: CalreDexViewerLiveViewModel, comment: ChatComment?) {
        // The timer restarts only for a real comment. The null posted by the timer tick therefore
        // does not schedule another tick.
        if (comment != null) {
            viewModel.startReplyBannerTimer()
        }

        viewModel.setPlayerMuted(viewModel.canShowLivePlayer(viewModel))
    }

    private fun observeStartMarquee() {
        val mediator = isStartMarqueeVisible

        mediator.addSource(isViewerLayerVisible) { flag ->
            onBannerEnabledChanged(this, mediator, flag)
        }
        mediator.addSource(isMarqueeAvailable) { flag ->
            onBannerDismissedChanged(this, mediator, flag)
        }
        // Title changes recompute the marquee together with the layer and availability sources.
        mediator.addSource(startTitle) { text ->
            onStartTitleChanged(this, mediator, text)
        }
    }

    private fun collectPlayerItems(): List<WebViewListener> {
        val list = ArrayList<WebViewListener>()
        // Listeners of the matching type are kept in their original order. Other types are
        // skipped.
        viewerController.viewerListeners.map {
            val item = it as? WebViewListener
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    private fun onLiveInfoCleared(viewModel: CalreDexViewerLiveViewModel, comment: ChatComment?) {
        // The argument is ignored and the current value is read instead. A null comment leaves the
        // popup state unchanged.
        if (viewModel.comments.value != null) {
            viewModel.setCommentPopupVisible(true)
        }
    }

    private fun observeReadyState() {
        val mediator = isEndedBannerVisible

        mediator.addSource(sessionStatus) { status ->
            onEndedBannerStatusChanged(this, status)
        }
        mediator.addSource(isPlaybackReady) { flag ->
            onEndedBannerPlaybackChanged(this, flag)
        }
        mediator.addSource(isViewerLayerVisible) { flag ->
            onEndedBannerLayerChanged(this, flag)
        }
    }

    private fun onBannerEnabledChanged(viewModel: CalreDexViewerLiveViewModel, mediator: MediatorLiveData<Boolean>, flag: Boolean?) =
        updateStartMarquee(viewModel, mediator)

    private fun observeStandbyVisibility() {
        val mediator = isStandbyVisible

        mediator.addSource(sessionStatus) { status ->
            onStandbyStatusChanged(this, status)
        }
        mediator.addSource(isViewerLayerVisible) { flag ->
            onStandbyLayerChanged(this, flag)
        }
    }

    private fun shouldShowEndedBanner(viewModel: CalreDexViewerLiveViewModel): Boolean {
        // The ended banner needs all three: the feature enabled, a live state that is ended, and
        // playback ready. A null live state hides it.
        return viewModel.isEndedBannerEnabled &&
                viewModel.liveState?.isEnded == true &&
                viewModel.isPlaybackReady.value == true
    }

    private fun onBannerDismissedChanged(viewModel: CalreDexViewerLiveViewModel, mediator: MediatorLiveData<Boolean>, flag: Boolean?) =
        updateStartMarquee(viewModel, mediator)
}
