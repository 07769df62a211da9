/*
 * Drives one replay page of a paged viewer: it turns request info, configuration, live info,
 * replay extras and player callbacks into the LiveData flags the replay screen observes. The init
 * block fills request-based values and wires each MediatorLiveData to the data-store LiveData it
 * depends on; after that, every flag is recomputed whenever one of its sources emits.
 * onPageSelected starts a configuration request with this object as listener, registers polling
 * and network listeners and sends an LCS log; onConfigurationReady then issues the live info,
 * replay extras, reply/FAQ, subtitle and watched requests. onLiveInfoLoaded picks the playback
 * path: a direct time-machine player, a preparing error, or an HLS URL request whose answer
 * becomes the player info. reset undoes the per-visit state so the same instance can be selected
 * again, while isFirstViewerEntry in the companion is shared by every instance.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import live.model.FlickingLogCode as AnalyticsEvent
import android.net.Network
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.ApiError
import bridge.BridgeJsonProvider
import bridge.ViewerBridgeState
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import com.navercorp.android.selective.livecommerceviewer.tools.polling.CalreDexViewerPollingManager
import comment.FaqListResult
import comment.ReplayCommentSummary
import comment.ReplyListResult
import configapi.ConfigurationRepository
import configuration.ShoppingLiveViewerConfigurationListener
import configuration.ShoppingLiveViewerConfigurationRequester
import network.NetworkCallbackListener as NetworkStateListener
import network.NetworkMonitor as NetworkStateObserver
import datastore.ShoppingLiveViewerDataStore
import datastore.ShoppingLiveViewerReplayDataStore
import extensions.ApiRequest
import extensions.hasText
import extensions.isDifferentFrom
import extensions.isFalse
import extensions.isTrue
import extensions.launchRequest
import extensions.launchZipRequest
import extensions.orFalse
import extensions.orZero
import extensions.toDisplayText
import extensions.toJsonExcept
import extensions.withRequestInfoParams
import config.ViewerConfig as ShoppingLiveInitConfigurationResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layer.ReplayLayerController
import live.state.LiveInfo as ShoppingLiveInfoResult
import logging.DebugLogger
import logging.AppLogger as CalreDexLogger
import app.braderia.ModalWebViewRequestInfo
import app.braderia.HeaderType as ModalWebViewStyle
import app.braderia.ViewType as ModalWebViewType
import calredex.viewer.model.FlickDirection as FlickingDirection
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexViewerErrorType
import calredex.viewer.model.CalreDexSnackBarInfo as SnackBarInfo
import calredex.viewer.model.UserResult as UserInfoResult
import calredex.viewer.model.WebDataResult
import calredex.viewer.model.WebMessageType
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo as WebViewRequestInfo
import model.toPlayerInfo
import pip.PipStateHolder
import pipconfig.PipConfigManager
import app.player.Player
import app.player.PlayerEventListener
import app.player.PlayerException
import playerstate.isPlayable
import playerui.PlayerUiEventListener
import solrera.polling.PollingListener
import solrera.polling.PollingManager
import solrera.polling.PollingType
import prefs.ShoppingLivePreferences
import prefs.ViewerPreferences
import detail.LiveDetail as ReplayExtras
import tools.EventTracker
import app.calredex.viewer.LcsReason as LcsRequestReason
import app.calredex.viewer.SingleEvent as RetryableAction
import app.calredex.viewer.RequestLcsLogger as ViewerStatisticsLogger
import urls.ShoppingLiveUrls
import urls.ShortClipUrlMaker
import viewerparams.JalvoVanEntry
import viewmodelbase.ShoppingLiveViewerBaseViewModel

/**
 * Listens to the player, player UI, configuration, lifecycle and network events. dataStore is the
 * single store behind both replayDataStore() and viewerDataStore(), so every base-class read and
 * every write here go to the same object.
 */
