/*
 * Drives one live broadcast page of the viewer pager. A first init block creates its LiveData
 * holders, and a second wires them into MediatorLiveData mediators that recompute each visibility
 * flag from the page's current state whenever a source emits. Broadcast data enters through
 * requestLiveInfo → handleLiveInfo and onUpdateLiveInfoResult, and extras through
 * requestLiveExtras → handleLiveStatusEvent, which retunes the polling manager and the socket.
 * setupWithFlickingDirection attaches the page to the socket, the polling manager and the network
 * monitor, onStart activates and loads the page, and resetViewModel detaches and clears it. Many
 * private members are aliases over the same holders, so one holder can have several writers.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.live.promotion.CalreDexBaseViewModel
import api.ResponseCallback
import clock.LiveClock
import com.navercorp.android.selective.livecommerceviewer.tools.polling.CalreDexViewerPollingManager
import com.navercorp.android.selective.livecommerceviewer.tools.socket.CalreDexSocketManager
import comment.Comment
import app.solrera.ui2.SolreRaDataSource
import kotlinx.coroutines.Job
import app.event.PlayerListener
import app.solrera.ui.LiveState
import app.solrera.ui.NudgeViewModel
import app.calredex.viewer.RequestLcsLogger
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.CalreDexPlayerInfo
import network.NetworkCallbackListener
import params.LiveExtraParamsHolder
import app.player.PlayerEventListener
import player.ViewerPlayer
import task.ViewerTask
import androidx.lifecycle.viewModelScope
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import app.ui.util.DateUtil
import event.ViewerEvent
import extensions.applySchedulers
import extensions.isTrue
import extensions.isTrueOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.Config as LiveConfig
import request.LiveExtras
import app.live.api.LiveRepository
import extras.LiveExtrasType as RequestType
import logging.DebugLogger
import logger.ErrorLogger
import live.state.LiveInfo
import status.OpenWebViewEvent
import calredex.viewer.model.CalreDexSessionStatus as ShoppingLiveStatus
import url.UrlUtil
import java.util.concurrent.TimeUnit
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import banner.EventBannerUtils
import app.extensions.requestApi
import extensions.toJsonObject
import app.calredex.viewer.LcsReason
import livedata.SingleLiveEvent
import logging.AppLogger
import model.LiveMediaInfo
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexViewerErrorType
import state.isPlaying
import android.view.View
import extensions.addSourceSafely
import extensions.isFalse
import extensions.isNotNullOrEmpty
import app.extensions.launchApi
import app.layout.LayoutInfo
import livedata.SingleLiveEvent as LiveEvent
import logging.AppLogger as CalreDexViewerLogger
import logging.AppLogger.logDebug
import app.popup.PopupEvent
import app.sdkplayer.SolreRaSdkPlayerListener
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.WebDataResult
import calredex.viewer.model.WebMessageType
import app.state.CalreDexViewerState
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import chat.ChatComment
import app.player.PlayerEvent
import extensions.addTo
import extensions.isFalseOrNull
import extensions.isGreaterThan

import model.ShoppingLiveViewerState
import solrera.polling.PollingTypeObserver
import app.viewer.prefs.CalreDexViewerPrefs
import app.webview.WebViewListener
import app.calredex.viewer.CalreDexSessionStatusRegistry
import app.player.LatencyMode
import api.CalreDexViewerRequester
import calredex.viewer.model.ShowExternalNoticeInfo
import ho.CalreDexViewerRepository
import app.ui.util.ResourceUtil
import go.AppResources
import mp.UiErrorState
import tools.EventTracker as CalreDexEventTracker
import android.app.Application
import android.net.Network

import chat.ReplyChat
import extensions.orFalse
import product.ExternalProductsSessionIoInfo
import extras.LiveExtraData
import request.RequestParams
import request.RequestParamsType
import kotlinx.coroutines.CoroutineExceptionHandler
import link.FlickingLinkCheck
import livedata.MutableValueLiveData
import logging.AppLogger.logDebug as debugLog
import playerstate.isPipSearchStillMoment
import solrera.polling.LivePollingType as PollingType
import preference.ViewerPreferences
import socket.ProductInfo
import socket.RealTimeStatusResult
import socket.SocketLiveInfo
import state.DataProvider
import state.ShoppingLiveViewerBackground
import calredex.viewer.model.UserResult
import live.model.FlickingLogCode
import viewer.isGroupedCalreDexView
import config.ViewerConfig
import androidx.lifecycle.LifecycleOwner
import chat.ChatMessages
import comment.CommentPosted
import extensions.appendSwipeId
import extras.Config
import live.model.LiveViewIcon
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import network.NetworkMonitor
import app.pager.PagerFlags
import app.live.api.OverlayPipInfoHolder
import app.player.Player.PlayerState
import app.player.PlayerException
import api.ApiError
import urls.UrlConverter
import urls.UrlUtils
import extension.addViewerParams
import extension.hasText
import extension.toDisplayText
import live.LiveViewerHelper
import logging.AppLogger as ShoppingLiveLogger
import model.LiveNoticeInfo
import model.SocketPlayback
import popup.ViewerPopupInfo
import com.navercorp.android.selective.livecommerceviewer.R
import socket.SocketBroadcastBanner
import viewer.SolreRaEventListener
import chat.ChatMessage
import listener.SocketEventListener
import model.ShoppingLiveExtraInfo
import solrera.polling.PollingManager
import app.solrera.ui2.ViewerPlaybackView
import app.solrera.ui2.SolreRaViewModel
import repository.ShoppingLiveRepository
import prefs.ShoppingLivePreferences
import calredex.viewer.model.CalreDexViewerWebNavigateInfo

class CalreDexViewerLiveViewModel(private val dataStore: SolreRaDataSource) :
    CalreDexBaseViewModel(),
    PlayerEventListener,
    PlayerListener,
    ResponseCallback,
    DefaultLifecycleObserver,
    NetworkCallbackListener,
    SolreRaSdkPlayerListener,
    SolreRaEventListener,
    SocketEventListener {
    /**
     * Holds process-wide flags shared by every page instance, plus static helpers that recompute a
     * given page's notice and right-layer visibility. The helpers reach the page's private
     * members, which a companion object of the same class is allowed to do.
     */
    companion object {
        /** The solution watermark rule of [model] (its shouldShowSolutionWatermark), as the companion's helpers call it. */
        private fun shouldShowSolutionWatermark(model: CalreDexViewerLiveViewModel): Boolean = model.shouldShowSolutionWatermark()

        private const val DELAY_2000_MS: Long = 2000L
        const val DELAY_200_MS: Long = 200L
        private const val POLLING_INTERVAL: Long = 10_000L
        const val DELAY_500_MS: Long = 500L
        /**
         * The class's simple name. It is the log tag and the prefix of each log message here, and
         * it is passed to both RequestLcsLogger instances the page builds.
         */
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName
        /**
         * Kept in the companion object, so one flag is shared by every instance of this class and
         * outlives any single ViewModel for the life of the process.
         */
        // A plain field: firstOrientationCheck below has the same JVM setter name, so this one has no accessors.
        @JvmField
        var isFirstOrientationCheck: Boolean = true
        /**
         * Read and cleared by handleOrientation. Because it lives in the companion, only the first
         * page in the process to receive its live info applies the orientation rule; later pages
         * skip it unless something sets it back to true. It is a separate flag from
         * isFirstOrientationCheck above.
         */
        var firstOrientationCheck: Boolean = true

        var isActivated: Boolean = false
        private var isExternal: Boolean = false

        /**
         * Returns the companion's own isExternal flag. The instance code in this class asks
         * CalreDexViewerSdkConfigsManager.isExternalViewer() instead, so the two values can
         * differ.
         */
        fun isExternalViewer(): Boolean = this.isExternal

        fun setExternalViewer(value: Boolean) {
            this.isExternal = value
        }

        /**
         * Has the mediator callback shape (page, emitted value). The value is ignored and the
         * whole right-layer rule is recomputed from the page's current state, so every source
         * change yields a fresh View visibility constant. The Mode, Error and Pip variants below
         * behave the same way.
         */
        private fun onContentLayerRightActiveChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        /**
         * Recomputes the solution watermark from the page's state. setWatermarkVisible writes the
         * result only for an external viewer, so on other viewers this call has no visible effect.
         */
        private fun onSolutionWatermarkSourceChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            model.setWatermarkVisible(shouldShowSolutionWatermark(model))
        }

        /**
         * The notice shows only when all six checks pass, each read from the page's current state.
         * A missing liveInfo fails both the enabled check and the text check. isReplay() reads the
         * replay holder's value, with null counted as false. Example: an active page with no
         * error, an enabled notice and notice text, but a replay holder of true, gets false.
         */
        private fun updateNoticeVisibility(model: CalreDexViewerLiveViewModel) {
            val isVisible = model.isViewerActive() &&
                model.liveInfo?.isNoticeEnabled().isTrue() &&
                !model.isReplay() &&
                !model.isErrorShowing() &&
                model.liveInfo?.getNoticeText().isNotNullOrEmpty() &&
                model.isNoticeClosed().isFalse()
            model.isNoticeVisible.value = isVisible
        }

        private fun onContentLayerRightModeChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        private fun onContentLayerRightErrorChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        private fun onContentLayerRightPipChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        /**
         * Produces a three-way result for contentLayerRightVisibility. Because the rule is a lazy
         * local, none of its six checks runs when the hidden flag is true; hidden gives INVISIBLE
         * outright. Otherwise VISIBLE needs an active page, a live state that enables the right
         * layer, portrait, no error, no picture-in-picture and the SDK UI switch. Any failing
         * check gives GONE. Example: landscape with an unset hidden flag gives GONE.
         */
        private fun updateContentLayerRightVisibility(model: CalreDexViewerLiveViewModel) {
            val isContentLayerRightVisible by lazy {
                model.isViewerActive() &&
                    model.liveState?.isContentLayerRightEnabled() == true &&
                    !model.isLandscape() &&
                    !model.isErrorShowing() &&
                    !model.isPipMode() &&
                    CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable()
            }
            // A hidden layer keeps its space; otherwise it is shown or removed.
            val visibility = if (model.isContentLayerRightHidden.value.isTrue()) {
                View.INVISIBLE
            } else if (isContentLayerRightVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            model.contentLayerRightVisibility.value = visibility
        }
        var sharedFlag: Boolean = false
        /**
         * An extension visible only inside the companion. It is false only when chat is enabled
         * and isMuted is true at the same time; every other combination gives true.
         */
        private val CalreDexViewerLiveViewModel.canShowOverlay: Boolean get() = !isChatEnabled || !isMuted
    }

    /**
     * The page view model as the no-argument ViewModelProviders build it (SolreRaBinder,
     * CalreDexViewerPrismVideoViewController): its data store is a new page store over the viewer's current request,
     * which the SDK manager sets before the viewer shows.
     */
    constructor() : this(
        SolreRaViewModel(checkNotNull(CalreDexViewerSdkConfigsManager.viewerRequestInfo) { "No viewer request to build the live page with" })
    )

    private var viewerTask: ViewerTask? = null
    private var keepAliveJob: Job? = null
    /**
     * Calls getLiveId() on every read, with no caching. The JVM getter is renamed because a
     * property named liveId would otherwise compile to getLiveId(), the same signature as the
     * function it delegates to.
     */
    val liveId: Long @JvmName("currentLiveId") get() = getLiveId()
    private var bottomBannerActive: Boolean = false
    private var bottomBannerJob: Job? = null
    private var pollingJob: Job? = null
    private var isLastPlaying: Boolean = false
    /**
     * Read by canShowBanner. A null value makes the banner check fail. A non-null value is written
     * to CalreDexViewerPrefs each time the check succeeds.
     */
    var savedPlaybackPosition: Long? = null
    var vodAutoPlay: Boolean = false

    /**
     * Built once, lazily. The extension properties near the end of the class (config, liveExtra,
     * liveExtraLong, liveExtraNone) derive the extras request configs from it, and
     * solreRaArguments hands it to CalreDexViewerRequester.
     */
    private val extraParamsHolder: LiveExtraParamsHolder by lazy { LiveExtraParamsHolder() }

    /**
     * The page's socket manager, built on first read with the request's liveId and the base's
     * disposables. attachEventListener in the second init block reads it through socketManager, so
     * requestInfo and disposables must already be readable during construction.
     */
    private val liveRepository: CalreDexSocketManager by lazy {
        CalreDexSocketManager(requestInfo.liveId, disposables)
    }

    /**
     * The page's polling manager, exposed as pollingManager and also returned by getRepository().
     * attachEventListener first builds it during construction, with the requestInfo of that moment
     * and the shared extras params holder.
     */
    private val pollingRepository: CalreDexViewerPollingManager by lazy {
        CalreDexViewerPollingManager(requestInfo, extraParamsHolder)
    }

    /**
     * Built on first read. The nudgeIsShow initializer below reads it while the page is
     * constructed, which fixes its source to the player-visibility mapping at that point.
     */
    private val nudgeViewModel: NudgeViewModel by lazy {
        NudgeViewModel(visibleStateSource())
    }

    /**
     * Created on first access with TAG and the requestInfo of that moment.
     */
    // The JVM getter is renamed: getPlayerRepository() below is a function of that name.
    @get:JvmName("playerRepositoryValue")
    private val playerRepository: RequestLcsLogger by lazy {
        // getPlayerRepository() returns a different object: playerRepositoryLazy's logger, a
        // second RequestLcsLogger built the same way in the first init block.
        RequestLcsLogger(
            TAG,
            requestInfo
        )
    }

    /**
     * Backing holder of the page title. setLiveTitle writes it on the first live info and
     * setBadgeText writes it on reset. The info text, hasLiveTitle and the title marquee all read
     * it.
     */
    private val _liveTitle = MutableLiveData<String>()
    val liveTitle: LiveData<String> = _liveTitle

    /**
     * Set false by releasePlayer and by a network error (setPlayerReady). Its distinct view
     * isPlayerReady feeds the standby rule (standbyReadyState) and the ended-banner rule
     * (isPlaybackReady).
     */
    private val playerReady = MutableLiveData<Boolean>()
    val isPlayerReady: LiveData<Boolean> = playerReady.distinctUntilChanged()

    /**
     * Written only by setChatAvailable from the chat-visibility mediator, whose sources include
     * this holder's distinct view. A write with an equal value does not re-emit, so the loop
     * settles.
     */
    private val currentChatStatus = MutableLiveData<Boolean>()
    val isChatEnabledData: LiveData<Boolean> = currentChatStatus.distinctUntilChanged()

    private val _liveBottomBanner = MediatorLiveData<Boolean>()
    val isBottomBannerVisible: LiveData<Boolean> = _liveBottomBanner.distinctUntilChanged()

    private val _likeCount = MediatorLiveData<Int>()
    val likeCount: LiveData<Int> = _likeCount.distinctUntilChanged()

    private val _liveWatermark = MutableLiveData<Boolean>()
    val isWatermarkVisible: LiveData<Boolean> = _liveWatermark.distinctUntilChanged()

    /**
     * The player info holder behind liveInfoData. clearPlayerInfo sets it to null during
     * resetViewModel.
     */
    private val liveInfoHolder = MutableLiveData<CalreDexPlayerInfo>()
    val liveInfoData: LiveData<CalreDexPlayerInfo> = liveInfoHolder

    private val _notice = MutableLiveData<String>()
    // The JVM getter is renamed: the base view model's getNotice() is the notice web page's request.
    @get:JvmName("getNoticeText")
    val notice: LiveData<String> = _notice.distinctUntilChanged()

    private val _showFlicking = MediatorLiveData<Boolean>()
    val isShowFlicking: LiveData<Boolean> = _showFlicking.distinctUntilChanged()

    private val _isPlayerEnded = MediatorLiveData<Boolean>()
    val isPlayerEnded: LiveData<Boolean> = _isPlayerEnded.distinctUntilChanged()

    private val broadcastStatusMessageForViewer = MutableLiveData<CharSequence>()
    val broadcastMessage: LiveData<CharSequence> = broadcastStatusMessageForViewer.distinctUntilChanged()

    private val flickingMessage = MutableLiveData<CharSequence>()
    val flickingMessageOutput: LiveData<CharSequence> = flickingMessage.distinctUntilChanged()

    private val playerError = MutableLiveData<Boolean>()
    val isPlayerError: LiveData<Boolean> = playerError.distinctUntilChanged()

    /**
     * The store's mute state (observeMuted). It is read once, while the page is built.
     */
    val isMutedData: LiveData<Boolean> = dataSource().isMuted

    private val _pipMode = MutableLiveData<Boolean>()
    val isOnPipMode: LiveData<Boolean> = _pipMode.distinctUntilChanged()

    private val _closeEvent = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    private val _refreshEvent = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent

    private val _currentPlayUrl = MutableLiveData<String>()
    val currentPlayUrl: LiveData<String> = _currentPlayUrl.distinctUntilChanged()

    private val _isPlaying = MediatorLiveData<Boolean>()
    val isPlaying: LiveData<Boolean> = _isPlaying.distinctUntilChanged()

    /**
     * The store's live status turned into text. distinctUntilChanged drops repeats of an equal
     * string.
     */
    val liveStatusText: LiveData<String> = dataSource().liveStatus.map { it.toString() }.distinctUntilChanged()

    private val _replay = MediatorLiveData<Boolean>()
    val isReplayPlay: LiveData<Boolean> = _replay.distinctUntilChanged()

    private val _playbackPosition = MutableLiveData<Long>()
    val playbackPositionData: LiveData<Long> = _playbackPosition.distinctUntilChanged()

    private val _liveState = MediatorLiveData<LiveState>()
    val liveStateData: LiveData<LiveState> = _liveState.distinctUntilChanged()

    private val _isReplay = MediatorLiveData<Boolean>()
    val isReplay: LiveData<Boolean> = _isReplay.distinctUntilChanged()

    private val _flicking = MediatorLiveData<Boolean>()
    val isFlicking: LiveData<Boolean> = _flicking.distinctUntilChanged()

    private val _playerInit = MediatorLiveData<Boolean>()
    val isPlayerInit: LiveData<Boolean> = _playerInit.distinctUntilChanged()

    private val _showAutoPlay = MediatorLiveData<Boolean>()
    val showAutoPlay: LiveData<Boolean> = _showAutoPlay.distinctUntilChanged()

    private val _polling = MutableLiveData<Boolean>()
    val polling: LiveData<Boolean> = _polling.distinctUntilChanged()

    private val _isEnded = MediatorLiveData<Boolean>()
    val isEnded: LiveData<Boolean> = _isEnded.distinctUntilChanged()

    private val _isSuddenDeath = MediatorLiveData<Boolean>()
    val isSuddenDeath: LiveData<Boolean> = _isSuddenDeath.distinctUntilChanged()

    private val adminBanPlay = MediatorLiveData<Boolean>()
    val broadcastBanPlayForViewer: LiveData<Boolean> = adminBanPlay.distinctUntilChanged()

    private val _isNudge = MutableLiveData<Boolean>()
    val isNudge: LiveData<Boolean> = _isNudge.distinctUntilChanged()

    private val _standByVisible = MediatorLiveData<Boolean>()
    val isStandByVisible: LiveData<Boolean> = _standByVisible.distinctUntilChanged()

    private val _standByImageUrl = MutableLiveData<String>()
    val standByImageUrl: LiveData<String> = _standByImageUrl.distinctUntilChanged()

    /**
     * The page's live state (its badge) turned into text. It is built during construction from
     * liveStateData.
     */
    val currentBadgeText: LiveData<String> = currentBadgeSource().map { it.toString() }.distinctUntilChanged()

    private val _endMessageText = MediatorLiveData<String>()
    val endMessageText: LiveData<String> = _endMessageText.distinctUntilChanged()

    private val _isMenuVisible = MediatorLiveData<Boolean>()
    val isMenuVisible: LiveData<Boolean> = _isMenuVisible.distinctUntilChanged()

    private val restartEvent = MutableLiveData<Unit>()

    private val _isLandscape = MediatorLiveData<Boolean>()
    val isLandscape: LiveData<Boolean> = _isLandscape.distinctUntilChanged()

    private val _isStatusTextVisible = MediatorLiveData<Boolean>()
    val isStatusTextVisible: LiveData<Boolean> = _isStatusTextVisible.distinctUntilChanged()

    private val _isPlayerVisible = MediatorLiveData<Boolean>()
    val isPlayerVisible: LiveData<Boolean> = _isPlayerVisible.distinctUntilChanged()

    private val _isExternalViewer = MediatorLiveData<Boolean>()
    val isExternalViewer: LiveData<Boolean> = _isExternalViewer.distinctUntilChanged()

    private val _liveClock = MutableLiveData<LiveClock>()
    val liveClock: LiveData<LiveClock> = _liveClock

    /**
     * The page's active flag, read by isViewerActive and viewerActiveData. Only setActive writes
     * it, and only onStart calls setActive, always with true. resetViewModel leaves it as it is,
     * unlike playerReady.
     */
    private val playerReadyLive = MutableLiveData<Boolean>()

    private val _toastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String> = _toastMessage

    private val _isSwipeEnabled = MediatorLiveData<Boolean>()
    val isSwipeEnabled: LiveData<Boolean> = _isSwipeEnabled.distinctUntilChanged()

    private val _comment = MutableLiveData<Comment>()
    val comment: LiveData<Comment> = _comment

    private val _isChatVisible = MediatorLiveData<Boolean>()
    val isChatVisible: LiveData<Boolean> = _isChatVisible.distinctUntilChanged()

    private val _viewerCount = MediatorLiveData<Int>()
    val viewerCount: LiveData<Int> = _viewerCount.distinctUntilChanged()

    /**
     * The nudge outputs come from the lazily built NudgeViewModel. This initializer is the read
     * that first builds it.
     */
    val nudgeIsShow: LiveData<Boolean> = nudgeViewModel.visibleDistinct
    val finishedNudge: LiveData<Unit> = nudgeViewModel.finishEvent
    val lifeEdge: LiveData<Boolean> = nudgeViewModel.visible

    private val _isBannerVisible = MediatorLiveData<Boolean>()
    val isBannerVisible: LiveData<Boolean> = _isBannerVisible.distinctUntilChanged()

    private val currentBanner = MutableLiveData<CalreDexPlayerInfo>()
    val currentBannerData: LiveData<CalreDexPlayerInfo> = currentBanner.distinctUntilChanged()

    private val _isLiveBadgeVisible = MutableLiveData<Boolean>()
    val isLiveBadgeVisible: LiveData<Boolean> = _isLiveBadgeVisible.distinctUntilChanged()

    /**
     * The Dolby flag. setDolbyEnabled and setDolbyChecked both write it, isDolbyVisible exposes
     * it, and checkDolbyAndHideStandbyImage clears it after play starts.
     */
    private val audioFocusGained = MutableLiveData<Boolean>()

    /**
     * The flick direction the views observe. onStart pushes the direction stored by
     * setupWithFlickingDirection, and flickToNext writes UP.
     */
    private val playInfoMutable = MutableLiveData<FlickDirection>()
    val playInfo: LiveData<FlickDirection> = playInfoMutable

    /**
     * Stored by setupWithFlickingDirection but pushed to playInfo only in onStart. A direction
     * stored after onStart does not reach the views until the next onStart.
     */
    private var lastFlickingDirection: FlickDirection = FlickDirection.IDLE

    private val viewerCallback by lazy {
        object {}
    }


    // Re-applies the current live state whenever the player reports an event.
    private fun onPlayerEvent(event: ViewerPlayer.Event) {
        applyLiveState(currentLiveState())
    }

    private var liveChannelId: String? = null

    /**
     * Set once the time machine ended while the page was in picture-in-picture. From then on
     * checkShowLiveFinishView skips its whole finish branch, because nothing here sets the flag
     * back; resetViewModel does not clear it either.
     */
    private var isTimeMachineFinishedInPip = false

    /**
     * Backs getLiveRepository(). requestDt's fetchDt and the startPolling extension go through it.
     */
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

    private val _viewerEvent: MutableLiveData<ViewerEvent>

    val viewerEvent: LiveData<ViewerEvent>

    private val isVideoPrepared: MutableLiveData<Boolean>

    /**
     * Builds the "none player" visibility from four sources. Inside this method the local
     * canShowNonePlayerView shadows the member of the same name and adds the player-view-ready
     * check. Mediator callbacks run only while _isNonePlayerVisible has an active observer.
     */
    private fun initIsNonePlayerVisible() {
        fun canShowNonePlayerView(): Boolean {
            return hasLiveId() &&
                    isVideoPrepared.value == true &&
                    getViewModel().isPlayerVisible().value == true &&
                    isPlayerViewVisible().value.isTrue()
        }

        // The player view shows while the page is the selected one (the store's loading flag).
        isPlayerViewReady.addSource(getQuizEnabled()) { isPlayerViewReady.value = it }
        val mediator = _isNonePlayerVisible
        mediator.addSource(hasLiveIdState()) { setNonePlayerVisible(canShowNonePlayerView()) }
        mediator.addSource(isVideoPrepared) { setNonePlayerVisible(canShowNonePlayerView()) }
        mediator.addSource(getViewModel().isPlayerVisible()) { setNonePlayerVisible(canShowNonePlayerView()) }
        // When the player view turns hidden, the recheck waits 300 ms. Each emission launches its
        // own coroutine and none is cancelled, so every pending recheck reads the state at the
        // moment it runs. Example: hidden and then shown again within 300 ms gives an immediate
        // evaluation for the show, and a later recheck that also sees the view shown.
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

    /**
     * The view count and badge show while the page has a live id, a badge state, a badge time and
     * no ended flag. Any of the four sources recomputes the rule, including the error state, which
     * the rule itself does not read.
     */
    private fun initIsBadgeVisible() {
        fun canShowBadge(): Boolean {
            return hasLiveId() && badgeLive.value != null && badgeTime.value != null && !isLiveEndedFlag()
        }

        val mediator = _isBadgeVisible
        mediator.addSource(badgeLive) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(badgeTime) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(errorState()) { setBadgeVisible(canShowBadge()) }
        mediator.addSource(hasLiveIdState()) { setBadgeVisible(canShowBadge()) }
    }

    /**
     * Only a DEFAULT extras answer marks the first status update. That step also records the
     * current status as the previous one (setFirstLiveStatusUpdated).
     */
    private fun handleDefaultStatus(event: Config) {
        if (event.getType() == RequestType.DEFAULT) {
            setFirstLiveStatusUpdated(true)
        }
    }

    /**
     * A null or empty URL is ignored. The URL is switched to HTTPS before the event is built.
     * postEvent and onLandingOpened here only write debug logs.
     */
    private fun openLandingUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val httpsUrl = UrlUtil.toHttps(url)
        postEvent(OpenWebViewEvent(httpsUrl))
        onLandingOpened()
    }

    /**
     * Empties the notice message and hides the banner. Both writes go to the holders the notice
     * banner observes.
     */
    private fun clearNotice() {
        setNoticeMessage("")
        setNoticeVisible(false)
    }

    /**
     * A null or blank URL only logs a warning and leaves the page as it is. Any other URL becomes
     * a new request in its HTTPS form, through changeViewer, which calls setProductRequest.
     */
    private fun changeViewerUrl(url: String?) {
        if (url.isNullOrBlank()) {
            ErrorLogger.warning(TAG, "$TAG > changeViewerWithCheckHttps url error > liveId:${getLiveId()} > url:$url")
            return
        }
        val httpsUrl = UrlUtil.toHttps(url)
        changeViewer(CalreDexViewerRequestInfo(httpsUrl))
    }

    /**
     * Runs only when the request keeps the content layer on. Otherwise the overlay holder never
     * gets a value and no sources are attached. When on, the holder starts as true before any
     * source emits. After that, every error or picture-in-picture change recomputes
     * isOverlayAvailable: portrait, not loading, player prepared, no PIP and no error.
     */
    private fun initIsOverlayVisible() {
        if (!viewerRequestInfo().isOverlaySupported()) {
            return
        }
        setOverlayVisible(true)
        val mediator = _isOverlayVisible
        mediator.addSource(errorState()) { setOverlayVisible(canShowOverlay(this)) }
        mediator.addSource(pipState()) { setOverlayVisible(canShowOverlay(this)) }
    }

    // Applies the requested orientation only once, on the first live info
    private fun handleOrientation(liveInfo: LiveInfo) {
        // Three outcomes. With the landscape query flag and a live that is landscape and not
        // forced portrait, the page goes landscape and the flag is removed from the request. With
        // the flag but a forced-portrait live, the landscape holder is left untouched. Without the
        // flag, the page is set to portrait. In all three cases the process-wide flag is then
        // cleared.
        if (!firstOrientationCheck) {
            return
        }
        if (viewerRequestInfo().hasLandscapeParam()) {
            viewerRequestInfo().removeParam("isLandscape")
            if (!liveInfo.isLandscapeBlocked() && liveInfo.isLandscape() == true) {
                setLandscape(true)
            }
        } else {
            setLandscape(false)
        }
        firstOrientationCheck = false
    }

    /**
     * Shows an end-of-broadcast view when the status is not on air, the request is neither a
     * replay nor a preview, and the time machine has not already finished in PIP. In any other
     * case it only logs. Because the first check rules out on air, isTimeMachineEnded() here
     * equals isTimeMachineStarted().
     */
    private fun checkShowLiveFinishView(isFirstLiveStatusUpdated: Boolean) {
        if (!(liveStatusValue()?.isOnAir()).isTrue() && !isReplayMode() && !isPreviewMode() && !isTimeMachineFinishedInPip) {
            // Returns before anything is released or shown. Example: a previous status that is an
            // end with time-machine support, support on, and the time machine not started, leaves
            // the player and the views as they are.
            if (previousLiveStatus()?.isTimeMachine() == true && isTimeMachineSupported() && !isTimeMachineEnded()) {
                DebugLogger.log(
                    TAG,
                    "$TAG > checkShowLiveFinishView > liveId:${getLiveId()} > return 2 > previousLiveStatus:${previousLiveStatus()}"
                )
                return
            }
            // Every finish path below starts by dropping the current video and marking the player
            // not ready.
            releasePlayer()
            if (isFirstLiveStatusUpdated) {
                DebugLogger.log(
                    TAG,
                    "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                            " > \ubc29\uc1a1\uc885\ub8cc \ub178\ucd9c > isFirstLiveStatusUpdated:true"
                )
                setLiveFinishVisible(true)
            } else if (isTimeMachineStatus()) {
                getViewModel().setAutoPlay(false)
                if (isInPipMode()) {
                    DebugLogger.log(
                        TAG,
                        "$TAG > checkShowLiveFinishView > liveId:${getLiveId()}" +
                                " > \ud0c0\uc784\uba38\uc2e0\uc885\ub8cc\uc778\ub370 pip \uc0c1\ud0dc"
                    )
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

    /**
     * The standby view needs six things: a standby status, no error, no restriction, a value in
     * standbyImageUrl, a live id and a ready player. A null status fails the first check. Any of
     * the six sources recomputes the rule.
     */
    private fun initIsStandbyVisible() {
        fun canShowStandbyView(): Boolean {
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

    /**
     * There are two ways in. Either a replay request whose previous status was a time-machine end,
     * or a current time-machine-end status with the time machine started but not supported. Both
     * also need a live id, no error and no restriction.
     */
    private fun initIsTimeMachineViewVisible() {
        fun canShowTimeMachineView(): Boolean {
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

    /**
     * Feeds the extras' polling flag and its four intervals to the polling manager without
     * forcing. The socket then decides from the resulting polling state and the current status.
     * The order matters, because the socket check reads isStopPolling after the change.
     */
    private fun updateSocketStatus(extras: LiveExtras) {
        getRepositoryHolder().update(
            extras.getState(),
            extras.getStartTime(),
            extras.getEndTime(),
            extras.getServerTime(),
            extras.getSequence(),
            false
        )
        getSocketManager().updateStatus(getRepositoryHolder().isPlaybackTimeAvailable(), liveStatusState().value)
    }

    /**
     * The flag shows only when there is a live id, the flag is enabled or unset, the ended flag is
     * off, PIP is off, and the flag text is null or blank. A non-blank text keeps it hidden.
     */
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

    /**
     * The polling state and time are read before updateSocketStatus changes the mode, so the store
     * gets the state as it was when this answer arrived. A DEFAULT answer also marks the first
     * status and, when the extras report a change, fires the refresh event. Network-available and
     * long-polling answers only retune polling and the socket. Any other type stops after the
     * store.
     */
    private fun handleLiveStatusEvent(event: Config, extras: LiveExtras) {
        val isPlaybackTimeAvailable = getRepositoryHolder().isPlaybackTimeAvailable()
        val playbackTime = if (isPlaybackTimeAvailable) getRepositoryHolder().getPlaybackTime() else null
        getViewModel().onLiveStatusUpdated(extras, event, isPlaybackTimeAvailable, playbackTime)
        when (event.getType()) {
            RequestType.DEFAULT -> {
                setFirstLiveStatusUpdated(true)
                updateSocketStatus(extras)
                if (extras.isChanged()) {
                    setLiveChanged(true)
                }
            }

            RequestType.NETWORK_ON_AVAILABLE -> updateSocketStatus(extras)
            RequestType.LONG_POLLING -> updateSocketStatus(extras)
            else -> {}
        }
    }

    /**
     * Skips when the countdown already counts as started. Otherwise it ticks at once (initial
     * delay 0) and then every second. The stream completes on the first tick that finds the status
     * ONAIR.
     */
    private fun startStandbyCountDown() {
        if ((liveStatusValue()?.isCountDownStarted()).isTrue()) {
            return
        }
        // Ticks every second until the live goes on air
        val countDown = io.reactivex.Flowable.interval(0L, 1L, TimeUnit.SECONDS).takeWhile { liveStatusValue() != ShoppingLiveStatus.ONAIR }
        val disposable = countDown.applySchedulers().subscribe({
            // Each tick needs the broadcast's expected start date and an application context;
            // without either, the tick does nothing. With both, it refreshes the remaining-time
            // text, its description (written to the end-message holder) and the badge.
            liveInfoValue()?.getExpectedStartDate()?.let { startDate ->
                val context = CalreDexViewerSdkManager.getApplicationContext() ?: return@let
                setCountDownText(DateUtil.formatRemainTime(startDate))
                setCountDownDescription(DateUtil.formatRemainTimeDescription(context, startDate))
                setBadgeLive(createBadge())
            }
        }, { e ->
            ErrorLogger.error(TAG, "checkStandbyCountDown \uc5d0\ub7ec > message:${e.message}", e)
        })
        // Added to the base's disposables, so the countdown stops when those are disposed.
        // resetViewModel does not stop it.
        disposable.addTo(disposables())
    }

    /**
     * Folds a broadcast answer into the page. copyWithStatus rebuilds updatedLiveInfo from five
     * fields only (id, title, playback, status and panelState), and that copy is what the store
     * and the polling manager receive.
     */
    private fun handleLiveInfo(liveInfo: LiveInfo) {
        val updatedLiveInfo = liveInfo.copyWithStatus(liveInfo.getSessionStatus())
        // The first LiveInfo is the one that finds the live info not loaded yet (the block's first call loads it).
        if (!isPlayerPrepared()) {
            setLiveInfoLoaded(true)
            handleOrientation(liveInfo)
            // An answer with a channel id records it, starts the page's polling and sends the
            // first-entry extras request. An answer without one skips all three.
            val channelId = updatedLiveInfo.getChannelId()
            if (channelId != null) {
                liveChannelId = channelId
                getSocketManager().setChannelId(channelId)
                getLiveRepository().startPolling(channelId, viewerRequestInfo().getEntryType())
                sendFirstEntryLog()
            }
            setLiveTitle(liveInfo.getTitle())
            // Sends the page view at most once per live id, as recorded in preferences (see
            // requestPv).
            requestPv(updatedLiveInfo)
            getViewModel().setLandscapeContent(liveInfo.isLandscape() ?: false)
        }
        getViewModel().setLiveInfo(updatedLiveInfo)
        // The polling manager checks its timers against each broadcast answer (as the replay's does).
        pollingManager.onPollingUpdate(updatedLiveInfo)
    }

    private val _isWatermarkVisible: MediatorLiveData<Boolean>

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
        val liveStatus = liveStatusValue() ?: return null
        val startDateString = getEventValue()?.expectedStartDate.orEmpty()
        val isPlaying = getPlayerState().isPlaying
        // The first matching branch wins. A pre-live status where DateUtil.isNotStartedOrSoon
        // holds gives LIVE_PLAN. On air and playing at the live edge gives LIVE_IN_EDGE, and off
        // the edge gives LIVE_IN_EDGE_NOT. On air but not playing falls to the last branch and
        // keeps liveBadge's value. Temporary keeps liveBadge, or LIVE_IN_EDGE if it has none.
        // Terminated gives END only with autoplay on.
        val receivedBadge = when {
            liveStatus.isPreLive() && DateUtil.isNotStartedOrSoon(startDateString) -> LiveState.LIVE_PLAN
            liveStatus.isPreLive() && DateUtil.isStartedOrSoon(startDateString) -> LiveState.LIVE_SOON
            liveStatus.isOnAir() && isPlayingInLiveEdge() && isPlaying -> LiveState.LIVE_IN_EDGE
            liveStatus.isOnAir() && isPlayingInLiveEdge().not() && isPlaying -> LiveState.LIVE_IN_EDGE_NOT
            liveStatus.isTemporary() -> liveBadge.value ?: LiveState.LIVE_IN_EDGE
            liveStatus.isTerminated() && isAutoPlayEnabled() -> LiveState.END
            liveStatus.isBlind() -> LiveState.END
            else -> liveBadge.value
        }
        DebugLogger.log(
            TAG,
            "$TAG > getBadge() > liveId:$liveId > badge:$receivedBadge > liveStatusValue:${liveStatusValue()} > expectedStartDate:${startDateString} > isPlayingInLiveEdge():${isPlayingInLiveEdge()} > isPlayerPlaying:${isPlaying} > getPlayerState():${getPlayerState()}"
        )
        return receivedBadge
    }

    /**
     * All five sources recompute the player visibility. The mediator's own value comes only from
     * setLiveStatusData(Boolean). Its callbacks run only while isReadyToShow has an active
     * observer.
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
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        // The four handlers differ only in name. Each one recomputes shouldShowSolutionWatermark
        // and passes the result to setWatermarkVisible.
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

    /**
     * Sends the first-entry extras request (a DEFAULT config under a fixed label) once the page
     * has a live id. Without a live id nothing is sent.
     */
    private fun sendFirstEntryLog() {
        val repository = getLiveExtraParams()
        if (repository.isAvailable) {
            requestLiveExtras2("첫진입", repository.config)
        }
    }

    private fun onLiveInfoLoaded() {
        updatePlayerVisibility()
    }

    /**
     * Seven sources. An error change recomputes both content layers (updateContentLayerState);
     * every other source recomputes only the main layer.
     */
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
        contentLayerVisibility.addSource(isLiveEdgeMode) {
            onLiveEdgeModeChanged()
        }
    }

    /**
     * The watermark needs four things: the SDK UI switch on, a broadcasting status, a visible page
     * and a true benefit holder. A null status or an unset benefit value gives false. Example:
     * switch on, broadcasting and visible, but benefit unset, gives false.
     */
    private fun shouldShowSolutionWatermark(): Boolean {
        val solutionWatermarkShow = CalreDexViewerSdkUiConfigsManager.isSolutionWatermarkShow()
        var isVisible = false
        if (solutionWatermarkShow) {
            val liveStatus = liveStatusValue()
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
        // Six early exits, in this order: no status; a true skip flag (callers pass the
        // broadcast's bannerInfo enabled flag); a status not on air; an expanded page; a promotion
        // banner already shown; the SDK switch off. Only after all six is the API called.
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
            // An empty list is ignored. A banner needs both a message and a timeout. If either is
            // missing, the run block stops before anything shows, so the timeout is stored only
            // together with a shown message.
            val banner = eventBannerListResult.data
            if (EventBannerUtils.isEmpty(banner)) return@requestApi

            banner?.run {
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

    /**
     * Builds the LCS request from the page request and the reason, and sends it. Success and
     * failure are only logged; nothing on the page changes.
     */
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

    /**
     * Only an external viewer writes the holder. On other viewers every call is dropped and the
     * holder keeps its last value.
     */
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

    /**
     * Returns the all-query page URL. It is the time-machine form while the time-machine holder is
     * true, and the live form otherwise, unset included.
     */
    private fun getLiveTimeText(): String {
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

    /**
     * Loads the broadcast with the request's tracking id. Success goes through applyLiveInfo to
     * handleLiveInfo. A failure becomes a page error only when CalreDexViewerErrorType maps the
     * API error; otherwise it is just logged.
     */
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

            applyLiveInfo(it)

        }, {

            AppLogger.error(
                TAG,
                "API 응답(실패) : v1/broadcast/{id}?needTimeMachine=true - $TAG > requestLiveInfo() : " + "\n(1) 요청데이터 : liveId=${liveId}, externalServiceId=${
                    getRequestRepository().getExternalServiceId()
                }, tr=$trackingId" + " \n(2) 응답에러 : errorCode=${it.code}, message=${it.message}",
                it.throwable
            )

            CalreDexViewerErrorType.fromApiError(it)?.let { errorType -> setError(errorType) }
        })
    }

    private fun onPlayerPlaybackChanged() {
        updatePlayerVisibility()
    }

    private val lazyDelegate: Lazy<*>

    private val isLoadingVisible: LiveData<Boolean>

    private val isRetryVisible: LiveData<Boolean>

    private val _errorMessage: LiveEvent<CharSequence>

    private val errorMessage: LiveData<CharSequence>

    private val isErrorVisible: LiveData<Boolean>

    private val _isReloadVisible: LiveEvent<Boolean>

    private val isReloadVisible: LiveData<Boolean>

    private val isPlayerViewReady: MediatorLiveData<Boolean>

    private val elapsedTime: LiveData<Long>

    private val _layoutInfo: MediatorLiveData<LayoutInfo>

    private val layoutInfo: LiveData<LayoutInfo>

    private val isLayoutChanged: LiveData<Boolean>

    private val isNoticeVisible: MediatorLiveData<Boolean>

    private val isLiveEnded: LiveEvent<Boolean>

    private val isHeaderVisible: MediatorLiveData<Boolean>

    private val isBadgeVisible: LiveData<Boolean>

    private val isTitleVisible: LiveData<Boolean>

    private val isCountVisible: LiveData<Boolean>

    private val isLikeVisible: LiveData<Boolean>

    private val statusText: LiveEvent<String>

    private val infoText: MediatorLiveData<String>

    private val defaultTextEvent: LiveEvent<Unit>

    private val _isControllerVisible: MediatorLiveData<Boolean>

    private val isControllerVisible: LiveData<Boolean>

    private val _isSolutionWatermarkVisible: MediatorLiveData<Boolean>

    private val isSolutionWatermarkVisible: LiveData<Boolean>

    private val popupEvent: LiveEvent<PopupEvent>

    private val isBannerToggled: LiveEvent<Boolean>

    private val isContentLayerVisible: MediatorLiveData<Boolean>

    private val contentLayerRightVisibility: MediatorLiveData<Int>

    private val isContentLayerRightHidden: LiveData<Boolean>

    private val sessionStatus: LiveData<CalreDexSessionStatus>

    /**
     * All five must hold: portrait, not loading, player prepared, no picture-in-picture and no
     * error.
     */
    private fun isOverlayAvailable(): Boolean {
        return !isLandscape() && !isLoading() && isPlayerPrepared() && !isPipMode() && !isErrorShowing()
    }

    /**
     * Re-fetches the play info after an error. A successful answer is folded into the current
     * broadcast, pushed to the store and used to start the player. With no current broadcast the
     * answer is dropped. The subscription joins the base's disposables.
     */
    private fun requestLivePlaybackForError() {
        val disposable = repository.requestRxPlayback(liveId)
            // Retries up to 10 times, 3 seconds apart.
            .retryWhen { errors -> errors.take(10L).flatMap { io.reactivex.Flowable.timer(3L, TimeUnit.SECONDS) } }
            .subscribe({ response ->
                CalreDexViewerLogger.info(TAG, "$TAG > requestLivePlaybackForError() \uc131\uacf5 > liveId:$liveId")
                val playback = response.getPlayback()
                val updatedLiveInfo = liveInfo?.withPlayback(playback)
                if (updatedLiveInfo != null) {
                    getPlaybackView().updateLiveInfo(updatedLiveInfo)
                    initPlayer(updatedLiveInfo)
                }
            }, { e ->
                CalreDexViewerLogger.error(
                    TAG,
                    "$TAG > requestLivePlaybackForError() \uc2e4\ud328 > liveId:$liveId > message:${e.message}",
                    e
                )
            })
        disposable.addTo(compositeDisposable)
    }

    /**
     * The info text follows the title when the player state changes or when playback stops (a
     * false or null playing value). It switches to the default text on a default-text event, a
     * popup or non-null banner info, but only while the page is active and shows no error.
     */
    private fun initInfoText() {
        val mediator = infoText
        // Placeholder text shown when no other text applies.
        val defaultText by lazy { "" }
        mediator.addSource(playerStateData) {
            setInfoText(liveTitle.value.orEmpty())
        }
        mediator.addSource(playingData) {
            if (it != true) {
                setInfoText(liveTitle.value.orEmpty())
            }
        }
        mediator.addSource(defaultTextEvent) {
            if (!isLiveNotShowing()) {
                setInfoText(defaultText)
            }
        }
        mediator.addSource(popupData) {
            if (!isLiveNotShowing()) {
                setInfoText(defaultText)
            }
        }
        mediator.addSource(bannerInfoData) { popupInfo ->
            if (!isLiveNotShowing() && popupInfo != null) {
                setInfoText(defaultText)
            }
        }
    }

    /**
     * Chat shows on an active page whose live state allows chat, with chat enabled and no PIP.
     * Every source recomputes the same rule.
     */
    private fun initChatVisibility() {
        fun shouldShowChat(): Boolean =
            isViewerActive() && liveState?.isChatEnabled() == true && isChatEnabled() && !isPipMode()

        val mediator = this._isChatVisible
        mediator.addSource(liveStateData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(chatEnabledData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(pipModeData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(viewerActiveData) { setChatAvailable(shouldShowChat()) }
    }

    /**
     * Sends the network-available extras request when the page is active and has a live id.
     * getPlayerContract returns the page itself.
     */
    private fun sendAvailableEvent() {
        val contract = getPlayerContract()
        if (contract.isAvailable()) {
            requestLiveExtras2("onAvailable", contract.getAvailableCallback())
        }
    }

    /**
     * Full-screen, live-state and watermark changes recompute the solution watermark, which is
     * written only on external viewers. PIP and error changes recompute the banner layer instead.
     */
    private fun initSolutionWatermarkVisibility() {
        val mediator = _isSolutionWatermarkVisible
        mediator.addSource(fullScreenData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(liveStateData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(watermarkData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(pipModeData) { updateBannerOnFlagChanged(this, it) }
        mediator.addSource(errorData) { updateBannerOnModeChanged(this, it) }
    }

    /**
     * Uses the same gate as sendAvailableEvent but sends a RESUME config. The event name is only
     * the log label.
     */
    private fun sendEvent(eventName: String) {
        val contract = getPlayerContract()
        if (contract.isAvailable()) {
            requestLiveExtras2(eventName, contract.getEventCallback())
        }
    }

    /**
     * Starts the player only for a broadcast that is on air or temporary and has play info. The
     * player info gets the live id as text and the title (null becomes empty) and is marked as not
     * a replay. It goes to _liveStatusData, which productList exposes.
     */
    private fun initPlayer(liveInfo: LiveInfo) {
        if (liveInfo.isPlayable()) {
            logDebug(TAG, "$TAG > initPlayer > liveId:$liveId")
            val id = liveId.toString()
            val title = liveInfo.getTitle() ?: ""
            val playback = liveInfo.getPlayback() ?: return
            setLiveStatusData(CalreDexPlayerInfo(id, title, playback = playback, isReplay = false))
        }
    }

    /**
     * Every check must pass: the shared prism player is not held by the overlay PIP, the app is
     * not in the background, the page is neither stopped nor finished, the banner holder is false,
     * the player view is ready, and the page is active rather than detached.
     */
    private fun isPlayerAvailable(): Boolean {
        return CalreDexPrismPlayerManager.isAvailable() && !CalreDexViewerState.isInBackground() && !isStopped() &&
            isBannerVisible.value.isFalse() && !isFinished() && isPlayerViewReady.value.isTrue() && !isDetached()
    }

    /**
     * Applies to preview requests only. The play info is used only while the page is not yet
     * active, which holds when the answer arrives before onStart; an answer that arrives after
     * onStart is dropped. Failures are only logged.
     */
    private fun initPlayerForPreview(info: CalreDexViewerRequestInfo) {
        if (!info.isPreview()) {
            return
        }
        launchApi(
            { repository.requestLivePlayback(liveId) },
            { response ->
                val playback = response.getPlayback()
                CalreDexViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + TAG +
                        " > requestLivePlayback() : \n(1) \uc694\uccad\ub370\uc774\ud130 : viewerId:" + liveId +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : playback == null:" + (playback == null)
                )
                if (!isViewerActive() && playback != null) {
                    setLiveStatusData(CalreDexPlayerInfo(liveId.toString(), "", playback = playback, isReplay = false))
                }
            },
            { error ->
                val errorCode = error.getErrorCode()
                val message = error.getErrorMessage()
                CalreDexViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + TAG +
                        " > requestLivePlayback() : \n(1) \uc694\uccad\ub370\uc774\ud130 : viewerId:" + liveId +
                        " \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=" + errorCode + ", message=" + message,
                    error.getThrowable()
                )
            }
        )
    }

    /**
     * Applies to external viewers only. The external URL holder gets the request URL, and audio is
     * switched on when it is off. Other viewers are left as they are.
     */
    private fun updateExternalViewer(dataSource: SolreRaDataSource) {
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        setExternalUrl(dataSource.getExternalUrl())
        if (!playerOptions.isAudioEnabled()) {
            setAudioEnabled(true)
        }
    }

    /**
     * Five sources, one rule. Each recomputes canShowBanner, which can write preferences, and
     * publishes the result to _isBannerVisible.
     */
    private fun initBannerVisibility() {
        val mediator = _isBannerVisible
        mediator.addSourceSafely(liveStateData) { publishBannerVisibility(mediator, this, it) }
        mediator.addSourceSafely(bannerText) { publishBannerVisibilityOnText(mediator, this, it) }
        mediator.addSourceSafely(isBannerToggled) { publishBannerVisibilityOnToggle(mediator, this, it) }
        mediator.addSourceSafely(pipModeData) { publishBannerVisibilityOnChange(mediator, this, it) }
        mediator.addSourceSafely(errorData) { publishBannerVisibilityOnRefresh(mediator, this, it) }
    }

    /** A web page's bridge message (the page's JavaScript interface): its message shows, its go-to button reaches the host. */
    fun onBridgeMessage(json: String, provider: bridge.BridgeJsonProvider) {
        val result = provider.parse(json) ?: return
        showWebMessage(result)
        onBridgeGoToButtonClicked(result)
    }

    /**
     * Needs both a message and its text. A TOAST type goes to the toast holder. Any other type,
     * including a null one, becomes a snack bar.
     */
    private fun showWebMessage(result: WebDataResult) {
        val message = result.getMessage() ?: return
        val text = message.getText() ?: return
        when (message.getType()) {
            WebMessageType.TOAST -> messageController.showToast(text)
            else -> messageController.showSnackBar(CalreDexSnackBarInfo(message = text))
        }
    }

    /**
     * The pending timer that clears the reply banner's comment. Each new reply replaces it.
     */
    private var replyBannerTimer: io.reactivex.disposables.Disposable? = null

    /**
     * The in-flight standby play-info request. While it is active, initStandbyPlayer does not send
     * a second one.
     */
    private var standbyPlayerRequest: Job? = null

    private val isViewVisible: LiveData<Boolean>

    private val viewVisibleEvent: MutableLiveData<Boolean>

    private val liveStatus: MediatorLiveData<Int>

    private val isStatusVisible: LiveData<Boolean>

    private val noticeText: MutableLiveData<String>

    private val elapsedTimeMutable: MutableLiveData<Long>

    private val isNoticeShown: MutableLiveData<Boolean>

    private val isStandbyVisible: MediatorLiveData<Boolean>

    private val isCommentPopupVisible: MediatorLiveData<Boolean>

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

    /**
     * Keeps the listeners (the page plus the store's listeners, without duplicates) that are
     * PollingTypeObservers. collectPlayerItems below builds the same list. map is used only for
     * its side effect.
     */
    private fun collectBannerItems(): List<PollingTypeObserver> {
        val list = ArrayList<PollingTypeObserver>()
        viewerController.viewerListeners.map {
            val item = it as? PollingTypeObserver
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    private fun refreshOnFlagChanged(flag: Boolean?) = updateContentLayerState()

    private fun updateBannerOnModeChanged(flag: Boolean?) {
        setBannerLayerVisible(shouldShowBannerLayer(this))
    }

    /**
     * UI 노출 여부 판단
     */
    private fun canShowBanner(viewModel: CalreDexViewerLiveViewModel): Boolean {
        // Checks run in order, and each failure returns false. It needs a chat message, no banner
        // shown yet, neither landscape nor PIP, no promotion banner shown, a liveState that allows
        // promotion (a null liveState passes), the SDK switch on, and a saved playback position.
        // The last step writes that position to CalreDexViewerPrefs every time the check passes,
        // and every banner source emission runs it.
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

        if (viewModel.liveState?.isPromotionAllowed == false) {
            return false
        }

        if (!CalreDexViewerSdkUiConfigsManager.isPromotionBannerEnable) {
            return false
        }

        viewModel.savedPlaybackPosition?.let {
            CalreDexViewerPrefs.INSTANCE.markStatusShown(it)
            return true
        } ?: run { return false }
    }

    /**
     * Returns true when it sent the page elsewhere, which makes onUpdateLiveInfoResult stop. An
     * end URL that is a web URL takes priority, even without needRedirectLive. With
     * needRedirectLive, a web URL redirect opens in a web view and anything else becomes a new
     * viewer request. A blank redirect only logs a warning, but the method still returns true.
     */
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

        if (!value.needRedirectLive) return false

        // redirectUrl은 웹뷰로 보여주거나 라이브 주소를 바꾼다.
        if (value.needShowWebView(redirectUrl)) {
            AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needShowWebView, redirectUrl:$redirectUrl")
            requestPlayUrl(redirectUrl)
        } else {
            AppLogger.info(TAG, "$TAG > startRedirectIfNeeds > needRedirectLive, url:$redirectUrl")
            changeViewerUrl(redirectUrl)
        }
        return true
    }

    private fun refreshOnPlaybackChanged(flag: Boolean?) = updateContentLayerState()

    private fun updateBannerOnFlagChanged(flag: Boolean?) {
        setBannerLayerVisible(shouldShowBannerLayer(this))
    }

    private fun publishBannerVisibilityOnStatus(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        liveData.value = canShowBanner(viewModel)
    }

    /**
     * Disposes any earlier timer first, so only the latest reply's countdown runs. The tick
     * arrives on the main thread and clears the posted comment. The timer is also added to the
     * base's disposables.
     */
    private fun startReplyBannerTimer() {
        disposeReplyBannerTimer()

        // 10초 뒤 답글 채팅 배너 대상 댓글을 비운다.
        replyBannerTimer = io.reactivex.Single.timer(10000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onReplyTimerTick(this, it) }, { onLiveInfoErrorHandler(it) })
            .addTo(disposables)
    }

    /**
     * Writes only when the new value isGreaterThan the holder's current value.
     * onUpdateLiveExtraResult feeds it the extras' liveId.
     */
    private fun updateLiveId(value: Long) {
        if (value.isGreaterThan(elapsedTimeMutable.value)) {
            elapsedTimeMutable.value = value
        }
    }

    private fun refreshOnMuteChanged(flag: Boolean?) = updateContentLayerState()

    /**
     * Uses the reply banner's mediator, which ViewerController declares as a MediatorLiveData, so
     * the cast succeeds. None of these handlers sets the mediator's own value. Each recomputes
     * canShowLivePlayer into the store's buffering state (setPlayerMuted), and a newly posted
     * comment also restarts the reply timer.
     */
    private fun observeLifecycleSources() {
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
     * Clears the posted comment through the Nothing? overload. The reply banner's sources observe
     * that holder.
     */
    private fun onReplyTimerTick(viewModel: CalreDexViewerLiveViewModel, tick: Long?) = viewModel.postCommentPosted(null)

    private fun setViewerCountIfExternal(value: Int) {
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            liveStatus.value = value
        }
    }

    private fun refreshOnPlayerEvent(viewModel: CalreDexViewerLiveViewModel, event: PlayerEvent?) = viewModel.updateContentLayerState()

    /**
     * True only when the reply-banner flag is false or unset, the status is on air, a comment was
     * posted, and the page is neither landscape nor in PIP.
     */
    private fun canShowLivePlayer(viewModel: CalreDexViewerLiveViewModel): Boolean {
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

    /**
     * Hides the comment popup when the standby view hides, and shows it whenever the comments
     * holder has a value.
     */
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
        if (viewModel.commentPostedValue.value != null) {
            viewModel.setPlayerMuted(viewModel.canShowLivePlayer(viewModel))
        }
    }

    /**
     * Continues only for a restricted broadcast; an unknown or false restriction returns at once.
     * With standby enabled, standbyVideoId must be non-null, or the !! throws. Without standby,
     * the standby info is cleared and the error state is set.
     */
    private fun initStandbyPlayer(liveInfo: LiveInfo) {
        if ((liveInfo.sessionStatus?.isRestricted).isFalseOrNull()) {
            return
        }

        if (liveInfo.isStandbyPlayerEnabled) {
            val vid: String = liveInfo.standbyVideoId!!

            // 현재 플레이어의 vid와 다르고 진행 중인 요청이 없을 때만 대기 플레이어 정보를 요청한다.
            if (vid != currentVideo.value?.vid && standbyPlayerRequest?.isActive != true) {
                setErrorState(false)
                // Stores the job so overlapping calls send a single request. A response with play
                // info sets the standby player info. A failure sets the error state, which this
                // branch cleared before sending.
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
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        CalreDexViewerSdkUiConfigsManager.onBridgeGoToButtonInWebClicked(
            playbackPosition, webDataResult.buttonInfo?.url ?: ""
        )
    }

    /**
     * Only a hidden standby view closes the popup; a shown one changes nothing here.
     */
    private fun onStandbyHidden(viewModel: CalreDexViewerLiveViewModel, visible: Boolean) {
        if (!visible) {
            viewModel.setCommentPopupVisible(false)
        }
    }

    /**
     * A non-null comment restarts the reply timer. Every change, null included, recomputes the
     * player state.
     */
    private fun onLiveInfoUpdated(viewModel: CalreDexViewerLiveViewModel, comment: ChatComment?) {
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
        mediator.addSource(startTitle) { text ->
            onStartTitleChanged(this, mediator, text)
        }
    }

    private fun collectPlayerItems(): List<PollingTypeObserver> {
        val list = ArrayList<PollingTypeObserver>()
        viewerController.viewerListeners.map {
            val item = it as? PollingTypeObserver
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * The popup shows whenever the comments holder has any value; the emitted comment itself is
     * not read.
     */
    private fun onLiveInfoCleared(viewModel: CalreDexViewerLiveViewModel, comment: ChatComment?) {
        if (viewModel.comments.value != null) {
            viewModel.setCommentPopupVisible(true)
        }
    }

    /**
     * The ended banner is recomputed from the status, the player readiness and the overlay flag.
     */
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

    /**
     * The isStandbyVisible mediator here is this group's plain standby flag. It is not
     * _isStandbyVisible, which the standby-view rule writes.
     */
    private fun observeStandbyVisibility() {
        val mediator = isStandbyVisible

        mediator.addSource(sessionStatus) { status ->
            onStandbyStatusChanged(this, status)
        }
        mediator.addSource(isViewerLayerVisible) { flag ->
            onStandbyLayerChanged(this, flag)
        }
    }

    /**
     * The ended banner needs the replay-button config on, an ended liveState (a null one fails)
     * and a ready player.
     */
    private fun shouldShowEndedBanner(viewModel: CalreDexViewerLiveViewModel): Boolean {
        return viewModel.isEndedBannerEnabled &&
                viewModel.liveState?.isEnded == true &&
                viewModel.isPlaybackReady.value == true
    }

    private fun onBannerDismissedChanged(viewModel: CalreDexViewerLiveViewModel, mediator: MediatorLiveData<Boolean>, flag: Boolean?) =
        updateStartMarquee(viewModel, mediator)

    /**
     * Written through setRefreshing and setRefreshingState, and checked by onEndedChanged.
     */
    private var isRefreshing: Boolean = false

    /**
     * Each marquee keeps one pending job, which is cancelled before a new one starts. Rapid source
     * changes therefore restart the delay instead of stacking jobs.
     */
    private var titleMarqueeJob: Job? = null

    private var noticeMarqueeJob: Job? = null

    private var enabled = false

    private val stateHolder: SolreRaStateHolder by lazy { SolreRaStateHolder() }

    private val playerReadyMutable: MutableLiveData<Boolean> = MutableLiveData()

    private val statusTextTopPaddingMutable: MediatorLiveData<Int> = MediatorLiveData()

    private val statusTextTopPadding: LiveData<Int> = statusTextTopPaddingMutable

    private val isEndedFlag: MediatorLiveData<Boolean> = MediatorLiveData()

    private val menuVisibility: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Starts false and has no source here. menuVisibility observes it.
     */
    private val isEndedState: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply { value = false }

    private val isBufferingMutable: MutableLiveData<Boolean> = MutableLiveData()

    private val isBuffering: LiveData<Boolean> = MediatorLiveData()

    private val reloadEvent: MutableLiveData<Unit> = MutableLiveData()

    private val liveStatusSourceMutable: MutableLiveData<Unit> = MutableLiveData()

    private val liveTitleMutable: MutableLiveData<String> = MutableLiveData()

    private val pageStateMutable: MediatorLiveData<Boolean> = MediatorLiveData()

    private val titleMarquee: MediatorLiveData<Boolean> = MediatorLiveData()

    private val pageState: LiveData<Boolean> = pageStateMutable.apply { value = false }

    private val playerStateMutable: MediatorLiveData<Boolean> = MediatorLiveData()

    private val isSwipeEnabledMutable: MutableLiveData<Boolean> = _isSwipeEnabled

    private val expectedStartDateMutable: MutableLiveData<String> = MutableLiveData()

    private val expectedStartDate: LiveData<String> = expectedStartDateMutable

    private val bannerText2: MediatorLiveData<String> = MediatorLiveData()

    private val benefitVisibleLive: MediatorLiveData<Boolean> = MediatorLiveData()

    private val error: MutableLiveData<UiErrorState> = MutableLiveData()

    private val isMenuEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    private val playingState: MediatorLiveData<Boolean> = MediatorLiveData()

    private val isFlickEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Needs a ready page and a status of a live or end kind. A null status gives false.
     */
    private fun canShowLive(target: CalreDexViewerLiveViewModel): Boolean {
        return target.isReady && target.liveSessionStatus?.isAnyLiveOrEndState() ?: false
    }

    private fun onFirstLoadUpdate(target: CalreDexViewerLiveViewModel, model: CalreDexSessionStatus?) {
        target.setLoadingVisible(shouldShowEndedBanner(target))
    }

    private fun onNoticeBannerTextChanged(
        target: CalreDexViewerLiveViewModel,
        observer: MediatorLiveData<Boolean>,
        text: String?,
    ) {
        updateStartMarquee(target, observer)
    }

    /**
     * Runs at the end of setupWithFlickingDirection. If no status has arrived yet, the SDK's init
     * configuration, when present, is applied as if it had just loaded, through
     * onStandbyInfoLoaded.
     */
    private fun applyInitConfigurationResult() {
        if (alarmInfo.value == null) {
            liveRepository.setValue(CalreDexViewerSdkConfigsManager.initConfigurationResult)
        }
    }

    private fun onLiveStatusChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        target.setLiveStatusData(canShowLive(target))
    }

    private fun onLoadingChanged(target: CalreDexViewerLiveViewModel, isLoading: Boolean?) {
        target.setLoadingVisible(shouldShowEndedBanner(target))
    }

    /**
     * Restarts the notice marquee. A running marquee is turned off first and back on after 100 ms;
     * a stopped one comes on after 2000 ms. A page that is not ready, or has no banner text, turns
     * it off at once. Example: true becomes false now and true again 100 ms later.
     */
    private fun updateStartMarquee(target: CalreDexViewerLiveViewModel, observer: MediatorLiveData<Boolean>) {
        target.noticeMarqueeJob?.cancel()
        var delayTime = 2000L
        // restart quickly when the marquee was already running
        if (observer.value == true) {
            observer.value = false
            delayTime = 100L
        }
        if (target.isReady && target.bannerText2.value != null) {
            target.noticeMarqueeJob = target.viewModelScope.launch {
                delay(delayTime)
                observer.value = true
            }
        } else {
            observer.value = false
        }
    }

    private fun onLiveStatusChanged3(target: CalreDexViewerLiveViewModel, isLive: Boolean?) {
        target.setLiveStatusData(canShowLive(target))
    }

    private fun onLoadingSourceChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.setLoadingVisible(shouldShowEndedBanner(target))
    }

    private fun initStartTitleMarquee() {
        this.titleMarquee.addSource(liveTitle) { title ->
            onTitleTextChanged(this@CalreDexViewerLiveViewModel, titleMarquee, title)
        }
        this.titleMarquee.addSource(isReadyLiveData) { isReady ->
            onReadyChangedForTitleMarquee(this@CalreDexViewerLiveViewModel, titleMarquee, isReady)
        }
    }

    private fun observeExpanded() {
        this.expanded.addSource(playerVisibleLiveData) { flag ->
            onPlayerVisibleChanged(this@CalreDexViewerLiveViewModel, flag)
        }
        this.expanded.addSource(keyboardVisibleLiveData) { flag ->
            onKeyboardVisibleChanged(this@CalreDexViewerLiveViewModel, flag)
        }
    }

    /**
     * Six sources, one rule. Each writes canUsePrismPlayer (an active page, an on-air or temporary
     * status, no error) to playingState.
     */
    private fun observeIsPlayingState() {
        this.playingState.addSource(isReadyLiveData) { isEnded ->
            onPollingFlagChanged(this@CalreDexViewerLiveViewModel, isEnded)
        }
        this.playingState.addSource(isPausedLiveData) { bufferingState ->
            onPlayStateChanged(this@CalreDexViewerLiveViewModel, bufferingState)
        }
        this.playingState.addSource(isMenuEnabled) { bufferingState ->
            onTitleVisibilityChanged(this@CalreDexViewerLiveViewModel, bufferingState)
        }
        this.playingState.addSource(isErrorLiveData) { bufferingState ->
            onPageStateChanged(this@CalreDexViewerLiveViewModel, bufferingState)
        }
        this.playingState.addSource(pageStateMutable) { bufferingState ->
            onReadyForPlayback(this@CalreDexViewerLiveViewModel, bufferingState)
        }
        this.playingState.addSource(isLoadingLiveData) { flag ->
            onSwipeEnabledChanged(this@CalreDexViewerLiveViewModel, flag)
        }
    }

    private fun onReadyChangedForTitleMarquee(
        target: CalreDexViewerLiveViewModel,
        observer: MediatorLiveData<Boolean>,
        isReady: Boolean?,
    ) {
        updateIsStartTitleMarquee(target, observer)
    }

    /**
     * The instance form of the right-layer rule. VISIBLE needs a broadcasting status, no web
     * modal, no hidden content layer, no comment popup, no full screen, no menu, and the SDK
     * switch on; otherwise GONE. A page that is not ready keeps the previous value. This form has
     * no INVISIBLE case.
     */
    private fun updateContentLayerRightVisible() {
        val isVisible = liveSessionStatus?.canShowRightLayer() == true &&
            !isModalShowing &&
            !isLayerShowing &&
            !isPopupShowing &&
            !isFullScreenMode &&
            !isMenuShowing &&
            CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable
        if (isReady) {
            contentLayerRightVisibility.value = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun onPollingFlagChanged(target: CalreDexViewerLiveViewModel, isPaused: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    private fun onTitleTextChanged(
        target: CalreDexViewerLiveViewModel,
        observer: MediatorLiveData<Boolean>,
        title: String?,
    ) {
        updateIsStartTitleMarquee(target, observer)
    }

    private fun onPlayerVisibleChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.setExpanded(shouldExpand(target))
    }

    private fun onPlayStateChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    /**
     * Unlike the notice marquee, the title marquee always waits the full 2000 ms and is not turned
     * off first when it is already running.
     */
    private fun updateIsStartTitleMarquee(
        target: CalreDexViewerLiveViewModel,
        observer: MediatorLiveData<Boolean>,
    ) {
        target.titleMarqueeJob?.cancel()
        if (target.isReady && target.liveTitle.value != null) {
            target.titleMarqueeJob = target.viewModelScope.launch {
                delay(2000L)
                observer.value = true
            }
        } else {
            observer.value = false
        }
    }

    private fun onKeyboardVisibleChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.setExpanded(shouldExpand(target))
    }

    private fun onTitleVisibilityChanged(target: CalreDexViewerLiveViewModel, pageState: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    /**
     * Applies to external viewers only. The status and the latency mode recompute the status
     * text's top padding, which lands in the liveStatus holder exposed as
     * getWatermarkBottomMargin.
     */
    private fun initExternalViewerObservers() {
        if (CalreDexViewerSdkConfigsManager.isExternalViewer.not()) {
            return
        }
        statusTextTopPaddingMutable.addSource(sessionStatusLiveData) { status ->
            onViewerCountChanged(this@CalreDexViewerLiveViewModel, status)
        }
        statusTextTopPaddingMutable.addSource(latencyMode) { mode ->
            onLatencyModeChanged(this@CalreDexViewerLiveViewModel, mode)
        }
    }

    /**
     * Applies only while the status is broadcasting. With any other status, or none, the call is
     * dropped.
     */
    private fun updateFlickEnabled(enabled: Boolean) {
        if (this.isFlickEnabledState()) {
            this.isFlickEnabled.value = enabled
        }
    }

    /**
     * Four sources recompute isSwipeAllowed into the menu visibility.
     */
    private fun observeMenuVisibility() {
        this.menuVisibility.addSource(sessionStatusLiveData) { flag ->
            onSwipeInfoChanged(this@CalreDexViewerLiveViewModel, flag)
        }
        this.menuVisibility.addSource(isLiveEnded) { flag ->
            onQueueStateChanged(this@CalreDexViewerLiveViewModel, flag)
        }
        this.menuVisibility.addSource(isEndedState) { flag ->
            onVisibilityStateChanged(this@CalreDexViewerLiveViewModel, flag)
        }
        this.menuVisibility.addSource(keyboardVisibleLiveData) { flag ->
            onSwipeModeChanged(this@CalreDexViewerLiveViewModel, flag)
        }
    }

    private fun onPageStateChanged(target: CalreDexViewerLiveViewModel, isVisible: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    /**
     * Top padding of the status text: the base offset, plus an extra offset
     * while on air outside the low-latency mode.
     */
    private fun resolveStatusTextRes(target: CalreDexViewerLiveViewModel): Int {
        // Both values are dp converted to pixels. Example: on air in normal latency gives base
        // plus extra. On air in LOW_LATENCY, or any other status, gives base only.
        val basePx = ResourceUtil.dpToPx(AppResources.dimen.status_text_top_padding)
        val isLowLatency = target.latencyMode.value == LatencyMode.LOW_LATENCY
        val extraPx = if (
            target.liveSessionStatus?.isOnAirState() == true && isLowLatency.not()
        ) {
            ResourceUtil.dpToPx(AppResources.dimen.status_text_extra_top_padding)
        } else { 0 }
        return basePx + extraPx
    }

    /**
     * Two ways to allow swiping. When not landscape-locked, it needs a broadcasting status or
     * autoplay, with comments off. When landscape-locked, it needs a broadcasting status while the
     * page is in landscape; landscapeSessionStatus is null otherwise.
     */
    private fun isSwipeAllowed(target: CalreDexViewerLiveViewModel): Boolean {
        val normalModeAllowed = !target.isLandscapeLocked &&
            (target.liveSessionStatus?.isWatermarkInfoAvailable() == true || target.isAutoPlayEnabled()) &&
            target.isCommentEnabled.not()

        val landscapeModeAllowed = target.isLandscapeLocked &&
            target.landscapeSessionStatus?.isWatermarkInfoAvailable() == true

        return normalModeAllowed || landscapeModeAllowed
    }

    private fun onReadyForPlayback(target: CalreDexViewerLiveViewModel, isReady: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    private fun onViewerCountChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        target.setViewerCountIfExternal(resolveStatusTextRes(target))
    }

    private fun onSwipeInfoChanged(target: CalreDexViewerLiveViewModel, live: CalreDexSessionStatus?) {
        target.setMenuVisibility(isSwipeAllowed(target))
    }

    private fun onSwipeEnabledChanged(target: CalreDexViewerLiveViewModel, isEnabled: Boolean?) {
        target.setPlayingState(target.canUsePrismPlayer())
    }

    private fun onLatencyModeChanged(target: CalreDexViewerLiveViewModel, mode: LatencyMode?) {
        target.setViewerCountIfExternal(resolveStatusTextRes(target))
    }

    private fun onQueueStateChanged(target: CalreDexViewerLiveViewModel, isVisible: Boolean?) {
        target.setMenuVisibility(isSwipeAllowed(target))
    }

    /**
     * The ended flag follows the status (an end or not). A true from isLiveEnded also sets it,
     * while a false from isLiveEnded leaves it as it is.
     */
    private fun observeFlickingVisibility() {
        this.isEndedFlag.addSource(sessionStatusLiveData) { sessionStatus ->
            onLiveInfoUpdated(this@CalreDexViewerLiveViewModel, sessionStatus)
        }
        this.isEndedFlag.addSource(isLiveEnded) { liveStatus: Boolean ->
            onSwipeEnabledFlag(this@CalreDexViewerLiveViewModel, liveStatus)
        }
    }

    /**
     * The live state (badge) is recomputed by getBadge on status, player-state and ended changes.
     */
    private fun observeLiveInfoChanges() {
        this.badgeLive.addSource(sessionStatusLiveData) { sessionStatus ->
            onLiveFinishedCheck(this@CalreDexViewerLiveViewModel, sessionStatus)
        }
        this.badgeLive.addSource(liveRepository.playerState) { playerState ->
            onPlayerStateChanged(this@CalreDexViewerLiveViewModel, playerState)
        }
        this.badgeLive.addSource(isLiveEnded) { isEnded ->
            onEndedChangedForLiveState(this@CalreDexViewerLiveViewModel, isEnded)
        }
    }

    private fun onVisibilityStateChanged(target: CalreDexViewerLiveViewModel, isEnded: Boolean?) {
        target.setMenuVisibility(isSwipeAllowed(target))
    }

    private fun onLiveFinishedCheck(
        target: CalreDexViewerLiveViewModel,
        info: CalreDexSessionStatus?,
    ) {
        target.setLiveState(target.resolveLiveState())
    }

    private fun onSwipeModeChanged(target: CalreDexViewerLiveViewModel, isEnabled: Boolean?) {
        target.setMenuVisibility(isSwipeAllowed(target))
    }

    private fun onSwipeEnabledFlag(target: CalreDexViewerLiveViewModel, wasSwipeEnabled: Boolean) {
        if (wasSwipeEnabled) {
            target.setEndedFlag(true)
        }
    }

    fun onModalPagerDestroyed() {
        onStreamEvent("onModalPagerFragmentDestroy")
    }

    /**
     * Ignored until the page is ready. Example: enable true with a web modal open gives false.
     * Enable true with nothing covering the page, and with the request and the SDK allowing swipe,
     * gives true.
     */
    fun updateSwipeEnable(enable: Boolean) {
        if (!isReady) {
            return
        }
        this.isSwipeEnabledMutable.value = enable &&
            !viewerRequestInfo.isSwipeDisabled &&
            !isPopupShowing &&
            !isFullScreenMode &&
            !isModalShowing &&
            !isMenuShowing &&
            CalreDexViewerSdkUiConfigsManager.isSwipeEnable
    }

    /**
     * Shown controls turn swipe off and, while broadcasting, turn flicking off too. Hidden
     * controls turn both back on.
     */
    override fun onControlsVisibleChanged(isVisible: Boolean) {
        updateSwipeEnable(isVisible.not())
        if (liveSessionStatus?.isBroadcasting() == true) {
            updateFlickEnabled(isVisible.not())
        }
    }

    /**
     * Attaches the page when it becomes the selected one. The flick direction stored here reaches
     * the views only in onStart.
     */
    fun setupWithFlickingDirection(lastFlickingDirection: FlickDirection) {
        // The registry receives a lambda, so each call it makes reads the page's status at that
        // moment, not the status now.
        CalreDexSessionStatusRegistry.register(viewerRequestInfo) { liveSessionStatus }
        this.lastFlickingDirection = lastFlickingDirection

        // Builds a requester over the page request, the extras params holder and a new repository,
        // with the page as its callback, and starts it.
        CalreDexViewerRequester(
            viewerRequestInfo,
            solreRaArguments,
            CalreDexViewerRepository(),
            this,
        ).request()

        // The polling manager hears that the page is selected here (true); resetViewModel deselects it.
        pollingManager.apply {
            setPollingTypes(collectPlayerItems())
            setPollingPaused(true)
        }
        // The socket listens to the page and to every collected observer that is also a
        // SolreRaEventListener, without duplicates.
        socketManager.bind(collectBannerItems())

        // Only members that are NetworkCallbackListeners are added (see the add extension).
        // resetViewModel removes the same three.
        NetworkMonitor.apply {
            add(this@CalreDexViewerLiveViewModel)
            add(this@CalreDexViewerLiveViewModel.socketManager)
            add(this@CalreDexViewerLiveViewModel.pollingManager)
        }

        // The page is enabled unless the request names empty content.
        setEnabled(viewerRequestInfo.enabled ?: false)

        // The page-selected LCS is sent only while the player is not ready.
        val isPlayerReady = this.isPlayerReadyFlag
        if (isPlayerReady.not()) {
            requestLcs(LcsReason.PAGE_SELECTED)
        }

        applyInitConfigurationResult()
    }

    fun onViewerDetached() {
        enabled = false
        setChatVisible2(false)
    }

    /**
     * Undoes setupWithFlickingDirection and clears the page's holders. It leaves the active flag,
     * the stored flick direction and the time-machine PIP flag as they are.
     */
    fun resetViewModel() {

        // Inside apply, each call resolves to the socket manager's member of that name when it has
        // one, and to this page's function of that name otherwise.
        liveRepository.apply {
            setBanner(null)
            setLoading(false)
            setPaused(false)
            setRestoreInfo(null)
            startPlayback(null, null, false, null)
            showLiveInfo(null)
            updateLiveInfo(null)
            setReconnecting(false)
        }

        NetworkMonitor.apply {
            remove(this@CalreDexViewerLiveViewModel)
            remove(this@CalreDexViewerLiveViewModel.socketManager)
            remove(this@CalreDexViewerLiveViewModel.pollingManager)
        }

        pollingManager.setPollingPaused(false)
        socketManager.closeSocket()
        stateHolder.clear()
        setSnackBarInfo(null)
        setBadgeText(null)
        setMenuVisibility(false)

        setTitleText("")
        setInfoText("")

        isRefreshing = false
        setDolbyEnabled(false)
        setAutoPlay(false)
        setErrorMessage(null)
        setLiveState(null)
        setEnabled(false)
        setExpectedStartDate(null)
        setBenefitVisible(false)
        setLiveStatusData(false)
        setErrorState(false)
        setError(null)
        setAudioEnabled(false)
        setEndMessageText(null)
        setChatVisible2(false)

        enabled = false
        resetPlayUrl()
        clearPlayerInfo()
        setBannerInfo(null)
        setElapsedTime(null)
        updateFlickEnabled(false)
        setContentLayerVisible(false)
        setQuizVisible(false)
        // An external viewer gets the base status-text padding back; other viewers are left
        // unchanged.
        setViewerCountIfExternal(ResourceUtil.dpToPx(AppResources.dimen.status_text_top_padding))
        setPlayerErrorVisible(false)
    }

    /**
     * Forces polling mode with null for all four intervals. The log goes to the event tracker.
     */
    override fun onUpdatePollingModeForce() {
        val tag = "$TAG"

        CalreDexEventTracker.log(tag, tag + " > Socket > onUpdatePollingModeForce > liveId:" + liveId)
        pollingManager.changePollingMode(true, force = true)
    }

    val playUrlOutput: LiveData<String> = MutableLiveData()

    private val isAutoPlayEnabled = MutableValueLiveData<Boolean>()

    val chatMessages: LiveData<RealTimeStatusResult> = MutableLiveData()

    private val isPollingEnabled = MediatorLiveData<Boolean>()

    /**
     * Any exception from the provider is swallowed by the empty handler. The callback runs only
     * when handle returns normally.
     */
    fun onEventBanner(json: String, callback: (() -> Unit)?, provider: DataProvider) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            provider.handle(json, this@CalreDexViewerLiveViewModel)
            callback?.invoke()
        }
    }

    /**
     * Dispatches a polling tick on the main scope. Extras ticks request extras with the config of
     * their kind: POLLING, LONG_POLLING, or DEFAULT for LIVE_EXTRA_NONE. A LIVE_INFO tick reloads
     * the broadcast, but only on an active page.
     */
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

                // The watch time (DT, the broadcast's duration or 30 s) and the watching reward's second, as the overlay PIP's live sends them.
                PollingType.LIVE_DURATION_TIME -> requestDt(false, (liveInfoValue()?.getDurationMillis() ?: 30000L).toInt())
                PollingType.LIVE_REWARD_CHECK -> onRewardCheck()

                else -> {
                    // nothing
                }
            }
        }
    }

    /** The live's page view (v1/broadcast/{id}/events/view), once a live id, with the page's request (the replay's requestPv rule). */
    private fun requestPv(liveInfo: LiveInfo) {
        val statUniqueId = liveInfo.getStatUniqueId()
        val status = liveInfo.getSessionStatus()?.name
        val liveIdsSentPv = ShoppingLivePreferences.getStringSet("pvStatistics")
        // Nothing is sent without a stat unique id and a status, or when the live id is already in
        // the pvStatistics set. The id is added before the post runs, so the set records a live
        // even when the post then fails; errors only reach the log.
        if (statUniqueId.isNullOrEmpty() || status == null || liveIdsSentPv.contains(getLiveId().toString())) return
        ShoppingLivePreferences.putStringSet("pvStatistics", liveIdsSentPv + getLiveId().toString())
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> ErrorLogger.error(TAG, "$TAG > requestPv > message:${e.message}", e) }) {
            ShoppingLiveRepository(requestInfo).postPv(getLiveId(), statUniqueId, status)
        }
    }

    /** The live's watch time (v1/broadcast/{id}/events/duration-time) for a logged-in viewer (the overlay PIP live's requestWatchingTime). */
    private fun requestDt(collectDurationTime: Boolean, durationTime: Int) {
        val statUniqueId = liveInfoValue()?.getStatUniqueId()
        val status = liveStatusValue()?.name
        // Requires the SDK's logged-in check, a stat unique id and a status. Successful answers
        // are ignored and only errors are logged. durationTime is in milliseconds as both callers
        // pass it.
        if (!CalreDexViewerSdkConfigsManager.isNaverLoggedIn() || statUniqueId.isNullOrEmpty() || status == null) return
        getLiveRepository().fetchDt(getLiveId(), durationTime, statUniqueId, status, collectDurationTime)
            .subscribe({}, { e -> ErrorLogger.error(TAG, "$TAG > requestDt > liveId:${getLiveId()} > message:${e.message}", e) })
            .addTo(disposables)
    }

    /**
     * The reward check's second (the overlay PIP live's onRewardCheck): on air or paused, the live's watched time grows by
     * a second; once it passes a reward policy of the extras' reward config (and the viewer chatted), it is sent.
     */
    private fun onRewardCheck() {
        // Counts only while the status is on air or temporary, and only for an external viewer or
        // a logged-in one. A null status returns at once.
        val status = liveStatusValue() ?: return
        val configs = CalreDexViewerSdkConfigsManager
        if (!(status.isOnAir() || status.isTemporary()) || !(configs.isExternalViewer() || configs.isNaverLoggedIn())) return
        val prefs = CalreDexViewerPrefs.INSTANCE
        // Each counted tick adds 1000 ms, whatever the real tick interval. Example: a stored
        // 59,000 becomes 60,000. If the reward config finds a policy for that time and the viewer
        // has written a comment once, the policy duration is stored as rewarded and 60,000 is sent
        // with collectDurationTime true. The host hears the new total on every counted tick.
        val watchingTime = prefs.getWatchingTime(getLiveId()) + 1000L
        prefs.putWatchingTime(getLiveId(), watchingTime)
        val policy = getViewModel().observeViewerCount().value?.rewardConfig
            ?.findDurationTimePolicy(prefs.getOutdatedRewardDuration(getLiveId()), watchingTime)
        if (policy?.durationTime != null && prefs.isWriteCommentOnce(getLiveId())) {
            prefs.putRewardedDuration(getLiveId(), policy.durationTime)
            requestDt(true, watchingTime.toInt())
        }
        configs.onLiveSolutionViewerWatchingTimeMillisecondsReceived(watchingTime)
    }

    override fun onChatReplied(replyChat: ReplyChat) {
        postCommentPosted(replyChat)
    }

    /**
     * Runs on the main scope. With no broadcast loaded, the event is dropped.
     */
    override fun onUpdateSocketProductEvent(productInfo: List<ProductInfo>) {
        viewModelScope.launch {
            val info = liveInfoValue() ?: return@launch

            viewModel.updateLiveInfo(info.withProducts(productInfo, flag.productFilter))
        }
    }

    /**
     * Only an active page of a grouped view writes the flag.
     */
    fun updateFlickEnabledIfAllowed(enabled: Boolean) {
        if (!isActiveViewer()) {
            return
        }

        if (!isGroupedCalreDexView()) {
            return
        }

        isPollingEnabled.value = enabled
    }

    fun onWebModalHideStart() {
        viewModel.setWebModalShowing(false)
        onStreamEvent("onWebModalHideStart")
    }

    fun onWebModalShown() {
        viewModel.setWebModalShowing(true)
        updateSwipeEnable(false)
    }

    /**
     * Does nothing once an external product item was clicked. Forward shows the swipe guide when
     * the request allows swipe, no standby view shows and the SDK allows swipe.
     * setSwipeGuideVisible writes the same holder as isSwipeEnabled.
     */
    fun updateFlickByDirection(isForward: Boolean) {
        if (ViewerPreferences.isExternalProductItemClicked) {
            return
        }

        if (isForward) {
            if (!flag.isSwipeDisabled && !isStandbyVisibleValue() && CalreDexViewerSdkUiConfigsManager.isSwipeEnable()) {
                viewModel.setSwipeGuideVisible(true)
            }

            return
        }

        if (isRewardPendingValue()) {
            ViewerPreferences.isSwipeGuideShown = true
            viewModel.setSwipeGuideVisible(false)
        }
    }

    fun onFlickingRightClick() {
        // A right layer that is not visible ignores the click, so no event is sent and no flick happens.
        if (contentLayerRightVisibility.value == View.VISIBLE) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_FLICKING_RIGHT)
            getRepository().flickToNext()
        }
    }

    /**
     * Shows the default snack bar unless the standby view is up, then hands the store a TEMPORARY
     * status for the current broadcast.
     */
    override fun onNetworkLost(network: Network?) {
        AppLogger.info(TAG, "$TAG > liveId:${liveIdValue()} > Network onLost")

        if (!isStandbyVisibleValue()) {
            showAlert(CalreDexSnackBarInfo.Companion.createDefaultInfo(CalreDexViewerSdkUiConfigsManager.snackBarMarginBottomDp))
        }

        viewModel.updateLiveInfo(liveInfoValue()?.copy(status = CalreDexSessionStatus.TEMPORARY))
    }

    /**
     * Applies the SDK config answer in order: the channel profile, the external-viewer URL and
     * audio, and the other-lives button (the _chatVisible holder). Next comes the service logo,
     * for viewers that are not external, have the logo switch on and were not opened from a short
     * clip. Swipe is enabled last.
     */
    override fun onLiveInfoChanged(value: ViewerConfig) {
        handleChannelProfile(CalreDexViewerSdkUiConfigsManager.isChannelProfileShow())

        AppLogger.trace()

        handleExternalViewer(value)

        setChatVisible(CalreDexViewerSdkUiConfigsManager.isOtherLivesButtonEnable())

        if (!CalreDexViewerSdkConfigsManager.isExternalViewer() && CalreDexViewerSdkUiConfigsManager.getHasNaverLogo()) {
            if (!flag.isEnteredFromJalvoVan) {
                showLogo(value.logoUrl)
            }
        }

        updateSwipeEnable(true)
    }

    override fun onUpdateSocketExternalProductEvent(externalProductsSessionIoInfo: ExternalProductsSessionIoInfo) {
        viewModelScope.launch {
            val info = liveInfoValue() ?: return@launch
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
        val status = liveStatusValue()

        return status?.isPlayable.isTrue() && !ShoppingLiveViewerBackground.isBackgroundPlayback
    }

    /**
     * Every request type becomes the DEFAULT config here, because toRequestParams does not read
     * the type.
     */
    override fun onUpdateRequestLiveExtrasEvent(requestParamsType: RequestParamsType) {
        "onUpdateRequestLiveExtrasEvent".let {
            requestLiveExtras2(it, requestParamsType.toRequestParams(liveExtraParamsHolder))
        }
    }

    /**
     * The activation order is fixed: mark the page active and show the video, load the broadcast,
     * start polling, push the stored flick direction, then set swipe from the SDK switch.
     */
    override fun onStart() {
        viewModel.setActive(true)

        requestLiveInfo2()

        startPolling()

        setLastFlickingDirection(lastFlickingDirection)

        updateSwipeEnable(CalreDexViewerSdkUiConfigsManager.isSwipeEnable())
    }

    /**
     * Only logs, then passes the extras' liveId to updateLiveId.
     */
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

        // True with a known status when the status is not playable, or when the player state is a
        // still moment for PIP. Example: on air and playing normally gives false, and the values
        // are logged.
        val result: Boolean = status != null && statUniqueId != null && (
                !status.isPlayable ||
                        playerState != null && playerState.isPipSearchStillMoment()
                )

        if (!result) {
            AppLogger.info(TAG, "$TAG > isStartPipPossible() > result:$result > liveStatus:$status > playerState:$playerState >  > statUniqueId:$statUniqueId")
        }

        return result
    }

    /**
     * The socket's status replaces the broadcast's when present. With no broadcast loaded, nothing
     * is sent.
     */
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

    /**
     * Reloads the broadcast only for a successful, updated status while the page can use the prism
     * player. The result's content is not read.
     */
    override fun onUpdateSocketRealtimeStatus(realTimeStatusResult: RealTimeStatusResult) {
        if (!realTimeStatusResult.isFailed && realTimeStatusResult.isUpdated && canShowPlayer()) {
            viewModelScope.launch {
                updateLiveInfoResult(realTimeStatusResult)
            }
        }
    }

    /** The first live info that came before the init configuration (its promotion-banner switch): its event banner waits for it. */
    private var eventBannerLiveInfo: LiveInfo? = null

    /**
     * Stores the config in both SDK managers first, so the deferred event banner replayed below
     * sees this config's promotion switch. The deferred broadcast is then cleared, so it is
     * replayed at most once.
     */
    override fun onStandbyInfoLoaded(response: ViewerConfig) {
        val customConfig = response.customConfig
        CalreDexViewerSdkUiConfigsManager.setCustomConfigResult(customConfig)
        CalreDexViewerSdkConfigsManager.setCalreDexInitConfigurationResult(liveIdValue(), response)

        viewModel.setViewerConfig(response)
        eventBannerLiveInfo?.let { requestEventBannerIfNeeded(it.sessionStatus, it.bannerInfo?.isEnabled == true) }
        eventBannerLiveInfo = null
    }

    /**
     * Applies a broadcast answer; isFirst marks the first one. A redirect ends the method at once.
     * Otherwise the steps run in order, and checkShowLiveFinishView uses isFirst to choose between
     * the finish views.
     */
    override fun onUpdateLiveInfoResult(value: LiveInfo, isFirst: Boolean) {
        debugLog(TAG, "$TAG > onUpdateLiveInfoResult liveId:${liveIdValue()} isFirst:$isFirst > previousLiveStatus:${getPrevStatus()} > liveStatusValue:${getStatusValue()} > value:$value")

        if (startRedirectIfNeeded(value)) {
            return
        }

        updateLiveIdFromValue(value.statUniqueId)

        if (getStatusValue()?.isEnded == true) {
            updateFlickEnabled(true)
        }

        initPlayer(value)

        // 대기중 플레이어 준비
        initStandbyPlayer(value)

        getPlaybackView().showCouponDetail(value)

        // Connects the socket or not, based on the page's polling state and the answer's status.
        socketManager().connect(playerInfo().socketSessionInfo, value.sessionStatus)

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

        // Only the first answer asks for the event banner and starts the countdown. When the SDK's
        // init configuration has not arrived yet, the answer is also kept, so onStandbyInfoLoaded
        // can ask again once it does.
        if (isFirst) {
            if (CalreDexViewerSdkConfigsManager.initConfigurationResult == null) eventBannerLiveInfo = value
            requestEventBannerIfNeeded(
                value.sessionStatus,
                value.bannerInfo?.isEnabled == true
            )
            startStandbyCountDown()
        }
    }

    /**
     * Has a side effect despite its name. A page opened from a short clip that has a back URL is
     * sent back there, and the method returns true. Any other page gets false.
     */
    fun isLoginRequired(): Boolean {
        val backUrl = flag.backUrl
        if (flag.isEnteredFromJalvoVan && backUrl != null) {
            updateRequestInfo(backUrl)
            return true
        }
        return false
    }

    /**
     * A back URL that converts to a blank link, or no back URL at all, refreshes the page instead.
     */
    fun onBackToShort() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_BACK_TO_SHORT)

        // 이전 딥링크 정보 확인
        val link = flag.backUrl?.let {
            FlickingLinkCheck.convertLink(it)
        }

        if (link.isNullOrBlank()) {
            requestRefresh()
            return
        }

        updateRequestInfo(link)
    }

    /**
     * If a user switches to the background, this is called with a `true` value.
     * This value is used to detect an event that moves the app to the foreground.
     */
    private var wasInBackground: Boolean = false

    private val repositoryLazy: Lazy<*>

    private val playerRepositoryLazy: Lazy<RequestLcsLogger>

    private val _audioEnabled: MutableLiveData<Boolean>

    public val audioEnabled: LiveData<Boolean>

    private val _chatVisible: MutableLiveData<Boolean>

    private val _liveStatusData: MutableLiveData<CalreDexPlayerInfo>

    private val _errorState: MediatorLiveData<Boolean>

    private val _errorMessageInput: MutableLiveData<CharSequence>

    public val errorMessageInput: LiveData<CharSequence>

    private val _buttonVisible: LiveData<Boolean>

    private val _isMuted: MutableLiveData<Boolean>

    private val _pageStateMutable: MutableLiveData<Unit>

    private val _liveTitleMutable: MutableLiveData<String>

    private val _endVisible: MediatorLiveData<Boolean>

    private val _benefitVisible: MediatorLiveData<Boolean>

    private val _flagMediator: MediatorLiveData<Boolean>

    private val _isAutoPlayEnabled: MutableLiveData<Boolean>

    private val _infoVisible: MutableLiveData<Boolean>

    public val infoVisible: LiveData<Boolean>

    private val _isReadyToShow: MediatorLiveData<Boolean>

    private val _chatMessage: MutableLiveData<String>

    private val _bannerText2: MediatorLiveData<String>

    private val _displayFlagMediator: MediatorLiveData<Boolean>

    private val _playbackInput: MutableLiveData<Unit>

    private val _isReady: MediatorLiveData<Boolean>

    public val isReadyData: LiveData<Boolean>

    private val _commentPostedValue: MutableLiveData<CommentPosted>

    public val flickDirection: LiveData<FlickDirection>

    /**
     * A blank brand day URL only logs. External viewers open the page in the modal web view;
     * others open it in a web view.
     */
    public fun onBrandDayClicked() {
        val url: String? = getEventValue()?.brandDayUrl

        if (url.isNullOrBlank()) {
            AppLogger.warn(TAG, "$TAG > onClickBrandDay() > url = \"$url\"")
            return
        }
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_BRAND_DAY)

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
        // wasInBackground is set by onStop. It is cleared on every start, whether or not the LCS
        // is sent.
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

        wasInBackground = false
    }

    /**
     * A playable short-clip URL opens as the new request; anything else refreshes the page.
     */
    public fun onBuyButtonClicked() {
        val url = requestInfo.getJalvoVanUrl()
        if (requestInfo.isJalvoVanPlayable() && url != null) {
            navigateToUrl(url)
        } else {
            requestRefresh()
        }
    }

    /**
     * Acts only when seeking ends. In PIP the error state is cleared. A saved overlay PIP state,
     * if any, restores its player info and pager flags. The LCS is sent in either case.
     */
    public override fun onSeekingChanged(isSeeking: Boolean) {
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

    // The like/coupon/FAQ/profile column's names (app/live/detail/LiveUserActionController).
    /** The channel profile shows as the SDK's configs say (handleChannelProfile). */
    val profileVisible: LiveData<Boolean> get() = channelProfileVisible
    private val channelProfileVisible = MutableLiveData<Boolean>()
    /** The column shows until the live ends. */
    val ended: LiveData<Boolean> by lazy { isEnded.map { !it } }
    /** No live state sets the FAQ button or its dot: they keep the layout's look. */
    val faqVisible: LiveData<Boolean> = MutableLiveData()
    val faqDotVisible: LiveData<Boolean> = MutableLiveData()

    // The live status, badge and banner controller's names (app/live/detail/SolreRaController). Each reads the holder
    // its setter fills (setStandbyVisible stores the replay button's flag in _isMuted, setChatVisible the other-lives
    // button's in _chatVisible, setDolbyEnabled the Dolby flag in audioFocusGained).
    /** The status layout (standby, temporary, blind, finish) covers the page while the live is not on air. */
    fun isLiveStatusVisible(): LiveData<Boolean> = alarmInfo.map { status: CalreDexSessionStatus? -> status != null && !status.isOnAir }
    /** The standby countdown shows under the status message. */
    fun getStatusCaption(): LiveData<String> = countDownText
    fun isLiveFinished(): LiveData<Boolean> = _isLiveFinishVisible
    fun isShowReplayVisible(): LiveData<Boolean> = _isMuted
    fun isShowOtherLiveVisible(): LiveData<Boolean> = _chatVisible
    fun isViewCountAndBadgeVisible(): LiveData<Boolean> = _isBadgeVisible
    /** The page's compact layout (smaller top space, darker status dim) while the chat shows. */
    fun isLive(): LiveData<Boolean> = keyboardVisibleLiveData
    fun getNoticeBannerText(): LiveData<String> = noticeMessage
    fun isNoticeBannerVisible(): LiveData<Boolean> = isNoticeVisible
    /** The notice scrolls (a selected marquee) while it shows. */
    fun isNoticeBannerSelected(): LiveData<Boolean> = isNoticeVisible
    /** The button back to the live edge shows while the viewer plays behind it. */
    fun isWatchRealTimeVisible(): LiveData<Boolean> = isLiveEdgeMode.map { !it }
    fun getEventBannerUrl(): LiveData<String> = _eventBanner
    fun isEventBannerVisible(): LiveData<Boolean> = _eventBanner.map { !it.isNullOrEmpty() }
    /** A tap on the event banner or its close button closes it. */
    fun onEventBannerClick(close: Boolean) {
        if (close) setEventBanner(null)
    }
    fun getReplyChat(): LiveData<chat.ReplyChat?> = _commentPostedValue.map { it?.reply }
    fun isReplyChatVisible(): LiveData<Boolean> = viewerController.isReplyBannerVisible
    fun isDolbyVisible(): LiveData<Boolean> = audioFocusGained
    fun getNudgeVisibility(): LiveData<Int> = visibleStateSource()
    fun isNudgeVisible(): LiveData<Boolean> = nudgeIsShow
    fun getWatermarkBottomMargin(): LiveData<Int> = liveStatus
    /** Nothing toggles the subtitle: the custom subtitle view keeps its text. */
    fun isSubtitleToggled(): LiveData<Boolean> = subtitleToggled
    private val subtitleToggled = MutableLiveData(false)

    /** The real-time status line: shown from the start of its slide-in until the slide-out ends. */
    private val realTimeStatus = MutableLiveData<app.calredex.status.CalreDexStatusBar>()
    private val realTimeStatusVisible = MutableLiveData<Boolean>()
    private var isRealTimeStatusAnimating = false
    fun getRealTimeStatus(): LiveData<app.calredex.status.CalreDexStatusBar> = realTimeStatus
    fun isRealTimeStatusVisible(): LiveData<Boolean> = realTimeStatusVisible
    /**
     * Written by the view at the start of the slide-in. onRealTimeStatusAnimationEnd hides the
     * line again.
     */
    fun setRealTimeStatusShowing(showing: Boolean) {
        realTimeStatusVisible.value = showing
    }
    fun setRealTimeStatusAnimating(animating: Boolean) {
        isRealTimeStatusAnimating = animating
    }
    fun onRealTimeStatusAnimationEnd() {
        isRealTimeStatusAnimating = false
        realTimeStatusVisible.value = false
    }

    /**
     * Opens the all-query page (getLiveTimeText) as a modal web view, expanded when isMuted is
     * true and half height otherwise, then hides the panel.
     */
    public fun onAllQueryClicked() {
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_ALL_QUERY_BT)
        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = HeaderType.MinimalHeaderType(),
                url = getLiveTimeText()
            )
        )
        setPanelVisible(false)
    }

    /**
     * Clears refreshing. When the store's live id differs from the page's, the end URL of that id
     * becomes the new request. Otherwise a known status that is not blind shows the not-started
     * status text. A null status does neither.
     */
    public fun refreshLiveStatus() {
        setRefreshingState(false)
        val vodId = viewModel.getLiveId()
        if (vodId != null && vodId != getLiveId()) {
            setProductRequest(requestInfo = CalreDexViewerRequestInfo(requestInfo.getLiveEndUrl(vodId)))
        } else if (liveStatusValue()?.isBlind() == false) {
            setNotStartedState(true)
        }
    }

    public override fun onError(e: PlayerException) {
        setErrorState(true)
    }

    public override fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean) {
        super.onSeekStarted(targetPosition, currentPosition, isSeekByUser)
    }

    /**
     * Only FINISHED matters; it runs the finish check as a later update, not the first one.
     */
    public override fun onStateChanged(state: PlayerState) {
        DebugLogger.log(TAG, "$TAG > onStateChanged > liveId:${getLiveId()} > state:$state")

        when (state) {
            PlayerState.FINISHED -> {
                checkShowLiveFinishView(false)
            }
            else -> Unit
        }
    }

    /**
     * Ending clears PIP mode. Not ending handles the refreshing state and sends the PIP-to-full
     * LCS.
     */
    public override fun onEndedChanged(isEnded: Boolean) {
        if (isEnded) {
            setPipActive(false)
        } else {
            if (isRefreshing) {
                isRefreshing = false
                setRefreshingState(true)
            }
            requestLcs(LcsReason.FROM_PIP_TO_FULL_VIEWER)
        }
    }

    /**
     * A status with benefits logs the benefit code. Any other status, including a null one, logs
     * the all-notice code.
     */
    public fun onBenefitClicked() {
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
                url = UrlUtils.getBenefitUrl(getLiveId())
            )
        )
    }

    public fun onLayerOpenClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_LAYER_OPEN)
        getLayerController().open()
    }

    /**
     * Releases the polling manager and drops the three network listeners before the base clears
     * its own state.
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
     * The polling manager learns of each error after the base has recorded it.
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

    /**
     * Tells the host first, then reloads the same URL, with the swipe id added, as a new request.
     */
    public fun onRefreshClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REFRESH)
        CalreDexViewerSdkManager.viewerEventListener?.onRefreshLive()

        val info = CalreDexViewerRequestInfo(
            requestInfo.url.appendSwipeId(requestInfo)
        )
        setProductRequest(requestInfo = info)
    }

    public override fun onStop(owner: LifecycleOwner) {
        wasInBackground = true
    }

    /**
     * Does nothing while chat is enabled.
     */
    public fun onReplyClicked() {
        if (isChatEnabled) {
            return
        }
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLY_BT)
        CalreDexViewerSdkManager.viewerEventListener?.onClickReplyBtn()

        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = HeaderType.MinimalHeaderType(),
                url = UrlUtils.getReplyUrl(getLiveId())
            )
        )
        setPanelVisible(false)
    }

    /**
     * isMuted picks the direction. True logs portrait and sets the flag false; false logs
     * landscape and sets it true.
     */
    public fun onOrientationToggled() {
        if (isMuted) {
            CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_PORTRAIT)
            setFlag(false)
        } else {
            CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_LANDSCAPE)
            setFlag(true)
        }
    }

    /**
     * External viewers hand the tap to the host; other viewers open the home page in a web view.
     */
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

    /**
     * When the SDK config's app check holds, the home page opens in a web view. Otherwise it opens
     * in an expanded modal web view with a header chosen from the URL.
     */
    public fun onEndBrowseClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_END_BROWSE)

        val url = UrlUtils.getHomeUrl()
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
        AppLogger.info(TAG, "$TAG > liveId:${getLiveId()} > Network onAvailable")

        onAvailableStream()
    }

    /**
     * The replay URL of this live, with the swipe id added and passed through UrlConverter,
     * becomes the new request.
     */
    public fun onEndReplayClicked() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_END_REPLAY)

        val url = UrlConverter.convert(
            UrlUtils.getReplayUrl(getLiveId()).appendSwipeId(requestInfo)
        )
        setProductRequest(
            requestInfo = CalreDexViewerRequestInfo(url)
        )
    }

    public fun onInfoClicked() {
        val url = UrlUtils.getLiveInfoUrl(getLiveId())
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_INFO)
        CalreDexViewerSdkManager.viewerEventListener?.onClickLiveTitle(liveSessionStatus, viewerRequestInfo.type2)
        val headerType = HeaderType.MinimalHeaderType()
        showExpandedView(
            ModalWebViewRequestInfo(
                viewType = if (isMuted) ViewType.ExpandedViewType else ViewType.HalfViewType,
                headerType = headerType,
                url = url
            )
        )
    }

    /**
     * Sets the error state unless the page is landscape-locked.
     */
    public override fun onReset() {
        if (!isLandscapeLocked()) {
            setErrorState(true)
        }
    }

    /**
     * On a visible page, waits 500 ms and then clears the Dolby flag. A page that is not visible
     * clears it at once.
     */
    private fun checkDolbyAndHideStandbyImage() {
        viewModelScope.launch {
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

    /**
     * Writes _isAutoPlayEnabled, the holder that isAutoPlayEnabled() reads in getBadge and
     * isSwipeAllowed.
     */
    private fun setLoadingVisible(value: Boolean) {
        _isAutoPlayEnabled.value = value
    }

    /**
     * Forwards to the store's buffering state.
     */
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

    private fun isAutoPlayEnabled(): Boolean = _isAutoPlayEnabled.value == true

    /**
     * Stores the replay button's flag in _isMuted, which isShowReplayVisible exposes.
     */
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

    /**
     * A null config sends nothing. Success hands the extras to handleLiveStatusEvent; failure is
     * only logged.
     */
    private fun requestLiveExtras(from: String, type: Config?) {
        if (type == null) {
            return
        }
        requestApi(
            source = this,
            requester = {
                agreementHelper.getLiveExtras(getLiveId(), type)
            },
            onSuccess = { response: LiveExtras ->
                AppLogger.info(
                    TAG,
                    "API 응답(성공) : v3/broadcast/{id}/extras - $TAG > requestLiveExtras() : \n" +
                        "(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${requestInfo.externalServiceId} > from:$from > type:${type.extrasType} \n" +
                        "(2) 응답데이터 : response=$response"
                )

                handleExtrasSuccess(type, response)
            },
            onError = { error: ApiError ->
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : v3/broadcast/{id}/extras - $TAG > requestLiveExtras() : \n" +
                        "(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${requestInfo.externalServiceId} > from:$from > type:${type.extrasType} \n" +
                        "(2) 응답에러 : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )

                handleExtrasFailure(type)
            }
        )
    }

    private fun setEndMessageText(value: String?) {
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

    private fun getLiveRepository(): LiveRepository = liveRepositoryLazy.value

    private fun notifyUnitEvent() {
        _pageStateMutable.value = Unit
    }

    /**
     * The player-info overload. The Boolean overload near the end of the class writes
     * isReadyToShow instead.
     */
    private fun setLiveStatusData(value: CalreDexPlayerInfo) {
        _liveStatusData.value = value
    }

    /**
     * Uses postValue, so it may be called off the main thread; the value reaches observers later
     * on the main thread. The null overload below sets the value directly.
     */
    private fun postCommentPosted(data: CommentPosted) {
        _commentPostedValue.postValue(data)
    }

    private var isPlayerInitialized = false

    private var savedVideoPosition: Long? = null

    private val solreRaHelperLazy: Lazy<LiveViewerHelper>

    private val _pageTitle: androidx.lifecycle.MutableLiveData<String>

    val isChatUiVisible: LiveData<Boolean>

    private val _eventBanner: androidx.lifecycle.MutableLiveData<String>

    private val _isPlayerLoaded: androidx.lifecycle.MediatorLiveData<Boolean>

    private val _bannerText: androidx.lifecycle.MutableLiveData<CharSequence>

    private val _isContentVisible: androidx.lifecycle.MutableLiveData<Boolean>

    private val _showLiveCurrentState: androidx.lifecycle.MutableLiveData<Unit>

    private val _isInfoVisible: androidx.lifecycle.MediatorLiveData<Boolean>

    val isInfoVisible: LiveData<Boolean>

    private val _isForcedAd: androidx.lifecycle.MutableLiveData<Boolean>

    private val _isTimeMachine: androidx.lifecycle.MediatorLiveData<Boolean>

    val isTimeMachine: LiveData<Boolean>

    private val _isStandBy: androidx.lifecycle.MediatorLiveData<Boolean>

    val isStandBy: LiveData<Boolean>

    val isVideoExpanded: LiveData<Boolean>

    val isShowBrandDay: LiveData<Boolean>

    private val _webBannerShowAction: androidx.lifecycle.MutableLiveData<String>

    private val _chatMessageDraft: androidx.lifecycle.MediatorLiveData<String>

    private val _isAutoPlay: androidx.lifecycle.MediatorLiveData<Boolean>

    private val _isPaused: androidx.lifecycle.MediatorLiveData<Boolean>

    val isPaused: LiveData<Boolean>

    private val _popupInfo: androidx.lifecycle.MutableLiveData<ViewerPopupInfo>

    val popupInfo: LiveData<ViewerPopupInfo>

    private val _liveStatus: androidx.lifecycle.MutableLiveData<String>

    val isAutoHideUiVisible: LiveData<Boolean>

    val isLiveStarted: LiveData<Boolean>

    private val _liveStatusFrequencyPopupMessageResId: androidx.lifecycle.MediatorLiveData<Int>

    private val _video: androidx.lifecycle.MutableLiveData<CalreDexPlayerInfo>

    val isComplete: LiveData<Boolean>

    private val _menuVisible: androidx.lifecycle.MutableLiveData<Boolean>

    private val _noticeInfo: androidx.lifecycle.MutableLiveData<LiveNoticeInfo>

    val noticeInfo: LiveData<LiveNoticeInfo>

    /**
     * solreRaHelperLazy creates the helper on first access. Later reads reuse that instance.
     */
    private val solreRaHelper: LiveViewerHelper
        get() = solreRaHelperLazy.value

    /**
     * The page's background image around a landscape video (the player layout shows it): the
     * request's backgroundImageUrl, which init stores in this holder.
     */
    fun getBannerText(): LiveData<String> = _chatMessage

    /** A landscape video shows the page's background image around it. */
    fun getShowLandscapeBg(): LiveData<Boolean> = isLandscape

    private fun setChatMessage(message: String?) {
        _chatMessage.value = message
    }

    private fun setTitle(title: String?) {
        _pageTitle.value = title
    }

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
        _showLiveCurrentState.value = Unit
    }

    private fun setPopupInfo(info: ViewerPopupInfo?) {
        _popupInfo.value = info
    }

    private fun setEventBanner(banner: String?) {
        // A non-null banner is converted for display; null clears it.
        _eventBanner.value = if (banner != null) toDisplayText(banner) else null
    }

    private fun setBanner(banner: CharSequence?) {
        _bannerText.value = banner
    }

    private fun setVideo(video: CalreDexPlayerInfo?) {
        _video.value = video
    }

    private fun cancelReplyBannerTimer() {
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
        savedVideoPosition = eventValue
    }

    private fun setAutoPlay(autoPlay: Boolean) {
        _isAutoPlay.value = autoPlay
    }

    private fun setInfoVisible(infoVisible: Boolean) {
        _isInfoVisible.value = infoVisible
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

    private fun hasLiveTitle(): Boolean = hasText(liveTitle.value)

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
        viewModelScope.launch {
            val currentLiveInfo = liveInfo ?: return@launch
            showExpandedView().updateLiveInfo(currentLiveInfo.copyWithBroadcastBanner(broadcastBanner))
        }
    }

    /**
     * Marks the player not ready and raises a NETWORK_ERROR page error. setError also passes that
     * error to the polling manager.
     */
    override fun onNetworkError() {
        setPlayerReady(CalreDexViewerErrorType.NETWORK_ERROR)
    }

    fun setPaused(paused: Boolean) {
        _isPaused.value = paused
    }

    override fun onUpdateSocketPlayback(playback: SocketPlayback?) {
        // Runs on the main scope. Only an on-air broadcast takes the socket's play info. A blank
        // one refetches with retries through requestLivePlaybackForError; any other value becomes
        // the broadcast's playback and starts the player.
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
                    val updatedLiveInfo = liveInfo?.copyWithPlayback(playbackData)
                    if (updatedLiveInfo != null) {
                        showExpandedView().updateLiveInfo(updatedLiveInfo)
                        initPlayer(updatedLiveInfo)
                    }
                }
            }
        }
    }

    /**
     * Full screen is the landscape layout here.
     */
    override fun onFullscreenChanged(isFullScreen: Boolean) {
        showExpandedView().setFullScreen(isFullScreen)
    }

    fun toggleFullScreen() {
        showExpandedView().setFullScreen(!isFullScreen)
    }

    /** A tap on the standby image: the same as a tap on the player (full screen on or off). */
    fun onSingleTap() = toggleFullScreen()

    /** A flick to the right on the standby image: the content layer's flick (onFlickingRightClick). */
    fun onFlickingRight() = onFlickingRightClick()

    /**
     * Does the same as toggleFullScreen.
     */
    fun toggleEnabled() {
        showExpandedView().setFullScreen(!isFullScreen)
    }

    private val playerContext: ViewerPlaybackView

    val title: LiveData<String>

    val liked: LiveData<Boolean>

    val seekable: LiveData<Boolean>

    val reloadable: LiveData<Boolean>

    val recommendations: LiveData<CalreDexPlayerInfo>

    val titleText: LiveData<String>

    val statusMessage: LiveData<CharSequence>

    val muted: LiveData<Boolean>

    val shareEnabled: LiveData<Boolean>

    val chatEnabled: LiveData<Boolean>

    val dialog: LiveData<Unit>

    val badgeText: LiveData<String>

    val likeVisible: LiveData<Boolean>

    val pipEnabled: LiveData<Boolean>

    val scrollable: LiveData<Boolean>

    val bannerVisible: LiveData<Boolean>

    val bufferingVisible: LiveData<Boolean>

    val errorVisible: LiveData<Boolean>

    val hidden: LiveData<Boolean>

    val progressVisible: LiveData<Boolean>

    val caption: LiveData<String>

    val pause: LiveData<Boolean>

    val buttonVisible: LiveData<Boolean>

    val pinned: LiveData<Boolean>

    val closed: LiveData<Boolean>

    private val visibleState: MutableLiveData<Boolean>

    val subtitle: LiveData<String>

    val loading: LiveData<Boolean>

    // What the live header (app.live.detail.SolreRaHeader) reads besides the holders above: title = the service logo's
    // address, loading = the logo shown (it has an address), subtitle = the seasonal logo's address, hidden = the rotation
    // button (landscape content), closed = the recommend button (the other-lives config, as isShowOtherLiveVisible).
    /** The header title's marquee (its selected state): on 2 s after the live's title shows on a ready page. */
    val following: LiveData<Boolean> get() = titleMarquee

    /** The header's back-to-short-clip button: shown when the viewer was opened from a short clip. */
    val favorite: LiveData<Boolean> by lazy { MutableLiveData(flag.isEnteredFromJalvoVan) }

    val dismissEvent: LiveData<Unit>

    val overlayHidden: LiveData<Boolean>

    val productList: LiveData<CalreDexPlayerInfo>

    val extraInfo: LiveData<ShoppingLiveExtraInfo>

    private val playerEventListenerLazy: Lazy<PlayerEventListener>

    /**
     * The lazily built socket manager under its public name. resetViewModel and onCleared reach it
     * through this property.
     */
    val socketManager: CalreDexSocketManager
        get() = liveRepository

    val pollingManager: PollingManager
        get() = pollingRepository

    val playerEventListener: PlayerEventListener
        get() = playerEventListenerLazy.value

    /**
     * Returns the data store cast in the first init block. getViewModel, viewModel,
     * getPlaybackView and showExpandedView all reach this same object.
     */
    override fun getViewModel(): ViewerPlaybackView = playerContext

    fun updateVisibleState(value: Boolean) {
        visibleState.value = value
    }

    /**
     * Reaches visibleState through getVisibilityStore (the page) and setVisible.
     */
    fun setVisibility(newValue: Boolean) {
        getVisibilityStore().setVisible(newValue)
    }

    /**
     * Runs on the main scope and writes the count with Long-to-Int conversion (see
     * updateViewCount).
     */
    override fun onUpdateSocketViewCount(viewCount: Long) {
        viewModelScope.launch {
            updateViewCount(viewCount)
        }
    }

    /**
     * A locked swipe disables swiping and an unlocked one re-enables it, subject to
     * updateSwipeEnable's other checks.
     */
    override fun onSwipeLockChanged(locked: Boolean) {
        updateSwipeEnable(!locked)
    }

    override fun onPlayStarted() {
        checkDolbyAndHideStandbyImage()
    }

    // The page's state under the names the merged pieces read it by; the base view model holds it
    // (its session-status and broadcast sources are the page's data source).

    /** The page's session status now. */
    private fun liveStatusValue(): CalreDexSessionStatus? = alarmInfo.value

    /**
     * Reads the same status holder as liveStatusValue.
     */
    private fun getStatusValue(): CalreDexSessionStatus? = alarmInfo.value

    private val liveSessionStatus: CalreDexSessionStatus?
        get() = alarmInfo.value

    private val sessionStatusLiveData: LiveData<CalreDexSessionStatus>
        get() = alarmInfo

    /** The broadcast the page shows now. */
    private fun liveInfoValue(): LiveInfo? = eventValue

    private fun liveIdValue(): Long = getLiveId()

    // The sources the mediators observe, under the names the pieces use for the page's own holders.
    private val pipModeData: LiveData<Boolean>
        get() = isOnPipMode

    private fun playingLiveData(): LiveData<Boolean> = isPlaying

    private fun liveStatusState(): LiveData<CalreDexSessionStatus> = alarmInfo

    private fun pipState(): LiveData<Boolean> = isOnPipMode

    /** The page's error state (the error holder), as the visibility mediators observe it. */
    private fun errorState(): LiveData<UiErrorState> = error

    // Each show/hide call sets the holder of the same name.

    private fun setNonePlayerVisible(visible: Boolean) {
        _isNonePlayerVisible.value = visible
    }

    private fun setBadgeVisible(visible: Boolean) {
        _isBadgeVisible.value = visible
    }

    private fun setTimeMachineViewVisible(visible: Boolean) {
        _isTimeMachineViewVisible.value = visible
    }

    private fun setOverlayVisible(visible: Boolean) {
        _isOverlayVisible.value = visible
    }

    private fun setLiveFinishVisible(visible: Boolean) {
        _isLiveFinishVisible.value = visible
    }

    private fun setTimeMachineFinishVisible(visible: Boolean) {
        _isTimeMachineFinishVisible.value = visible
    }

    private fun setNoticeVisible(visible: Boolean) {
        isNoticeVisible.value = visible
    }

    private fun setContentLayerVisible(visible: Boolean) {
        isContentLayerVisible.value = visible
    }

    private fun setMenuVisibility(visible: Boolean) {
        menuVisibility.value = visible
    }

    private fun setBadgeLive(state: LiveState?) {
        badgeLive.value = state
    }

    private fun setCountDownText(text: String?) {
        _countDownText.value = text
    }

    private fun setEndedFlag(ended: Boolean) {
        isEndedFlag.value = ended
    }

    private fun setLandscape(landscape: Boolean) {
        _isLandscape.value = landscape
    }

    private fun setLiveTitle(title: String?) {
        _liveTitle.value = title
    }

    /** The host's notice (CalreDexViewerSdkManager.showExternalNotice) shows in the notice banner of its live. */
    fun showExternalNotice(info: ShowExternalNoticeInfo) {
        if (info.liveId != null && info.liveId != liveId) return
        setNoticeMessage(info.message)
        setNoticeVisible(true)
    }

    private fun setNoticeMessage(message: String?) {
        _noticeMessage.value = message
    }

    private fun setPlayingState(playing: Boolean) {
        playingState.value = playing
    }

    /** Whether chat can be used on the page (the holder isChatEnabled shows). */
    private fun setChatAvailable(available: Boolean) {
        currentChatStatus.value = available
    }

    // The solution watermark under the names the banner piece uses for setWatermarkVisible / shouldShowSolutionWatermark.
    private fun setSolutionWatermark(visible: Boolean) = setWatermarkVisible(visible)

    private fun shouldShowWatermark(model: CalreDexViewerLiveViewModel): Boolean = model.shouldShowSolutionWatermark()

    // ---- The rest of the page's members the merged pieces call. Each reads or sets
    // the holder or the base state it names; a *State()/*LiveData() form is the holder a mediator observes.

    /** The base's page data source is the one this page view model is built with. */
    override val repository: SolreRaDataSource
        get() = dataStore

    private fun dataSource(): SolreRaDataSource = dataStore

    /** The page has a live to show (the request names a broadcast). */
    private fun hasLiveId(): Boolean = getLiveId() > 0L

    private val liveIdState: MediatorLiveData<Boolean> = MediatorLiveData()

    private fun hasLiveIdState(): LiveData<Boolean> = liveIdState

    /** The page is the started, active one (its own ready flag, set by setActive). */
    private fun isViewerActive(): Boolean = playerReadyLive.value == true

    private val viewerActiveData: LiveData<Boolean>
        get() = playerReadyLive

    private fun isViewerVisible(): Boolean = isVisibleNow()

    /** The player's view is ready to show (its own holder: the player's visibility is a separate source). */
    private fun isPlayerViewVisible(): LiveData<Boolean> = isPlayerViewReady

    /**
     * Any non-null error state counts as showing, whatever its kind.
     */
    private fun isErrorShowing(): Boolean = error.value != null

    private fun isErrorShown(): Boolean = isErrorShowing()

    private fun errorLiveData(): LiveData<UiErrorState> = error

    private val errorData: LiveData<UiErrorState>
        get() = error

    private val isErrorLiveData: LiveData<Boolean>
        get() = isPlayerError

    /** The notice the viewer closed stays closed for this page. */
    private val noticeClosed: MutableLiveData<Boolean> = MutableLiveData(false)

    private fun isNoticeClosed(): Boolean? = noticeClosed.value

    private fun isLiveEndedFlag(): Boolean = isEndedFlag.value == true

    private fun isPipShown(): Boolean = isPipMode()

    private fun isInPipMode(): Boolean = isPipMode()

    private fun isRestricted(): Boolean = liveStatusValue()?.isRestricted == true

    /** Whether the page's broadcast is restricted (a view of its own per caller: a mediator takes each source once). */
    private fun restrictionState(): LiveData<Boolean> = alarmInfo.map { status: CalreDexSessionStatus? -> status?.isRestricted == true }

    private fun liveInfoState(): LiveData<LiveInfo> = eventLiveData

    private fun CalreDexViewerLiveViewModel.getEventValue(): LiveInfo? = eventValue

    private fun playerState(): LiveData<PlayerState> = playbackStatusLive

    private val playerStateData: LiveData<PlayerState>
        get() = playbackStatusLive

    private fun getPlayerState(): PlayerState? = playbackStatus

    /** The standby view waits for the page's player to be ready. */
    private fun standbyReadyState(): LiveData<Boolean> = isPlayerReady

    /** The status the page showed before the current one. */
    private var lastLiveStatus: CalreDexSessionStatus? = null

    private fun previousLiveStatus(): CalreDexSessionStatus? = lastLiveStatus

    private fun getPrevStatus(): CalreDexSessionStatus? = lastLiveStatus

    private fun isReplayMode(): Boolean = viewerRequestInfo().isReplay

    private fun isPreviewMode(): Boolean = viewerRequestInfo().isPreviewEnabled

    private fun isTimeMachineSupported(): Boolean = isTimeMachineEnabled.value == true

    private fun isTimeMachineStarted(): Boolean = isTimeMachineOn.value == true

    /**
     * True only after the time machine started and the status has left on air.
     */
    private fun isTimeMachineEnded(): Boolean = isTimeMachineStarted() && liveStatusValue()?.isOnAir() != true

    private fun isTimeMachineStatus(): Boolean = previousLiveStatus()?.isTimeMachine() == true

    private fun isPlayingInLiveEdge(): Boolean = isLiveEdgeMode.value == true

    /** The live edge the nudge follows (the content layer observes isLiveEdgeMode beside it). */
    private fun liveEdgeLiveData(): LiveData<Boolean> = lifeEdge

    private fun playbackLiveData(): LiveData<Boolean> = isPlaybackPaused

    private fun benefitLiveData(): LiveData<Boolean> = benefitVisibleLive

    private val fullScreenData: LiveData<Boolean>
        get() = loadingState

    private val watermarkData: LiveData<Boolean>
        get() = isWatermarkVisible

    private val chatEnabledData: LiveData<Boolean>
        get() = isChatEnabledData

    private val bannerInfoData: LiveData<CalreDexPlayerInfo>
        get() = currentBannerData

    private fun isPlayerPrepared(): Boolean = isVideoPrepared.value == true

    private fun isLoading(): Boolean = isPlayerLoading.value == true

    private fun isStopped(): Boolean = isFinished()

    private fun isDetached(): Boolean = !isViewerActive()

    private fun isLiveNotShowing(): Boolean = !isViewerActive() || isErrorShowing()

    private fun isActiveViewer(): Boolean = isViewerActive()

    private fun isRewardPendingValue(): Boolean = false

    private fun isStandbyVisibleValue(): Boolean = _isStandbyVisible.value == true

    /**
     * The member form, used by the live-edge handlers. Unlike the local form in
     * initIsNonePlayerVisible, it does not check the player view.
     */
    private fun canShowNonePlayerView(): Boolean =
        hasLiveId() && isVideoPrepared.value == true && isPlayerVisible.value == true

    private fun shouldShowFinishView(): Boolean = isLiveEndedFlag() || _isLiveFinishVisible.value == true

    private fun canShowOverlay(model: CalreDexViewerLiveViewModel): Boolean = model.isOverlayAvailable()

    // Setters of the holders of the same name.

    private fun setFirstLiveStatusUpdated(updated: Boolean) {
        // Every call pings liveStatusSourceMutable. Only a true argument records the current
        // status as the previous one, which the time-machine checks then read.
        liveStatusSourceMutable.value = Unit
        if (updated) lastLiveStatus = liveStatusValue()
    }

    /**
     * Only true fires the refresh event.
     */
    private fun setLiveChanged(changed: Boolean) {
        if (changed) _refreshEvent.value = Unit
    }

    private fun setLiveInfoLoaded(loaded: Boolean) {
        isVideoPrepared.value = loaded
    }

    private fun setCountDownDescription(description: String?) {
        _endMessageText.value = description
    }

    private fun setCommentPopupVisible(visible: Boolean) {
        isCommentPopupVisible.value = visible
    }

    private fun setBannerLayerVisible(visible: Boolean) {
        _isBannerVisible.value = visible
    }

    private fun setExpanded(value: Boolean) {
        (expanded as MutableLiveData<Boolean>).value = value
    }

    private fun setStandbyPlayerInfo(info: CalreDexPlayerInfo?) {
        currentVideo.value = info
    }

    private fun setLoading(loading: Boolean) {
        isBufferingMutable.value = loading
    }

    private fun setEnabled(value: Boolean) {
        enabled = value
    }

    private fun setExpectedStartDate(date: String?) {
        expectedStartDateMutable.value = date
    }

    private fun setElapsedTime(time: Long?) {
        elapsedTimeMutable.value = time
    }

    /**
     * Writes the title holder, so a null badge text clears the title too.
     */
    private fun setBadgeText(text: String?) {
        _liveTitle.value = text
    }

    private fun setErrorMessage(message: CharSequence?) {
        _errorMessage.value = message
    }

    private fun setRefreshingState(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    private fun setPanelVisible(visible: Boolean) {
        _isMenuVisible.value = visible
    }

    private fun setPlayerErrorVisible(visible: Boolean) {
        playerError.value = visible
    }

    private fun setVideoVisible(visible: Boolean) {
        _isPlayerVisible.value = visible
    }

    private fun setPipActive(active: Boolean) {
        _pipMode.value = active
    }

    private fun setNotStartedState(notStarted: Boolean) {
        _isStatusTextVisible.value = notStarted
    }

    private fun setLastFlickingDirection(direction: FlickDirection) {
        playInfoMutable.value = direction
    }

    private fun setExternalUrl(url: String?) {
        _currentPlayUrl.value = url
    }

    // Triggers: each recomputes the visibility it names from the page's current state.

    private fun updatePlayerVisibility() {
        // Needs a live id, no error, and a status that is not blind; a null status passes.
        _isPlayerVisible.value = hasLiveId() && !isErrorShowing() && liveStatusValue()?.isBlind() != true
    }

    private fun updateContentLayerVisibility() {
        setContentLayerVisible(isViewerActive() && !isErrorShowing() && !isPipMode())
    }

    /**
     * Updates both content layers, main first, then right.
     */
    private fun updateContentLayerState() {
        updateContentLayerVisibility()
        updateContentLayerRightVisible()
    }

    /** The page's player controls (the playback view the page drives). */
    @get:JvmName("playbackViewValue")
    private val viewModel: ViewerPlaybackView
        get() = getViewModel()

    private fun getPlaybackView(): ViewerPlaybackView = getViewModel()

    private fun showExpandedView(): ViewerPlaybackView = getViewModel()

    /** The request under the name the pieces read its switches by. */
    private val flag: CalreDexViewerRequestInfo
        get() = viewerRequestInfo()

    /**
     * True when the request's isSwipeAvailable is false.
     */
    private val CalreDexViewerRequestInfo.isSwipeDisabled: Boolean
        get() = !isSwipeAvailable

    /** The page the viewer came from (the request's referer). */
    private val CalreDexViewerRequestInfo.backUrl: String?
        get() = prevUrl.takeIf { it.isNotBlank() }

    /** The viewer was opened from a short clip (its referer is a short-clip page). */
    private val CalreDexViewerRequestInfo.isEnteredFromJalvoVan: Boolean
        get() = prevUrl.contains(CalreDexViewerRequestInfo.PATH_SHORT_CLIPS)

    private fun CalreDexViewerRequestInfo.isOverlaySupported(): Boolean = !isContentLayerOff

    private fun CalreDexViewerRequestInfo.hasLandscapeParam(): Boolean = isLandscape

    private fun CalreDexViewerRequestInfo.removeParam(key: String) = removeQueryKeys(key)

    private fun CalreDexViewerRequestInfo.isPreview(): Boolean = isPreviewEnabled

    private fun CalreDexViewerRequestInfo.getJalvoVanUrl(): String? = jalvoVanUrl

    private fun CalreDexViewerRequestInfo.isJalvoVanPlayable(): Boolean = isJalvoVanPlayable

    private fun CalreDexViewerRequestInfo.getLiveEndUrl(liveId: Long): String = getLiveEndUrl(liveId)

    private fun isGroupedCalreDexView(): Boolean = eventValue?.isGroupedCalreDexView() == true

    private val isModalShowing: Boolean
        get() = isWebModalShowing

    private var isWebModalShowing: Boolean = false

    private val isLayerShowing: Boolean
        get() = isContentLayerVisible.value == false

    private val isPopupShowing: Boolean
        get() = isCommentPopupVisible.value == true

    private val isMenuShowing: Boolean
        get() = _isMenuVisible.value == true

    private val isPipShowing: Boolean
        get() = isPipMode()

    private val isPlayerReadyFlag: Boolean
        get() = isPlayerReady()

    private val isReadyLiveData: LiveData<Boolean?>
        get() = readyData

    private val isPausedLiveData: LiveData<Boolean>
        get() = isPlaybackPaused

    private val isLoadingLiveData: LiveData<Boolean>
        get() = isPlayerLoading

    private val playerVisibleLiveData: LiveData<Boolean>
        get() = isPlayerVisible

    /** The chat (and its keyboard) shows. */
    private val keyboardVisibleLiveData: LiveData<Boolean>
        get() = isChatVisible

    private val latencyMode: LiveData<LatencyMode>
        get() = streamInfo

    private val landscapeSessionStatus: CalreDexSessionStatus?
        get() = liveSessionStatus.takeIf { _isLandscape.value == true }

    /**
     * Flicking applies only while the status is broadcasting; a null status gives false.
     */
    private fun isFlickEnabledState(): Boolean = liveSessionStatus?.isBroadcasting() == true

    /** The prism player can play this page: a playable status, the page active and nothing covering it. */
    private fun canUsePrismPlayer(): Boolean =
        isViewerActive() && liveStatusValue()?.isOnAirOrTemporary() == true && !isErrorShowing()

    private fun canShowPlayer(): Boolean = canUsePrismPlayer()

    /**
     * True when the player is visible and expanded is not yet true; an unset expanded counts as
     * not expanded.
     */
    private fun shouldExpand(target: CalreDexViewerLiveViewModel): Boolean =
        target.isPlayerVisible.value == true && target.expanded.value != true

    private fun resolveLiveState(): LiveState? = getBadge()

    private fun onPlayerStateChanged(target: CalreDexViewerLiveViewModel, state: PlayerState?) {
        target.setLiveState(target.resolveLiveState())
    }

    private fun onEndedChangedForLiveState(target: CalreDexViewerLiveViewModel, ended: Boolean?) {
        target.setLiveState(target.resolveLiveState())
    }

    /** Stream events of the web modal and the pager: logged, and the page's layers recomputed. */
    private fun onStreamEvent(event: String) {
        DebugLogger.log(TAG, "$TAG > onStreamEvent > liveId:${getLiveId()} > $event")
        updateContentLayerState()
    }

    /**
     * Null clears the overlay PIP holder's info; any other value replaces it.
     */
    private fun setRestoreInfo(info: app.live.api.OverlayPipBackInfo?) {
        if (info != null) OverlayPipInfoHolder.setInfo(info) else OverlayPipInfoHolder.clear()
    }

    private fun startPlayback(extras: LiveExtras?, params: RequestParams?, isEnter: Boolean, productKey: Long?) {
        getViewModel().startPlayback(extras, params, isEnter, productKey)
    }

    private fun showLiveInfo(status: CalreDexSessionStatus?) {
        getViewModel().showLiveInfo(status)
    }

    private fun updateLiveInfo(status: CalreDexSessionStatus?) {
        getViewModel().updateLiveInfo(status)
    }

    private fun setReconnecting(reconnecting: Boolean) {
        onReconnectingChanged(reconnecting)
    }

    /**
     * Null neither shows nor hides anything.
     */
    private fun setSnackBarInfo(info: CalreDexSnackBarInfo?) {
        if (info != null) showAlert(info)
    }

    private fun setDolbyEnabled(enabled: Boolean) {
        audioFocusGained.value = enabled
    }

    private fun setDolbyChecked(checked: Boolean) {
        audioFocusGained.value = checked
    }

    private fun resetPlayUrl() {
        _currentPlayUrl.value = null
    }

    /**
     * A blank or null URL is ignored.
     */
    private fun requestPlayUrl(url: String?) {
        if (!url.isNullOrBlank()) openLandingUrl(url)
    }

    private fun clearPlayerInfo() {
        currentVideo.value = null
        liveInfoHolder.value = null
    }

    private fun setBannerInfo(info: CalreDexPlayerInfo?) {
        currentBanner.value = info
    }

    private fun setQuizVisible(visible: Boolean) {
        isMenuEnabled.value = visible
    }

    /**
     * Only true fires the close event; false does nothing.
     */
    private fun setClosed(closed: Boolean) {
        if (closed) _closeEvent.value = Unit
    }

    // The getters below are extensions of the page itself, so they don't clash on the JVM with the properties
    // of the same name (repository, socketManager, eventValue).
    private fun CalreDexViewerLiveViewModel.getRepository(): CalreDexViewerPollingManager = pollingRepository

    private fun CalreDexViewerLiveViewModel.getSocketManager(): CalreDexSocketManager = socketManager

    private val liveExtraParamsHolder: LiveExtraParamsHolder
        get() = extraParamsHolder


    /** The page's request (the base holds it as LiveData; the pieces read the value). */
    @get:JvmName("requestInfoValue")
    private val requestInfo: CalreDexViewerRequestInfo
        get() = currentRequestInfo

    /**
     * The nudge's visibility (View.VISIBLE / GONE): the page's player view shows. Read while the page is being built
     * (nudgeIsShow), so it uses a holder that exists by then.
     */
    private fun visibleStateSource(): LiveData<Int> = isPlayerVisible.map { if (it) View.VISIBLE else View.GONE }

    private val SolreRaDataSource.isMuted: LiveData<Boolean>
        get() = observeMuted()

    private val SolreRaDataSource.liveStatus: LiveData<CalreDexSessionStatus>
        get() = observeLiveStatus()

    private fun SolreRaDataSource.getExternalUrl(): String? = viewerRequestInfo().url.takeIf { CalreDexViewerSdkConfigsManager.isExternalViewer() }

    /** The page's badge (its live state), read while the page is being built (currentBadgeText). */
    private fun currentBadgeSource(): LiveData<LiveState> = liveStateData

    /** The status a session-status check of the pieces names, over the status' own kinds. */
    private fun CalreDexSessionStatus.isTimeMachine(): Boolean = isEnd() && isTimeMachineSupported()

    private fun CalreDexSessionStatus.isCountDownStarted(): Boolean = isStandby() && countDownStarted

    private var countDownStarted: Boolean = false

    // The broadcast (LiveInfo) under the names the pieces read it by.
    private fun LiveInfo.isPlayable(): Boolean = getSessionStatus()?.isOnAirOrTemporary() == true && getPlayback() != null

    private fun LiveInfo.isOnAir(): Boolean = getSessionStatus()?.isOnAir() == true

    /**
     * The copy takes only id, title, playback, status and panelState from the original.
     */
    private fun LiveInfo.copyWithStatus(status: CalreDexSessionStatus?): LiveInfo =
        LiveInfo(id, title, playback, status, panelState)

    private fun LiveInfo.withPlayback(playback: String?): LiveInfo = copyWithPlayback(playback)

    private fun LiveInfo.isLandscape(): Boolean? = isLandscapeVideo

    private fun LiveInfo.isLandscapeBlocked(): Boolean = isForcePortrait

    // Calls on this page, under the names the pieces use.
    private fun releasePlayer() {
        // Clears the current video and marks the player not ready.
        currentVideo.value = null
        playerReady.value = false
    }

    /**
     * Leaves PIP mode and fires the close event.
     */
    private fun finishPipPlayback() {
        _pipMode.value = false
        _closeEvent.value = Unit
    }

    private fun changeViewer(info: CalreDexViewerRequestInfo) {
        setProductRequest(info)
    }

    private fun onLandingOpened() {
        DebugLogger.log(TAG, "$TAG > onLandingOpened > liveId:${getLiveId()}")
    }

    private fun postEvent(event: Any) {
        DebugLogger.log(TAG, "$TAG > postEvent > $event")
    }

    /**
     * The status argument is not read; the badge is recomputed from the current state.
     */
    private fun applyLiveState(status: CalreDexSessionStatus?) {
        setLiveState(resolveLiveState())
    }

    private fun createBadge(): LiveState? = getBadge()

    private fun onExternalBenefitChanged() = setWatermarkVisible(shouldShowSolutionWatermark())

    private fun onPlayerStateCounterChanged() = updateContentLayerVisibility()

    private fun onPlaybackCounterChanged() = updateContentLayerVisibility()

    private fun onLiveEdgeCounterChanged() = updateContentLayerVisibility()

    private fun onLiveEdgeModeChanged() = updateContentLayerVisibility()

    private fun onStartTitleChanged(target: CalreDexViewerLiveViewModel, mediator: MediatorLiveData<Boolean>, text: String?) =
        updateStartMarquee(target, mediator)

    private fun onEndedBannerStatusChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        target.isEndedBannerVisible.value = shouldShowEndedBanner(target)
    }

    private fun onEndedBannerPlaybackChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.isEndedBannerVisible.value = shouldShowEndedBanner(target)
    }

    private fun onEndedBannerLayerChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.isEndedBannerVisible.value = shouldShowEndedBanner(target)
    }

    /**
     * Standby needs a standby status and the overlay visible. This handler reads the emitted
     * status, and the next handler reads the emitted overlay flag.
     */
    private fun onStandbyStatusChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        target.isStandbyVisible.value = status?.isStandby() == true && target.isViewerLayerVisible.value == true
    }

    private fun onStandbyLayerChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
        target.isStandbyVisible.value = target.liveStatusValue()?.isStandby() == true && flag == true
    }

    private val isViewerLayerVisible: LiveData<Boolean>
        get() = isOverlayVisible

    private val isMarqueeAvailable: LiveData<Boolean>
        get() = titleMarquee

    private val isPlaybackReady: LiveData<Boolean>
        get() = isPlayerReady

    private val isEndedBannerEnabled: Boolean
        get() = CalreDexViewerSdkUiConfigsManager.isReplayButtonShow()

    private val isReplyBannerEnabled: LiveData<Boolean>
        get() = bannerShown

    private val replyBannerTrigger: LiveData<Boolean>
        get() = isCommentPopupVisible

    /** The promotion banner is blocked while the page is in landscape or picture-in-picture. */
    private val isBannerBlocked: Boolean
        get() = _isLandscape.value == true || isPipMode()

    private val isPromotionBannerBlocked: Boolean
        get() = isPromotionBannerShown.value == true

    /**
     * The banner layer needs an active page with no PIP and no error.
     */
    private fun shouldShowBannerLayer(target: CalreDexViewerLiveViewModel): Boolean =
        !target.isPipMode() && !target.isErrorShowing() && target.isViewerActive()

    /**
     * Disposes the timer and forgets it. cancelReplyBannerTimer above only disposes it.
     */
    private fun disposeReplyBannerTimer() {
        replyBannerTimer?.dispose()
        replyBannerTimer = null
    }

    private fun onLiveInfoErrorHandler(e: Throwable) {
        AppLogger.error(TAG, "$TAG > reply banner timer > liveId:${getLiveId()} > message:${e.message}", e)
    }

    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable
        get() = disposables

    private fun getRequestRepository(): CalreDexViewerRequestInfo = viewerRequestInfo()

    private fun CalreDexViewerRequestInfo.createLcsInfo(reason: LcsReason) = createRequest(reason)

    private fun CalreDexViewerRequestInfo.getTrackingId(): String = tr

    private fun CalreDexViewerRequestInfo.getExternalServiceId(): String = externalServiceId

    private fun app.calredex.viewer.RequestLcsInfo.getLcsUrlValue(): String = lcsUrl

    /**
     * The page itself plays the contract, so its isAvailable, getAvailableCallback and
     * getEventCallback are the ones used.
     */
    private fun getPlayerContract(): CalreDexViewerLiveViewModel = this

    /**
     * Needs an active page with a live id.
     */
    private fun isAvailable(): Boolean = isViewerActive() && hasLiveId()

    // The page's contract (ViewerContract), its socket-event callbacks (SolreRaEventListener), its response
    // callback and its polling callback: the page's own handling where it has one, the interfaces' defaults else.

    /** A message for the viewer is the page's toast. */
    override fun showMessage(msg: String) {
        // Writes the same holder as showToast.
        _toastMessage.value = msg
    }

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    override fun setLiveVisible(isVisible: Boolean) = setVideoVisible(isVisible)

    override fun setPlaying(value: Boolean) = setPlayingState(value)

    override fun setChatVisible(isVisible: Boolean) = setChatVisible2(isVisible)

    override fun setRefreshing(value: Boolean) = setRefreshingState(value)

    /** The socket gave up (three failed connections): the page switches to polling. */
    override fun onLiveEnded() = onUpdatePollingModeForce()

    /** The socket's broadcast info (the socket calls on its own thread: handled on the main thread, as its chats are). */
    override fun onLiveInfoUpdated(data: LiveInfo) {
        viewModelScope.launch { onUpdateLiveInfoResult(data, false) }
    }

    /** The socket's viewer count is the page's (the socket calls on its own thread: posted to the main thread). */
    override fun onViewerCountChanged(result: Long) = _viewerCount.postValue(result.toInt())

    override fun onExternalSessionIoInfo(externalProductsSessionIoInfo: ExternalProductsSessionIoInfo) =
        onUpdateSocketExternalProductEvent(externalProductsSessionIoInfo)

    override fun onFinish() {}

    override fun onStream(response: ViewerConfig) = ResponseCallback.DefaultImpls.onStream(this, response)

    override fun onMeta(response: UserResult) = ResponseCallback.DefaultImpls.onMeta(this, response)

    override fun onError2(error: Throwable?) = ResponseCallback.DefaultImpls.onError2(this, error)

    /** The polling manager's tick for [pollingType] (callBackAtPollingTime). */
    override fun onPollingTypeChanged(pollingType: PollingType) = callBackAtPollingTime(pollingType)

    /**
     * toInt keeps the low 32 bits, so counts above 2,147,483,647 wrap around. The socket's
     * onViewerCountChanged uses the same conversion with postValue.
     */
    private fun updateViewCount(count: Long) {
        _viewerCount.value = count.toInt()
    }

    /** The page's view state: the data store the page is built with (SolreRaDataSource is a ViewerState). */
    override fun getViewerState(): app.viewer.state.ViewerState = dataStore

    /**
     * Reads the base's isReady().
     */
    private val CalreDexViewerLiveViewModel.isReady: Boolean
        get() = isReady()

    // The live-extras requests: why each is asked (extras.Config) and its query values.

    private fun requestLiveExtras2(from: String, config: Config?) = requestLiveExtras(from, config)

    private fun getLiveExtraParams(): LiveExtraParamsHolder = extraParamsHolder

    /** The page can ask for extras once it knows its broadcast. */
    private val LiveExtraParamsHolder.isAvailable: Boolean
        get() = hasLiveId()

    /** The first entry's request. */
    private val LiveExtraParamsHolder.config: Config
        get() = Config(RequestType.DEFAULT)

    private val LiveExtraParamsHolder.liveExtra: Config
        get() = Config(RequestType.POLLING)

    private val LiveExtraParamsHolder.liveExtraLong: Config
        get() = Config(RequestType.LONG_POLLING)

    private val LiveExtraParamsHolder.liveExtraNone: Config
        get() = Config(RequestType.DEFAULT)

    private fun getAvailableCallback(): Config = Config(RequestType.NETWORK_ON_AVAILABLE)

    private fun getEventCallback(): Config = Config(RequestType.RESUME)

    private fun RequestParamsType.toRequestParams(holder: LiveExtraParamsHolder): Config = holder.config

    /** The extras of the page's broadcast for [config], with every part the page shows and the page's polling state. */
    private suspend fun app.agreement.data.AgreementHelper.getLiveExtras(liveId: Long, config: Config): LiveExtras {
        // Only POLLING and LONG_POLLING mark the request as polling. The other arguments are
        // passed positionally as listed, with the socket's stat unique id, the SDK service id and
        // the request's tr.
        val polling = config.extrasType == RequestType.POLLING || config.extrasType == RequestType.LONG_POLLING
        val params = extras.LiveExtrasParams(
            config.extrasType, socketManager.getStatUniqueId(), true, true, true, true, true, true, true, true, true, true, true,
            CalreDexViewerSdkConfigsManager.viewerServiceId, polling, true, true, viewerRequestInfo().tr,
        )
        return fetchLiveExtras(liveId, params)
    }

    private fun handleExtrasSuccess(config: Config, extras: LiveExtras) {
        handleLiveStatusEvent(config, extras)
    }

    private fun handleExtrasFailure(config: Config) {
        DebugLogger.log(TAG, "$TAG > live extras failed > liveId:${getLiveId()} > type:${config.extrasType}")
    }

    /** The event banner's show time (ms) of the last banner. */
    private var bannerTime: Long = 0L

    private fun showEventBanner(message: String) = setEventBanner(message)

    private fun applyLiveInfo(info: LiveInfo) = handleLiveInfo(info)

    /**
     * The RxJava form used by the error retry. The suspend form below serves the preview.
     */
    private fun SolreRaDataSource.requestRxPlayback(liveId: Long): io.reactivex.Single<calredex.viewer.model.PlaybackResult> =
        remote.ApiHolder.INSTANCE.getService().requestLivePlayback(liveId)

    private suspend fun SolreRaDataSource.requestLivePlayback(liveId: Long): calredex.viewer.model.PlaybackResult =
        shopping.live.network.CalreDexLcsRetrofit.INSTANCE.getRetrofit()
            .create(com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi::class.java)
            .requestLivePlayback(liveId)

    private val liveApiRepository: ShoppingLiveRepository by lazy { ShoppingLiveRepository() }

    private suspend fun ShoppingLiveRepository.getHlsUrl(vid: String) = getVideoHlsUrl(vid)

    private val app.agreement.ui.AgreementManager.externalServiceId: String
        get() = viewerRequestInfo().externalServiceId

    private val CalreDexPlayerInfo.vid: String
        get() = contentId

    /** The socket reaches this page and the page's observers that hear socket events. */
    private fun CalreDexSocketManager.bind(observers: List<PollingTypeObserver>) =
        setListeners((listOf<SolreRaEventListener>(this@CalreDexViewerLiveViewModel) + observers.filterIsInstance<SolreRaEventListener>()).distinct())

    private fun CalreDexSocketManager.closeSocket() = closeSocketManager()

    private val solreRaArguments: LiveExtraParamsHolder
        get() = extraParamsHolder

    /**
     * Both forward only the broadcast's status, or null for a null broadcast.
     */
    private fun ViewerPlaybackView.updateLiveInfo(info: LiveInfo?) = updateLiveInfo(info?.getSessionStatus())

    private fun ViewerPlaybackView.setLiveInfo(info: LiveInfo?) = updateLiveInfo(info?.getSessionStatus())

    private fun ViewerPlaybackView.setLandscapeContent(landscape: Boolean) = setLandscape(landscape)

    private fun ViewerPlaybackView.isPlayerVisible(): LiveData<Boolean> = isPlayerVisible

    /**
     * Writes _isAutoPlayEnabled, the holder isAutoPlayEnabled() reads.
     */
    private fun ViewerPlaybackView.setAutoPlay(enabled: Boolean) {
        _isAutoPlayEnabled.value = enabled
    }

    /** The extras go to the page store, which hands them to the page's view models (the request kind: DEFAULT). */
    private fun ViewerPlaybackView.onLiveStatusUpdated(extras: LiveExtras, config: Config, isPlaybackTimeAvailable: Boolean, playbackTime: Long?) =
        startPlayback(extras, RequestParams(), isPlaybackTimeAvailable, playbackTime)

    /**
     * Sets the page's web modal flag, which isModalShowing reads in the swipe and right-layer
     * rules.
     */
    private fun ViewerPlaybackView.setWebModalShowing(showing: Boolean) {
        isWebModalShowing = showing
    }

    private fun ViewerPlaybackView.setSwipeGuideVisible(visible: Boolean) {
        isSwipeEnabledMutable.value = visible
    }

    /**
     * The page's start marks it active: its video shows and its own ready flag (isViewerActive) is set; the store's
     * ready flag, which the lounge's join and the alarm's promotion need false, is left alone.
     */
    private fun ViewerPlaybackView.setActive(active: Boolean) {
        setLiveVisible(active)
        playerReadyLive.value = active
    }

    private fun ViewerPlaybackView.setUserResult(result: UserResult) = setBanner(result)

    private fun ViewerPlaybackView.setViewerConfig(config: ViewerConfig) = setLiveInfo(config)

    private val ViewerPlaybackView.playerState: LiveData<PlayerState>
        get() = getPlayState()


    /**
     * updateRequestInfo, navigateToUrl, loadViewer and changeViewer all end in setProductRequest
     * with a request built from the URL or info.
     */
    private fun updateRequestInfo(url: String) = setProductRequest(CalreDexViewerRequestInfo(url))

    private fun setProductRequest(requestInfo: CalreDexViewerRequestInfo, replace: Boolean = true) {
        if (replace) setProductRequest(requestInfo)
    }

    private fun navigateToUrl(url: String) = updateRequestInfo(url)

    private fun loadViewer(info: CalreDexViewerRequestInfo) = setProductRequest(info)

    private fun requestLiveInfo2() = requestLiveInfo()

    private fun requestLivePlaybackForError2() = requestLivePlaybackForError()

    /** The polling of the selected page starts (the polling manager checks its timers). */
    private fun startPolling() = pollingManager.stopPolling()

    /**
     * Inactive pages skip the reload.
     */
    private fun checkLiveInfoPolling() {
        if (!isActiveViewer()) return
        requestLiveInfo()
    }

    private fun updateLiveInfoResult(result: RealTimeStatusResult) = requestLiveInfo()

    /**
     * A blank or null id is ignored.
     */
    private fun updateLiveIdFromValue(uniqueId: String?) {
        if (!uniqueId.isNullOrBlank()) socketManager.setStatUniqueId(uniqueId)
    }

    private fun playerInfo(): CalreDexViewerLiveViewModel = this

    private fun handleChannelProfile(show: Boolean) {
        channelProfileVisible.value = show
    }

    /**
     * The config argument is not read; the page's own data store is used.
     */
    private fun handleExternalViewer(config: ViewerConfig) = updateExternalViewer(dataStore)

    /** The header's service logo (SolreRaHeader loads `title` into it). */
    private fun showLogo(url: String?) {
        (title as MutableLiveData<String>).value = url
    }

    /**
     * Null is ignored.
     */
    private fun applyPlayInfo(info: CalreDexPlayerInfo?) {
        if (info != null) setLiveStatusData(info)
    }

    private fun applyPrismState(usable: Boolean) = setPlayingState(usable)

    private fun unregisterListeners() {
        NetworkMonitor.removeListener(this)
    }

    /** The page's network listeners (the page, its socket and its polling) join and leave the network monitor. */
    private fun NetworkMonitor.add(listener: Any) {
        if (listener is NetworkCallbackListener) addListener(listener)
    }

    private fun NetworkMonitor.remove(listener: Any) {
        if (listener is NetworkCallbackListener) removeListener(listener)
    }

    private fun onAvailableStream() = sendAvailableEvent()

    private fun CalreDexSessionStatus.hasBenefitValue(): Boolean = benefitVisibleLive.value == true

    private val isEndedBannerVisibleValue: Boolean
        get() = isEndedBannerVisible.value == true

    // The view-state callbacks the page gets both from its base view model and from its player listener:
    // the base view model's handling.
    override fun onLoadingChanged(loading: Boolean) = super<CalreDexBaseViewModel>.onLoadingChanged(loading)

    override fun onHiddenChanged(hidden: Boolean) = super<CalreDexBaseViewModel>.onHiddenChanged(hidden)

    override fun onBannerChanged(banner: UserResult) = super<CalreDexBaseViewModel>.onBannerChanged(banner)

    override fun onPositionChanged(millis: Long) = super<CalreDexBaseViewModel>.onPositionChanged(millis)

    override fun onPausedChanged(paused: Boolean) = super<CalreDexBaseViewModel>.onPausedChanged(paused)

    override fun onReadyChanged(ready: Boolean) = super<CalreDexBaseViewModel>.onReadyChanged(ready)

    override fun onLiveChanged(live: Boolean) = super<CalreDexBaseViewModel>.onLiveChanged(live)

    /**
     * The player manager's live-edge flag (its player at the live edge, told at each play and pause; false once it has
     * released the player, whose play state is then IDLE) feeds the live-edge mode: a released player is behind no edge.
     */
    override fun onChatVisibleChanged(visible: Boolean) {
        super<CalreDexBaseViewModel>.onChatVisibleChanged(visible)
        (isLiveEdgeMode as MutableLiveData).value = visible || getPlayerState() == PlayerState.IDLE
    }

    override fun onSoundChanged(sound: Boolean) = super<CalreDexBaseViewModel>.onSoundChanged(sound)

    override fun onReconnectingChanged(active: Boolean) = super<CalreDexBaseViewModel>.onReconnectingChanged(active)

    override fun onReset4() = super<CalreDexBaseViewModel>.onReset4()

    // The extras' polling answer under the names the status piece reads it by: the polling flag and the four
    // periods it hands to the polling manager (changePollingMode's order).
    private fun LiveExtras.getState(): Boolean? = polling

    private fun LiveExtras.getStartTime(): Int? = extraPollingInterval

    private fun LiveExtras.getEndTime(): Int? = commentPollingInterval

    private fun LiveExtras.getServerTime(): Int? = groupLivePollingIntervalInMillis

    private fun LiveExtras.getSequence(): Int? = groupLiveCountPollingIntervalInMillis

    /** The page's polling manager under the status piece's name. */
    private fun getRepositoryHolder(): PollingManager = pollingManager

    private fun PollingManager.update(
        pollingMode: Boolean?, extraInterval: Int?, commentInterval: Int?, groupInterval: Int?, groupCountInterval: Int?, force: Boolean,
    ) = changePollingMode(pollingMode, extraInterval, commentInterval, groupInterval, groupCountInterval, force)

    /** The page polls (instead of the socket). */
    private fun PollingManager.isPlaybackTimeAvailable(): Boolean = isStopPolling()

    /** When polling mode began (epoch ms; the manager answers it as its polling interval). */
    private fun PollingManager.getPlaybackTime(): Long = pollingInterval

    private fun CalreDexSocketManager.updateStatus(isPollingMode: Boolean, status: CalreDexSessionStatus?) = checkSocket(isPollingMode, status)

    /** A redirect or end page that is a web page opens in a web view (a viewer page changes the viewer). */
    private fun LiveInfo.needShowWebView(url: String?): Boolean = UrlUtils.isUrl(url)

    /** The page's current broadcast (the base's broadcast value) as the pieces read it. */
    private val liveInfo: LiveInfo?
        get() = eventValue

    private val popupData: LiveData<PopupEvent>
        get() = popupEvent

    private fun updateBannerOnFlagChanged(model: CalreDexViewerLiveViewModel, flag: Boolean?) = model.updateBannerOnFlagChanged(flag)

    private fun updateBannerOnModeChanged(model: CalreDexViewerLiveViewModel, error: UiErrorState?) = model.updateBannerOnModeChanged(error != null)

    /** The player info of a live page playback (no play URL or start time of its own). */
    private fun CalreDexPlayerInfo(contentId: String, title: String, playback: String, isReplay: Boolean): CalreDexPlayerInfo =
        CalreDexPlayerInfo(contentId, title, null, null, playback, isReplay, 12, null)

    /** The page's player options: its audio switch. */
    private val playerOptions: CalreDexViewerLiveViewModel
        get() = this

    private fun isAudioEnabled(): Boolean = _audioEnabled.value == true

    /** The page's messages: a toast text or a snack bar. */
    private val messageController: CalreDexViewerLiveViewModel
        get() = this

    private fun showToast(text: String) {
        _toastMessage.value = text
    }

    /** The page's view models that hear polling and socket events (the page store's listeners), and the reply banner's visibility. */
    private inner class ViewerController {
        /**
         * Recomputed on every read. distinct drops repeats by equality, so the page appears once
         * even if the store lists it too.
         */
        val viewerListeners: List<Any>
            get() = (listOf<Any>(this@CalreDexViewerLiveViewModel) + dataStore.listeners).distinct()

        val isReplyBannerVisible: MediatorLiveData<Boolean> = MediatorLiveData()
    }

    private val viewerController = ViewerController()

    /** Values the page keeps for its views while it is shown; reset with the page. */
    private class SolreRaStateHolder {
        private val values = HashMap<String, Any?>()

        fun clear() = values.clear()
    }

    private val CalreDexViewerWebNavigateInfo.url: String?
        get() = link

    private val WebDataResult.buttonInfo: CalreDexViewerWebNavigateInfo?
        get() = goToButton

    /** The init configuration the SDK loaded is the page's start configuration too. */
    private fun CalreDexSocketManager.setValue(config: ViewerConfig?) {
        if (config != null) onStandbyInfoLoaded(config)
    }

    /** Whether the live can be shown on the page now. */
    private fun setLiveStatusData(showing: Boolean) {
        isReadyToShow.value = showing
    }

    // The start-up wiring: each group attaches its mediators' sources once (the page's init calls the groups).

    /** The page hears its socket's and its polling's events. */
    private fun attachEventListener() {
        // Sets the initial listener lists. setupWithFlickingDirection later sets wider lists built
        // from the collected observers.
        socketManager.setListeners(listOf(this))
        pollingManager.setPollingTypes(listOf(this))
    }

    private fun showStandByImage(url: String?) {
        _standByImageUrl.value = url
    }

    private fun observeMessages() = initInfoText()

    private fun observeFinishFlags() = initFlagMediator()

    private fun observePlaybackFlags() = initReadyToShow()

    private fun observeLandscapeFlags() = initIsOverlayVisible()

    private fun observeBannerVisibility() = initBannerVisibility()

    private fun observeSwipeState() = observeExpanded()

    private fun observeChatState() = initChatVisibility()

    private fun observeLiveStatusWhenReady() = initIsStandbyVisible()

    private fun observeDisplayFlags() = initIsBadgeVisible()

    private fun observeVisibilityFlags() = initIsNonePlayerVisible()

    private fun observePlayerVisibility() = initIsTimeMachineViewVisible()

    private fun observeStatusText() = observeStartMarquee()

    private fun observeAudioState() = updateExternalViewer(dataStore)

    private fun observeLiveState() = initContentLayerVisibility()

    /** The notice banner shows the broadcast's notice (its info's noticeText) while updateNoticeVisibility's rule holds. */
    private fun observeNoticeState() {
        // Each broadcast update takes the broadcast's notice text as the message, then reruns the
        // visibility rule.
        isNoticeVisible.addSource(eventLiveData) { info ->
            setNoticeMessage(info?.getNoticeText())
            updateNoticeVisibility(this)
        }
        isNoticeVisible.addSource(viewerActiveData) { updateNoticeVisibility(this) }
    }

    private fun observeCounters() = initSolutionWatermarkVisibility()

    /**
     * Both groups return at once unless the viewer is external.
     */
    private fun observeExternalViewerState() {
        initExternalViewerObservers()
        initSolutionWatermark()
    }

    /** A network error: the player is not ready and the page shows the error. */
    private fun setPlayerReady(error: CalreDexViewerErrorType) {
        playerReady.value = false
        setError(error)
    }

    private fun publishBannerVisibility(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, state: LiveState?) {
        liveData.value = canShowBanner(viewModel)
    }

    private fun publishBannerVisibilityOnRefresh(liveData: MediatorLiveData<Boolean>, viewModel: CalreDexViewerLiveViewModel, error: UiErrorState?) {
        liveData.value = canShowBanner(viewModel)
    }

    /**
     * The JVM getter is renamed because a Boolean property named isLandscapeLocked compiles to
     * isLandscapeLocked(), the private function it calls. The two properties below are renamed for
     * the same reason.
     */
    @get:JvmName("isLandscapeLockedValue")
    private val isLandscapeLocked: Boolean
        get() = isLandscapeLocked()

    @get:JvmName("isCommentEnabledValue")
    private val isCommentEnabled: Boolean
        get() = isCommentEnabled()

    @get:JvmName("isChatEnabledValue")
    private val isChatEnabled: Boolean
        get() = isChatEnabled()

    /**
     * The status overload: an end status sets the ended flag, and any other status, null included,
     * clears it.
     */
    private fun onLiveInfoUpdated(viewModel: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
        viewModel.setEndedFlag(status?.isEnd() == true)
    }

    private val CalreDexSocketManager.playerState: LiveData<PlayerState>
        get() = playbackStatusLive

    /**
     * Calls changePollingMode with null for all four intervals.
     */
    private fun PollingManager.changePollingMode(pollingMode: Boolean, force: Boolean) =
        changePollingMode(pollingMode, null, null, null, null, force)

    private fun CalreDexViewerRequestInfo.getEntryType(): String? = from

    /**
     * A null socket status keeps the broadcast's current status.
     */
    private fun LiveInfo.withSocketLiveInfo(info: SocketLiveInfo): LiveInfo = copyWithStatus(info.status ?: getSessionStatus())

    private val solreRaRepository: ShoppingLiveRepository
        get() = liveApiRepository

    private suspend fun ShoppingLiveRepository.requestWatched(liveId: Long) = postWatched(liveId)

    /** The socket session is the broadcast's (its id); the channel is the polling's, so the socket keeps none. */
    private fun CalreDexSocketManager.setChannelId(channelId: String) {
        DebugLogger.log(TAG, "$TAG > socket > channelId:$channelId > liveId:${getLiveId()}")
    }

    /** The shared prism player is this page's to use unless the overlay PIP holds it. */
    private fun CalreDexPrismPlayerManager.Companion.isAvailable(): Boolean = !overlayPipActive

    /** Clears the posted comment. */
    private fun postCommentPosted(data: Nothing?) {
        _commentPostedValue.value = data
    }

    /** A reply chat is the page's posted comment. */
    private fun postCommentPosted(reply: ReplyChat) = postCommentPosted(CommentPosted(reply))

    /** Clears the page's error. */
    private fun setError(value: Nothing?) {
        error.value = value
    }

    /** The player info of the standby video (a live page's standby playback). */
    private fun CalreDexPlayerInfo(vid: String, title: String, playInfo: CharSequence, isStandby: Boolean): CalreDexPlayerInfo =
        CalreDexPlayerInfo(vid, title, null, null, playInfo.toString(), false, 12, null)

    /** The pieces attach sources to the page's expanded state, a mediator. */
    private fun <S> LiveData<Boolean>.addSource(source: LiveData<S>, onChanged: (S) -> Unit) =
        (this as MediatorLiveData<Boolean>).addSource(source) { onChanged(it) }

    /** The page's web-view listeners that also observe polling hear it, with the page. */

    /** The request names content the page can work with. */
    private val CalreDexViewerRequestInfo.enabled: Boolean
        get() = !isEmptyContent

    /** The request names no product filter: every socket product is the page's. */
    private val CalreDexViewerRequestInfo.productFilter: String?
        get() = null

    /** The broadcast info holds no product list; the product lists keep theirs, so the broadcast stays as it is. */
    private fun LiveInfo.withProducts(products: List<ExternalProductsSessionIoInfo>, filter: String?): LiveInfo = this

    private fun LiveInfo.withExternalProducts(products: List<ExternalProductsSessionIoInfo>): LiveInfo = this

    private val ExternalProductsSessionIoInfo.externalProducts: List<ExternalProductsSessionIoInfo>?
        get() = listOf(this)

    /** The broadcast info holds no banner; the banner goes to the page's own banner holder. */
    private fun LiveInfo.copyWithBroadcastBanner(banner: SocketBroadcastBanner?): LiveInfo = this

    private fun LiveInfo.copy(status: CalreDexSessionStatus?): LiveInfo = copyWithStatus(status)

    /** The pager's flick to the next page: the page's flick direction. */
    private fun CalreDexViewerPollingManager.flickToNext() {
        playInfoMutable.value = FlickDirection.UP
    }

    private val ViewerConfig.logoUrl: String?
        get() = naverLogoUrl

    private val RequestParams.type: String
        get() = javaClass.simpleName

    /** The page tells its tracker a user event. */
    private fun getEventNotifier(): CalreDexViewerLiveViewModel = this

    private fun notifyEvent(tag: String) {
        DebugLogger.log(tag, "$tag > user notified > liveId:${getLiveId()}")
    }

    /** The page's polling state decides whether the socket connects. */
    private val socketSessionInfo: Boolean
        get() = pollingManager.isStopPolling()

    private fun CalreDexSocketManager.connect(isPollingMode: Boolean, status: CalreDexSessionStatus?) = checkSocket(isPollingMode, status)

    /** Back from the overlay PIP: its player info; the pager comes back at rest. */
    private val app.live.api.OverlayPipBackInfo.playerInfo: CalreDexPlayerInfo?
        get() = playbackInfo

    private val app.live.api.OverlayPipBackInfo.isAnimating: Boolean
        get() = false

    private val app.live.api.OverlayPipBackInfo.isLocked: Boolean
        get() = false

    private fun getLayerController(): CalreDexViewerLiveViewModel = this

    /** Opens the page's content layer. */
    private fun open() = setContentLayerVisible(true)

    private fun CalreDexViewerSdkConfigsManager.isNaverApp(): Boolean = isNaverApp

    private fun LiveRepository.startPolling(channelId: String, entryType: String?) = this@CalreDexViewerLiveViewModel.startPolling()

    private fun ViewerPlaybackView.setPlayerControlVisible(visible: Boolean) {
        _isControllerVisible.value = visible
    }

    /** Full screen is the landscape layout of the live page. */
    private fun ViewerPlaybackView.setFullScreen(fullScreen: Boolean) = setLandscape(fullScreen)

    /** The action the page runs once its pending step (a login) is done. */
    private class ViewerActionHandler {
        private var action: (() -> Unit)? = null

        fun setAction(action: (() -> Unit)?) {
            this.action = action
        }
    }

    private val viewerActionHandler = ViewerActionHandler()

    private val liveStatusValue: CalreDexSessionStatus?
        get() = liveStatusValue()

    private fun getVisibilityStore(): CalreDexViewerLiveViewModel = this

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * The holders the class declares without a value get one here, before the start-up calls below read them:
     * a plain holder each; a public view reads its private holder of the same name.
     */
    init {
        // The LiveRepository is built on first use, not here.
        liveRepositoryLazy = lazy { LiveRepository() }
        // The page's data store is its playback view too (the store the page is built with implements both).
        playerContext = dataStore as ViewerPlaybackView
        _isRetryVisible = MutableLiveData()
        _isTimeMachineEnabled = MutableLiveData()
        _noticeMessage = MutableLiveData()
        _isNonePlayerVisible = MediatorLiveData()
        badgeTime = MutableLiveData()
        badgeLive = MediatorLiveData()
        _isBadgeVisible = MediatorLiveData()
        flagMediator = MediatorLiveData()
        _isLiveFinishVisible = MediatorLiveData()
        _isTimeMachineFinishVisible = MutableLiveData()
        _isStandbyInfoVisible = MediatorLiveData()
        _countDownText = MutableLiveData()
        standbyImageUrl = MediatorLiveData()
        _isStandbyVisible = MediatorLiveData()
        _isTimeMachineViewVisible = MediatorLiveData()
        _isOverlayVisible = MediatorLiveData()
        _viewerEvent = MutableLiveData()
        isVideoPrepared = MutableLiveData()
        _isWatermarkVisible = MediatorLiveData()
        liveBadge = MediatorLiveData()
        benefitVisible = MediatorLiveData()
        isReadyToShow = MediatorLiveData()
        autoPlayEvent = SingleLiveEvent()
        isTimeMachineOn = MediatorLiveData()
        _isPlaybackPaused = MediatorLiveData()
        bannerText = SingleLiveEvent()
        _eventTimerText = MediatorLiveData()
        isPromotionBannerShown = SingleLiveEvent()
        contentLayerVisibility = MediatorLiveData()
        lazyDelegate = lazy { }
        _errorMessage = LiveEvent()
        _isReloadVisible = LiveEvent()
        isPlayerViewReady = MediatorLiveData()
        _layoutInfo = MediatorLiveData()
        isNoticeVisible = MediatorLiveData()
        isLiveEnded = LiveEvent()
        isHeaderVisible = MediatorLiveData()
        statusText = LiveEvent()
        infoText = MediatorLiveData()
        defaultTextEvent = LiveEvent()
        _isControllerVisible = MediatorLiveData()
        _isSolutionWatermarkVisible = MediatorLiveData()
        popupEvent = LiveEvent()
        isBannerToggled = LiveEvent()
        isContentLayerVisible = MediatorLiveData()
        contentLayerRightVisibility = MediatorLiveData()
        viewVisibleEvent = MutableLiveData()
        liveStatus = MediatorLiveData()
        noticeText = MutableLiveData()
        elapsedTimeMutable = MutableLiveData()
        isNoticeShown = MutableLiveData()
        isStandbyVisible = MediatorLiveData()
        isCommentPopupVisible = MediatorLiveData()
        isEndedBannerVisible = MediatorLiveData()
        toastText = MutableLiveData()
        startTitle = MediatorLiveData()
        isStartMarqueeVisible = MediatorLiveData()
        bannerShown = MutableLiveData()
        chatMessage = MutableLiveData()
        commentPostedValue = MutableLiveData()
        currentVideo = MutableLiveData()
        repositoryLazy = lazy { }
        // A second RequestLcsLogger, separate from the playerRepository property's, built on first
        // use.
        playerRepositoryLazy = lazy { RequestLcsLogger(TAG, requestInfo) }
        _audioEnabled = MutableLiveData()
        _chatVisible = MutableLiveData()
        _liveStatusData = MutableLiveData()
        _errorState = MediatorLiveData()
        _errorMessageInput = MutableLiveData()
        _isMuted = MutableLiveData()
        _pageStateMutable = MutableLiveData()
        _liveTitleMutable = MutableLiveData()
        _endVisible = MediatorLiveData()
        _benefitVisible = MediatorLiveData()
        _flagMediator = MediatorLiveData()
        _isAutoPlayEnabled = MutableLiveData()
        _infoVisible = MutableLiveData()
        _isReadyToShow = MediatorLiveData()
        _chatMessage = MutableLiveData()
        _bannerText2 = MediatorLiveData()
        _displayFlagMediator = MediatorLiveData()
        _playbackInput = MutableLiveData()
        _isReady = MediatorLiveData()
        _commentPostedValue = MutableLiveData()
        solreRaHelperLazy = lazy { LiveViewerHelper() }
        _pageTitle = MutableLiveData()
        _eventBanner = MutableLiveData()
        _isPlayerLoaded = MediatorLiveData()
        _bannerText = MutableLiveData()
        _isContentVisible = MutableLiveData()
        _showLiveCurrentState = MutableLiveData()
        _isInfoVisible = MediatorLiveData()
        _isForcedAd = MutableLiveData()
        _isTimeMachine = MediatorLiveData()
        _isStandBy = MediatorLiveData()
        _webBannerShowAction = MutableLiveData()
        _chatMessageDraft = MediatorLiveData()
        _isAutoPlay = MediatorLiveData()
        _isPaused = MediatorLiveData()
        _popupInfo = MutableLiveData()
        _liveStatus = MutableLiveData()
        _liveStatusFrequencyPopupMessageResId = MediatorLiveData()
        _video = MutableLiveData()
        _menuVisible = MutableLiveData()
        _noticeInfo = MutableLiveData()
        visibleState = MutableLiveData()
        // Returns the page itself as its player event listener.
        playerEventListenerLazy = lazy { this }
        isPlayerLoading = MutableLiveData()
        isTimeMachineEnabled = _isTimeMachineEnabled
        onLiveFinished = MutableLiveData()
        onLiveRestarted = MutableLiveData()
        noticeMessage = _noticeMessage
        isNonePlayerVisible = _isNonePlayerVisible
        liveTitleText = MutableLiveData()
        isTimeMachineFinishVisible = _isTimeMachineFinishVisible
        isStandbyInfoVisible = _isStandbyInfoVisible
        countDownText = _countDownText
        isOverlayVisible = _isOverlayVisible
        viewerEvent = _viewerEvent
        isFinalScene = MutableLiveData()
        liveStatusSource = MutableLiveData()
        eventTimerText = _eventTimerText
        brandDayVisible = MutableLiveData()
        isTimeMachineMode = MutableLiveData()
        isPlaybackPaused = _isPlaybackPaused
        // Must be a MediatorLiveData. observeExpanded attaches sources through the cast in the
        // addSource extension, and setExpanded casts it to MutableLiveData.
        expanded = MediatorLiveData()
        // A MutableLiveData, because onChatVisibleChanged writes it through a cast.
        isLiveEdgeMode = MutableLiveData()
        liveMediaInfo = MutableLiveData()
        isLoadingVisible = MutableLiveData()
        isRetryVisible = _isRetryVisible
        errorMessage = _errorMessage
        isErrorVisible = MutableLiveData()
        isReloadVisible = _isReloadVisible
        elapsedTime = MutableLiveData()
        layoutInfo = _layoutInfo
        isLayoutChanged = MutableLiveData()
        isBadgeVisible = _isBadgeVisible
        isTitleVisible = MutableLiveData()
        isCountVisible = MutableLiveData()
        isLikeVisible = MutableLiveData()
        isControllerVisible = _isControllerVisible
        isSolutionWatermarkVisible = _isSolutionWatermarkVisible
        isContentLayerRightHidden = MutableLiveData()
        sessionStatus = MutableLiveData()
        isViewVisible = MutableLiveData()
        isStatusVisible = MutableLiveData()
        isBottomVisible = MutableLiveData()
        isTopVisible = MutableLiveData()
        comments = MutableLiveData()
        viewerState = MutableLiveData()
        audioEnabled = _audioEnabled
        errorMessageInput = _errorMessageInput
        _buttonVisible = MutableLiveData()
        infoVisible = _infoVisible
        isReadyData = _isReady
        flickDirection = MutableLiveData()
        isChatUiVisible = MutableLiveData()
        isInfoVisible = _isInfoVisible
        isTimeMachine = _isTimeMachine
        isStandBy = _isStandBy
        isVideoExpanded = MutableLiveData()
        isShowBrandDay = MutableLiveData()
        isPaused = _isPaused
        popupInfo = _popupInfo
        isAutoHideUiVisible = MutableLiveData()
        isLiveStarted = MutableLiveData()
        isComplete = MutableLiveData()
        noticeInfo = _noticeInfo
        // showLogo writes it through a MutableLiveData cast, and loading below is derived from it.
        title = MutableLiveData()
        liked = MutableLiveData()
        seekable = MutableLiveData()
        reloadable = MutableLiveData()
        recommendations = currentVideo
        titleText = MutableLiveData()
        statusMessage = MutableLiveData()
        muted = MutableLiveData()
        shareEnabled = MutableLiveData()
        chatEnabled = MutableLiveData()
        dialog = MutableLiveData()
        badgeText = MutableLiveData()
        likeVisible = MutableLiveData()
        pipEnabled = MutableLiveData()
        scrollable = MutableLiveData()
        bannerVisible = MutableLiveData()
        bufferingVisible = MutableLiveData()
        errorVisible = MutableLiveData()
        // The rotation button's flag is the landscape holder itself.
        hidden = isLandscape
        progressVisible = MutableLiveData()
        caption = MutableLiveData()
        pause = MutableLiveData()
        buttonVisible = MutableLiveData()
        pinned = MutableLiveData()
        // The recommend button's flag is the other-lives holder (_chatVisible).
        closed = _chatVisible
        subtitle = MutableLiveData()
        // True while the logo address is non-blank; a null title counts as blank.
        loading = title.map { !it.isNullOrBlank() }
        dismissEvent = MutableLiveData()
        overlayHidden = MutableLiveData()
        productList = _liveStatusData
        extraInfo = MutableLiveData()
    }

    init {
        // Runs first because it builds the socket and polling managers (their lazy holders) with
        // this request before any observer uses them.
        attachEventListener()
        // The standby image and the background image are read from the request once. The
        // background lands in _chatMessage, which getBannerText exposes.
        showStandByImage(requestInfo.standByImageUrl)
        setEndMessageText(requestInfo.backgroundImageUrl)
        // Starts the preview play-info request while the page is still inactive, which is the only
        // state in which its answer is used.
        initPlayerForPreview(requestInfo)
        observeMessages()
        observeReadyState()
        attachViewer()
        observeLifecycleSources()
        initStartTitleMarquee()
        observeFinishFlags()
        observePlaybackFlags()
        observeLandscapeFlags()
        observeBannerVisibility()
        observeIsPlayingState()
        observeStandbyFlags()
        observeSwipeState()
        observeChatState()
        observeLiveStatusWhenReady()
        observeStandbyVisibility()
        observeDisplayFlags()
        // Clears the current play URL before the remaining observers attach.
        resetPlayUrl()
        observeVisibilityFlags()
        observeLiveInfoChanges()
        observeFlickingVisibility()
        observePlayerVisibility()
        observeStatusText()
        observeAudioState()
        observeMenuVisibility()
        observeLiveState()
        observeNoticeState()
        observeCounters()
        // Runs last; both of its groups return at once unless the viewer is external.
        observeExternalViewerState()
    }
}

