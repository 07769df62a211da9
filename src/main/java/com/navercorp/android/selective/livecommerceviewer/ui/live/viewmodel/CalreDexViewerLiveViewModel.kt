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

/**
 * Live viewer state holder that also receives player events, response callbacks, lifecycle changes
 * and network callbacks, and exposes the results as LiveData.
 */
class CalreDexViewerLiveViewModel(private val dataStore: SolreRaDataSource) :
    CalreDexBaseViewModel(),
    PlayerEventListener,
    PlayerListener,
    ResponseCallback,
    DefaultLifecycleObserver,
    NetworkCallbackListener {
    companion object {
        private const val DELAY_2000_MS: Long = 2000L
        const val DELAY_200_MS: Long = 200L
        /**
         * Ten thousand units, one fifth of a minute when read as milliseconds.
         */
        private const val POLLING_INTERVAL: Long = 10_000L
        const val DELAY_500_MS: Long = 500L
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName
        /**
         * Kept in the companion object, so one flag is shared by every instance of this class and
         * outlives any single ViewModel for the life of the process.
         */
        var isFirstOrientationCheck: Boolean = true
    }

    private var viewerTask: ViewerTask? = null
    private var keepAliveJob: Job? = null
    var liveId: String? = null
    private var bottomBannerActive: Boolean = false
    private var bottomBannerJob: Job? = null
    private var pollingJob: Job? = null
    private var isLastPlaying: Boolean = false
    var savedPlaybackPosition: Long? = null
    var vodAutoPlay: Boolean = false

    private val extraParamsHolder: LiveExtraParamsHolder by lazy { LiveExtraParamsHolder() }

    /**
     * requestInfo.liveId is read once, on first access; later writes to the liveId property do not
     * reach this manager.
     */
    private val liveRepository: CalreDexSocketManager by lazy {
        CalreDexSocketManager(requestInfo.liveId, disposables)
    }

    /**
     * Built on first access from requestInfo as it is at that moment, sharing the same lazily
     * created extraParamsHolder.
     */
    private val repository: CalreDexViewerPollingManager by lazy {
        CalreDexViewerPollingManager(requestInfo, extraParamsHolder)
    }

    private val nudgeViewModel: NudgeViewModel by lazy {
        NudgeViewModel(visibleStateSource())
    }

    /**
     * Created on first access with TAG and the requestInfo of that moment.
     */
    private val playerRepository: RequestLcsLogger by lazy {
        RequestLcsLogger(
            TAG,
            requestInfo
        )
    }

    /**
     * Not filtered, so setting an equal title still notifies observers.
     */
    private val _liveTitle = MutableLiveData<String>()
    val liveTitle: LiveData<String> = _liveTitle

    /**
     * Each public view below applies distinctUntilChanged, so posting the value already held does
     * not notify observers again.
     */
    private val playerReady = MutableLiveData<Boolean>()
    val isPlayerReady: LiveData<Boolean> = playerReady.distinctUntilChanged()

    private val currentChatStatus = MutableLiveData<Boolean>()
    val isChatEnabled: LiveData<Boolean> = currentChatStatus.distinctUntilChanged()

    private val _liveBottomBanner = MediatorLiveData<Boolean>()
    val isBottomBannerVisible: LiveData<Boolean> = _liveBottomBanner.distinctUntilChanged()

    private val _likeCount = MediatorLiveData<Int>()
    val likeCount: LiveData<Int> = _likeCount.distinctUntilChanged()

    private val _liveWatermark = MutableLiveData<Boolean>()
    val isWatermarkVisible: LiveData<Boolean> = _liveWatermark.distinctUntilChanged()

    private val liveInfo = MutableLiveData<CalreDexPlayerInfo>()
    val liveInfoData: LiveData<CalreDexPlayerInfo> = liveInfo

    private val _notice = MutableLiveData<String>()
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
     * Exposed as the data source's own LiveData with no distinctUntilChanged added here.
     */
    val isMuted: LiveData<Boolean> = dataSource().isMuted

    private val _pipMode = MutableLiveData<Boolean>()
    val isOnPipMode: LiveData<Boolean> = _pipMode.distinctUntilChanged()

    /**
     * Left without distinctUntilChanged because every value is Unit; filtering would suppress
     * every event after the first.
     */
    private val _closeEvent = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    /**
     * Not filtered, for the same reason as closeEvent.
     */
    private val _refreshEvent = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent

    private val _currentPlayUrl = MutableLiveData<String>()
    val currentPlayUrl: LiveData<String> = _currentPlayUrl.distinctUntilChanged()

    private val _isPlaying = MediatorLiveData<Boolean>()
    val isPlaying: LiveData<Boolean> = _isPlaying.distinctUntilChanged()

    /**
     * Compared by its string form, so two statuses with the same toString() text produce a single
     * emission.
     */
    val liveStatusText: LiveData<String> = dataSource().liveStatus.map { it.toString() }.distinctUntilChanged()

    private val _replay = MediatorLiveData<Boolean>()
    val isReplayPlay: LiveData<Boolean> = _replay.distinctUntilChanged()

    private val _playbackPosition = MutableLiveData<Long>()
    val playbackPosition: LiveData<Long> = _playbackPosition.distinctUntilChanged()

    private val _liveState = MediatorLiveData<LiveState>()
    val liveState: LiveData<LiveState> = _liveState.distinctUntilChanged()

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
     * Compared by the text of the badge source, like liveStatusText.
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

    /**
     * Not filtered, so each clock value posted reaches observers even if equal to the last.
     */
    private val _liveClock = MutableLiveData<LiveClock>()
    val liveClock: LiveData<LiveClock> = _liveClock

    private val playerReadyLive = MutableLiveData<Boolean>()

    private val _toastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String> = _toastMessage

    private val _isSwipeEnabled = MediatorLiveData<Boolean>()
    val isSwipeEnabled: LiveData<Boolean> = _isSwipeEnabled.distinctUntilChanged()

    /**
     * Not filtered, so an equal comment posted twice is delivered twice.
     */
    private val _comment = MutableLiveData<Comment>()
    val comment: LiveData<Comment> = _comment

    private val _isChatVisible = MediatorLiveData<Boolean>()
    val isChatVisible: LiveData<Boolean> = _isChatVisible.distinctUntilChanged()

    private val _viewerCount = MediatorLiveData<Int>()
    val viewerCount: LiveData<Int> = _viewerCount.distinctUntilChanged()

    /**
     * Reading nudgeViewModel here creates it during construction rather than on demand, so
     * visibleStateSource() is called before the init block runs.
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

    private val audioFocusGained = MutableLiveData<Boolean>()

    /**
     * Not filtered, so the same flick direction posted twice is delivered twice.
     */
    private val playInfoMutable = MutableLiveData<FlickDirection>()
    val playInfo: LiveData<FlickDirection> = playInfoMutable

    /**
     * Starts at IDLE until a flick direction is recorded.
     */
    private var lastFlickingDirection: FlickDirection = FlickDirection.IDLE

    private val viewerCallback by lazy {
        object {}
    }

    /**
     * Runs only after every property initializer above, so all LiveData holders, the mapped status
     * and badge texts and the nudge sources exist before any observer is attached.
     */
    init {
        attachEventListener()
        // requestInfo must already be available when the init block runs; these three calls read
        // it directly.
        showStandByImage(requestInfo.standByImageUrl)
        setEndMessageText(requestInfo.backgroundImageUrl)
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
        resetPlayUrl()
        observeVisibilityFlags()
        observeLiveInfoChanges()
        observeFlickingVisibility()
        observePlayerVisibility()
        observeStatusText()
        observeAudioState()
        observeMenuVisibility()
        observeLiveState()
        observeCounters()
        observeExternalViewerState()
    }

    // Re-applies the current live state whenever the player reports an event.
    private fun onPlayerEvent(event: ViewerPlayer.Event) {
        applyLiveState(currentLiveState())
    }
}
