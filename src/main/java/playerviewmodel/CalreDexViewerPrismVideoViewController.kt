/*
 * Connects a player layout to the viewer's shared ViewModels and turns their LiveData into calls
 * on the player manager, the optional standby player and the PIP manager. The constructor stores
 * its collaborators, sets up zoom and touch handling, and then registers observers. One group of
 * observers is always registered; the live, replay and JalvoVan groups are each registered only
 * when the matching flag of the cached request info is set. Several views (the standby layout, its
 * top-most shadow and its landscape keyboard space) stay null until a warning event inflates a
 * stub, and every method that touches them skips them until then.
 */
package playerviewmodel

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import live.model.FlickingLogCode
import com.naver.prismplayer.video.VideoView
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismStandbyPlayerManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomZoomLayout
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel
import app.ui.binding.PlayerLayoutBinding
import app.ui.binding.CalreDexDividerBinding
import app.extensions.ViewUtils
import app.extensions.setLoadingVisible
import app.extensions.LiveDataExtKt.observeLiveData
import app.extensions.LiveDataExtKt.observeNonNull
import app.solrera.ui.LiveGestureDetector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.promotion.CalreDexViewerLiveMoreViewModel
import logging.AppLogger
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.CalreDexViewerErrorType
import pip.PIPManager
import app.player.LatencyMode
import qs.CalreDexViewerReplayMoreViewModel as ReplayMoreViewModel
import app.replay.ReplayProductViewModel
import app.replay.ReplayViewModel
import go.AppResources
import app.ui.util.ResourceUtil
import app.util.findViewOfType
import shop.live.player.PlayerUtils
import shop.live.player.CalreDexStateCache
import app.calredex.viewer.KeyboardVisibilityHelper
import app.calredex.viewer.CalreDexEventTracker

/**
 * CalreDexViewerPrismVideoViewController 는 CalreDex Viewer Player를 담당하는 Controller 입니다.
 */
