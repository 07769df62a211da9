package com.naver.prismplayer.ui.component.viewgroup

import ads.AdEvent
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import cast.CastEvent
import com.naver.prismplayer.live.LiveStatus
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar
import player.ui.Side
import app.event.GestureDispatcher
import app.event.GestureDispatcher.GestureListener
import app.event.NextButtonType
import app.event.PlayerListener
import app.event.ReplyButtonType
import app.event.ViewEvent
import shop.live.player.PlayerUtils
import app.extensions.ViewUtils
import app.display.KeyAction
import app.display.KeyActionMapper
import logging.Logger2
import app.media.Dimension
import app.media.MediaText
import app.media.MultiTrack
import app.media2.Metadata2
import playerui.MultiViewContainer
import app.player.LatencyMode
import app.player.PlaybackParams
import app.player.Player
import app.player.PlayerEventListener
import app.player.PlayerException
import ads2.AudioTrack
import ads2.VideoQuality
import ads2.VideoTrack
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.observe

open class OverlayLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributes,
    defStyleAttr
), PlayerEventListener, NextVideoListener, PlayerListener,
    GestureDispatcher.GestureListener {
    /**
     * While this is true, hideRunnable never hides the overlay. onPlaybackStarted sets it, and
     * only onReset clears it.
     */
    private var isUserInteracting = false

    /**
     * The player is read through uiContext on every access, so it is null whenever no uiContext is
     * held.
     */
    private val player: Player?
        get() = uiContext?.player

    /** Hides the overlay when no usable player is attached and tells whether it may be shown. */
    private fun canShowControls(): Boolean {
        if (!PlayerUtils.isAvailable(player)) {
            hide(false)
        }
        return PlayerUtils.isAvailable(player)
    }

    private val hideRunnable = Runnable {
        val player = player
        // The overlay auto-hides only if playback is still PLAYING, the controls are still marked
        // visible and isUserInteracting is false when the delay runs out. A paused player keeps
        // its controls on screen after the delay.
        if (player?.state == Player.PlayerState.PLAYING && uiContext?.controlsVisible?.value == true && !isUserInteracting) {
            hide(true)
        }
    }

    private var uiContext: UiContext? = null
    /**
     * Any pending hide is removed before a new one is posted, so at most one countdown runs and
     * each call restarts the full window. For example, calls at t=0 s and t=2 s give one hide
     * check at t=5 s.
     */
    private fun scheduleAutoHide() {
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    /**
     * The pending auto-hide is cancelled first, so it cannot fire again after an explicit hide.
     * controlsVisible turns false at once, but listeners get HideControlsAction only from the
     * animation's end callback.
     */
    open fun hide(
        animate: Boolean
    ) {
        Logger2.e(TAG, "hide: animate = $animate")
        removeCallbacks(hideRunnable)
        uiContext?.setAnimate(animate)
        // The duration is 0 unless animation is enabled, and also when animationDuration is null,
        // so the visibility change is immediate.
        val duration = if (uiContext?.isAnimationEnabled == true) {
            uiContext?.animationDuration ?: 0L
        } else {
            0L
        }
        ViewUtils.animateVisibility(this, View.INVISIBLE, duration) {
            uiContext?.dispatch(HideControlsAction)
        }
        uiContext?.controlsVisible?.value = false
    }

    /**
     * A single object is dispatched each time, so hiding allocates no new lambda. Each listener
     * receives onFullscreenChanged(false).
     */
    private object HideControlsAction : (PlayerListener) -> Unit {
        override fun invoke(listener: PlayerListener) {
            listener.onFullscreenChanged(false)
        }
    }

    /**
     * scheduleHide = true starts the 3 s countdown. With false, any pending hide is cancelled and
     * the overlay stays until something hides it.
     */
    @JvmOverloads
    open fun show(
        animate: Boolean,
        scheduleHide: Boolean = true
    ) {
        // canShowControls has already hidden the overlay when no player is available, so nothing
        // else needs to happen here.
        if (!canShowControls()) return

        Logger2.e(TAG, "show: animate = $animate")
        if (scheduleHide) {
            scheduleAutoHide()
        } else {
            removeCallbacks(hideRunnable)
        }
        uiContext?.setAnimate(animate)
        val duration = if (uiContext?.isAnimationEnabled == true) {
            uiContext?.animationDuration ?: 0L
        } else {
            0L
        }
        ViewUtils.animateVisibility(this, View.VISIBLE, duration)
        uiContext?.controlsVisible?.value = true
        // Unlike hide, listeners are notified synchronously, after controlsVisible is already
        // true.
        uiContext?.dispatch(ShowControlsAction)
    }

    private object ShowControlsAction : (PlayerListener) -> Unit {
        override fun invoke(listener: PlayerListener) {
            listener.onFullscreenChanged(true)
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super<PlayerListener>.onViewEvent(event)
    }

    /**
     * The countdown restarts and isUserInteracting is cleared, so that countdown can actually hide
     * the overlay.
     */
    override fun onReset() {
        scheduleAutoHide()
        isUserInteracting = false
    }

    override fun onNextButtonChanged(visible: Boolean, nextButtonType: NextButtonType) {
        super<PlayerListener>.onNextButtonChanged(visible, nextButtonType)
    }

    override fun onCastEvent(castEvent: CastEvent) {
        super<PlayerListener>.onCastEvent(castEvent)
    }

    /**
     * The controls are shown without a countdown. Because isUserInteracting is set, they also
     * survive any hide that was already scheduled.
     */
    override fun onPlaybackStarted() {
        isUserInteracting = true
        show(false, false)
    }

    override fun onPlaybackEnded() {
        super<PlayerListener>.onPlaybackEnded()
    }

    override fun onDrawingSeekProgressChanged(
        drawingSeekBar: DrawingSeekProgressBar,
        progress: Int,
        fromTouch: Boolean
    ) {
        super<PlayerListener>.onDrawingSeekProgressChanged(
            drawingSeekBar,
            progress,
            fromTouch
        )
    }

    /**
     * A double-tap action hides the overlay at once, without animation.
     */
    override fun onDoubleTapAction(
        doubleTapAction: Side,
        tappedDelta: Float
    ) {
        hide(false)
    }

    override fun onDoubleTapActionWithCount(
        doubleTapAction: Side,
        tappedDelta: Float,
        tappedCount: Int
    ) {
        super<PlayerListener>.onDoubleTapActionWithCount(
            doubleTapAction,
            tappedDelta,
            tappedCount
        )
    }

    override fun addListener(uiContext: UiContext) {
        hide(false)

        this.uiContext = null

    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.apply {

            // A change of ad type only re-runs the availability check, which hides the overlay if
            // no usable player is attached.
            adType.observe {
                canShowControls()
            }
            // PLAYING and PAUSED restart the countdown. FINISHED shows the controls with no
            // auto-hide, and LOADING hides them. For every state, the availability check runs
            // last, so an unusable player always ends with the overlay hidden.
            playerState.observe { state ->
                when (state) {
                    Player.PlayerState.PLAYING,
                    Player.PlayerState.PAUSED -> {
                        scheduleAutoHide()
                    }
                    Player.PlayerState.FINISHED -> {
                        show(false, false)
                    }
                    Player.PlayerState.LOADING -> {
                        hide(false)
                    }
                    else -> {}
                }
                canShowControls()
            }
            // Locking or pinning only hides the overlay. Unlocking or unpinning does not show it
            // again.
            locked.observe { isLocked ->
                if (isLocked) {
                    hide(false)
                }
            }
            // Casting or ad playback hides the overlay only while the player reports that it is
            // playing.
            casting.observe { isCasting ->
                if (isCasting && this@OverlayLayout.player?.isPlaying() == true) {
                    hide(false)
                }
            }
            adPlaying.observe { adPlaying ->
                if (adPlaying && this@OverlayLayout.player?.isPlaying() == true) {
                    hide(false)
                }
            }
            pinned.observe { isPinned ->
                if (isPinned) {
                    hide(false)
                }
            }
        }
    }

    override fun onTouchEvent2(event: MotionEvent) {
        super<GestureListener>.onTouchEvent2(event)
    }

    override fun onScale2(
        detector: ScaleGestureDetector,
        lastScaleFactor: Float
    ) {
        super<GestureListener>.onScale2(
            detector,
            lastScaleFactor
        )
    }

    override fun onScaleEnd2(
        detector: ScaleGestureDetector,
        lastScaleFactor: Float
    ) {
        super<GestureListener>.onScaleEnd2(
            detector,
            lastScaleFactor
        )
    }

    override fun onSeekBarProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
        fromTouch: Boolean
    ) {
        super<PlayerListener>.onSeekBarProgressChanged(
            seekBar,
            progress,
            fromUser,
            fromTouch
        )
    }

    override fun onReplyButtonChanged(visible: Boolean, replyButtonType: ReplyButtonType) {
        super<PlayerListener>.onReplyButtonChanged(visible, replyButtonType)
    }

    override fun onContentTypeChanged(type: MultiViewContainer.ViewType) {
        super<PlayerListener>.onContentTypeChanged(type)
    }

    /**
     * Called when an ad event occurs.
     *
     * @param event The [AdEvent] that occurred
     */
    override fun onAdEvent(event: AdEvent) {
        // Ad pause/resume requests and skipped or completed ads hide the overlay without
        // animation. All other ad events leave it unchanged.
        when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED,
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
            AdEvent.AdEventType.SKIPPED,
            AdEvent.AdEventType.COMPLETED -> {
                hide(false)
            }
            else -> {}
        }
    }

    /**
     * Called when [AudioTrack] changed.
     *
     * @param audioTrack [AudioTrack]
     */
    override fun onAudioTrackChanged(audioTrack: AudioTrack) {
        super<PlayerEventListener>.onAudioTrackChanged(audioTrack)
    }

    /**
     * Called when caption text appeared.
     *
     * @param text text
     */
    override fun onCueText(text: String) {
        super<PlayerEventListener>.onCueText(text)
    }

    /**
     * hide runs before super, so the pending auto-hide is removed and controlsVisible is false
     * before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        Logger2.e(TAG, "onDetachedFromWindow")
        hide(false)
        super.onDetachedFromWindow()
    }

    /**
     * Called when a player dimension changed.
     *
     * @param dimension player dimension
     */
    override fun onDimensionChanged(dimension: Dimension) {
        super<PlayerEventListener>.onDimensionChanged(dimension)
    }

    /**
     * Notified when a double-tap occurs.
     *
     * @param event The down motion event of the first tap of the double-tap.
     * @return true if the event is consumed, else false
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        return super<GestureListener>.onDoubleTap(event)
    }

    /**
     * Notified when an event within a double-tap gesture occurs, including
     * the down, move, and up events.
     *
     * @param event The motion event that occurred during the double-tap gesture.
     * @return true if the event is consumed, else false
     */
    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return super<GestureListener>.onDoubleTapEvent(event)
    }

    /**
     * Notified when a tap occurs with the down [MotionEvent]
     * that triggered it. This will be triggered immediately for
     * all down events. All other events should be preceded by this.
     *
     * @param event The down motion event.
     * @return true if the event is consumed, else false
     */
    override fun onDown(event: MotionEvent): Boolean {
        return super<GestureListener>.onDown(event)
    }

    /**
     * Called when an error occurs.
     *
     * @param e An [PlayerException]
     */
    override fun onError(e: PlayerException) {
        super<PlayerEventListener>.onError(e)
    }

    /**
     * Notified of a fling event when it occurs with the initial on down [MotionEvent]
     * and the matching up [MotionEvent]. The calculated velocity is supplied along
     * the x and y axis in pixels per second.
     *
     * @param event1    The first down motion event that started the fling.
     * @param event2    The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     * along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     * along the y axis.
     * @return true if the event is consumed, else false
     */
    override fun onFling(
        event1: MotionEvent,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return super<GestureListener>.onFling(event1, event2, velocityX, velocityY)
    }

    /**
     * During playback, any touch restarts the countdown. Returning false lets the touch still
     * reach the child views. In every other state, ConstraintLayout decides.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Logger2.e(TAG, "onInterceptTouchEvent : ${player?.isPlaying()}")
        if (player?.isPlaying() == true) {
            scheduleAutoHide()
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Maps the key to a playback action for the current player state.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // KeyActionMapper picks the action from both the key and the current player state. With no
        // player, or when the action is UNKNOWN, the key goes straight to the superclass. Even a
        // handled key returns the superclass result, so this method never reports the key as
        // consumed on its own.
        player?.let {
            when (KeyActionMapper.map(keyCode, it.state)) {
                KeyAction.SHOW -> {
                    show(false)
                }
                KeyAction.PLAY -> {
                    it.play()
                    hide(false)
                }
                KeyAction.PAUSE -> {
                    it.pause()
                    // show(false) schedules an auto-hide here, but hideRunnable only hides while
                    // the state is PLAYING.
                    show(false)
                }
                KeyAction.UNKNOWN -> return super.onKeyDown(keyCode, event)
                else -> {}
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * called when a latency mode of currently playing live changed.
     *
     * @param liveLatencyMode The [LatencyMode]
     */
    override fun onLiveLatencyChanged(liveLatencyMode: LatencyMode, hint: String) {
        super<PlayerEventListener>.onLiveLatencyChanged(liveLatencyMode, hint)
    }

    /**
     * called when live metadata changed.
     *
     * @param metadata The live metadata
     */
    override fun onLiveMetadataChanged(metadata: Any) {
        super<PlayerEventListener>.onLiveMetadataChanged(metadata)
    }

    /**
     * Called when a live status changed.
     */
    override fun onLiveStatusChanged(
        status: LiveStatus,
        newLiveStatus: LiveStatus?
    ) {
        super<PlayerEventListener>.onLiveStatusChanged(status, newLiveStatus)
    }

    /**
     * notified a long press occurs with the initial on down [MotionEvent]
     * that trigged it.
     *
     * @param event The initial on down motion event that started the longPress.
     */
    override fun onLongPress(event: MotionEvent) {
        super<GestureListener>.onLongPress(event)
    }

    /**
     * called when meta data changed.
     *
     * @param metadata list of meta
     */
    override fun onMetadataChanged(metadata: List<Metadata2>) {
        super<PlayerEventListener>.onMetadataChanged(metadata)
    }

    /**
     * Called when [MultiTrack] changed.
     *
     * @param multiTrack [MultiTrack]
     */
    override fun onMultiTrackChanged(multiTrack: MultiTrack) {
        super<PlayerEventListener>.onMultiTrackChanged(multiTrack)
    }

    /**
     * Called when PlaybackParams changed.
     *
     * @param params         The new PlaybackParameters
     * @param previousParams The old PlaybackParameters
     */
    override fun onPlaybackParamsChanged(
        params: PlaybackParams,
        previousParams: PlaybackParams
    ) {
        super<PlayerEventListener>.onPlaybackParamsChanged(params, previousParams)
    }

    /**
     * Called when a private player event is delivered.
     *
     * @param action event action
     * @param data event data
     */
    override fun onPrivateEvent(action: String, data: Any?) {
        super<PlayerEventListener>.onPrivateEvent(action, data)
    }

    /**
     * Notified when a scroll occurs with the initial on down [MotionEvent] and the
     * current move [MotionEvent].
     *
     * @param event1    The first down motion event that started the scrolling.
     * @param event2    The move motion event that triggered the current onScroll.
     * @param distanceX The distance along the X axis that has been scrolled since the last
     * call to onScroll. This is NOT the distance between [event1]
     * and [event2].
     * @param distanceY The distance along the Y axis that has been scrolled since the last
     * call to onScroll. This is NOT the distance between [event1]
     * and [event2].
     * @return true if the event is consumed, else false
     */
    override fun onScroll(
        event1: MotionEvent,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return super<GestureListener>.onScroll(event1, event2, distanceX, distanceY)
    }

    override fun onSeekStarted(position: Long, beforePosition: Long, seekByUser: Boolean) {
        super<PlayerEventListener>.onSeekStarted(position, beforePosition, seekByUser)
    }

    /**
     * The user has performed a down [MotionEvent] and not performed
     * a move or up yet. This event is commonly used to provide visual
     * feedback to the user to let them know that their action has been
     * recognized i.e. highlight an element.
     *
     * @param event The down motion event
     */
    override fun onShowPress(event: MotionEvent) {
        super<GestureListener>.onShowPress(event)
    }

    /**
     * Toggles the overlay when a confirmed single tap lands inside this view
     * while the player is playing or paused.
     *
     * @param event The up motion event that completed the first tap
     * @return true if the event is consumed, else false
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Taps outside this view's bounds are not consumed.
        if (ViewUtils.isInside(this, event.x.toInt(), event.y.toInt()).not()) {
            return false
        }
        Logger2.d(TAG, "onSingleTabConfirmed")
        // A tap toggles the overlay only while playing or paused and with no ad, cast or reply in
        // progress. In any other case the tap is left unconsumed.
        if (player?.state != Player.PlayerState.PLAYING && player?.state != Player.PlayerState.PAUSED) return false
        if (uiContext?.adPlaying?.value == true) return false
        if (uiContext?.casting?.value == true) return false
        if (uiContext?.replying?.value == true) return false
        // A tap that shows the controls starts the countdown. A tap that hides them cancels it.
        if (uiContext?.controlsVisible?.value == true) {
            hide(true)
        } else {
            show(true)
        }
        return true
    }

    /**
     * Called when player state changed.
     *
     * @param state The [PlayerState]
     */
    override fun onStateChanged(state: Player.PlayerState) {
        super<PlayerEventListener>.onStateChanged(state)
    }

    /**
     * Notified when a tap occurs with the up [MotionEvent]
     * that triggered it.
     *
     * @param event The up motion event that completed the first tap
     * @return true if the event is consumed, else false
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return super<GestureListener>.onSingleTapUp(event)
    }

    /**
     * Called when the [VideoQuality] changed.
     *
     * @param videoQuality requested [VideoQuality]
     */
    @Deprecated("use [onVideoTrackChanged]")
    override fun onVideoQualityChanged(videoQuality: VideoQuality) {
        super<PlayerEventListener>.onVideoQualityChanged(videoQuality)
    }

    /**
     * Called when video resolution changed.
     *
     * @param videoTrack [VideoTrack]
     */
    override fun onVideoTrackChanged(videoTrack: VideoTrack) {
        super<PlayerEventListener>.onVideoTrackChanged(videoTrack)
    }

    companion object {
        private const val TAG = "OverlayLayout"
        /**
         * Delay in milliseconds (3 s) between show or a touch and the automatic hide check.
         */
        private const val HIDE_DELAY_MS = 3_000L
    }

    /**
     * called when video size changed.
     *
     * @param width : width of video
     * @param height : height of video
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        super<PlayerEventListener>.onVideoSizeChanged(
            width,
            height,
            unappliedRotationDegrees,
            pixelWidthHeightRatio
        )
    }

    @Deprecated(
        message = "Deprecated since 2.26.x",
        replaceWith = ReplaceWith("fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)")
    )
    override fun onSeekStarted(position: Long, seekByUser: Boolean) {
        super.onSeekStarted(position, seekByUser)
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        super<PlayerListener>.onFullscreenChanged(isFullscreen)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super<PlayerListener>.onLoadingChanged(isLoading)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super<PlayerListener>.onRepeatModeChanged(repeatMode)
    }

    /**
     * Muting hides the overlay. Unmuting leaves it as it is.
     */
    override fun onMutedChanged(muted: Boolean) {
        if (muted) {
            hide(false)
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
        super<PlayerListener>.onControlsVisibilityChanged(visible)
    }

    override fun onPositionChanged(position: Long, duration: Long) {
        super<PlayerListener>.onPositionChanged(position, duration)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        super.onAudioFocusChange(focusChange)
    }

    override fun onAudioSessionId(audioSessionId: Int) {
        super.onAudioSessionId(audioSessionId)
    }

    override fun onLoaded() {
        super.onLoaded()
    }

    override fun onMediaTextChanged(mediaText: MediaText?) {
        super.onMediaTextChanged(mediaText)
    }

    override fun onPlayStarted() {
        super.onPlayStarted()
    }

    override fun onPlaybackSpeedChanged(speed: Int) {
        super.onPlaybackSpeedChanged(speed)
    }

    override fun onProgress(position: Long, bufferPosition: Long, duration: Long) {
        super.onProgress(position, bufferPosition, duration)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onSeekFinished(position: Long, seekByUser: Boolean) {
        super.onSeekFinished(position, seekByUser)
    }

    override fun onTimelineChanged(timelineChanged: Boolean) {
        super.onTimelineChanged(timelineChanged)
    }
}