// The pieces read the page's Boolean holders as calls and negations (model.isReplay(), !isChatEnabled):
// each gives the holder's value, a missing one as false.
private operator fun LiveData<Boolean>.invoke(): Boolean = value == true

private operator fun LiveData<Boolean>.not(): Boolean = value != true

// A value the pieces call as if it were a getter gives itself.
private operator fun CalreDexSessionStatus?.invoke(): CalreDexSessionStatus? = this

private operator fun io.reactivex.disposables.CompositeDisposable.invoke(): io.reactivex.disposables.CompositeDisposable = this

private operator fun CalreDexSocketManager.invoke(): CalreDexSocketManager = this

// The session-status checks the pieces (the companion's too) make, over the status' own kinds.
private fun CalreDexSessionStatus.canShowWatermark(): Boolean = isBroadcasting()

/**
 * Event banners are allowed only on air.
 */
private fun CalreDexSessionStatus.canShowEventBanner(): Boolean = isOnAir()

private fun CalreDexSessionStatus.canShowRightLayer(): Boolean = isBroadcasting()

private fun CalreDexSessionStatus.isWatermarkInfoAvailable(): Boolean = isBroadcasting()

/**
 * The right layer is enabled unless the status is terminated or restricted.
 */
private fun CalreDexSessionStatus.isContentLayerRightEnabled(): Boolean = !isTerminatedOrRestricted()

private fun CalreDexSessionStatus.isChatEnabled(): Boolean = isBroadcasting()

private val CalreDexSessionStatus.isPromotionAllowed: Boolean
    get() = isOnAir()

private val CalreDexSessionStatus.isEnded: Boolean
    get() = isEnd()

private val CalreDexSessionStatus.isPlayable: Boolean
    get() = isOnAirOrTemporary()

/** A Boolean holder's value read as a check (a missing value: false). */
private val Boolean?.isTrue: Boolean
    get() = this == true