class CalreDexViewerReplayViewModel(
    private val dataStore: ShoppingLiveViewerReplayDataStore
) : ShoppingLiveViewerBaseViewModel(),
    PlayerEventListener,
    PlayerUiEventListener,
    ShoppingLiveViewerConfigurationListener,
    DefaultLifecycleObserver,
    NetworkStateListener {

    // Set when a replay is played back through the live time machine
    private var isLiveTimeMachine = false

    /**
     * The pending delayed marquee start. Each recompute cancels it first, so only the most recent
     * title or selection change can set the marquee to true.
     */
    private var titleMarqueeJob: Job? = null

    /**
     * Created at most once per visit by requestPv. While it is non-null, later requestPv calls do
     * nothing; reset sets it back to null.
     */
    private var pvRequestAction: RetryableAction<String>? = null

    /**
     * The retry kept after a failed DT post. A successful post and reset both clear it, and
     * retryOnError reuses it instead of building a new one while it is set.
     */
    private var dtRetryAction: RetryableAction<Unit>? = null

    /**
     * Set by onStop and read by onStart, so the background-to-foreground LCS log is sent once per
     * return and not on the first start.
     */
    private var wasInBackground = false

    /**
     * Filled only for an external viewer by setExternalServiceLogo and nulled by reset. There is
     * no distinctUntilChanged here, so setting the same URL again still reaches observers.
     */
    private val _externalServiceLogoUrl = MutableLiveData<String>()
    val externalServiceLogoUrl: LiveData<String> = _externalServiceLogoUrl

    private val _isExternalServiceLogoVisible = MutableLiveData<Boolean>()
    val isExternalServiceLogoVisible: LiveData<Boolean> = _isExternalServiceLogoVisible.distinctUntilChanged()

    private val _isChannelProfileVisible = MutableLiveData<Boolean>()
    val isChannelProfileVisible: LiveData<Boolean> = _isChannelProfileVisible.distinctUntilChanged()

    /**
     * Gets sources only when isExternalViewer is true at construction; otherwise it never gets a
     * value from the sources, and only updateIsSolutionWatermarkVisible could write it, which also
     * requires the external viewer.
     */
    private val _isSolutionWatermarkVisible = MediatorLiveData<Boolean>()
    val isSolutionWatermarkVisible: LiveData<Boolean> = _isSolutionWatermarkVisible.distinctUntilChanged()

    /**
     * lazy matters here: _contentLayerRightVisibility is declared further down, and properties
     * initialize in textual order. The first access is the isLayerOpened initializer, which runs
     * after that field exists; an eager initializer would hand the controller a field not yet
     * initialized.
     */
    private val replayLayerController: ReplayLayerController by lazy {
        ReplayLayerController(_contentLayerRightVisibility)
    }

    /**
     * Set only when the viewer is not external, the UI config has a logo and the page did not come
     * from JalvoVan; onNaverLogoLoadFailed and reset set it to null.
     */
    private val _naverLogoUrl = MutableLiveData<String>()
    val naverLogoUrl: LiveData<String> = _naverLogoUrl.distinctUntilChanged()

    /**
     * The ratio (0 = hidden .. 1 = shown) the page's player controller shows the player view at. No file of the
     * build states its source, so nothing sets it yet.
     */
    private val updateAspect = MutableLiveData<Float>()

    /**
     * Exposes updateAspect read-only; nothing in this class writes a value to it.
     */
    fun getUpdateAspect(): LiveData<Float> = updateAspect

    /**
     * Written by the preview request, by initPlayerInfo and by reset (null). Without
     * distinctUntilChanged, setting an equal info object notifies observers again.
     */
    private val _playerInfo = MutableLiveData<CalreDexPlayerInfo>()
    val playerInfo: LiveData<CalreDexPlayerInfo> = _playerInfo

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description.distinctUntilChanged()

    private val _isStandbyImageVisible = MutableLiveData<Boolean>()
    val isStandbyImageVisible: LiveData<Boolean> = _isStandbyImageVisible.distinctUntilChanged()

    /**
     * Emits Unit on each onLoaded while isLiveTimeMachine is true; no distinctUntilChanged, so
     * every load is delivered.
     */
    private val _playerLoadedEvent = MutableLiveData<Unit>()
    val playerLoadedEvent: LiveData<Unit> = _playerLoadedEvent

    /**
     * True only when live info and replay extras have both finished loading, the status fits and
     * the error view is not up; canShowPipButton also requires it.
     */
    private val _isViewNonePlayerVisible = MediatorLiveData<Boolean>()
    val isViewNonePlayerVisible: LiveData<Boolean> = _isViewNonePlayerVisible.distinctUntilChanged()

    /**
     * Follows the replay store's live info; null before live info arrives and after reset.
     * initStartTitleMarquee reads it, so it has to stay declared above the init block.
     */
    val title: LiveData<String?> =
        replayDataStore().liveInfoResultLiveData().map { it?.title }.distinctUntilChanged()

    private val _isStartTitleMarquee = MediatorLiveData<Boolean>()
    val isStartTitleMarquee: LiveData<Boolean> = _isStartTitleMarquee.distinctUntilChanged()

    /**
     * Written only through setReplayPosition, which skips values equal to the current one; it
     * stays null until replay extras carry a start position.
     */
    private val _replayPosition = MutableLiveData<Long>()
    val replayPosition: LiveData<Long> = _replayPosition.distinctUntilChanged()

    /** The page's background image around a landscape video (the request's backgroundImageUrl). */
    val landscapeBgImageUrl: LiveData<String> by lazy { MutableLiveData<String>(viewerRequestInfo().backgroundImageUrl) }

    /** A landscape video (the replay's live info) shows the page's background image around it. */
    val showLandscapeBg: LiveData<Boolean> by lazy {
        replayDataStore().liveInfoResultLiveData().map { it?.isLandscapeVideo == true }.distinctUntilChanged()
    }

    /**
     * Visible only while the page is selected and a replay position exists.
     */
    private val _isReplayPositionVisible = MediatorLiveData<Boolean>()
    val isReplayPositionVisible: LiveData<Boolean> = _isReplayPositionVisible.distinctUntilChanged()

    /**
     * Mapped from the base class's liveInfoLiveData, while title maps
     * replayDataStore().liveInfoResultLiveData().
     */
    val channelName: LiveData<String?> = liveInfoLiveData().map { it?.channelName }.distinctUntilChanged()

    private val _isQueryButtonVisible = MediatorLiveData<Boolean>()
    val isQueryButtonVisible: LiveData<Boolean> = _isQueryButtonVisible.distinctUntilChanged()

    private val _isReplayChatVisible = MediatorLiveData<Boolean>()
    val isReplayChatVisible: LiveData<Boolean> = _isReplayChatVisible.distinctUntilChanged()

    private val _isStatusViewVisible = MediatorLiveData<Boolean>()
    val isStatusViewVisible: LiveData<Boolean> = _isStatusViewVisible.distinctUntilChanged()

    private val _standbyImageUrl = MutableLiveData<String>()
    val standbyImageUrl: LiveData<String> = _standbyImageUrl.distinctUntilChanged()

    /**
     * Product list button: page selected, status known and available, and product list enabled.
     */
    private val _isProductListButtonVisible = MediatorLiveData<Boolean>()
    val isProductListButtonVisible: LiveData<Boolean> = _isProductListButtonVisible.distinctUntilChanged()

    /**
     * Set once in the init block from the request info's isFromJalvoVan and not recomputed
     * afterwards.
     */
    private val _isBackToJalvoVanVisible = MediatorLiveData<Boolean>()
    val isBackToJalvoVanVisible: LiveData<Boolean> = _isBackToJalvoVanVisible.distinctUntilChanged()

    /**
     * Written only by updateIsSwipeEnabled, which returns early on an unselected page, so the last
     * value stays while the page is off screen.
     */
    private val _isSwipeEnabled = MutableLiveData<Boolean>()
    val isSwipeEnabled: LiveData<Boolean> = _isSwipeEnabled.distinctUntilChanged()

    /**
     * The subtitle API's isValid; a failed request keeps the previous value and reset sets false.
     */
    private val _isSubtitleValid = MutableLiveData<Boolean>()
    val isSubtitleValid: LiveData<Boolean> = _isSubtitleValid

    /**
     * Written by updateIsContentLayerRightEnabled, which ignores calls while the page is not
     * selected; onFlickingRight opens the layer only when this is true.
     */
    private val _isContentLayerRightEnabled = MediatorLiveData<Boolean>()
    val isContentLayerRightEnabled: LiveData<Boolean> = _isContentLayerRightEnabled.distinctUntilChanged()

    /**
     * Holds View.VISIBLE, View.INVISIBLE or View.GONE; the same instance is given to
     * ReplayLayerController.
     */
    private val _contentLayerRightVisibility = MediatorLiveData<Int>()
    val contentLayerRightVisibility: LiveData<Int> = _contentLayerRightVisibility.distinctUntilChanged()

    val isLayerOpened: LiveData<Boolean> = replayLayerController.isLayerOpened

    val layerEvent: LiveData<Unit> = replayLayerController.layerEvent

    /**
     * While true, the right content layer is forced to View.INVISIBLE regardless of the other
     * conditions.
     */
    private val isLayerShowing: LiveData<Boolean> = replayLayerController.isLayerShowing

    /**
     * Top layer shows unless full screen mode, chat input mode or the keyboard is on.
     */
    private val _isTopLayerVisible = MediatorLiveData<Boolean>()
    val isTopLayerVisible: LiveData<Boolean> = _isTopLayerVisible.distinctUntilChanged()

    private val _isBrandDayBadgeVisible = MediatorLiveData<Boolean>()
    val isBrandDayBadgeVisible: LiveData<Boolean> = _isBrandDayBadgeVisible.distinctUntilChanged()

    private val _isBrandDayButtonVisible = MediatorLiveData<Boolean>()
    val isBrandDayButtonVisible: LiveData<Boolean> = _isBrandDayButtonVisible.distinctUntilChanged()

    /**
     * Recomputed through updateIsPipButtonVisible, which writes only on a selected page with PIP
     * enabled in PipStateHolder.
     */
    private val _isPipButtonVisible = MediatorLiveData<Boolean>()
    val isPipButtonVisible: LiveData<Boolean> = _isPipButtonVisible.distinctUntilChanged()

    /**
     * Written only while replay chat is enabled; see updateIsOrientationButtonVisible.
     */
    private val _isOrientationButtonVisible = MutableLiveData<Boolean>()
    val isOrientationButtonVisible: LiveData<Boolean> = _isOrientationButtonVisible.distinctUntilChanged()

    /**
     * Means the live info request finished, not that it succeeded: the failure path also sets true
     * so the non-player view can be evaluated.
     */
    private val _isLiveInfoLoaded = MutableLiveData<Boolean>()

    /**
     * Likewise set true on both success and failure of the replay extras request.
     */
    private val _isReplayExtrasLoaded = MutableLiveData<Boolean>()

    /**
     * Set on page selection from the request's isMuted (null counts as false) and cleared by
     * reset.
     */
    private val _isMutedGuideVisible = MutableLiveData<Boolean>()
    val isMutedGuideVisible: LiveData<Boolean> = _isMutedGuideVisible.distinctUntilChanged()

    /**
     * Pushed in onConfigurationReady with the direction remembered by onPageSelected; no
     * distinctUntilChanged, so a repeated direction is delivered again.
     */
    private val _flickingDirection = MutableLiveData<FlickingDirection>()
    val flickingDirection: LiveData<FlickingDirection> = _flickingDirection

    // Player states seen since the last IDLE
    private val playerStates: MutableSet<Player.PlayerState> by lazy { mutableSetOf() }

    /**
     * Stored by onPageSelected and replayed into _flickingDirection once configuration is ready;
     * reset leaves it as is.
     */
    private var lastFlickingDirection = FlickingDirection.IDLE

    /**
     * Reply and FAQ counts with the latest FAQ; null before the zip request answers and after
     * reset. The query button and allQueryUrl both read it.
     */
    private val replyAndFaqSummary: MutableLiveData<ReplayCommentSummary> by lazy { MutableLiveData() }

    /**
     * Built on first use from TAG and the request info; requestLcs logs success and failure of
     * each LCS request through it.
     */
    private val statisticsLogger: ViewerStatisticsLogger by lazy {
        ViewerStatisticsLogger(TAG, viewerRequestInfo())
    }

    /**
     * Built on first access with the request info and a null second argument. onPageSelected sets
     * its listeners and pauses it, reset unpauses it, and onCleared releases it.
     */
    private val pollingManager: PollingManager by lazy {
        CalreDexViewerPollingManager(viewerRequestInfo(), null)
    }

    /**
     * Read from the current live info on every access, so it is null until live info is known and
     * after reset clears it.
     */
    val statUniqueId: String?
        get() = currentLiveInfo()?.statUniqueId

    /**
     * Runs after every property above it is initialized. Request-based values come first, then
     * initPlayerForPreview starts a network request, and the init* calls attach the mediator
     * sources; initIsSolutionWatermarkVisible attaches nothing for a non-external viewer.
     */
    init {
        initViewModel()
        setStandbyImageUrl(viewerRequestInfo().standbyImageUrl)
        setDescription(viewerRequestInfo().description)
        initPlayerForPreview(viewerRequestInfo())
        setIsBackToJalvoVanVisible(viewerRequestInfo().isFromJalvoVan)
        initStartTitleMarquee()
        initIsReplayPositionVisible()
        initIsQueryButtonVisible()
        initIsReplayChatVisible()
        initIsStatusViewVisible()
        initIsProductListButtonVisible()
        initIsViewNonePlayerVisible()
        initIsTopLayerVisible()
        initIsBrandDayBadgeVisible()
        initIsBrandDayButtonVisible()
        initContentLayerRightVisibility()
        initIsContentLayerRightEnabled()
        initIsPipButtonVisible()
        initIsSolutionWatermarkVisible()
    }

    /**
     * Runs both requests through launchZipRequest and merges the pair into one summary. Either
     * side may be null, and orZero turns a missing count into 0: no reply list and an FAQ list
     * with totalCount 3 gives ReplayCommentSummary(0, 3, latestFaq).
     */
    private fun requestReplyAndFaqList() {
        launchZipRequest(makeReplyListRequest(), makeFaqListRequest(), { (replyList, faqList) ->
            setReplyAndFaqSummary(
                ReplayCommentSummary(
                    replyList?.totalCount.orZero(),
                    faqList?.totalCount.orZero(),
                    faqList?.latestFaq
                )
            )
        })
    }

    /**
     * Keeps only the store's event listeners that also implement PollingListener, in their
     * original order; map is used just for its side effect and its result is dropped.
     */
    private fun pollingListeners(): List<PollingListener> {
        val list = mutableListOf<PollingListener>()
        replayDataStore().eventListeners().map { listener ->
            val pollingListener = listener as? PollingListener
            if (pollingListener != null) {
                list.add(pollingListener)
            }
        }
        return list
    }

    /**
     * Returns without any call when the live info has no vid or is not VOD-ready. A failure is
     * only logged: no error view is shown and the player info is left unchanged.
     */
    private fun requestVideoHlsUrl(liveInfo: ShoppingLiveInfoResult) {
        val vid = liveInfo.vid ?: return
        if (!liveInfo.isVodReady) {
            return
        }
        launchRequest(
            { repository().getVideoHlsUrl(vid) },
            { response ->
                val playback = response.playback
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v2/video/hls-url - $TAG > requestVideoHlsUrl() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId}, vid=$vid \n(2) \uc751\ub2f5\ub370\uc774\ud130 : playback==null:${playback == null}"
                )
                // Replaces the live info's playback with the one just fetched; initPlayerInfo's
                // isVodReady check passes because this path is reached only for VOD-ready info.
                initPlayerInfo(liveInfo.copyWithPlayback(playback))
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v2/video/hls-url - $TAG > requestVideoHlsUrl() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId}, vid=$vid \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * Non-external viewers get nothing. For an external viewer the URL is always set, but the logo
     * is made visible only when the page did not come from JalvoVan; otherwise visibility keeps
     * its earlier value.
     */
    private fun setExternalServiceLogo(value: ShoppingLiveInitConfigurationResult) {
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer) {
            return
        }
        setExternalServiceLogoUrl(value.serviceLogoUrl)
        if (!viewerRequestInfo().isFromJalvoVan) {
            setIsExternalServiceLogoVisible(true)
        }
    }

    /**
     * A message without text is ignored. ALERT type opens an alert; every other type, including a
     * null type, becomes a snack bar with a null first argument.
     */
    private fun showWebMessage(webDataResult: WebDataResult) {
        val message = webDataResult.message ?: return
        val text = message.text ?: return
        when (message.type) {
            WebMessageType.ALERT -> messageDisplayer().showAlert(text)
            else -> messageDisplayer().showSnackBar(SnackBarInfo(null, text))
        }
    }

    /**
     * Fills the store from the SDK-wide cached result only when the store has none yet; a later
     * onInitConfigurationResponse overwrites it.
     */
    private fun setInitConfigurationIfNeeded() {
        if (initConfigurationResult() == null) {
            replayDataStore().setInitConfigurationResult(CalreDexViewerSdkConfigsManager.initConfigurationResult)
        }
    }

    /**
     * Chat shows when the page is selected, the status is known and not unavailable, and chat is
     * enabled. A null status makes the comparison with false fail, so the chat stays hidden until
     * a status arrives.
     */
    private fun initIsReplayChatVisible() {
        with(_isReplayChatVisible) {
            fun isVisible(): Boolean =
                isSelectedPage() && currentLiveStatus()?.isUnavailable() == false && isReplayChatEnabled()

            addSource(liveStatusLiveData()) { setIsReplayChatVisible(isVisible()) }
            addSource(replayChatEnabledLiveData()) { setIsReplayChatVisible(isVisible()) }
            addSource(selectedPageLiveData()) { setIsReplayChatVisible(isVisible()) }
        }
    }

    /**
     * isMenuOpened and isCleanMode have no source of their own here, so their changes show only
     * when one of the listed sources emits. On an unselected page the computed value is discarded.
     */
    private fun updateIsContentLayerRightEnabled() {
        val isEnabled = !isMenuOpened() && !isLandscape() && !isCleanMode() && !isBottomSheetShowing() &&
            !isDialogShowing() && isChatInputMode().isFalse() && isKeyboardShowing().isFalse() &&
            CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable
        if (isSelectedPage()) {
            _isContentLayerRightEnabled.value = isEnabled
        }
    }

    /**
     * Writes only while replay chat is enabled; with chat disabled every call, including reset's
     * false, leaves the old value.
     */
    private fun updateIsOrientationButtonVisible(isVisible: Boolean) {
        if (isReplayChatEnabled()) {
            _isOrientationButtonVisible.value = isVisible
        }
    }

    /**
     * Any of the five sources triggers a full recompute through canShowPipButton, so the result
     * never depends on which source emitted.
     */
    private fun initIsPipButtonVisible() {
        with(_isPipButtonVisible) {
            addSource(selectedPageLiveData()) { updateIsPipButtonVisible(canShowPipButton()) }
            addSource(swipeGuideShowingLiveData()) { updateIsPipButtonVisible(canShowPipButton()) }
            addSource(pipModeLiveData()) { updateIsPipButtonVisible(canShowPipButton()) }
            addSource(_isViewNonePlayerVisible) { updateIsPipButtonVisible(canShowPipButton()) }
            addSource(bottomSheetShowingLiveData()) { updateIsPipButtonVisible(canShowPipButton()) }
        }
    }

    /**
     * The badge needs brand day and portrait, but shows only when brandDayUrl is null or blank.
     * hasBrandDay true with a blank URL in portrait gives true; the same with a URL gives false,
     * and the button below shows instead. The full screen, keyboard and chat input sources trigger
     * a recompute but are not part of the formula.
     */
    private fun initIsBrandDayBadgeVisible() {
        with(_isBrandDayBadgeVisible) {
            fun updateIsBrandDayBadgeVisible() {
                var isVisible = false
                if (isSelectedPage()) {
                    if (currentLiveInfo()?.hasBrandDay.isTrue() && !isLandscape()) {
                        val brandDayUrl = currentLiveInfo()?.brandDayUrl
                        if (brandDayUrl == null || brandDayUrl.isBlank()) {
                            isVisible = true
                        }
                    }
                }
                value = isVisible
            }

            addSource(liveInfoLiveData()) { updateIsBrandDayBadgeVisible() }
            addSource(fullScreenModeLiveData()) { updateIsBrandDayBadgeVisible() }
            addSource(landscapeLiveData()) { updateIsBrandDayBadgeVisible() }
            addSource(selectedPageLiveData()) { updateIsBrandDayBadgeVisible() }
            addSource(keyboardShowingLiveData()) { updateIsBrandDayBadgeVisible() }
            addSource(chatInputModeLiveData()) { updateIsBrandDayBadgeVisible() }
        }
    }

    /**
     * Every term must hold; because _isViewNonePlayerVisible must be true, the PIP button can show
     * only while the non-player view is visible, and a null value there counts as not visible.
     */
    private fun canShowPipButton(): Boolean {
        return CalreDexPrismPlayerManager.isPipAvailable() && !PipStateHolder.isPipRunning() &&
            !isSwipeGuideShowing() && !isPipMode() && _isViewNonePlayerVisible.value.isTrue() &&
            !isBottomSheetShowing()
    }

    private fun initIsProductListButtonVisible() {
        with(_isProductListButtonVisible) {
            fun isVisible(): Boolean =
                isSelectedPage() && currentLiveStatus()?.isUnavailable() == false && isProductListEnabled()

            addSource(liveStatusLiveData()) { setIsProductListButtonVisible(isVisible()) }
            addSource(productListEnabledLiveData()) { setIsProductListButtonVisible(isVisible()) }
            addSource(selectedPageLiveData()) { setIsProductListButtonVisible(isVisible()) }
        }
    }

    /**
     * The button needs brand day, portrait and a brandDayUrl with text, and hides in full screen
     * mode, chat input mode or while the keyboard shows. A URL-less brand day shows the badge
     * instead.
     */
    private fun initIsBrandDayButtonVisible() {
        with(_isBrandDayButtonVisible) {
            fun updateIsBrandDayButtonVisible() {
                val isVisible = if (isSelectedPage()) {
                    if (currentLiveInfo()?.hasBrandDay.isTrue() && !isLandscape()) {
                        currentLiveInfo()?.brandDayUrl.hasText() && isFullScreenMode().isFalse() &&
                            !isChatInputMode() && keyboardShowingLiveData().value.isFalse()
                    } else {
                        false
                    }
                } else {
                    false
                }
                value = isVisible
            }

            addSource(liveInfoLiveData()) { updateIsBrandDayButtonVisible() }
            addSource(fullScreenModeLiveData()) { updateIsBrandDayButtonVisible() }
            addSource(landscapeLiveData()) { updateIsBrandDayButtonVisible() }
            addSource(selectedPageLiveData()) { updateIsBrandDayButtonVisible() }
            addSource(keyboardShowingLiveData()) { updateIsBrandDayButtonVisible() }
            addSource(chatInputModeLiveData()) { updateIsBrandDayButtonVisible() }
        }
    }

    /**
     * Only an external viewer retries. When no retry is stored, one wrapping retry is built,
     * stored and accepted; when one is stored, accept is called on it, and the run block also runs
     * if that call yields null.
     */
    private fun retryOnError(error: ApiError, retry: () -> Unit) {
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer) {
            return
        }
        dtRetryAction?.accept(Unit) ?: run {
            val action = RetryableAction<Unit> { retry() }
            setDtRetryAction(action)
            action.accept(Unit)
        }
    }

    /**
     * The reverse of the chat and product list checks: visible only for a known unavailable status
     * on a selected page.
     */
    private fun initIsStatusViewVisible() {
        with(_isStatusViewVisible) {
            fun isVisible(): Boolean = currentLiveStatus()?.isUnavailable() == true && isSelectedPage()

            addSource(liveStatusLiveData()) { setIsStatusViewVisible(isVisible()) }
            addSource(selectedPageLiveData()) { setIsStatusViewVisible(isVisible()) }
        }
    }

    /**
     * Builds the request without launching it; requestReplyAndFaqList launches it together with
     * the reply request, and the success lambda here only logs.
     */
    private fun makeFaqListRequest(): ApiRequest<FaqListResult> {
        return ApiRequest(
            { repository().getFaqList(liveId()) },
            {
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v2/broadcast/{id}/faqs - $TAG > requestFaqList() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response:$it"
                )
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v2/broadcast/{id}/faqs - $TAG > requestFaqList() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * The reply-list half of the zipped request; only logging happens here, and the counts are
     * read in requestReplyAndFaqList.
     */
    private fun makeReplyListRequest(): ApiRequest<ReplyListResult> {
        return ApiRequest(
            { repository().getReplyList(liveId()) },
            {
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{id}/reply-comments - $TAG > requestReplyList() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response:$it"
                )
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : vv1/broadcast/{id}/reply-comments - $TAG > requestReplyList() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * Logs every click, but forwards it to the UI configs manager only for an external viewer.
     */
    private fun onBridgeGoToButtonInWebClicked(webDataResult: WebDataResult) {
        val configsManager = CalreDexViewerSdkConfigsManager
        CalreDexLogger.i(
            TAG,
            "$TAG > onBridgeGoToButtonInWebClicked > isExternalViewer=${configsManager.isExternalViewer}, liveId=${liveId()}, webDataResult:$webDataResult"
        )
        if (!configsManager.isExternalViewer) {
            return
        }
        CalreDexViewerSdkUiConfigsManager.onBridgeGoToButtonInWebClicked(
            liveId(),
            webDataResult.goToButton?.link ?: ""
        )
    }

    /**
     * The single writer besides none: non-external viewers never get a value, so reset's false is
     * also dropped for them.
     */
    private fun updateIsSolutionWatermarkVisible(isVisible: Boolean) {
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            _isSolutionWatermarkVisible.value = isVisible
        }
    }

    /**
     * Hidden until replay extras supply a start position; after that it follows the page
     * selection.
     */
    private fun initIsReplayPositionVisible() {
        with(_isReplayPositionVisible) {
            fun isVisible(): Boolean = isSelectedPage() && _replayPosition.value != null

            addSource(_replayPosition) { setIsReplayPositionVisible(isVisible()) }
            addSource(selectedPageLiveData()) { setIsReplayPositionVisible(isVisible()) }
        }
    }

    /**
     * Each source recomputes the whole condition; the init configuration source makes the UI
     * config flag take effect once configuration arrives.
     */
    private fun initIsContentLayerRightEnabled() {
        with(_isContentLayerRightEnabled) {
            addSource(initConfigurationLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(liveStatusLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(landscapeLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(fullScreenModeLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(bottomSheetShowingLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(dialogShowingLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(chatInputModeLiveData()) { updateIsContentLayerRightEnabled() }
            addSource(keyboardShowingLiveData()) { updateIsContentLayerRightEnabled() }
        }
    }

    /**
     * isStatusMatched is true for an unavailable status, or for an available one with the product
     * list enabled; a null status gives false. Both loaded flags must be true and the error view
     * must not be showing.
     */
    private fun initIsViewNonePlayerVisible() {
        with(_isViewNonePlayerVisible) {
            fun isVisible(): Boolean {
                val isStatusMatched = currentLiveStatus()?.isUnavailable().orFalse() ||
                    (currentLiveStatus()?.isUnavailable() == false && isProductListEnabled())
                if (isSelectedPage()) {
                    if (_isLiveInfoLoaded.value == true && _isReplayExtrasLoaded.value == true && isStatusMatched &&
                        errorViewShowingLiveData().value.isFalse()
                    ) {
                        return true
                    }
                }
                return false
            }

            addSource(selectedPageLiveData()) { setIsViewNonePlayerVisible(isVisible()) }
            addSource(_isLiveInfoLoaded) { setIsViewNonePlayerVisible(isVisible()) }
            addSource(_isReplayExtrasLoaded) { setIsViewNonePlayerVisible(isVisible()) }
            addSource(productListEnabledLiveData()) { setIsViewNonePlayerVisible(isVisible()) }
            // When the error view hides, the recompute waits 300 ms; when it shows, it runs right
            // away. The coroutine reads current state after the delay, not the emitted value, so
            // changes during the wait are included.
            addSource(errorViewShowingLiveData()) { isErrorViewShowing ->
                viewModelScope.launch {
                    if (!isErrorViewShowing) {
                        delay(300L)
                    }
                    setIsViewNonePlayerVisible(isVisible())
                }
            }
        }
    }

    /**
     * Skips equal positions so the visibility mediator is not triggered by a repeated value.
     */
    private fun setReplayPosition(position: Long) {
        if (position.isDifferentFrom(_replayPosition.value)) {
            _replayPosition.value = position
        }
    }

    /**
     * Needs a selected page, a known available status and a summary with hasAny; a null summary
     * keeps the button hidden.
     */
    private fun initIsQueryButtonVisible() {
        with(_isQueryButtonVisible) {
            fun isVisible(): Boolean =
                isSelectedPage() && currentLiveStatus()?.isUnavailable() == false &&
                    replyAndFaqSummary.value?.hasAny == true

            addSource(liveStatusLiveData()) { setIsQueryButtonVisible(isVisible()) }
            addSource(selectedPageLiveData()) { setIsQueryButtonVisible(isVisible()) }
            addSource(replyAndFaqSummary) { setIsQueryButtonVisible(isVisible()) }
        }
    }

    /**
     * The watermark shows only with the UI config flag on, a status for which
     * isSolutionWatermarkTarget is true, clean mode on and no ad playing; the full screen source
     * triggers a recompute but is not part of the formula.
     */
    private fun initIsSolutionWatermarkVisible() {
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer) {
            return
        }
        with(_isSolutionWatermarkVisible) {
            fun isVisible(): Boolean =
                CalreDexViewerSdkUiConfigsManager.isSolutionWatermarkShow &&
                    currentLiveStatus()?.isSolutionWatermarkTarget() == true && isCleanMode() &&
                    adPlayingLiveData().value.isFalse()

            addSource(initConfigurationLiveData()) { updateIsSolutionWatermarkVisible(isVisible()) }
            addSource(liveStatusLiveData()) { updateIsSolutionWatermarkVisible(isVisible()) }
            addSource(fullScreenModeLiveData()) { updateIsSolutionWatermarkVisible(isVisible()) }
            addSource(adPlayingLiveData()) { updateIsSolutionWatermarkVisible(isVisible()) }
        }
    }

    /**
     * Marks loading done, stores the live info and landscape flag, refreshes the standby image and
     * description, shows the swipe guide and applies the first orientation, then picks the
     * playback path. A missing isLandscapeVideo counts as false throughout.
     */
    private fun onLiveInfoLoaded(liveInfo: ShoppingLiveInfoResult) {
        setIsLiveInfoLoaded(true)
        val replayDataStore = replayDataStore()
        replayDataStore.setLiveInfoResult(liveInfo)
        replayDataStore.setLandscapeVideo(liveInfo.isLandscapeVideo ?: false)
        setStandbyImageUrl(liveInfo.standbyImage)
        updateIsOrientationButtonVisible(liveInfo.isLandscapeVideo ?: false)
        setDescription(liveInfo.description)
        updateSwipeGuide(true)
        checkInitialOrientation(liveInfo)
        // A replay still preparing can play only through the time machine; isLiveTimeMachine is
        // set before initPlayerInfo, whose check relies on it because such info is not VOD-ready.
        if (liveInfo.isReplayPreparing) {
            if (liveInfo.isTimeMachineEnabled) {
                CalreDexLogger.i(
                    TAG,
                    "$TAG > \ub2e4\uc2dc\ubcf4\uae30\uc9c0\ub9cc \ub77c\uc774\ube0c \ud0c0\uc784\uba38\uc2e0\uc73c\ub85c \uc7ac\uc0dd > viewerId:${viewerRequestInfo().viewerId}"
                )
                isLiveTimeMachine = true
                initPlayerInfo(liveInfo)
            } else {
                showError(CalreDexViewerErrorType.REPLAY_PREPARING_ERROR)
            }
        } else {
            requestVideoHlsUrl(liveInfo)
        }
    }

    // Applies the requested orientation only once, on the first viewer entry
    private fun checkInitialOrientation(liveInfo: ShoppingLiveInfoResult) {
        // isFirstViewerEntry lives in the companion, so only the first live info of any replay
        // page in the process applies the orientation.
        if (!isFirstViewerEntry) {
            return
        }
        // Requested landscape with a landscape video that is not forced portrait switches to
        // landscape; with a portrait video nothing is set. Without the request, portrait is
        // forced. The query parameter is removed before the check.
        if (viewerRequestInfo().isLandscapeRequested) {
            viewerRequestInfo().removeQueryParameter("isLandscape")
            if (!liveInfo.isForcePortrait && liveInfo.isLandscapeVideo == true) {
                setLandscape(true)
            }
        } else {
            setLandscape(false)
        }
        isFirstViewerEntry = false
    }

    /**
     * The three sources are exactly the three terms of the formula, so any change reaches the
     * flag.
     */
    private fun initIsTopLayerVisible() {
        with(_isTopLayerVisible) {
            fun isVisible(): Boolean = !isFullScreenMode() && !isChatInputMode() && !isKeyboardShowing()

            addSource(fullScreenModeLiveData()) { setIsTopLayerVisible(isVisible()) }
            addSource(chatInputModeLiveData()) { setIsTopLayerVisible(isVisible()) }
            addSource(keyboardShowingLiveData()) { setIsTopLayerVisible(isVisible()) }
        }
    }

    /**
     * Starts from the init block only for preview requests with a previewVid. The player info is
     * applied only if the page is still unselected when the answer comes, so a selected page keeps
     * its own playback path.
     */
    private fun initPlayerForPreview(info: CalreDexViewerRequestInfo) {
        val vid = info.previewVid
        if (info.isPreview && vid != null) {
            launchRequest(
                { repository().getVideoHlsUrl(vid) },
                { response ->
                    val playback = response.playback
                    CalreDexLogger.i(
                        TAG,
                        "API \uc751\ub2f5(\uc131\uacf5) : v2/video/hls-url - $TAG > initPlayerForPreview() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId:${liveId()} > vid:$vid \n(2) \uc751\ub2f5\ub370\uc774\ud130 : playback == null:${playback == null}"
                    )
                    if (!isSelectedPage() && playback != null) {
                        setPlayerInfo(
                            CalreDexPlayerInfo(liveId().toString(), "", playback = playback, isPreview = true)
                        )
                    }
                },
                { error ->
                    CalreDexLogger.e(
                        TAG,
                        "API \uc751\ub2f5(\uc2e4\ud328) :  v2/video/hls-url - $TAG > initPlayerForPreview() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId:${liveId()} > vid:$vid \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                        error.throwable
                    )
                }
            )
        }
    }

    /**
     * Posts the watched duration only with a non-empty status name and statUniqueId and a
     * logged-in user; not being logged in returns silently, without the warning log at the end.
     * durationTime is converted with toInt, so 30000 ms is sent as 30000.
     */
    private fun requestDt(collectDurationTime: Boolean = false, durationTime: Long = 30000L) {
        val statUniqueId = this.statUniqueId
        val liveStatus = currentLiveStatus()?.name
        if (!liveStatus.isNullOrEmpty() && !statUniqueId.isNullOrEmpty()) {
            val configsManager = CalreDexViewerSdkConfigsManager
            if (!configsManager.isNaverLoggedIn) {
                return
            }
            val durationTimeValue = durationTime.toInt()
            CalreDexLogger.i(
                TAG,
                "$TAG > \uc2dc\uccad\ubcf4\uc0c1 API \uc694\uccad - liveId=${liveId()}, durationTime=$durationTimeValue, collectDurationTime=$collectDurationTime, statUniqueId=$statUniqueId, livestatus=$liveStatus, \ub85c\uadf8\uc778\uc5ec\ubd80=${configsManager.isNaverLoggedIn}, userId=${configsManager.userResultId}, loginCookies=***, CalreDexViewerSdkConfigsManager.isExternalViewer()=${configsManager.isExternalViewer}, requestDt() \ud3f4\ub9c1 \ud638\ucd9c\ub428"
            )
            launchRequest(
                {
                    repository().postDurationTime(
                        liveId(),
                        durationTimeValue,
                        statUniqueId,
                        liveStatus,
                        CalreDexViewerSdkConfigsManager.viewerServiceId,
                        collectDurationTime
                    )
                },
                {
                    CalreDexLogger.i(
                        TAG,
                        "API \uc751\ub2f5(\uc131\uacf5) : API = v1/broadcast/{id}/events/duration-time \ub370\uc774\ud130\ud655\uc778 - $TAG > requestDt() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId:${liveId()} > durationTime=$durationTimeValue, > status=$liveStatus, > collectDurationTime=$collectDurationTime, > statUniqueId=$statUniqueId, > loginCookie=***   \n"
                    )
                    // Success clears the stored retry, so the next failure builds a fresh one.
                    setDtRetryAction(null)
                },
                { error ->
                    val sdkConfigsManager = CalreDexViewerSdkConfigsManager
                    CalreDexLogger.e(
                        TAG,
                        "API \uc751\ub2f5(\uc2e4\ud328) : API = v1/broadcast/{id}/events/duration-time \ub370\uc774\ud130\ud655\uc778 - $TAG > requestDt() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId:${liveId()} > durationTime=$durationTimeValue, > status=${currentLiveStatus()?.name}, > collectDurationTime=$collectDurationTime, > \ub85c\uadf8\uc778\uc5ec\ubd80=${sdkConfigsManager.isNaverLoggedIn} > userId=${sdkConfigsManager.userResultId} > statUniqueId=$statUniqueId, > loginCookie=***   \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                        error.throwable
                    )
                    // Retries with the same arguments; retryOnError decides whether anything runs.
                    retryOnError(error) { requestDt(collectDurationTime, durationTime) }
                }
            )
            return
        }
        CalreDexLogger.w(
            TAG,
            "$TAG > requestDt \uc694\uccad\uc548\ud568 > liveId:${liveId()}  status:${currentLiveStatus()}  statUniqueId:$statUniqueId > ${viewerRequestInfo().debugInfo}"
        )
    }

    /**
     * A null summary or one with neither replies nor FAQs opens queryUrl; as soon as either
     * exists, the list URL opens.
     */
    private fun allQueryUrl(): String {
        val summary = replyAndFaqSummary.value
        return if (summary?.hasReply != true && summary?.hasFaq != true) {
            ShoppingLiveUrls.queryUrl(liveId())
        } else {
            ShoppingLiveUrls.queryListUrl(liveId())
        }
    }

    private fun initPlayerInfo(liveInfo: ShoppingLiveInfoResult) {
        // Player info is set only for a ready VOD or the live time machine, so any other live info
        // that is not ready leaves the previous player info in place.
        if (liveInfo.isVodReady || isLiveTimeMachine) {
            setPlayerInfo(liveInfo.toPlayerInfo(true))
        }
    }

    /**
     * Every recompute first cancels the pending start. With a title on a selected page, true comes
     * 2000 ms later; deselecting after 1 s cancels the job and sets false at once.
     */
    private fun initStartTitleMarquee() {
        with(_isStartTitleMarquee) {
            fun updateIsStartTitleMarquee() {
                titleMarqueeJob?.cancel()
                if (isSelectedPage() && title.value != null) {
                    titleMarqueeJob = viewModelScope.launch {
                        delay(TITLE_MARQUEE_DELAY)
                        value = true
                    }
                } else {
                    value = false
                }
            }

            addSource(title) { updateIsStartTitleMarquee() }
            addSource(selectedPageLiveData()) { updateIsStartTitleMarquee() }
        }
    }

    /**
     * Creates the request once and gives the same object to the send call and to both log calls,
     * so the logged body is the one sent.
     */
    private fun requestLcs(reason: LcsRequestReason) {
        val lcsRequest = viewerRequestInfo().createRequest(reason)
        launchRequest(
            { repository().sendLcs(lcsRequest.body) },
            { statisticsLogger.logRequestSuccess(lcsRequest) },
            { error -> statisticsLogger.logRequestFailure(error, lcsRequest) }
        )
    }

    /**
     * tr from the request info goes with the request. On failure the loaded flag still turns true;
     * an error view appears only when fromApiError maps the error to a type, and a null mapping
     * shows nothing.
     */
    private fun requestLiveInfo() {
        val tr = viewerRequestInfo().tr
        launchRequest(
            { repository().getLiveInfo(liveId(), tr) },
            { liveInfo ->
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{id}?needTimeMachine=true - $TAG > requestLiveInfo() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId}, tr=$tr \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=${liveInfo.toJsonExcept("playback")}, (playback==null):${liveInfo.playback == null}"
                )
                onLiveInfoLoaded(liveInfo)
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/broadcast/{id}?needTimeMachine=true - $TAG > requestLiveInfo() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId}, tr=$tr \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
                setIsLiveInfoLoaded(true)
                val errorType = CalreDexViewerErrorType.fromApiError(error)
                if (errorType != null) {
                    showError(errorType)
                }
            }
        )
    }

    /**
     * A showing layer wins and gives View.INVISIBLE; otherwise all conditions together give
     * View.VISIBLE and any failed one gives View.GONE. The lazy isVisible is evaluated only when
     * the layer is not showing.
     */
    private fun initContentLayerRightVisibility() {
        with(_contentLayerRightVisibility) {
            fun updateContentLayerRightVisibility() {
                val isVisible by lazy {
                    isSelectedPage() && !isMenuOpened() && !isCleanMode() && !isLandscape() &&
                        isChatInputMode().isFalse() && isKeyboardShowing().isFalse() &&
                        CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable
                }
                value = if (isLayerShowing.value.isTrue()) {
                    View.INVISIBLE
                } else if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            addSource(initConfigurationLiveData()) { updateContentLayerRightVisibility() }
            addSource(liveStatusLiveData()) { updateContentLayerRightVisibility() }
            addSource(fullScreenModeLiveData()) { updateContentLayerRightVisibility() }
            addSource(landscapeLiveData()) { updateContentLayerRightVisibility() }
            addSource(isLayerShowing) { updateContentLayerRightVisibility() }
            addSource(selectedPageLiveData()) { updateContentLayerRightVisibility() }
            addSource(chatInputModeLiveData()) { updateContentLayerRightVisibility() }
            addSource(keyboardShowingLiveData()) { updateContentLayerRightVisibility() }
        }
    }

    /**
     * Statistics off means no PV at all. The action is stored before its first accept and stays
     * stored even when it only logged the warning, so later calls do nothing until reset clears
     * it.
     */
    private fun requestPv() {
        if (isStatisticsDisabled()) {
            return
        }
        if (pvRequestAction == null) {
            val action = RetryableAction<String> { statUniqueId ->
                val liveStatus = currentLiveStatus()?.name
                val preferences = ShoppingLivePreferences
                // The stored "pvStatistics" set persists across pages, so a live id gets at most
                // one PV. The id is added before the request is launched, so a failed request
                // still counts as sent.
                val liveIdListSentPv = preferences.getStringSet("pvStatistics")
                if (!liveIdListSentPv.contains(liveId().toString()) &&
                    !liveStatus.isNullOrEmpty() && statUniqueId.isNotEmpty()
                ) {
                    preferences.putStringSet("pvStatistics", liveIdListSentPv + liveId().toString())
                    launchRequest(
                        { repository().postPv(liveId(), statUniqueId, liveStatus) },
                        {
                            CalreDexLogger.i(
                                TAG,
                                "$TAG > requestPv > liveId=${liveId()}, statUniqueId=$statUniqueId"
                            )
                        },
                        { error ->
                            CalreDexLogger.e(
                                TAG,
                                "$TAG > requestPv > liveId=${liveId()}, statUniqueId=$statUniqueId, errorCode=${error.errorCode}, message=${error.message}",
                                error.throwable
                            )
                        }
                    )
                    return@RetryableAction
                }
                CalreDexLogger.w(
                    TAG,
                    "$TAG > requestPv \uc694\uccad\uc548\ud568 > liveId:${liveId()}  liveIdListSentPv:$liveIdListSentPv  status:$liveStatus  statUniqueId:$statUniqueId > ${viewerRequestInfo().debugInfo}"
                )
            }
            setPvRequestAction(action)
            // A missing statUniqueId is passed as an empty string, which fails the isNotEmpty
            // check and leads to the warning branch.
            action.accept(currentLiveInfo()?.statUniqueId ?: "")
        }
    }

    /**
     * An open modal disables swiping and hides the orientation button; closing it shows the button
     * again only for a landscape video.
     */
    override fun onModalVisibilityChanged(isVisible: Boolean) {
        updateIsSwipeEnabled(!isVisible)
        updateIsOrientationButtonVisible(!isVisible && currentLiveInfo()?.isLandscapeVideo == true)
    }

    /**
     * Undoes what a visit set: store flags, network listener, polling pause, layer state, player
     * info, logos, summaries, stored actions and loading flags. isFirstViewerEntry,
     * lastFlickingDirection and wasInBackground are left as they are.
     */
    fun reset() {
        val replayDataStore = replayDataStore()
        replayDataStore.setUserInfoResult(null)
        replayDataStore.setViewerReady(false)
        replayDataStore.setCleanMode(false)
        replayDataStore.setLiveInfoResult(null)
        replayDataStore.setSwipeGuideVisible(false)
        NetworkStateObserver.removeListener(this)
        pollingManager.setPollingPaused(false)
        replayLayerController.clear()
        setPlayerInfo(null)
        playerStates.clear()
        isLiveTimeMachine = false
        setDescription(null)
        setIsChannelProfileVisible(false)
        setExternalServiceLogoUrl(null)
        setIsExternalServiceLogoVisible(false)
        setNaverLogoUrl(null)
        setReplyAndFaqSummary(null)
        setStandbyImageUrl(null)
        setIsSubtitleValid(false)
        setPvRequestAction(null)
        setDtRetryAction(null)
        updateIsOrientationButtonVisible(false)
        setIsReplayExtrasLoaded(false)
        setIsLiveInfoLoaded(false)
        setIsMutedGuideVisible(false)
        updateIsSolutionWatermarkVisible(false)
    }

    /**
     * Only the DT polling type posts, with collectDurationTime set and the interval from
     * dtPollingInterval.
     */
    override fun onPolling(pollingType: PollingType) {
        viewModelScope.launch {
            if (pollingType == PollingType.DT) {
                requestDt(true, dtPollingInterval())
            }
        }
    }

    /**
     * Only a non-null startPosition moves the replay position; a null one leaves the previous
     * position.
     */
    override fun onUpdateReplayExtraResult(value: ReplayExtras) {
        DebugLogger.d(TAG, "$TAG > onUpdateReplayExtraResult > liveId:${liveId()} > value:$value")
        val startPosition = value.startPosition
        if (startPosition != null) {
            setReplayPosition(startPosition.toLong())
        }
    }

    /**
     * A null status counts as not playable, as does a blocking bridge state.
     */
    fun isPlayableStatus(): Boolean {
        val status = liveStatusLiveData().value
        return status?.isUnavailable() == false && !ViewerBridgeState.isBlocking()
    }

    /**
     * The network snack bar is skipped in PIP mode.
     */
    override fun onNetworkLost(network: Network?) {
        CalreDexLogger.i(TAG, "$TAG > liveId:${liveId()} > Network onLost")
        if (!isPipMode()) {
            showSnackBar(SnackBarInfo.createNetworkErrorInfo())
        }
    }

    /**
     * The logo from value.naverLogoUrl is used only for a non-external viewer with the UI config
     * logo flag on and an entry not from JalvoVan; swiping is then re-enabled through the usual
     * gates.
     */
    override fun onInitConfigurationLoaded(value: ShoppingLiveInitConfigurationResult) {
        val uiConfigsManager = CalreDexViewerSdkUiConfigsManager
        setIsChannelProfileVisible(uiConfigsManager.isChannelProfileShow)
        CalreDexLogger.flush()
        setExternalServiceLogo(value)
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer && uiConfigsManager.hasNaverLogo &&
            !viewerRequestInfo().isFromJalvoVan
        ) {
            setNaverLogoUrl(value.naverLogoUrl)
        }
        updateIsSwipeEnabled(true)
    }

    /**
     * isEnabled is only one gate: from JalvoVan, an open bottom sheet or dialog, landscape or the
     * swipe config all force false. onBottomPanelClosed passes true, but in landscape the result
     * is still false.
     */
    fun updateIsSwipeEnabled(isEnabled: Boolean) {
        if (!isSelectedPage()) {
            return
        }
        _isSwipeEnabled.value = isEnabled && !viewerRequestInfo().isFromJalvoVan && !isBottomSheetShowing() &&
            !isDialogShowing() && !isLandscape() && CalreDexViewerSdkUiConfigsManager.isSwipeEnable
    }

    /**
     * No status gives false. An unavailable status needs only a statUniqueId; an available one
     * also needs a playable player state. The reasons are logged only when the answer is false.
     */
    fun isStartPipPossible(): Boolean {
        val liveStatus = currentLiveStatus()
        val playerState = playerStateLiveData().value
        val statUniqueId = this.statUniqueId
        val hasStatUniqueId = statUniqueId != null
        val result = if (liveStatus != null) {
            if (liveStatus.isUnavailable()) {
                hasStatUniqueId
            } else {
                playerState != null && playerState.isPlayable() && hasStatUniqueId
            }
        } else {
            false
        }
        if (!result) {
            CalreDexLogger.i(
                TAG,
                "$TAG > isStartPipPossible() > liveId:${liveId()} > result:$result > liveStatus:$liveStatus  > playerState:$playerState > statUniqueId:$statUniqueId"
            )
        }
        return result
    }

    /**
     * Drops the value on an unselected page or when PipStateHolder has PIP disabled, so the flag
     * keeps its previous value.
     */
    fun updateIsPipButtonVisible(isVisible: Boolean) {
        if (!isSelectedPage()) {
            return
        }
        if (!PipStateHolder.isPipEnabled()) {
            return
        }
        _isPipButtonVisible.value = isVisible
    }

    /**
     * Marks the viewer ready before the requests are issued, then replays the stored flick
     * direction and applies the swipe config.
     */
    override fun onConfigurationReady() {
        replayDataStore().setViewerReady(true)
        requestLiveInfo()
        requestReplayExtras()
        requestReplyAndFaqList()
        requestSubtitleValid()
        requestWatched()
        setFlickingDirection(lastFlickingDirection)
        updateIsSwipeEnabled(CalreDexViewerSdkUiConfigsManager.isSwipeEnable)
    }

    /**
     * Once the guide has been hidden through this method, the preference blocks it forever.
     * Showing requires no landscape request, no PIP and swipe enabled; hiding acts only while the
     * guide is showing, and only then sets the preference.
     */
    fun updateSwipeGuide(isShow: Boolean) {
        val preferences = ViewerPreferences
        if (preferences.isSwipeGuideShown()) {
            return
        }
        if (isShow) {
            if (!viewerRequestInfo().isLandscapeRequested && !isPipMode() &&
                CalreDexViewerSdkUiConfigsManager.isSwipeEnable
            ) {
                replayDataStore().setSwipeGuideVisible(true)
            }
        } else if (isSwipeGuideShowing()) {
            preferences.setSwipeGuideShown(true)
            replayDataStore().setSwipeGuideVisible(false)
        }
    }

    /**
     * This returns true once navigation is launched. The switch itself happens asynchronously,
     * after the 200 ms delay in goBackToJalvoVan.
     */
    fun goBackToJalvoVanIfPossible(): Boolean {
        // Both isFromJalvoVan and a non-null URL are needed; otherwise nothing runs and false is
        // returned.
        val jalvoVanUrl = viewerRequestInfo().jalvoVanUrl
        val isMoved: Boolean
        if (viewerRequestInfo().isFromJalvoVan && jalvoVanUrl != null) {
            goBackToJalvoVan(jalvoVanUrl)
            isMoved = true
        } else {
            isMoved = false
        }
        return isMoved
    }

    fun onClickBackToShort() {
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_BACK_TO_SHORT)
        // Unlike onClickClose, this converts the URL with ShortClipUrlMaker and does not check
        // isFromJalvoVan. A null or blank result finishes the viewer.
        val jalvoVanUrl = viewerRequestInfo().jalvoVanUrl?.let { ShortClipUrlMaker.toJalvoVanUrl(it) }
        if (jalvoVanUrl.isNullOrBlank()) {
            finishViewer()
        } else {
            goBackToJalvoVan(jalvoVanUrl)
        }
    }

    /**
     * A null or blank URL only logs and sends no analytics event. An external viewer opens the
     * page in a modal web view; otherwise a full web view opens.
     */
    fun onClickBrandDay() {
        val brandDayUrl = currentLiveInfo()?.brandDayUrl
        if (brandDayUrl.isNullOrBlank()) {
            CalreDexLogger.w(TAG, "$TAG > onClickBrandDay() > url = \"$brandDayUrl\"")
            return
        }
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_BRAND_DAY)
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            openModalWebView(ModalWebViewRequestInfo(url = brandDayUrl))
        } else {
            openWebView(WebViewRequestInfo(brandDayUrl))
        }
    }

    fun onClickClose() {
        val jalvoVanUrl = viewerRequestInfo().jalvoVanUrl
        if (viewerRequestInfo().isFromJalvoVan && jalvoVanUrl != null) {
            // The raw jalvoVanUrl is used here without conversion.
            goBackToJalvoVan(jalvoVanUrl)
        } else {
            finishViewer()
        }
    }

    /**
     * Landscape gets the expanded modal, portrait the half-height one; the URL depends on the
     * reply and FAQ summary.
     */
    fun onClickAllQuery() {
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_ALL_QUERY_BT)
        val requestInfo = ModalWebViewRequestInfo(
            if (isLandscape()) ModalWebViewType.ExpandedViewType else ModalWebViewType.HalfViewType,
            ModalWebViewStyle.DefaultHeaderType(),
            allQueryUrl()
        )
        openModalWebView(requestInfo)
    }

    /**
     * Stores the user and refreshes the message displayer under this TAG.
     */
    override fun onUserInfoResponse(response: UserInfoResult) {
        replayDataStore().setUserInfoResult(response)
        messageDisplayer().refresh(TAG)
    }

    fun onClickLayerOpen() {
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_LAYER_OPEN)
        replayLayerController.openLayer()
    }

    /**
     * Order: the UI configs manager gets the custom config, the SDK manager caches the response
     * under this liveId, and only then does the store update, which triggers the init
     * configuration sources.
     */
    override fun onInitConfigurationResponse(response: ShoppingLiveInitConfigurationResult) {
        CalreDexViewerSdkUiConfigsManager.customConfigResult = response.customConfigResult
        CalreDexViewerSdkConfigsManager.setCalreDexInitConfigurationResult(liveId(), response)
        replayDataStore().setInitConfigurationResult(response)
    }

    fun onClickPip() {
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_PIP_BT)
        startPip()
    }

    /**
     * Toggles orientation and sends the event for the target orientation.
     */
    fun onClickOrientation() {
        if (isLandscape()) {
            EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_PORTRAIT)
            setLandscape(false)
        } else {
            EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_LANDSCAPE)
            setLandscape(true)
        }
    }

    fun onClickLogo() {
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_LOGO)
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            CalreDexViewerSdkUiConfigsManager.onServiceLogClicked()
        } else {
            openWebView(WebViewRequestInfo(ShoppingLiveUrls.homeUrl()))
        }
    }

    fun onClickInfo() {
        val liveInfoUrl = ShoppingLiveUrls.liveInfoUrl(liveId())
        EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_INFO)
        val requestInfo = ModalWebViewRequestInfo(
            if (isLandscape()) ModalWebViewType.ExpandedViewType else ModalWebViewType.HalfViewType,
            ModalWebViewStyle.DefaultHeaderType(),
            liveInfoUrl
        )
        openModalWebView(requestInfo)
    }

    /**
     * The LCS log goes out only when returning from background on a selected page outside PIP; the
     * flag is cleared either way.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (wasInBackground && isSelectedPage() && !isPipMode()) {
            requestLcs(LcsRequestReason.FROM_BG_TO_FG)
        }
        wasInBackground = false
    }

    /**
     * Leaving overlay PIP hides the standby image when the player has an error, syncs
     * PipStateHolder from the current PIP config when one exists, recomputes the PIP button and
     * logs the return to the full viewer.
     */
    override fun onOverlayPipModeChanged(isInOverlayPip: Boolean) {
        if (!isInOverlayPip) {
            if (hasPlayerError()) {
                setIsStandbyImageVisible(false)
            }
            val pipConfig = PipConfigManager.currentConfig()
            if (pipConfig != null) {
                PipStateHolder.setPipRunning(pipConfig.isOverlayPipRunning)
                PipStateHolder.setPipEnabled(pipConfig.isPipButtonEnabled)
                updateIsPipButtonVisible(canShowPipButton())
            }
            requestLcs(LcsRequestReason.FROM_PIP_TO_FULL_VIEWER)
        }
    }

    /**
     * A new configuration requester is created on every selection, with this object as its
     * listener. Polling gets fresh listeners and is paused until reset. The cached init
     * configuration is applied last, only when the store has none.
     */
    fun onPageSelected(lastFlickingDirection: FlickingDirection) {
        EventTracker.sendPageView(viewerRequestInfo())
        this.lastFlickingDirection = lastFlickingDirection
        ShoppingLiveViewerConfigurationRequester(
            viewerRequestInfo(),
            coroutineScope(),
            ConfigurationRepository(),
            this
        ).request()
        val pollingManager = pollingManager
        pollingManager.setListeners(pollingListeners())
        pollingManager.setPollingPaused(true)
        setIsMutedGuideVisible(viewerRequestInfo().isMuted ?: false)
        NetworkStateObserver.addListener(this)
        if (!isStatisticsDisabled()) {
            requestLcs(LcsRequestReason.PAGE_SELECTED)
        }
        setInitConfigurationIfNeeded()
    }

    /**
     * Parsing runs in a coroutine; a null parse result ends it without calling callback, and a
     * thrown exception is only logged by the handler, so callback is skipped then too.
     */
    fun onBridgeMessage(json: String, callback: (() -> Unit)?, provider: BridgeJsonProvider) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            CalreDexLogger.e(TAG, "$TAG > onBridgeMessage", throwable)
        }
        viewModelScope.launch(exceptionHandler) {
            val webDataResult = provider.parse(json) ?: return@launch
            showWebMessage(webDataResult)
            onBridgeGoToButtonInWebClicked(webDataResult)
            callback?.invoke()
        }
    }

    /**
     * The standby image always comes back. In time-machine playback a SERVICE_ERROR is shown only
     * when neither PAUSED nor PLAYING was seen since the last IDLE; an error after playback
     * started shows no error view.
     */
    override fun onError(e: PlayerException) {
        setIsStandbyImageVisible(true)
        if (isLiveTimeMachine) {
            val hasNotPlayed = playerStates.none { it == Player.PlayerState.PAUSED || it == Player.PlayerState.PLAYING }
            if (hasNotPlayed) {
                showError(CalreDexViewerErrorType.SERVICE_ERROR)
            }
        }
    }

    override fun onLoaded() {
        if (isLiveTimeMachine) {
            _playerLoadedEvent.value = Unit
        }
    }

    /**
     * IDLE is added and then cleared along with everything else, so the set starts empty after
     * each IDLE.
     */
    override fun onStateChanged(state: Player.PlayerState) {
        playerStates.add(state)
        if (state == Player.PlayerState.IDLE) {
            playerStates.clear()
        }
    }

    /**
     * Entering PIP hides the swipe guide for good; leaving it logs the return to the full viewer.
     */
    override fun onPictureInPictureModeChanged(isInPip: Boolean) {
        if (isInPip) {
            updateSwipeGuide(false)
        } else {
            requestLcs(LcsRequestReason.FROM_PIP_TO_FULL_VIEWER)
        }
    }

    /**
     * Releases polling before the base class clears its own state; if the lazy manager was never
     * used, this first access builds it.
     */
    override fun onCleared() {
        pollingManager.release()
        super.onCleared()
    }

    /**
     * Lets the polling manager react to every error shown through this viewer.
     */
    override fun showError(value: CalreDexViewerErrorType) {
        super.showError(value)
        pollingManager.onPollingResult(value)
    }

    fun onBottomPanelClosed() {
        replayDataStore().setBottomPanelOpened(false)
        updateIsSwipeEnabled(true)
    }

    fun onBottomPanelOpened() {
        replayDataStore().setBottomPanelOpened(true)
        updateIsSwipeEnabled(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        wasInBackground = true
    }

    /**
     * Each update tries PV, but only the first call per visit builds the action; polling gets
     * every update.
     */
    override fun onLiveInfoUpdated(value: ShoppingLiveInfoResult) {
        requestPv()
        pollingManager.onPollingUpdate(value)
    }

    /**
     * A null or false enabled flag ignores the flick.
     */
    fun onFlickingRight() {
        if (_isContentLayerRightEnabled.value == true) {
            EventTracker.sendEvent(AnalyticsEvent.LIVE_LIVE_REPLAY_FLICKING_RIGHT)
            replayLayerController.openLayer()
        }
    }

    /**
     * Only a successful answer changes the subtitle flag; failures just log.
     */
    private fun requestSubtitleValid() {
        launchRequest(
            { repository().getSubtitleInfo(liveId()) },
            {
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{broadcastId}/subtitles-info - $TAG > requestSubtitleValid() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=$it"
                )
                setIsSubtitleValid(it.isValid)
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/broadcast/{broadcastId}/subtitles-info - $TAG > requestSubtitleValid() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * Only logs; no state depends on this request.
     */
    private fun requestWatched() {
        launchRequest(
            { repository().postWatched(liveId()) },
            {
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{broadcastId}/watched - $TAG > requestWatched() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\ub370\uc774\ud130 : \uc5c6\uc74c"
                )
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/broadcast/{broadcastId}/watched - $TAG > requestWatched() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    private fun setFlickingDirection(direction: FlickingDirection) {
        _flickingDirection.value = direction
    }

    private fun setIsBackToJalvoVanVisible(isVisible: Boolean) {
        _isBackToJalvoVanVisible.value = isVisible
    }

    private fun setIsQueryButtonVisible(isVisible: Boolean) {
        _isQueryButtonVisible.value = isVisible
    }

    private fun setIsChannelProfileVisible(isVisible: Boolean) {
        _isChannelProfileVisible.value = isVisible
    }

    private fun setIsTopLayerVisible(isVisible: Boolean) {
        _isTopLayerVisible.value = isVisible
    }

    /**
     * Forces portrait, waits 200 ms, then switches viewer with the JalvoVan entry values and
     * isBackToJalvoVan set. It runs in viewModelScope, so clearing the ViewModel during the wait
     * cancels the switch.
     */
    private fun goBackToJalvoVan(jalvoVanUrl: String) {
        viewModelScope.launch {
            setLandscape(false)
            delay(200L)
            changeViewer(
                CalreDexViewerRequestInfo(
                    jalvoVanUrl.withRequestInfoParams(viewerRequestInfo()),
                    inflow = JalvoVanEntry.Values.INFLOW,
                    transition = JalvoVanEntry.Values.TRANSITION,
                    page = JalvoVanEntry.Values.PAGE,
                    referer = JalvoVanEntry.Values.REFERER,
                    isBackToJalvoVan = true
                )
            )
        }
    }

    private fun setIsLiveInfoLoaded(isLoaded: Boolean) {
        _isLiveInfoLoaded.value = isLoaded
    }

    private fun setIsMutedGuideVisible(isVisible: Boolean) {
        _isMutedGuideVisible.value = isVisible
    }

    private fun setIsReplayExtrasLoaded(isLoaded: Boolean) {
        _isReplayExtrasLoaded.value = isLoaded
    }

    private fun setIsReplayChatVisible(isVisible: Boolean) {
        _isReplayChatVisible.value = isVisible
    }

    private fun setIsExternalServiceLogoVisible(isVisible: Boolean) {
        _isExternalServiceLogoVisible.value = isVisible
    }

    private fun setIsProductListButtonVisible(isVisible: Boolean) {
        _isProductListButtonVisible.value = isVisible
    }

    private fun setIsStandbyImageVisible(isVisible: Boolean) {
        _isStandbyImageVisible.value = isVisible
    }

    private fun setIsSubtitleValid(isValid: Boolean) {
        _isSubtitleValid.value = isValid
    }

    private fun setIsStatusViewVisible(isVisible: Boolean) {
        _isStatusViewVisible.value = isVisible
    }

    private fun setIsReplayPositionVisible(isVisible: Boolean) {
        _isReplayPositionVisible.value = isVisible
    }

    private fun setIsViewNonePlayerVisible(isVisible: Boolean) {
        _isViewNonePlayerVisible.value = isVisible
    }

    private fun setStandbyImageUrl(url: String?) {
        _standbyImageUrl.value = url
    }

    private fun setPlayerInfo(playerInfo: CalreDexPlayerInfo?) {
        _playerInfo.value = playerInfo
    }

    private fun setReplyAndFaqSummary(summary: ReplayCommentSummary?) {
        replyAndFaqSummary.value = summary
    }

    private fun setDtRetryAction(action: RetryableAction<Unit>?) {
        dtRetryAction = action
    }

    private fun setPvRequestAction(action: RetryableAction<String>?) {
        pvRequestAction = action
    }

    private fun setNaverLogoUrl(url: String?) {
        _naverLogoUrl.value = url
    }

    private fun setExternalServiceLogoUrl(url: String?) {
        _externalServiceLogoUrl.value = url
    }

    /**
     * A null description clears the text; otherwise toDisplayText formats it.
     */
    private fun setDescription(description: String?) {
        _description.value = description?.toDisplayText()
    }

    /**
     * Dolby content keeps the standby image 500 ms longer before hiding it; other content hides it
     * at once.
     */
    private fun checkDolbyAndHideStandbyImage() {
        viewModelScope.launch {
            if (isDolbyContent()) {
                delay(500L)
            }
            setIsStandbyImageVisible(false)
        }
    }

    /**
     * The live info's durationMillis when present, else 30000; with durationMillis 60000, DT
     * polling posts 60000.
     */
    private fun dtPollingInterval(): Long {
        val liveInfo = currentLiveInfo()
        if (liveInfo != null) {
            val interval = liveInfo.durationMillis
            if (interval != null) {
                return interval
            }
        }
        return 30000L
    }

    /**
     * The store gets extras only on success, but the loaded flag turns true either way so the
     * non-player view can resolve.
     */
    private fun requestReplayExtras() {
        launchRequest(
            { repository().getReplayExtras(liveId()) },
            {
                CalreDexLogger.i(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v2/broadcast/{broadcastId}/replays/extras - $TAG > requestReplayExtras() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId} \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=$it"
                )
                replayDataStore().setReplayExtras(it)
                setIsReplayExtrasLoaded(true)
            },
            { error ->
                CalreDexLogger.e(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v2/broadcast/{broadcastId}/replays/extras - $TAG > requestReplayExtras() : \n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${liveId()}, externalServiceId=${viewerRequestInfo().externalServiceId}  \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.message}",
                    error.throwable
                )
                setIsReplayExtrasLoaded(true)
            }
        )
    }

    override fun dismissMessage(callback: (() -> Unit)?) {
        messageDisplayer().dismiss(callback)
    }

    override fun onNetworkError() {
        showError(CalreDexViewerErrorType.NETWORK_ERROR)
    }

    /**
     * The store is the single owner of clean mode; toggleCleanMode also writes there.
     */
    override fun onCleanModeChanged(isCleanMode: Boolean) {
        replayDataStore().setCleanMode(isCleanMode)
    }

    /**
     * Nulling the URL lets observers drop a logo that failed to load.
     */
    override fun onNaverLogoLoadFailed(e: Throwable?) {
        setNaverLogoUrl(null)
    }

    /**
     * An open popup disables swiping; closing it re-enables it through the usual gates.
     */
    override fun onPopupVisibilityChanged(isVisible: Boolean) {
        updateIsSwipeEnabled(!isVisible)
    }

    /** The right layer (the pager's drawer) closed. */
    fun onLayerClosed() = replayLayerController.closeLayer()

    /**
     * Forwards the enabled state to the layer controller, which owns opening and closing.
     */
    fun onLayerStateChanged(isEnabled: Boolean) {
        replayLayerController.setLayerEnabled(isEnabled)
    }

    override fun onPlayStarted() {
        checkDolbyAndHideStandbyImage()
    }

    fun toggleCleanMode() {
        replayDataStore().setCleanMode(!isCleanMode())
    }

    /** A tap on the standby image shows or hides the player's controls. */
    fun togglePlayerState() {
        // A null visibility counts as hidden, so the first tap sets true.
        replayDataStore().setControlsVisible(replayDataStore().controlsVisible.value != true)
    }

    /** A flick to the right on the standby image: the page's flick to the right (onFlickingRight). */
    fun onFlickingRightClick() = onFlickingRight()

    fun getStandbyImageVisible(): LiveData<Boolean> = isStandbyImageVisible

    /**
     * The same store instance is returned on every call; viewerDataStore() returns it too.
     */
    override fun replayDataStore(): ShoppingLiveViewerReplayDataStore {
        return dataStore
    }

    override fun onNetworkAvailable(network: Network?) {
        CalreDexLogger.i(TAG, "$TAG > liveId:${liveId()} > Network onAvailable")
    }

    override fun viewerDataStore(): ShoppingLiveViewerDataStore {
        return replayDataStore()
    }

    override fun showStandbyImage() {
        setIsStandbyImageVisible(true)
    }

    // The replay overlay's names (app/replay/headsup/CalreDexReplayController2) of the states above.
    fun onBrandDayClick() = onClickBrandDay()
    /**
     * Each getter returns an existing LiveData rather than a new one, so observers share the
     * source values and their distinctUntilChanged.
     */
    val sessionStatus: LiveData<calredex.viewer.model.CalreDexSessionStatus?> get() = liveStatusLiveData()
    val nonePlayerVisible: LiveData<Boolean> get() = isViewNonePlayerVisible
    /** The broadcast's viewer count (LiveInfo.viewerCount; 0 while unknown). */
    val viewerCount: LiveData<Long> by lazy { liveInfoLiveData().map { it?.viewerCount ?: 0L }.distinctUntilChanged() }
    /** The top badge (replay badge + viewer count) shows with the top layer. */
    val viewCountAndBadgeVisible: LiveData<Boolean> get() = isTopLayerVisible
    val blindVisible: LiveData<Boolean> get() = isStatusViewVisible
    /** The space above the bottom keeps room for the replay chat while it shows. */
    val spaceForBottomVisible: LiveData<Boolean> get() = isReplayChatVisible
    /** The nudge opens the right content layer (NudgeStarter), so it follows that layer's visibility and enabled state. */
    val nudgeVisibility: LiveData<Int> get() = contentLayerRightVisibility
    val nudgeVisible: LiveData<Boolean> get() = isContentLayerRightEnabled
    val brandDayVisible: LiveData<Boolean> get() = isBrandDayBadgeVisible
    val brandDayLandingVisible: LiveData<Boolean> get() = isBrandDayButtonVisible
    /**
     * Comes straight from the data store, without distinctUntilChanged.
     */
    val dolbyVisible: LiveData<Boolean> get() = viewerDataStore().dolbyContentLiveData()
    val watermarkVisible: LiveData<Boolean> get() = isSolutionWatermarkVisible

    // The like/FAQ/profile column's names (app/replay/headsup/ReplayUserActionPortraitHolder).
    val faqVisible: LiveData<Boolean> get() = isQueryButtonVisible
    val profileVisible: LiveData<Boolean> get() = isChannelProfileVisible
    /** The broadcaster's profile image (LiveInfo.profileUrl), once known. */
    val profileImageUrl: LiveData<String> by lazy { liveInfoLiveData().map { it?.profileUrl.orEmpty() }.distinctUntilChanged() }
    /** The column shows with the right content layer. */
    val layoutVisible: LiveData<Boolean> by lazy { contentLayerRightVisibility.map { it == android.view.View.VISIBLE } }
    /** The landscape flag: the column moves to its landscape layout. */
    val updateLayout: LiveData<Boolean> get() = landscapeLiveData()
    fun onAllQueryClick() = onClickAllQuery()

    companion object {
        // The wait in milliseconds between a title becoming known on a selected page and the
        // marquee starting.
        private const val TITLE_MARQUEE_DELAY = 2000L

        private val TAG = CalreDexViewerReplayViewModel::class.java.simpleName

        // Shared by every instance in the process; checkInitialOrientation sets it false, and
        // nothing in this class sets it back.
        var isFirstViewerEntry = true
    }
}
