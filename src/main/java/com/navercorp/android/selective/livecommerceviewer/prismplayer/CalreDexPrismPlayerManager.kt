/*
 * Binds one PrismPlayerView to a Player whose life follows the host lifecycle and how much of the
 * page is visible. initialize, stopPlayer and setExposureRatio set mediaSource, muted and
 * audioEnabled, then call refreshPlayMode, which picks a PlayMode; updatePlayMode turns that
 * choice into starting, stopping or only changing the volume. startPlayback gets a player through
 * the companion's focus logic, attaches listeners and the view, and loads the source, while
 * stopPlayback detaches, releases and resets the shared viewer state in dataStore. The PiP
 * callbacks hand the player to an overlay focus or rebind the view, and the companion's
 * overlayPipActive and startMuted flags are shared by every manager.
 */
package com.navercorp.android.selective.livecommerceviewer.prismplayer

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics2.AnalyticsEventListener
import com.naver.prismplayer.ui.PrismPlayerView
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import app.viewer.state.ViewerStateMutator
import app.event.PlayerListener as UiEventPlayerListener
import app.event.ReplyButtonType
import extensions.isHalfway
import extensions.isNearEnd
import logging.AppLogger
import app.media.MediaSource
import app.media.MediaText
import media.createPlayer
import calredex.viewer.model.CalreDexPlayerInfo
import app.live.api.OverlayPipBackInfo
import app.live.api.OverlayPipInfoHolder
import pip.PipListener
import pip.PipManager
import playback.PlaybackSpeed
import playback.PlayerListener
import shop.live.player.CalreDexStateCache
import playback.isRestorable
import playback.load
import playback.toMediaSource
import playback.toPlaybackInfo
import playback.copy
import playback.currentPosition
import playback.endPosition
import playback.isPlayingInLiveEdge
import playback.liveEdgePosition
import playback.releaseIf
import playback.resumePlayback
import playback.speed
import playback.suspendPlayback
import playback.swap
import playback.textTracks
import app.player.ErrorCode
import app.player.LatencyMode
import app.player.Player
import app.player.PlayerEventListener
import app.player.PlayerException
import playback.PlayerFocuses as PlayerFocus2
import player.seekToEnd
import player.videoTrackId

/**
 * Registers itself as a lifecycle observer in init and is its own player event and PiP listener;
 * player is null in IDLE and STOP, and also after onStartOverlayPip hands it away while the mode
 * stays PREVIEW or PLAY.
 */