class CalreDexViewerPrismVideoViewController(
    binding: PlayerLayoutBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
    playerManager: CalreDexPrismPlayerManager,
    pipManager: PIPManager,
    standbyPlayerManager: CalreDexPrismStandbyPlayerManager?,
) {

    /**
     * Shadow alphas used by updateShadowAlpha; the _LANDSCAPE_FIT values apply when the observed
     * flag is true. TAG prefixes every debug log.
     */
    companion object {
        const val SHADOW_ALPHA = 0.45f
        const val SHADOW_ALPHA_LANDSCAPE_FIT = 0.25f
        const val SHADOW_SUB_ALPHA = 0.3f
        const val SHADOW_SUB_ALPHA_LANDSCAPE_FIT = 0.1f
        private val TAG: String = CalreDexViewerPrismVideoViewController::class.java.simpleName
    }

    /**
     * These fields are assigned in init before initViews runs, because the lazy view and ViewModel
     * fields below read them on first access.
     */
    private val binding: PlayerLayoutBinding
    private val viewModelStoreOwner: ViewModelStoreOwner = viewModelStoreOwner
    private val viewLifecycleOwner: LifecycleOwner
    private val playerManager: CalreDexPrismPlayerManager
    private val pipManager: PIPManager
    private val standbyPlayerManager: CalreDexPrismStandbyPlayerManager?

    private var standbyPlayerLayout: View? = null
    private var shadowPlayerTopMostPortrait: View? = null
    private var spaceForKeyboardPlayerLandscape: Space? = null

    /**
     * Each view is looked up in the binding on first use and then cached.
     */
    private val playerView by lazy { binding.playerView }
    private val zoomLayout by lazy { binding.zoomLayout }
    private val renderView by lazy { binding.videoView.renderView }
    private val spaceForStatusBar by lazy { binding.spacer }
    private val loadingView by lazy { binding.animationView }
    private val playerContainer by lazy { binding.controlsBinding.root }
    private val shadowPlayerTopAndBottomPortrait by lazy { binding.overlayBinding.root }
    private val shadowPlayerTopMostPortraitLayout by lazy { binding.overlayBinding.shadowTopMost }
    private val shadowPlayerLandscapeLayout by lazy { binding.overlayBinding.shadowLayout }
    private val spaceForKeyboardPlayerPortrait by lazy { binding.overlayBinding.spaceForKeyboard }

    /**
     * The standby shadows and keyboard spaces sit under controlsBinding, whose root is also
     * playerContainer, the touch target.
     */
    private val shadowStandbyTopAndBottomPortrait by lazy { binding.controlsBinding.standbyPortraitBinding.root }
    private val shadowStandbyTopMostPortrait by lazy { binding.controlsBinding.standbyPortraitBinding.shadowTopMost }
    private val shadowPlayerBottomPortrait by lazy { binding.controlsBinding.standbyPortraitBinding.shadowLayout }
    private val spaceForKeyboardStandbyPortrait by lazy { binding.controlsBinding.standbyPortraitBinding.spaceForKeyboard }
    private val shadowStandbyTopAndBottomLandscape by lazy { binding.controlsBinding.standbyLandscapeBinding.root }
    private val shadowStandbyLandscapeLayout by lazy { binding.controlsBinding.standbyLandscapeBinding.shadowLayout }
    private val spaceForKeyboardStandbyLandscape by lazy { binding.controlsBinding.standbyLandscapeBinding.spaceForKeyboard }

    /**
     * ViewModelProvider returns the instance already held in the owner's store, or creates one, so
     * every ViewModel here is shared with other users of the same owner.
     */
    private val presenter by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexPlayerPresenter::class.java]
    }
    private val liveViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexViewerLiveViewModel::class.java]
    }
    private val liveChatViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexViewerLiveChatViewModel::class.java]
    }
    private val liveChatEventsViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexViewerLiveMoreViewModel::class.java]
    }
    private val replayViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexViewerReplayViewModel::class.java]
    }
    private val jalvoVanEventsViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[ReplayMoreViewModel::class.java]
    }
    private val liveJalvoVanViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[ReplayProductViewModel::class.java]
    }
    private val replayEventsViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[ReplayViewModel::class.java]
    }
    private val jalvoVanViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[CalreDexViewerJalvoVanViewModel::class.java]
    }

    /**
     * Evaluated once on first access. isLive, isReplay and isJalvoVanType are read from this
     * cached value when observers and touch handling are set up.
     */
    private val requestInfo by lazy { presenter.getCurrentRequestInfo() }

    /**
     * Fields must be assigned before initViews, and initViews runs before any observer is
     * registered.
     */
    init {
        this.binding = binding
        this.viewLifecycleOwner = viewLifecycleOwner
        this.playerManager = playerManager
        this.standbyPlayerManager = standbyPlayerManager
        this.pipManager = pipManager

        initViews()
        observeViewModels()
    }

    /**
     * setupTouchHandling reads requestInfo, so the presenter and the cached request info are
     * created here, on construction.
     */
    private fun initViews() {
        setupZoomListener()
        setupTouchHandling()

        // Reads the request info from the presenter again instead of the cached requestInfo; loop
        // playing is enabled only for the JalvoVan type.
        zoomLayout.isLoopPlaying = presenter.getCurrentRequestInfo().isJalvoVanType

        ViewUtils.hide(spaceForStatusBar)
        ViewUtils.hide(shadowPlayerTopMostPortraitLayout)
        ViewUtils.hide(shadowStandbyTopMostPortrait)
    }

    /**
     * Zooming in locks the screen (and is logged) and returning to unzoomed unlocks it.
     */
    private fun setupZoomListener() {
        // The listener is told whether the layout is zoomed: true locks the screen and sends the
        // zoom-in tracking, and false only unlocks it.
        zoomLayout.setListener(object : CalreDexCustomZoomLayout.ZoomListener {
            override fun onZoomChanged(isZoomed: Boolean) {
                presenter.setScreenLocked(isZoomed)
                if (isZoomed) zoomIn()
            }
        })
    }

    /**
     * Acts only when the pop player is blocking at the moment of the call; otherwise it returns at
     * once.
     */
    private fun playIfPopPlayerBlocks() {
        if (playerManager.isPopPlayerBlocking().not()) {
            return
        }

        // The coroutine runs in the view lifecycle's scope, so it is cancelled if that lifecycle
        // is destroyed during the wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            // After 500 ms the player is restarted only if the blocking has ended; if it is still
            // blocking, nothing is done.
            if (playerManager.isPopPlayerBlocking()) {
                return@launch
            }

            // PIP 전환 후 영상 정지되어 다시 재생 요청
            AppLogger.debug(TAG, "$TAG > playIfPopPlayerBlocks > PIP 전환 후 영상 정지되어 다시 재생 요청 > viewerId:${requestInfo.contentId}")
            playerManager.restartIfPlaying()
        }
    }

    /**
     * Applies value as the height of the VideoView that findViewOfType finds under playerView;
     * nothing happens if none is found.
     */
    private fun setPlayerRenderAlpha(value: Int) {
        findViewOfType(playerView, VideoView::class.java)?.let { videoView ->
            ViewUtils.setHeight(videoView, value)
        }
    }

    /**
     * With landscapeFit true the shadows get 0.25, 0.1, 0.25 and 0.1; with false they get 0.45,
     * 0.3, 0.45 and 0.3. The top-most portrait shadow is skipped while the standby layout is not
     * inflated.
     */
    private fun updateShadowAlpha(landscapeFit: Boolean) {
        shadowPlayerLandscapeLayout.alpha = if (landscapeFit) SHADOW_ALPHA_LANDSCAPE_FIT else SHADOW_ALPHA
        shadowPlayerTopMostPortrait?.alpha = if (landscapeFit) SHADOW_SUB_ALPHA_LANDSCAPE_FIT else SHADOW_SUB_ALPHA
        shadowPlayerBottomPortrait.alpha = if (landscapeFit) SHADOW_ALPHA_LANDSCAPE_FIT else SHADOW_ALPHA
        shadowStandbyLandscapeLayout.alpha = if (landscapeFit) 0.1f else 0.3f
    }

    /**
     * A hidden keyboard gives height 0, which collapses every keyboard space.
     */
    private fun updateKeyboardSpaces(isVisible: Boolean) {
        val keyboardHeight = if (isVisible) {
            KeyboardVisibilityHelper.INSTANCE.getKeyboardHeight()
        } else {
            0
        }

        // The landscape player space exists only after showStandbyPlayer has inflated the standby
        // layout.
        spaceForKeyboardPlayerLandscape?.let { ViewUtils.setHeight(it, keyboardHeight) }
        ViewUtils.setHeight(spaceForKeyboardPlayerPortrait, keyboardHeight)
        ViewUtils.setHeight(spaceForKeyboardStandbyPortrait, keyboardHeight)
        ViewUtils.setHeight(spaceForKeyboardStandbyLandscape, keyboardHeight)
    }

    /**
     * The orientation is read at call time, and only that orientation's standby shadow is changed;
     * the other one keeps its previous visibility.
     */
    private fun updateStandbyShadowVisibility(isVisible: Boolean) {
        if (presenter.isLandscape()) {
            ViewUtils.setVisible(shadowStandbyTopAndBottomLandscape, isVisible)
        } else {
            ViewUtils.setVisible(shadowStandbyTopAndBottomPortrait, isVisible)
        }
    }

    /**
     * TEMPORARY turns PIP mode on and BLIND turns it off; every other status leaves the PIP mode
     * unchanged.
     */
    private fun handlePlayerState(session: CalreDexSessionStatus) {
        when (session) {
            CalreDexSessionStatus.TEMPORARY -> {
                setPipMode(true)
            }
            CalreDexSessionStatus.BLIND -> {
                setPipMode(false)
            }
            else -> { }
        }
    }

    /**
     * Only the first child of playerContainer is checked; the result is null if it is not a
     * VideoView or if the container is empty.
     */
    private fun findVideoView(): VideoView? {
        return if (playerContainer.childCount > 0) {
            playerContainer.getChildAt(0) as? VideoView
        } else {
            null
        }
    }

    /**
     * Only inflates, and only once: a false value does nothing, and later calls find the layout
     * already set. After that, its visibility is driven by setStandbyVisibility.
     */
    private fun showStandbyPlayer(visible: Boolean) {
        if (standbyPlayerLayout == null && visible) {
            standbyPlayerLayout = binding.fifthStub.inflate()
            standbyPlayerLayout?.let {
                ViewUtils.show(it)
                // Binds the inflated view and keeps two of its children, which updateShadowAlpha
                // and updateKeyboardSpaces have been skipping until now.
                CalreDexDividerBinding.bind(it).run {
                    shadowPlayerTopMostPortrait = contentLayout
                    spaceForKeyboardPlayerLandscape = spacer
                }
            }
        }
    }

    /**
     * Registered for every request type, before the type-specific groups.
     */
    private fun observeLiveViewModel() {
        presenter.run {
            // Player ViewModel observers
            observeLiveData(getErrorLive(), viewLifecycleOwner) {
                // Any error turns PIP mode off.
                setPipMode(false)
            }

            observeLiveData(getLandscapeFitLive(), viewLifecycleOwner) { value ->
                setPlayerRenderAlpha(value)
            }

            // A change in comment-enabled state drops any zoom at once.
            observeLiveData(getCommentEnabledLive(), viewLifecycleOwner) {
                resetZoom()
            }

            observeLiveData(getLandscapeOffsetLive(), viewLifecycleOwner) { offset ->
                renderView.translationY = offset
            }

            observeLiveData(getControlsVisibleLive(), viewLifecycleOwner) {
                setPlayerShadowVisibility(it)
            }

            // The spinner flag shows or hides the standby layout, which has no effect before that
            // layout is inflated.
            observeLiveData(getSpinnerVisibleLive(), viewLifecycleOwner) {
                setStandbyVisibility(it)
            }

            // The promotion-visible flag selects between the landscape-fit and normal shadow
            // alphas.
            observeLiveData(getPromotionVisible(), viewLifecycleOwner) { visible ->
                updateShadowAlpha(visible)
            }

            observeLiveData(getLoadingStateLive(), viewLifecycleOwner) { isVisible ->
                setLoadingVisibility(isVisible)
            }

            // A true chat-enabled or login-required flag triggers the delayed restart check of
            // playIfPopPlayerBlocks; a false one is ignored.
            observeLiveData(getChatEnabledLive(), viewLifecycleOwner) {
                if (it) {
                    playIfPopPlayerBlocks()
                }
            }

            observeLiveData(getLoginRequired(), viewLifecycleOwner) {
                if (it) {
                    playIfPopPlayerBlocks()
                }
            }

            // The emitted value is matched against track resolutions, not track ids, in
            // selectAudioTrack.
            observeLiveData(getResolutionSelectionLive(), viewLifecycleOwner) { videoTrackId ->
                selectAudioTrack(videoTrackId)
            }

            observeLiveData(getPipControlsVisibleLive(), viewLifecycleOwner) { isVisible ->
                updateStandbyShadowVisibility(isVisible)
            }
        }
    }

    /**
     * Returns before registering anything unless the request is live.
     */
    private fun observeLiveEvents() {
        if (!requestInfo.isLive) {
            return
        }

        presenter.run {
            // Player ViewModel observers
            observeLiveData(getSwitchEventLive(), viewLifecycleOwner) {
                // A switch event jumps playback to the real-time position.
                playerManager.seekToRealTime()
            }

            observeLiveData(getWarningOn(), viewLifecycleOwner) {
                resetZoom()
            }

            observeLiveData(getRefreshEventLive(), viewLifecycleOwner) {
                // Every refresh event sets low-latency mode again through observePlayerEvents.
                observePlayerEvents()
            }

            // The portrait-fit value is applied as a height to the VideoView in playerContainer,
            // and the portrait offset as a vertical translation of its render view.
            observeLiveData(getPortraitFitLive(), viewLifecycleOwner) { blurRadius ->
                findVideoView()?.let { videoView ->
                    ViewUtils.setHeight(videoView, blurRadius)
                }
            }

            observeLiveData(getPortraitOffsetLive(), viewLifecycleOwner) { offset ->
                findVideoView()?.renderView?.translationY = offset
            }

            liveViewModel.run {
                observeLiveData(productList, viewLifecycleOwner) {
                    // A product list emission stops an active standby player and then initializes
                    // the main player with it.
                    handleStream(it)
                }

                // Either a visible button or a scrollable state turns PIP mode off.
                observeLiveData(buttonVisible, viewLifecycleOwner) {
                    if (it) {
                        setPipMode(false)
                    }
                }

                observeLiveData(scrollable, viewLifecycleOwner) {
                    if (it) {
                        setPipMode(false)
                    }
                }

                observeLiveData(onLiveRestarted, viewLifecycleOwner) {
                    playerManager.restartIfPlaying()
                }

                // The live status decides the PIP mode through handlePlayerState.
                observeLiveData(liveStatusLiveData(), viewLifecycleOwner) {
                    handlePlayerState(it)
                }

                observeLiveData(getErrorLive(), viewLifecycleOwner) {
                    setPipMode(false)
                }

                // A true value inflates the standby layout on the first occurrence; later values
                // change nothing here.
                observeLiveData(getWarningOn(), viewLifecycleOwner) { visible ->
                    showStandbyPlayer(visible)
                }

                // Each recommendation restarts or stops the standby player; null stops it.
                recommendations.observe(viewLifecycleOwner) {
                    updateStandbyPlayer(it)
                }
            }

            // The chat input's visibility sizes all keyboard spaces.
            liveChatViewModel.run {
                observeLiveData(getIsChatInputVisible(), viewLifecycleOwner) { show ->
                    updateKeyboardSpaces(show)
                }
            }

            // Caption, resolution and latency mode selections are passed to the player manager as
            // they are emitted.
            liveChatEventsViewModel.run {
                selectedItemLive.observe(viewLifecycleOwner) {
                    playerManager.setCaption(it)
                }

                observeLiveData<String>(toastMessageLive, viewLifecycleOwner) {
                    playerManager.setResolution(it)
                }

                observeLiveData<LatencyMode>(latencyModeLive, viewLifecycleOwner) {
                    playerManager.setLatencyMode(it)
                }
            }
        }
    }

    /**
     * Sets low-latency mode and passes a callback that, when the player manager invokes it, shows
     * a snack bar with the low-latency message and icon.
     */
    private fun observePlayerEvents() {
        playerManager.setLatencyMode(LatencyMode.LOW_LATENCY) {
            liveViewModel.showSnackBar(
                CalreDexSnackBarInfo(
                    message = ResourceUtil.getString(AppResources.string.low_latency_message),
                    iconResId = AppResources.drawable.low_latency_icon
                )
            )
        }
    }

    /**
     * The order decides the registration order of observers; each type-specific method returns
     * early when its flag is not set.
     */
    private fun observeViewModels() {
        observeLiveViewModel()
        observeLiveEvents()
        observeReplayEvents()
        observeJalvoVanEvents()
    }

    /**
     * The listener never calls performClick, which is why the accessibility lint is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchHandling() {
        // Touch handling is installed only for live requests.
        if (!requestInfo.isLive) {
            return
        }

        // The gesture detector is built on the first touch, not when this method runs.
        val gestureRecognizer = lazy {
            LiveGestureDetector(
                playerView.context,
                object : LiveGestureDetector.GestureListener {
                    override fun onSingleTap() {
                        // A tap first only hides the chat input when the keyboard is shown; it
                        // toggles full screen only when nothing was hidden.
                        if (!liveChatViewModel.hideChatInputIfKeyboardShown()) {
                            liveViewModel.toggleFullScreen()
                        }
                    }

                    override fun onSwipeRight(start: MotionEvent, finish: MotionEvent) {
                        liveViewModel.onLayerOpenClicked()
                    }
                }
            )
        }

        fun getTouchHelper(): LiveGestureDetector {
            return gestureRecognizer.value
        }

        playerContainer.setOnTouchListener { _, event ->
            getTouchHelper().onTouchEvent(event)
            // Every event is reported as consumed, so playerContainer's own touch handling never
            // receives it.
            true
        }
    }

    /**
     * Forwards the detector and its current scale factor to the zoom layout; onScaleEnd below does
     * the same at the end of the gesture.
     */
    fun onScaleBegin(detector: ScaleGestureDetector) {
        zoomLayout.onScale2(detector, detector.scaleFactor)
    }

    /**
     * Only sends the zoom-in tracking event, with separate codes for live, replay and short clip,
     * and tells the host's listener. It does not change the zoom.
     */
    fun zoomIn() {
        CalreDexEventTracker.INSTANCE.sendEventsByStatus(FlickingLogCode.LIVE_LIVE_ZOOM_IN, null,
            FlickingLogCode.LIVE_LIVE_REPLAY_ZOOM_IN,
            FlickingLogCode.LIVE_SHORT_CLIP_ZOOM_IN)
        CalreDexViewerSdkManager.viewerEventListener?.onZoomIn(null, requestInfo.type2)
    }

    fun onScaleEnd(detector: ScaleGestureDetector) {
        zoomLayout.onScaleEnd2(detector, detector.scaleFactor)
    }

    private fun playStream(playerInfo: CalreDexPlayerInfo?) {
        playerManager.initialize(playerInfo)
    }

    /**
     * An active standby player is stopped before the main player is initialized, so both never
     * play at once from this path.
     */
    private fun handleStream(playerInfo: CalreDexPlayerInfo?) {
        standbyPlayerManager?.also {
            if (it.isStandbyActive()) {
                it.stop()
            }
        }
        playStream(playerInfo)
    }

    private fun resetPlayer() {
        playerManager.reset()
    }

    private fun resetZoom() {
        // Resets without animation, so the zoom drops at once.
        zoomLayout.resetZoom(animate = false)
    }

    private fun seekPlayer(position: Long) {
        playerManager.seekTo(position)
    }

    private fun setStandbyVisibility(visibility: Boolean) {
        standbyPlayerLayout?.let {
            ViewUtils.setVisible(it, visibility)
        }
    }

    private fun setLoadingVisibility(visibility: Boolean) {
        loadingView.setLoadingVisible(visibility)
    }

    private fun setPlayerShadowVisibility(visibility: Boolean) {
        ViewUtils.setVisible(shadowPlayerTopAndBottomPortrait, visibility)
    }

    /**
     * The second argument is always false from this class.
     */
    private fun setPipMode(isPIP: Boolean) {
        playerManager.onValdeMexModeChanged(isPIP, false)
    }

    /**
     * Example: groups [A: ids 1, 2 at 480 and 720]; current id 2 selects group A. A value of 720
     * sets the resolution to track 2's id; 1080 matches no track and sets SERVICE_ERROR.
     */
    private fun selectAudioTrack(videoTrackId: Int) {
        val player = playerManager.getPlayer() ?: return

        // 현재 선택된 트랙 확인하여 해당 트랙의 그룹 가져오기
        val currentTrack = player.getVideoTrack()
        // The group holding the current track's id is used, else the first group; with no groups
        // at all the method returns without an error.
        val currentGroupId = player.getVideoTrackGroups().firstOrNull { group ->
            group.tracks.any { currentTrack?.id == it.id }
        } ?: player.getVideoTrackGroups().firstOrNull() ?: return

        // 해당 그룹 내에서 index로 선택
        currentGroupId.tracks
            .firstOrNull { it.resolution == videoTrackId }
            ?.let { track ->
                playerManager.setResolution(track.id)
            } ?: presenter.setError(CalreDexViewerErrorType.SERVICE_ERROR)
    }

    /**
     * Returns before registering anything unless the request is a replay.
     */
    private fun observeReplayEvents() {
        if (!requestInfo.isReplay) {
            return
        }

        presenter.run {
            observeLiveData(getSeekPositionLive(), viewLifecycleOwner) { position ->
                seekPlayer(position)
            }

            observeLiveData(getInitialEventLive(), viewLifecycleOwner) { event ->
                playerManager.selectProduct(event)
            }

            observeLiveData(getLatencyEventLive(), viewLifecycleOwner) {
                resetPlayer()
            }

            observeLiveData(getFirstFrameEventLive(), viewLifecycleOwner) {
                // Without a player the first-frame event is ignored; otherwise the cached playback
                // state for the current request is applied to it.
                val player = playerManager.getPlayer() ?: return@observeLiveData
                CalreDexStateCache.restorePlaybackState(player, presenter.getCurrentRequestInfo())
            }

            // The warning signal resets the zoom in replays as in live.
            observeLiveData(getWarningOn(), viewLifecycleOwner) {
                resetZoom()
            }

            replayViewModel.run {
                observeLiveData(playerInfo, viewLifecycleOwner) {
                    playStream(it)
                }

                // The replay extras' start position, once the player has loaded; a seek of the page's address ("t") goes first.
                observeLiveData(getInitialEventLive(), viewLifecycleOwner) {
                    if (getSeekPositionLive().value == null) replayPosition.value?.let(::seekPlayer)
                }
                observeLiveData(replayPosition, viewLifecycleOwner) { if (getSeekPositionLive().value == null) seekPlayer(it) }

                // The replay's subtitles-info: the player offers its captions only while the replay's subtitles are valid.
                observeLiveData(isSubtitleValid, viewLifecycleOwner) { playerManager.setSubtitleEnabled(it) }

                // Each loaded event seeks to 0 without the seek-position check applied to
                // replayPosition above.
                observeLiveData(playerLoadedEvent, viewLifecycleOwner) {
                    seekPlayer(0L)
                }

                observeLiveData(getErrorLive(), viewLifecycleOwner) {
                    setPipMode(false)
                }

                // Only a blind status turns PIP mode off; other statuses leave it as it is.
                observeLiveData<CalreDexSessionStatus>(liveStatusLiveData(), viewLifecycleOwner) {
                    if (it.isBlind) {
                        setPipMode(false)
                    }
                }

                // The aspect update value is passed to setPlayerVisible as it is emitted.
                observeLiveData(getUpdateAspect(), viewLifecycleOwner) { ratio ->
                    playerManager.setPlayerVisible(ratio)
                }
            }

            // Caption, resolution and product selections from this ViewModel go to the player
            // manager in the same way as the live ones.
            jalvoVanEventsViewModel.run {
                reportItemData.observe(viewLifecycleOwner) {
                    playerManager.setCaption(it)
                }
                observeLiveData(messageTextData, viewLifecycleOwner) {
                    playerManager.setResolution(it)
                }
                observeLiveData(liveEventData, viewLifecycleOwner) { event ->
                    playerManager.selectProduct(event)
                }
            }

            // Three sources drive the same seek, so the position last emitted by any of them wins.
            replayEventsViewModel.run {
                observeLiveData(liveJalvoVanViewModel.getExposedSecondLiveData(), viewLifecycleOwner) {
                    seekPlayer(it)
                }
                observeLiveData(getIndexLive(), viewLifecycleOwner) { index ->
                    seekPlayer(index)
                }
                // Uses observeNonNull instead of observeLiveData for the index source.
                observeNonNull(getIndexSource(), viewLifecycleOwner) { index ->
                    seekPlayer(index)
                }
            }
        }
    }

    /**
     * Returns before registering anything unless the request is of the JalvoVan type.
     */
    private fun observeJalvoVanEvents() {
        if (!requestInfo.isJalvoVanType) {
            return
        }

        presenter.run {
            observeLiveData(getFinishedEvent(), viewLifecycleOwner) {
                // A finished event returns playback to the start; loop playing for this type was
                // enabled in initViews.
                playerManager.resetToStart()
            }

            observeLiveData(getSeekPositionLive(), viewLifecycleOwner) { position ->
                seekPlayer(position)
            }

            jalvoVanViewModel.run {
                observeLiveData(getPlayerInfo(), viewLifecycleOwner) {
                    playStream(it)
                }

                // Only a seek bar state that reports playing turns PIP mode off.
                observeLiveData(getSeekBarState(), viewLifecycleOwner) {
                    if (it.isPlaying) {
                        setPipMode(false)
                    }
                }

                observeLiveData(getErrorLive(), viewLifecycleOwner) {
                    setPipMode(false)
                }
            }
        }
    }

    /**
     * Standby playback is managed only for live requests and not while the presenter reports
     * inactive; nothing happens without a standby player manager.
     */
    private fun updateStandbyPlayer(data: CalreDexPlayerInfo?) {
        if (requestInfo.isLive.not()) {
            return
        }

        if (presenter.isInactive()) {
            return
        }

        standbyPlayerManager?.run{
            val liveId = requestInfo.liveId
            // Null data stops the standby player and marks standby inactive in the PIP manager.
            if (data == null) {
                AppLogger.debug(TAG, "$TAG > initStandbyPlayer 제거 > liveId:$liveId")
                stop()
                pipManager.setStandbyActive(false)
            } else {
                AppLogger.debug(TAG, "$TAG > initStandbyPlayer 추가 > liveId:$liveId")
                // The current standby stream is stopped before the new data starts, and standby is
                // then marked active.
                stop()
                start(data)
                pipManager.setStandbyActive(true)
            }
        }
    }
}
