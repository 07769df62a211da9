/*
 * Shows a player's position and buffered position on a seek bar and turns user drags into player
 * seeks. A poll loop started by restartProgress reposts progressUpdater every 500 ms, and
 * pauseProgress stops it. When time shift is on and the stream is longer than the shift range, the
 * bar covers only the last timeShiftRange of the stream, and positions are converted both when
 * progress is shown and when a seek is sent. The flags isSeeking, seekCanceled, seekEnabled and
 * progressSuspended are shared by the touch listener, the poll loop and the UiContext
 * subscriptions, which turn seeking on or off according to ad, seekable and lock state.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import app.display.dpToPxMetrics
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine
import app.player.Player
import app.player.PlayerEventListener
import player.ui.Side

/**
 * Seek Bar implementation that keeps playback progress up to date
 * Calls Player to seek when changed by the user
 */
class CalreDexCustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr),
    NextVideoListener,
    PlayerListener,
    PlayerEventListener {
    /**
     * Held as one instance so removeCallbacks in pauseProgress can drop the pending tick before a
     * new loop starts.
     */
    private val progressUpdater = Runnable { updateProgress() }
    /**
     * Defaults come from AdType.CONTENT resources in init and are replaced by XML attributes when
     * present; the seekable/adType subscription applies them again.
     */
    private var customProgressDrawable: Drawable? = null
    private var customThumbDrawable: Drawable? = null

    private var uiContext: UiContext? = null
    /**
     * Read from the SeekProgressBar_animateProgress attribute; when false, progress jumps instead
     * of animating.
     */
    private var animateProgress = true
    var isSeeking = false
    /**
     * Reset to false when a drag starts, so the first user progress change in a drag is dispatched
     * with false and later ones with true.
     */
    private var seekingByUser = false
    var seekCanceled: Boolean = false
        set(value) {
            field = value
            if (field) {
                seekBarListener.onStopTrackingTouch(this)
            }
        }
    var seekEnabled: Boolean = true
        set(value) {
            field = value
            if (!field && isSeeking) {
                seekBarListener.onStopTrackingTouch(this)
            }

            setOnTouchListener { _, _ -> !value }
        }
    /**
     * While true, updateProgress sets values directly instead of animating; it starts true so the
     * first tick after a restart does not animate.
     */
    private var progressSuspended = true
    private var progressAnimator = AnimatorSet()

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Forward user-driven progress changes while seeking is allowed.
            if (fromUser && !seekCanceled && seekEnabled) {
                uiContext?.dispatch {
                    onSeekBarProgressChanged(
                        this@CalreDexCustomSeekBar,
                        progress,
                        fromUser,
                        seekingByUser
                    )
                }
                seekingByUser = true
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (!seekEnabled) {
                return
            }
            isSeeking = true
            seekingByUser = false
            restartProgress()
            uiContext?.dispatch { onPlaybackStarted() }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Without a context there is nothing to seek or notify, so isSeeking is left
            // unchanged.
            uiContext ?: return
            isSeeking = false
            seekingByUser = true

            val position = seekBar.progress.toLong()
            // Clamps to [0, max] so a drag past either end still gives a valid position.
            val liveSeekPosition = position.coerceAtLeast(0L).coerceAtMost(max.toLong())

            if (!seekCanceled && seekEnabled) {
                val playerDuration = uiContext?.player?.duration ?: 0L

                // Converts the window position back to a stream position, e.g. duration 3,600,000
                // and range 600,000 with the bar at 500,000 seeks to 500,000 + 3,000,000 =
                // 3,500,000.
                val adjustedPosition = if (
                    uiContext?.timeShiftEnabled?.value == true &&
                    playerDuration > (uiContext?.timeShiftRange ?: 0L)
                ) {
                    liveSeekPosition + (
                        playerDuration - (
                            uiContext?.timeShiftRange
                                ?: 0L
                            )
                        )
                } else {
                    liveSeekPosition
                }
                uiContext?.player?.seekTo(adjustedPosition)
            }

            uiContext?.dispatch { onScrubFinished() }
        }
    }

    /**
     * Cancels the running animation and the queued tick so no stale update lands after a stop.
     */
    private fun pauseProgress() {
        progressSuspended = true
        progressAnimator.cancel()
        removeCallbacks(progressUpdater)
    }

    /**
     * Update progress reported by the player every 500 ms.
     */
    private fun updateProgress() {
        uiContext ?: return

        val player = uiContext?.player
        if (player != null) {
            // A negative duration on a non-seekable stream gives nothing to show, so this tick
            // only reschedules itself.
            if (player.duration < 0 && !player.isSeekable) {
                postDelayed(progressUpdater, PROGRESS_UPDATE_INTERVAL_MS)
                return
            }

            uiContext?.dispatch { onPositionChanged(player.currentPosition, player.duration) }

            // Skipped during a drag so polling does not move the thumb away from the user's
            // finger.
            if (!isSeeking) {
                val progress: Long

                if (uiContext?.timeShiftEnabled?.value == true &&
                    player.duration > (uiContext?.timeShiftRange ?: 0L)
                ) {
                    // Since duration exceeds the range here, max equals the range, e.g. duration
                    // 3,600,000 and range 600,000 give max 600,000 and position 3,500,000 gives
                    // progress 500,000.
                    max = player.duration.toInt().coerceAtMost((uiContext?.timeShiftRange ?: 0L).toInt())
                    progress = player.currentPosition - (player.duration - (uiContext?.timeShiftRange ?: 0L))
                } else {
                    max = player.duration.toInt()
                    progress = player.currentPosition
                }
                if (!progressSuspended && uiContext?.progressAnimationEnabled == true && animateProgress) {
                    // A new AnimatorSet each tick, lasting one interval, so the bar moves smoothly
                    // until the next tick.
                    progressAnimator = AnimatorSet()
                    progressAnimator.playTogether(
                        ObjectAnimator.ofInt(this, "progress", progress.toInt()),
                        ObjectAnimator.ofInt(
                            this,
                            "secondaryProgress",
                            player.bufferedPosition.toInt()
                        )
                    )
                    progressAnimator.duration = PROGRESS_UPDATE_INTERVAL_MS
                    progressAnimator.start()
                } else {
                    secondaryProgress = player.bufferedPosition.toInt()
                    this.progress = progress.toInt()
                }
            }
        }
        postDelayed(progressUpdater, PROGRESS_UPDATE_INTERVAL_MS)
    }

    private fun updateSeekEnabled() {
        uiContext ?: return

        // All four conditions must hold; this only turns seeking on and never turns it off.
        if (uiContext?.adType?.value != AdType.AD &&
            uiContext?.seekable?.value == true &&
            uiContext?.player?.isSeekable == true &&
            uiContext?.seekLocked?.value == false
        ) {
            seekEnabled = true
        }
    }

    private fun updateSeekCanceled(isCancel: Boolean) {
        seekCanceled = isCancel
    }

    /**
     * Restarts the periodic progress updates and clears the canceled seek state.
     */
    fun restartProgress() {
        // Pausing first removes any queued tick so only one poll loop runs; updateProgress then
        // runs at once while still suspended, so the first position is set without animation.
        pauseProgress()
        updateProgress()
        progressSuspended = false
        updateSeekCanceled(false)
    }

    override fun onPlaybackEnded() {
        val player = uiContext?.player
        if (uiContext != null && player != null && player.isSeekable) {
            seekEnabled = true
        }

        // Progress keeps polling after the end if playback is still reported as playing.
        if (uiContext?.playing?.value != true) {
            pauseProgress()
        }
    }

    override fun onDoubleTapAction(doubleTapAction: Side, amount: Float) {
        // Turns seeking off and stops polling; nothing here turns seeking back on, so another path
        // must do it.
        seekEnabled = false
        pauseProgress()
    }

    override fun addListener(uiContext: UiContext) {
        // Setting seekCanceled true ends any active drag through the stop-tracking handler before
        // the context is cleared; with no context, updateProgress returns without reposting.
        progress = 0
        updateSeekCanceled(true)

        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        // Keeps the context and subscribes to its state streams; these subscriptions drive
        // enabling, visibility and the poll loop from here on.
        this.uiContext = uiContext

        uiContext.playerState.subscribe {
            when (it) {
                Player.PlayerState.FINISHED -> {
                    updateSeekCanceled(true)
                    pauseProgress()
                    // A finished stream leaves the bar full and the poll loop stopped.
                    progress = max
                }
                Player.PlayerState.STOPPED, Player.PlayerState.ERROR -> {
                    updateSeekCanceled(true)
                }
                else -> {}
            }
        }

        combine(uiContext.seekable, uiContext.adType) { (seekable, adType) ->
            if (uiContext.playerState.value == Player.PlayerState.FINISHED) {
                return@combine
            }

            thumb = customThumbDrawable
            progressDrawable = customProgressDrawable

            seekEnabled = seekable

            // Ads keep the bar visible but not seekable; a non-seekable non-ad bar is hidden
            // unless seekBarAlwaysVisible is true.
            if (adType == AdType.AD) {
                seekEnabled = false
                visibility = VISIBLE
            } else if (!seekable &&
                uiContext.seekBarAlwaysVisible.value == false &&
                adType != AdType.AD
            ) {
                visibility = INVISIBLE
            } else {
                visibility = VISIBLE
            }
        }
        uiContext.seekLocked.subscribe {
            // The lock applies only when seeking would otherwise be allowed, so it cannot enable
            // seeking during an ad or after the end.
            if (uiContext.seekable.value == true &&
                uiContext.player?.state != Player.PlayerState.FINISHED &&
                uiContext.adType.value != AdType.AD
            ) {
                seekEnabled = !it
            }
        }

        uiContext.playing.subscribe {
            if (it) {
                updateSeekEnabled()
                updateSeekCanceled(false)
                restartProgress()
            } else {
                pauseProgress()
            }
        }

        uiContext.adType.subscribe {
            // A change of ad type ends a drag in progress and sends its seek if still allowed.
            if (isSeeking) {
                seekBarListener.onStopTrackingTouch(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the posted loop so it does not keep running after the view leaves the window.
        pauseProgress()
    }

    override fun onSeekFinished(position: Long, isSeekByUser: Boolean) {
        // Polling resumes after a seek only while the bar is visible.
        if (visibility == VISIBLE) {
            restartProgress()
        }
    }

    companion object {
        private const val SEEK_PADDING_DP = 12f
        private const val PROGRESS_UPDATE_INTERVAL_MS = 500L
    }

    init {
        customProgressDrawable = ContextCompat.getDrawable(context, AdType.CONTENT.iconRes)
        customThumbDrawable = ContextCompat.getDrawable(context, AdType.CONTENT.selectedIconRes)

        // 12 dp of horizontal padding on each side, converted with the display metrics; there is
        // no vertical padding.
        setPadding(
            dpToPxMetrics(resources.displayMetrics, SEEK_PADDING_DP),
            0,
            dpToPxMetrics(resources.displayMetrics, SEEK_PADDING_DP),
            0
        )

        setOnSeekBarChangeListener(seekBarListener)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.SeekProgressBar
        ).run {
            if (hasValue(R.styleable.SeekProgressBar_progressDrawable)) {
                customProgressDrawable = getDrawable(R.styleable.SeekProgressBar_progressDrawable)
            }

            if (hasValue(R.styleable.SeekProgressBar_thumbDrawable)) {
                customThumbDrawable = getDrawable(R.styleable.SeekProgressBar_thumbDrawable)
            }

            // Falls back to the current value, true, when the attribute is absent.
            animateProgress = getBoolean(R.styleable.SeekProgressBar_animateProgress, animateProgress)

            // Releases the TypedArray after all attributes are read.
            recycle()
        }
    }
}