class CalreDexPrismPlayerManager(
    owner: LifecycleOwner,
    private val playerView: PrismPlayerView,
    private val dataStore: ViewerStateMutator
) : DefaultLifecycleObserver, PlayerEventListener, PipListener {
    /**
     * Owned by this manager: stopPlayback releases it, and onStartOverlayPip drops the reference
     * without releasing it.
     */
    private var player: Player? = null
    private var stateListener: PlayerListener? = null
    /**
     * Starts at 0, so a first setExposureRatio(0f) returns early and the mode stays IDLE.
     */
    private var exposureRatio = 0f
    private val requestInfo = dataStore.requestInfo
    /**
     * Used only in log lines.
     */
    private val viewerId by lazy { requestInfo.contentId }
    /**
     * Set by onStop only when a player exists, so onStart resumes only playback it suspended;
     * startPlayback clears it so a fresh load is not resumed again.
     */
    private var pausedByStop = false
    /**
     * The manager listens to its own player first; the list is attached in setPlayerAttached, so
     * listeners added later reach the player only on its next attach.
     */
    private val eventListeners = mutableListOf<PlayerEventListener>().apply {
        add(this@CalreDexPrismPlayerManager)
    }
    /**
     * Attached to playerView only while valdeMexMode is off; setPlayerAttached and
     * onValdeMexModeChanged add and remove them together with the view binding.
     */
    private val uiEventListeners = ArrayList<UiEventPlayerListener>().apply {
        // The player view's retry button (its error layout) loads the page's source again.
        add(object : UiEventPlayerListener {
            override fun onReplyButtonChanged(show: Boolean, replyButtonType: ReplyButtonType) {
                if (replyButtonType == ReplyButtonType.ERROR) reset()
            }
        })
    }
    /**
     * Attached to and removed from the player alongside eventListeners.
     */
    private val analyticsListeners = ArrayList<AnalyticsEventListener>()

    /**
     * Changed only through updatePlayMode; no later call sets IDLE again, so STOP is the mode
     * after any stop.
     */
    private var playMode = PlayMode.IDLE
    private enum class PlayMode { IDLE, STOP, PREVIEW, PLAY }
    private var playInfo: CalreDexPlayerInfo? = null
    private var mediaSource: MediaSource? = null
    /**
     * muted and audioEnabled come from the exposure ratio; in refreshPlayMode a disabled audio
     * wins over muted and gives STOP.
     */
    private var muted = startMuted
    private var audioEnabled = true
    /**
     * Set by onValdeMexModeChanged; while true, attaching binds only the player-side listeners.
     */
    private var valdeMexMode = false

    private var subtitleEnabled: Boolean = false

    fun getPlayer() = player

    val isSubtitleEnabled: Boolean
        get() = subtitleEnabled

    /**
     * Without a player this is false; a live stream needs only one text track, while other content
     * also needs the flag from setSubtitleEnabled.
     */
    fun isSubtitleAvailable(): Boolean {
        AppLogger.d(TAG, "$TAG > canUseSubtitle > viewerId:$viewerId > textTracks:${player?.textTracks}")
        return when {
            requestInfo.isLive -> player?.textTracks?.any() == true // 라이브일땐 자막 있으면 무조건 보여야함 .
            else -> {
                player?.textTracks?.any() == true && isSubtitleEnabled
            }
        }
    }

    fun setSubtitleEnabled(enabled: Boolean) {
        subtitleEnabled = enabled
    }

    fun getPlayerState() = player?.state

    /** The playing position in ms (0 without a player); the replay's report dialog reads it when a reason is chosen. */
    fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun getExposureRatio() = exposureRatio

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Checks run in order, so a missing source or disabled audio gives STOP even when unmuted;
     * only a present source with audio enabled reaches PREVIEW or PLAY.
     */
    private fun refreshPlayMode(reason: String) {
        val newMode = when {
            mediaSource == null -> PlayMode.STOP // 플레이어 종료, 중지 -> 일반 스톱
            !audioEnabled -> PlayMode.STOP // 영상 시청 안한다고 판단될 때 -> 자동 스톱
            muted -> PlayMode.PREVIEW // 현재 보이는 영상
            else -> PlayMode.PLAY // 현재 보이는 영상 + 소리 재생
        }
        updatePlayMode(reason, newMode)
    }

    /**
     * Returns without a source. A held player is kept (restartIfPlaying relies on this), otherwise
     * one is created or reused. Volume is set before loading. A player outside loadingStates (new,
     * IDLE, FINISHED) loads and plays; a paused low-latency player jumps to the live edge; any
     * other running player is left alone.
     */
    private fun startPlayback() {
        val source = mediaSource ?: return
        pausedByStop = false
        val playbackInfo = playInfo
        val player = this.player ?: createOrReusePlayer(playbackInfo, requestInfo)
        this.player = player
        stateListener?.invoke(player)
        setPlayerAttached(true)
        setPlaybackVolume(playMode != PlayMode.PREVIEW)
        if (player.state !in loadingStates) {
            AppLogger.d(TAG, "$TAG > startPlayback() success > state:$playMode > viewerId:$viewerId > playbackInfo:$playbackInfo > source:$source")
            player.load(source)
            player.play()
        } else if (player.latencyMode == LatencyMode.LOW_LATENCY && player.state == Player.PlayerState.PAUSED) {
            AppLogger.d(TAG, "$TAG > startPlayback() > seekToRealTime > viewerId:$viewerId > isOverlayPip:${PipManager.isOverlayPip()}")
            seekToRealTime()
        } else {
            AppLogger.d(TAG, "$TAG > startPlayback() > nothing > state:$playMode > viewerId:$viewerId")
        }
    }

    /**
     * Detaching comes before release and before nulling, because setPlayerAttached does nothing
     * without a player; dataStore is then put back to idle values: no chat, no resolution, no
     * error, duration 0.
     */
    private fun stopPlayback() {
        val player = this.player ?: return
        stateListener?.stop()
        AppLogger.d(TAG, "$TAG > stopPlayback() > viewerId:$viewerId")
        setPlayerAttached(false)
        player.release()
        this.player = null
        dataStore.reset()
        dataStore.setPlayState(Player.PlayerState.IDLE)
        dataStore.setChatVisible(false)
        dataStore.setResolution(null)
        dataStore.setError(false)
        dataStore.setHidden(false)
        dataStore.setStarted(false)
        dataStore.setDuration(0)
    }

    /**
     * No-op without a player. Detaching removes the view listeners even when they were never added
     * under valdeMexMode.
     */
    private fun setPlayerAttached(attach: Boolean) {
        val player = this.player ?: return
        if (attach) {
            eventListeners.forEach(player::addPlayerListener)
            analyticsListeners.forEach(player::addAnalyticsListener)
            AppLogger.d(TAG, "$TAG > attachPlayer() > viewerId:$viewerId > valdeMexMode:$valdeMexMode")
            // In in-app PiP the view listeners and view binding are skipped. onValdeMexModeChanged
            // applies them when PiP ends. Detaching always removes them.
            if (!valdeMexMode) {
                uiEventListeners.forEach(playerView::addPlayerListener)
                playerView.attachPlayer(player)
            }
        } else {
            AppLogger.d(TAG, "$TAG > detachPlayer() > viewerId:$viewerId")
            eventListeners.forEach(player::removePlayerListener)
            uiEventListeners.forEach(playerView::removePlayerListener)
            analyticsListeners.forEach(player::removeAnalyticsListener)
            playerView.detachPlayer()
        }
    }

    /**
     * A repeat of the current mode returns early, so refreshing twice never reloads. PREVIEW and
     * PLAY switch between each other by volume alone, keeping playback running; from IDLE or STOP
     * they call startPlayback.
     */
    private fun updatePlayMode(reason: String, newMode: PlayMode) {
        if (newMode == playMode) return
        AppLogger.d(TAG, "$TAG > updateState > viewerId:$viewerId > reason:$reason > state:$newMode")
        val oldState = playMode
        playMode = newMode
        when (newMode) {
            PlayMode.IDLE -> stopPlayback()
            PlayMode.STOP -> stopPlayback()
            PlayMode.PREVIEW -> {
                if (oldState == PlayMode.PLAY) setPlaybackVolume(enabled = false) // 무음으로만 변경.
                else startPlayback()
            }

            PlayMode.PLAY -> {
                if (oldState == PlayMode.PREVIEW) setPlaybackVolume(enabled = true) // 소리 켜기
                else startPlayback()
            }
        }
    }

    /**
     * No-op without a player; the volume is 1 only when enabled and the shared overlayPipActive
     * flag is off, otherwise 0.
     */
    fun setPlaybackVolume(enabled: Boolean) {
        player?.volume = if (enabled && !overlayPipActive) 1f else 0f
    }
    
    /**
     * Ignored for null info or while a source is held, so a new source needs stopPlayer first
     * (reset does this). If toMediaSource gives null it returns before assigning, leaving both
     * fields unchanged.
     */
    fun initialize(playbackInfo: CalreDexPlayerInfo?) {
        if (playbackInfo == null) return
        if (mediaSource != null) return
        mediaSource = toMediaSource(playbackInfo) ?: return
        playInfo = playbackInfo
        AppLogger.d(TAG, "$TAG > init() > viewerId:$viewerId > state:$playMode")
        refreshPlayMode("init")
    }

    /**
     * Checks the selected text track, not the available ones.
     */
    fun hasTextTracks() = player?.textTrack != null

    /**
     * With isTemporaryStatus the live state is cached before clearing; the cleared source makes
     * refreshPlayMode pick STOP, which releases the player.
     */
    fun stopPlayer(isTemporaryStatus: Boolean) {
        AppLogger.d(TAG, "$TAG > stop player > viewerId:$viewerId > isTemporaryStatus:$isTemporaryStatus")
        if (isTemporaryStatus) {
            player?.media?.let { media -> player?.let { CalreDexStateCache.saveLiveState(it, media) } }
        }
        playInfo = null
        mediaSource = null
        refreshPlayMode("stop player")
    }

    fun isPlaying() = player?.state == Player.PlayerState.PLAYING

    /**
     * A finished player reports its end, live media its live-edge position, anything else its
     * current position; 0 without a player.
     */
    fun currentPosition() = when {
        isFinished() -> player?.endPosition() ?: 0L
        player?.media?.isLive == true -> player?.liveEdgePosition() ?: 0L
        else -> player?.currentPosition() ?: 0L
    }

    /**
     * Only replays can seek, and only while the player says it is seekable.
     */
    fun canSeekFor(viewerRequestInfo: CalreDexViewerRequestInfo): Boolean {
        if (!viewerRequestInfo.isReplay) return false
        return player?.isSeekable == true
    }

    /**
     * Jumps to the end of the stream; a playing player keeps playing, a paused one is started.
     */
    fun seekToRealTime() {
        player?.let { player ->
            player.seekToEnd()
            // 대기상태(PAUSED)에 있을떄만 강제로 play 시켜줌
            if (player.state == Player.PlayerState.PAUSED) {
                player.play()
            }
        }
    }

    /**
     * Nothing happens, and the callback is not invoked, when there is no player or the mode is
     * unchanged.
     */
    fun setLatencyMode(
        latency: LatencyMode,
        onLatencyModeChangedWithAutoSeek: ((LatencyMode) -> Unit)? = null
    ) {
        player?.let { player ->
            if (player.latencyMode != latency) {
                player.setLatencyMode(latency)
                // 일시정지상태 (PAUSED)에서 저지연 모드로 바뀌면 실시간 위치로 이동
                if (latency == LatencyMode.LOW_LATENCY && player.state == Player.PlayerState.PAUSED) {
                    seekToRealTime()
                }
                onLatencyModeChangedWithAutoSeek?.invoke(latency)
            }
        }
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun isPlayingInLiveEdge() = player?.isPlayingInLiveEdge() ?: false

    fun getResolutionPair() = Pair(player?.videoWidth, player?.videoHeight)

    /**
     * Only a changed track id is applied and saved to CalreDexStateCache under requestInfo.
     */
    fun setResolution(resolution: String) {
        player?.let {
            if (it.videoTrackId != resolution) {
                it.videoTrackId = resolution
                CalreDexStateCache.saveQuality(it, requestInfo)
            }
        }
    }

    /**
     * Same as setResolution: an equal track is ignored, a changed one is applied and saved.
     */
    fun setCaption(textTrack: MediaText?) {
        player?.let {
            if (textTrack != it.textTrack) {
                it.textTrack = textTrack
                CalreDexStateCache.saveQuality(it, requestInfo)
            }
        }
    }

    fun getStateListener() = stateListener

    fun setStateListener(listener: PlayerListener?) {
        stateListener = listener
    }

    /**
     * Clears the source like stopPlayer(false), so the mode goes to STOP and the player is
     * released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.d(TAG, "$TAG > onDestroy > viewerId:$viewerId")
        playInfo = null
        mediaSource = null
        refreshPlayMode("onDestroy")
    }

    override fun onResume(owner: LifecycleOwner) {
        playerView.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        playerView.pause()
    }

    /**
     * Resumes only what onStop suspended.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (pausedByStop) {
            pausedByStop = false
            player?.resumePlayback()
        }
    }

    /**
     * Suspends without releasing, so the player and playMode survive the host being in the
     * background.
     */
    override fun onStop(owner: LifecycleOwner) {
        player?.let {
            it.suspendPlayback()
            pausedByStop = true
        }
    }

    /**
     * Detaches and forgets the player without releasing it, so it can keep playing under the
     * overlay focus; playMode is unchanged, so a later restartIfPlaying gets a player again.
     */
    override fun onStartOverlayPip() {
        player?.let {
            setPlayerAttached(false)
            this.player = null
            AppLogger.d(TAG, "$TAG > onStartOverlayPip() > viewerId:$viewerId")
            startOverlayPipPlayer(it)
        }
    }

    /**
     * On leaving the mode the view listeners are added before the null check, so they are added
     * even when no player is held; the view is bound only to an existing player.
     */
    override fun onValdeMexModeChanged(isValdeMexMode: Boolean, usePlayerStartControl: Boolean) {
        valdeMexMode = isValdeMexMode
        AppLogger.d(TAG, "$TAG > onValdeMexModeChanged > viewerId:$viewerId > pip:$isValdeMexMode")
        if (isValdeMexMode) {
            uiEventListeners.forEach(playerView::removePlayerListener)
            playerView.detachPlayer()
        } else {
            uiEventListeners.forEach(playerView::addPlayerListener)
            playerView.attachPlayer(player ?: return)
        }
    }

    /**
     * Only leaving OS PiP matters: a paused low-latency player is moved to the live edge and
     * played.
     */
    override fun onOsPipModeChanged(isInPipMode: Boolean) {
        if (!isInPipMode) {
            val player = player ?: return
            if (player.latencyMode == LatencyMode.LOW_LATENCY && player.state == Player.PlayerState.PAUSED) {
                seekToRealTime()
            }
        }
    }

    /**
     * Errors are only logged; the view's retry button handles recovery through reset.
     */
    override fun onError(e: PlayerException) {
        AppLogger.e(
            TAG,
            "$TAG > onError > viewerId:$viewerId > code:${ErrorCode.describe(e.code2)} > cause:${e.cause} > errorMessage:${e.displayMessage}",
            e
        )
    }

    /**
     * Chat is shown only at the live edge, re-evaluated on PLAYING and PAUSED; other states keep
     * the last value.
     */
    override fun onStateChanged(state: Player.PlayerState) {
        AppLogger.d(TAG, "$TAG > onStateChanged > viewerId:$viewerId > state:$state > isPlayingInLiveEdge: ${isPlayingInLiveEdge()} > player==null >${player == null}")
        when (state) {
            Player.PlayerState.PLAYING -> {
                dataStore.setChatVisible(isPlayingInLiveEdge())
            }

            Player.PlayerState.PAUSED -> {
                dataStore.setChatVisible(isPlayingInLiveEdge())
            }

            else -> {}
        }
    }

    /**
     * Restores the cached position keyed by the liveId string, then publishes the duration (0 if
     * the player has gone).
     */
    override fun onPlayStarted() {
        player?.let {
            CalreDexStateCache.restorePosition(it, requestInfo.liveId.toString())
        }
        dataStore.setDuration(duration())
    }

    /**
     * Matches the player's speed by value; no player or a speed with no enum entry gives
     * SPEED_100.
     */
    @SuppressLint("WrongConstant")
    fun getPlaybackSpeed(): PlaybackSpeed {
        val playbackSpeed = player?.speed
        return PlaybackSpeed.values().find {
            it.value == playbackSpeed
        } ?: PlaybackSpeed.SPEED_100
    }

    /**
     * Speed is saved to the cache together with quality; without a player it is only logged.
     */
    fun updatePlaybackSpeed(playbackSpeed: PlaybackSpeed) {
        player?.let {
            it.speed = playbackSpeed.value
            CalreDexStateCache.saveQuality(it, requestInfo)
        } ?: run {
            AppLogger.w(TAG, "$TAG > updatePlaybackSpeed > viewerId:$viewerId > player is null")
        }
    }

    /**
     * An unchanged ratio is ignored, and the mode is refreshed only when the derived muted or
     * audio flag changes, so small scroll steps within one band cost nothing.
     */
    fun setExposureRatio(value: Float) {
        if (exposureRatio == value) {
            return
        }
        exposureRatio = value
        val newMuted = value.isHalfway.not()
        val newAudioEnabled = value.isNearEnd
        if (newMuted != muted || newAudioEnabled != audioEnabled) {
            muted = newMuted
            audioEnabled = newAudioEnabled
            refreshPlayMode("exposureRatio=$value, mute=$muted, enabled=$audioEnabled")
        }
    }

    fun getPlayInfo() = playInfo

    /**
     * Re-runs startPlayback in PREVIEW or PLAY, for example to get a player again after
     * onStartOverlayPip; IDLE and STOP do nothing.
     */
    fun restartIfPlaying() {
        when (playMode) {
            PlayMode.PREVIEW, PlayMode.PLAY -> {
                startPlayback()
            }

            else -> Unit
        }
    }

    /**
     * 00:00:00 초로 이동한 뒤 재생합니다.
     */
    fun resetToStart() {
        seekTo(position = 0L)
        play()
    }

    /**
     * Zero without a player.
     */
    fun duration() = player?.duration ?: 0L

    /**
     * Takes effect on the next attach, not on a player already attached.
     */
    fun addEventListener(eventListener: PlayerEventListener) {
        eventListeners.add(eventListener)
    }

    /**
     * Like addEventListener, reaches the view on the next attach.
     */
    fun addUiEventListener(uiEventAdapter: UiEventPlayerListener) {
        uiEventListeners.add(uiEventAdapter)
    }

    fun addAnalyticsListener(analyticsListener: AnalyticsEventListener) {
        analyticsListeners.add(analyticsListener)
    }

    /**
     * Needs saved overlay info and a non-FINISHED state; it restarts the overlay with that info
     * and mutes by its sound-off flag. Only a restorable state reloads here, as a replay unless
     * the request is live, and initialize ignores it while a source is held.
     */
    override fun onPipPlayerState(playerState: Player.PlayerState) {
        val pipBackInfo = OverlayPipInfoHolder.info?.copy() ?: return
        if (playerState == Player.PlayerState.FINISHED) return
        startOverlayPipPlayer(playerView.context, pipBackInfo)
        overlayPipActive = pipBackInfo.isSoundOff
        if (!isRestorable(playerState)) return
        val requestInfo = pipBackInfo.requestInfo
        initialize(
            pipBackInfo.playbackInfo?.copy(
                replay = !requestInfo.isLive
            )
        )
        dataStore.setChatVisible(isPlayingInLiveEdge())
    }

    /** Reloads the page's source: the player is released and the same source is loaded again. */
    fun reset() {
        // No-op without playInfo; stopPlayer(false) skips the cache save and releases the player
        // before initialize loads the same info.
        val info = playInfo ?: return
        stopPlayer(false)
        initialize(info)
    }

    /**
     * The product event the page's view models last handed the player (the replay's initial-load and product
     * events, and the more menu's speed); the manager holds it, and plays a speed at once.
     */
    fun selectProduct(event: Any?) {
        selectedProductEvent = event
        // The replay more menu's speed choice (its option sheet's speed row) sets the player's speed.
        if (event is PlaybackSpeed) updatePlaybackSpeed(event)
    }

    private var selectedProductEvent: Any? = null

    /** Shows the player view in proportion to the ratio (0 = hidden, 1 = fully shown). */
    fun setPlayerVisible(ratio: Float) {
        playerView.alpha = ratio
    }

    /** The overlay (pop-up) PIP holds the viewer's player, so this page's player stays stopped. */
    fun isPopPlayerBlocking(): Boolean = PipManager.isOverlayPip()

    /**
     * True for BUFFERING, PLAYING or PAUSED; false without a player.
     */
    fun isPlayerActive(): Boolean {
        return player?.state in playingStates
    }

    private fun isFinished(): Boolean {
        return player?.state == Player.PlayerState.FINISHED
    }

    companion object {
        private const val MIN_SPEED_VALUE = 1L
        private val TAG = CalreDexPrismPlayerManager::class.java.simpleName
        /**
         * Shared by all managers and read by setPlaybackVolume; onPipPlayerState sets it from the
         * overlay's sound-off flag.
         */
        var overlayPipActive = false

        /** The request's offFeature=sound (the pager sets it): managers made from then on start muted. */
        private var startMuted = false

        fun setMute(mute: Boolean) {
            startMuted = mute
        }

        private const val SEEK_DELAY_MS = 2000L

        /**
         * 플레이어 생성 혹은 재사용을 시도합니다.
         * @param[playbackInfo] 재생할 콘텐츠의 정보
         * @param[viewerRequestInfo] 로그에 사용할 뷰어 요청 정보
         */
        fun createOrReusePlayer(
            playbackInfo: CalreDexPlayerInfo?,
            viewerRequestInfo: CalreDexViewerRequestInfo
        ): Player {
            // A new player is always created. Reuse needs the "SELECTIVE" focus to hold a player
            // in loadingStates whose media has the same contentId: then the old player is returned
            // and the new one is swapped into focus group 210 and released. Example: focus playing
            // content A and a request for A returns the old player; a request for B returns the
            // new one.
            val currentViewerId = playbackInfo?.contentId
            val focus = PlayerFocus2.get("SELECTIVE")
            val oldPlayer = focus?.player
            val newPlayer = createPlayer()
            if (currentViewerId != null && oldPlayer != null && oldPlayer.state in loadingStates) {
                val oldViewerId = oldPlayer.media?.let { toPlaybackInfo(it) }?.contentId
                if (currentViewerId == oldViewerId) {
                    AppLogger.d(TAG, "$TAG > createOrReusePlayer() > reusePlayer > viewerId:${viewerRequestInfo.contentId}")
                    val reuseFocus = PlayerFocus2.getOrCreate(group = 210)
                    focus?.release()
                    // 기존 플레이어를 재사용하고 새 플레이어는 포커스에 넘긴다.
                    reuseFocus.swap(oldPlayer = newPlayer, replay = true)
                    reuseFocus.release()
                    return oldPlayer
                }
            }
            AppLogger.d(TAG, "$TAG > createOrReusePlayer() > createPlayer > viewerId:${viewerRequestInfo.contentId}")
            return newPlayer
        }

        // 오버레이 PIP 로 전환하면 기존 플레이어의 포커스를 넘긴다.
        fun startOverlayPipPlayer(oldPlayer: Player) {
            // Moves the player into focus group 210 so it keeps playing outside this manager, with
            // release left to the focus's own condition.
            val newPlayerFocus = PlayerFocus2.getOrCreate(group = 210)
            newPlayerFocus.swap(oldPlayer, true)

            // 우선순위와 지연 시간 조건에 따라 포커스를 해제한다.
            newPlayerFocus.releaseIf {
                whenPriority(2_00).and(afterDelay(2_000L))
            }
        }

        /**
         * Sets a timeout on the group 210 focus, starts the overlay through PipManager and stores
         * the info that onPipPlayerState later copies.
         */
        fun startOverlayPipPlayer(
            context: Context,
            pipBackInfo: OverlayPipBackInfo
        ) {
            // 기존 포커스를 정리한 뒤 오버레이 PIP 를 시작하고 정보를 저장한다.
            PlayerFocus2.getOrCreate(210).setTimeout(1L)
            PipManager.startOverlayPip(context)
            OverlayPipInfoHolder.setInfo(pipBackInfo)
        }

        /**
         * Includes PLAYING and PAUSED, so startPlayback never reloads a running player and
         * createOrReusePlayer can reuse one that is still loading or playing.
         */
        val loadingStates = setOf(
            Player.PlayerState.LOADING,
            Player.PlayerState.LOADED,
            Player.PlayerState.INITIAL_BUFFERING,
            Player.PlayerState.BUFFERING,
            Player.PlayerState.PLAYING,
            Player.PlayerState.PAUSED
        )
        val reusableStates = setOf(
            Player.PlayerState.BUFFERING,
            Player.PlayerState.PLAYING,
            Player.PlayerState.PAUSED,
            Player.PlayerState.FINISHED
        )
        /**
         * States counted as active by isPlayerActive.
         */
        val playingStates = setOf(
            Player.PlayerState.BUFFERING,
            Player.PlayerState.PLAYING,
            Player.PlayerState.PAUSED
        )
    }
}
