package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ResponseCallback
import app.live.promotion.CalreDexBaseViewModel
import chat.ChatMessages
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import comment.CommentPosted
import app.event.PlayerListener
import extensions.appendSwipeId
import extensions.requestApi
import extras.Config
import extras.LiveExtraParamsHolder
import extras.LiveExtras
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.model.FlickingLogCode
import live.model.LiveViewIcon
import logger.AppLogger
import logger.DebugLogger
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexViewerErrorType
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import network.NetworkCallbackListener
import network.NetworkMonitor
import app.pager.PagerFlags
import app.live.api.OverlayPipInfoHolder
import player.Player.PlayerState
import app.player.PlayerEventListener
import app.player.PlayerException
import remote.ApiError
import app.calredex.viewer.LcsReason
import app.calredex.viewer.RequestLcsLogger
import app.calredex.viewer.CalreDexEventTracker
import urls.UrlConverter
import urls.UrlUtils

class CalreDexViewerLiveViewModel :
    CalreDexBaseViewModel(),
    PlayerEventListener,
    PlayerListener,
    DefaultLifecycleObserver,
    ResponseCallback,
    NetworkCallbackListener {

    /**
     * If a user switches to the background, this is called with a `true` value.
     * This value is used to detect an event that moves the app to the foreground.
     */
    private var wasInBackground: Boolean = false

    /**
     * Invoke [setRefreshingState] when the PIP is closed.
     */
    private var isRefreshing: Boolean = false

    companion object {
        private val TAG: String = CalreDexViewerLiveViewModel::class.java.simpleName
        public fun isExternalViewer(): Boolean = loadExternalViewer()
        public fun setExternalViewer(value: Boolean) {
            storeExternalViewer(value)
        }

        /**
         * This is true unless chat is enabled and the player is muted at the same time.
         */
        private val CalreDexViewerLiveViewModel.canShowOverlay: Boolean get() = !isChatEnabled || !isMuted
    }

    private val liveRepositoryLazy: Lazy<LiveExtraParamsHolder>
    private val repositoryLazy: Lazy<*>
    private val playerRepositoryLazy: Lazy<RequestLcsLogger>

    private val _audioEnabled: MutableLiveData<Boolean>
    public val audioEnabled: LiveData<Boolean>
    private val _chatVisible: MutableLiveData<Boolean>
    private val _liveStatusData: MutableLiveData<CalreDexPlayerInfo>
    private val _errorState: MediatorLiveData<Boolean>
    private val _errorMessageInput: MutableLiveData<CharSequence>
    public val errorMessageInput: LiveData<CharSequence>
    private val _autoPlayFlag: MutableLiveData<Boolean>
    private val _buttonVisible: LiveData<Boolean>
    private val _isMuted: MutableLiveData<Boolean>
    private val _pageStateMutable: MutableLiveData<Unit>
    private val _liveTitleMutable: MutableLiveData<String>
    public val liveTitleText: LiveData<String>
    private val _endVisible: MediatorLiveData<Boolean>
    private val _benefitVisible: MediatorLiveData<Boolean>
    public val benefitVisible: LiveData<Boolean>
    private val _flagMediator: MediatorLiveData<Boolean>
    public val flagMediator: LiveData<Boolean>
    private val _isAutoPlayEnabled: MutableLiveData<Boolean>
    private val _isPlaybackPaused: MediatorLiveData<Boolean>
    private val _infoVisible: MutableLiveData<Boolean>
    public val infoVisible: LiveData<Boolean>
    private val _isReadyToShow: MediatorLiveData<Boolean>
    public val isReadyToShow: LiveData<Boolean>
    private val _chatMessage: MutableLiveData<String>
    private val _bannerText2: MediatorLiveData<String>
    private val _displayFlagMediator: MediatorLiveData<Boolean>
    private val _playbackInput: MutableLiveData<Unit>
    private val _isReady: MediatorLiveData<Boolean>
    public val isReady: LiveData<Boolean>
    public val chatMessages: LiveData<ChatMessages>
    private val _commentPostedValue: MutableLiveData<CommentPosted>
    public val flickDirection: LiveData<FlickDirection>

    public fun onBrandDayClicked() {
        val url: String? = getEventValue()?.brandDayUrl

        // A null or blank URL is logged and dropped before the tracking event, so no click is
        // recorded without a page to open.
        if (url.isNullOrBlank()) {
            AppLogger.warn(TAG, "$TAG > onClickBrandDay() > url = \"$url\"")
            return
        }
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_BRAND_DAY)

        // An external viewer opens the page in a modal expanded view. Otherwise a full web view is
        // shown.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            showExpandedView(
                ModalWebViewRequestInfo(
                    url = url
                )
            )
        } else {
            showWebView(
                CalreDexViewerWebViewRequestInfo(
                    url = url
                )
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // The LCS request fires only on the first onStart after an onStop, and only when quiz is
        // enabled and login is not required. A cold start never triggers it, because
        // wasInBackground starts false.
        if (wasInBackground &&
            isQuizEnabled &&
            !isLoginNeeded
        ) {
            /**
             * 퀴즈 설정값이 참이면서, 로그인 정책을 위배하지 않은 경우에만
             * 사용자가 백그라운드에서 포그라운드로 이동할 때 lcs api를 호출한다.
             */
            requestLcs(LcsReason.FROM_BG_TO_FG)
        }

        // This is cleared on every onStart, whether or not LCS was requested, so a later onStart
        // without an intervening onStop does not request again.
        wasInBackground = false
    }

    public fun onBuyButtonClicked() {
        val url = requestInfo.getJalvoVanUrl()
        // Both conditions are needed. A non-playable short clip or a null URL triggers a refresh
        // instead of navigation.
        if (requestInfo.isJalvoVanPlayable() && url != null) {
            navigateToUrl(url)
        } else {
            requestRefresh()
        }
    }

    public override fun onSeekingChanged(isSeeking: Boolean) {
        // This runs only when seeking ends. If OverlayPipInfoHolder has no info, the saved player,
        // pager and prism state is not restored, but LCS is still requested.
        if (!isSeeking) {
            if (isPipShowing) {
                setErrorState(false)
            }
            OverlayPipInfoHolder.getInfo()?.let {
                applyPlayInfo(it.playerInfo)
                PagerFlags.setAnimating(it.isAnimating)
                PagerFlags.setLocked(it.isLocked)
                applyPrismState(canUsePrismPlayer())
            }

            requestLcs(LcsReason.FROM_PIP_TO_FULL_VIEWER)
        }
    }

    public fun onAllQueryClicked() {
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_ALL_QUERY_BT)
        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = HeaderType.MinimalHeaderType(),
                url = getLiveTimeText()
            )
        )
        // The panel is hidden only after the modal request is issued.
        setPanelVisible(false)
    }

    public fun refreshLiveStatus() {
        setRefreshingState(false)
        val vodId = viewModel.getLiveId()
        // When getLiveId() returns an id different from the current playback position, the end URL
        // for that id is loaded. A null state from getLiveState() matches neither branch, so
        // nothing happens.
        if (vodId != null && vodId != getPlaybackPosition()) {
            setProductRequest(requestInfo = CalreDexViewerRequestInfo(requestInfo.getLiveEndUrl(vodId)))
        } else if (getLiveState()?.isBlind() == false) {
            setNotStartedState(true)
        }
    }

    public override fun onError(e: PlayerException) {
        setErrorState(true)
    }

    public override fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean) {
        super.onSeekStarted(targetPosition, currentPosition, isSeekByUser)
    }

    public override fun onStateChanged(state: PlayerState) {
        DebugLogger.log(TAG, "$TAG > onStateChanged > liveId:${getPlaybackPosition()} > state:$state")

        when (state) {
            // Only FINISHED is handled. All other states are ignored apart from the log line.
            PlayerState.FINISHED -> {
                checkShowLiveFinishView(false)
            }
            else -> Unit
        }
    }

    public override fun onEndedChanged(isEnded: Boolean) {
        if (isEnded) {
            setPipActive(false)
        } else {
            // isRefreshing is a one-shot flag. It is cleared before setRefreshingState(true), so
            // only the first not-ended event after it is set restores the refreshing state.
            if (isRefreshing) {
                isRefreshing = false
                setRefreshingState(true)
            }
            requestLcs(LcsReason.FROM_PIP_TO_FULL_VIEWER)
        }
    }

    public fun onBenefitClicked() {
        // A null or false hasBenefit falls back to the all-notice log code.
        val logCode = when (status?.hasBenefit) {
            true -> FlickingLogCode.LIVE_LIVE_BENEFIT_BT
            else -> FlickingLogCode.LIVE_LIVE_ALL_NOTI_BT
        }
        CalreDexEventTracker.sendEvent(logCode)
        val headerType = HeaderType.MinimalHeaderType()
        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = headerType,
                url = UrlUtils.getBenefitUrl(getPlaybackPosition())
            )
        )
    }

    public fun onLayerOpenClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_LAYER_OPEN)
        getLayerController().open()
    }

    /**
     * The polling manager is released and this ViewModel, the socket manager and the polling
     * manager are removed from NetworkMonitor, so no network callback reaches them after clearing.
     */
    override fun onCleared() {
        pollingManager.release()
        NetworkMonitor.removeListener(this)
        NetworkMonitor.removeListener(socketManager)
        NetworkMonitor.removeListener(pollingManager)
        unregisterListeners()
        super.onCleared()
    }

    /**
     * The base handling runs first, then the same error is handed to the polling manager.
     */
    public override fun setError(error: CalreDexViewerErrorType) {
        super.setError(error)
        pollingManager.onPollingResult(error)
    }

    public fun onPipClicked() {
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_PIP_BT)
        requestReplay()
    }

    public override fun onResume(owner: LifecycleOwner) {
        onStreamEvent("onResume")
    }

    public fun onRefreshClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REFRESH)

        // The current request URL is reloaded with the swipe id appended.
        val info = CalreDexViewerRequestInfo(
            requestInfo.url.appendSwipeId(requestInfo)
        )
        setProductRequest(requestInfo = info)
    }

    public override fun onStop(owner: LifecycleOwner) {
        // This is consumed by onStart to tell a return from the background apart from other
        // starts.
        wasInBackground = true
    }

    public fun onReplyClicked() {
        // When chat is enabled this returns early, with no log event and no modal.
        if (isChatEnabled) {
            return
        }
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLY_BT)

        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = HeaderType.MinimalHeaderType(),
                url = UrlUtils.getReplyUrl(getPlaybackPosition())
            )
        )
        setPanelVisible(false)
    }

    public fun onOrientationToggled() {
        // isMuted true sends the portrait event with setFlag(false). Otherwise the landscape event
        // is sent with setFlag(true).
        if (isMuted) {
            CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_PORTRAIT)
            setFlag(false)
        } else {
            CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_LANDSCAPE)
            setFlag(true)
        }
    }

    public fun onLogoClicked() {
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_LOGO)

        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            CalreDexViewerSdkUiConfigsManager.onServiceLogClicked()
        } else {
            showWebView(
                CalreDexViewerWebViewRequestInfo(url = UrlUtils.getHomeUrl())
            )
        }
    }

    public fun onEndBrowseClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_END_BROWSE)

        val url = UrlUtils.getHomeUrl()
        // When isNaverApp() is true a web view opens. Otherwise an expanded modal opens, with the
        // header chosen from the URL.
        if (CalreDexViewerSdkConfigsManager.isNaverApp()) {
            showWebView(CalreDexViewerWebViewRequestInfo(url = url))
        } else {
            showExpandedView(
                ModalWebViewRequestInfo(
                    viewType = ViewType.ExpandedViewType,
                    headerType = HeaderType.fromUrl(url),
                    url = url
                )
            )
        }
    }

    public override fun onAvailable(network: Network?) {
        AppLogger.info(TAG, "$TAG > liveId:${getPlaybackPosition()} > Network onAvailable")

        onAvailableStream()
    }

    public fun onEndReplayClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_END_REPLAY)

        // The replay URL gets the swipe id appended before conversion.
        val url = UrlConverter.convert(
            UrlUtils.getReplayUrl(getPlaybackPosition()).appendSwipeId(requestInfo)
        )
        setProductRequest(
            requestInfo = CalreDexViewerRequestInfo(url)
        )
    }

    public fun onInfoClicked() {
        val url = UrlUtils.getLiveInfoUrl(getPlaybackPosition())
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_INFO)
        val headerType = HeaderType.MinimalHeaderType()
        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = headerType,
                url = url
            )
        )
    }

    public override fun onReset() {
        // The error state is set only when the landscape-lock flag is not true. A null flag counts
        // as false.
        if (!isLandscapeLocked()) {
            setErrorState(true)
        }
    }

    private fun checkDolbyAndHideStandbyImage() {
        viewModelScope.launch {
            // The 500 ms delay applies only while the view is visible. setDolbyChecked(false) runs
            // in both cases, and the job is cancelled if the ViewModel is cleared during the
            // delay.
            if (isVisibleNow) {
                delay(500L)
            }

            setDolbyChecked(false)
        }
    }

    // region setValue
    private fun setEndOfLiveVisible(visible: Boolean) {
        _displayFlagMediator.value = visible
    }

    private fun setLoadingVisible(value: Boolean) {
        _isAutoPlayEnabled.value = value
    }

    private fun setPlayerMuted(muted: Boolean) {
        viewModel.setBuffering(muted)
    }

    private fun setReadyToShow(value: Boolean) {
        _isReadyToShow.value = value
    }

    private fun setAudioEnabled(value: Boolean) {
        _audioEnabled.value = value
    }

    private fun setChatVisible2(value: Boolean) {
        _chatVisible.value = value
    }

    /**
     * A null value counts as false.
     */
    private fun isAutoPlayEnabled(): Boolean = _autoPlayFlag.value == true

    private fun setStandbyVisible(value: Boolean) {
        _isMuted.value = value
    }

    private fun setErrorState(value: Boolean) {
        _errorState.value = value
    }

    private fun isLandscapeLocked(): Boolean = _buttonVisible.value == true

    private fun setBenefitVisible(value: Boolean) {
        _benefitVisible.value = value
    }

    private fun setEndVisible(value: Boolean) {
        _endVisible.value = value
    }

    private fun setPortraitFlag(value: Boolean) {
        _isReady.value = value
    }

    private fun requestLiveExtras(from: String, type: Config?) {
        // A null type skips the request entirely.
        if (type == null) {
            return
        }
        // Success and failure are both handed the same type, so each extras type is handled on its
        // own.
        requestApi(
            source = this,
            requester = {
                agreementHelper.getLiveExtras(getPlaybackPosition(), type)
            },
            onSuccess = { response: LiveExtras ->
                AppLogger.info(
                    TAG,
                    "API 응답(성공) : v3/broadcast/{id}/extras - $TAG > requestLiveExtras() : \n" +
                        "(1) 요청데이터 : liveId=${getPlaybackPosition()}, externalServiceId=${requestInfo.externalServiceId} > from:$from > type:${type.extrasType} \n" +
                        "(2) 응답데이터 : response=$response"
                )

                handleExtrasSuccess(type, response)
            },
            onError = { error: ApiError ->
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : v3/broadcast/{id}/extras - $TAG > requestLiveExtras() : \n" +
                        "(1) 요청데이터 : liveId=${getPlaybackPosition()}, externalServiceId=${requestInfo.externalServiceId} > from:$from > type:${type.extrasType} \n" +
                        "(2) 응답에러 : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )

                handleExtrasFailure(type)
            }
        )
    }

    private fun setEndMessageText(value: String) {
        _chatMessage.value = value
    }

    private fun setTitleText(value: CharSequence) {
        _errorMessageInput.value = value
    }

    private fun setInfoText(value: String) {
        _bannerText2.value = value
    }

    private fun getPlayerRepository(): RequestLcsLogger = playerRepositoryLazy.value

    private fun setUnitValue(value: Unit) {
        _playbackInput.value = value
    }

    private fun getLiveRepository(): LiveExtraParamsHolder = liveRepositoryLazy.value

    private fun notifyUnitEvent() {
        _pageStateMutable.value = Unit
    }

    private fun setLiveStatusData(value: CalreDexPlayerInfo) {
        _liveStatusData.value = value
    }

    private fun postCommentPosted(data: CommentPosted) {
        // postValue may be called from any thread. The value is delivered later on the main
        // thread, and if several posts arrive before delivery, only the last one is kept. The
        // other setters here assign value directly and must run on the main thread.
        _commentPostedValue.postValue(data)
    }

    // endregion

    private val liveTitle: String?
        get() = status?.title
}
