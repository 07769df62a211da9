/*
 * Turns double taps on the left or right half of this overlay into backward or forward seeks on
 * the player held by the UiContext, adding up repeated taps into one pending offset. Each accepted
 * tap adds to pendingSeekOffset and emits on seekSubject. A debounced subscription on the main
 * thread then calls applyPendingSeek once taps pause, and that method seeks the player by the
 * summed offset. setSeekable opens and closes that subscription from the state in the UiContext
 * observables. The seeking flag, set by the player's seek callbacks, holds pending offsets back
 * until the current seek finishes.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import player.ui.Side
import app.event.GestureDispatcher
import app.event.PlayerListener
import app.view.isPointInside
import app.view.animateVisibility as setVisibilityAnimated
import app.player.Player
import app.player.PlayerEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.util.plusAssign
import java.util.concurrent.TimeUnit
import app.util.subscribe

class DoubleTapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayerEventListener,
    NextVideoListener,
    PlayerListener,
    GestureDispatcher.GestureListener {

    companion object {
        /**
         * Seconds moved per tap when the layout attributes give no value.
         */
        private const val DEFAULT_SEEK_OFFSET_SECOND = 10
    }

    private var uiContext: UiContext? = null

    /**
     * Mirrors isEnabled and tells whether the debounce subscription is active.
     */
    private var seekable = false
    /**
     * True between onSeekStarted and onSeekFinished, so applyPendingSeek waits.
     */
    private var seeking = false
    /**
     * Set when a rewind would reach position zero, and blocks further taps until the pending
     * offset is applied.
     */
    private var seekLimitReached = false
    private val player: Player?
        get() = uiContext?.player

    private val leftEffectView: View? by lazy { findViewById<View>(R.id.double_tap_left_view) }

    private val rightEffectView: View? by lazy { findViewById<View>(R.id.double_tap_right_view) }

    private val compositeDisposable = CompositeDisposable()
    private val seekSubject: PublishSubject<Boolean> = PublishSubject.create()

    var seekOffsetSecond = DEFAULT_SEEK_OFFSET_SECOND
    /**
     * Milliseconds of tap silence before the summed offset is applied, read only when the
     * subscription is made.
     */
    var seekDebounceInterval: Long = 50L
    var continuousSingleTapEnabled: Boolean = false
        set(value) {
            field = value
        }
    private var resumePlaybackAfterSeek = false

    private val seekOffset
        get() = seekOffsetSecond * 1000L
    /**
     * Signed sum in milliseconds: each right tap adds seekOffset and each left tap subtracts it.
     */
    private var pendingSeekOffset: Long = 0L
    private var doubleTapEffectVisible = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DoubleTapLayout).run {
            seekOffsetSecond =
                getInt(R.styleable.DoubleTapLayout_seekingLayout_seek_offset_second, DEFAULT_SEEK_OFFSET_SECOND)
            continuousSingleTapEnabled =
                getBoolean(
                    R.styleable.DoubleTapLayout_seekingLayout_continuous_single_tap_enabled,
                    continuousSingleTapEnabled
                )
            resumePlaybackAfterSeek =
                getBoolean(
                    R.styleable.DoubleTapLayout_seekingLayout_resume_playback_after_seek,
                    resumePlaybackAfterSeek
                )
            recycle()
        }
    }

    /**
     * Clears every piece of per-gesture state so the next tap starts from zero.
     */
    private fun resetDoubleTapState() {
        seekLimitReached = false
        setDoubleTapEffectVisible(false)
        pendingSeekOffset = 0L
    }

    override fun addListener(context: UiContext) {
        uiContext = null
        setSeekable(false)
    }

    override fun removeListener(context: UiContext) {
        uiContext = context
        context.loadedObservable.subscribe {
            updateSeekable()
        }
        context.stateObservable.subscribe {
            updateSeekable()
        }
        context.loadingObservable.subscribe {
            updateSeekable()
        }
        context.adTypeObservable.subscribe {
            updateSeekable()
        }
        context.fullscreenObservable.subscribe {
            updateSeekable()
        }
        context.controlsVisibleObservable.subscribe {
            updateSeekable()
        }
        context.castingObservable.subscribe {
            updateSeekable()
        }
        // Locking while the effect is showing discards the gesture in progress.
        context.lockedObservable.subscribe {
            if (it && doubleTapEffectVisible) {
                resetDoubleTapState()
            }
        }
    }

    /**
     * Every trigger re-checks the whole condition against the current values, so the order of
     * emissions does not matter.
     */
    private fun updateSeekable() {
        val context = uiContext
        val player = context?.player

        setSeekable(
            context != null
                && player != null
                && player.isPlayable
                && !player.isLive
                && context.loadedObservable.value
                && !context.loadingObservable.value
                && !context.fullscreenObservable.value
                && !context.controlsVisibleObservable.value
                && !context.castingObservable.value
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setSeekable(false)
    }

    /**
     * The early return keeps a second debounce subscription from being added when true is set
     * twice; disabling also drops any unapplied offset.
     */
    private fun setSeekable(seekable: Boolean) {
        if (this.seekable == seekable) {
            return
        }
        this.seekable = seekable
        isEnabled = this.seekable
        if (this.seekable) {
            compositeDisposable += seekSubject.debounce(seekDebounceInterval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { applyPendingSeek() }
        } else {
            resetDoubleTapState()
            compositeDisposable.clear()
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        // In continuous mode, further taps reach the effect views' click listeners, so the double
        // tap is not handled again here.
        if (doubleTapEffectVisible && continuousSingleTapEnabled) {
            return false
        }

        handleDoubleTapSeek(event.x, event.y, "onDoubleTap")
        return super.onDoubleTap(event)
    }

    private fun handleDoubleTapSeek(x: Float, y: Float, trackingName: String) {
        if (!isPointInside(x.toInt(), y.toInt())) return
        if (seekLimitReached) return
        if (!seekable) return

        val player = player ?: return
        // The exact midpoint counts as the right side.
        val right = x >= width / 2f

        if (continuousSingleTapEnabled) {
            val targetEffectView = if (right) rightEffectView else leftEffectView
            // The listener is replaced on every tap and captures this tap's coordinates, so later
            // clicks repeat the same side.
            targetEffectView?.setOnClickListener {
                if (doubleTapEffectVisible) {
                    handleDoubleTapSeek(x, y, if (right) "rightEffect" else "leftEffect")
                }
            }
        }
        val seekTime = if (right) {
            pendingSeekOffset + seekOffset
        } else {
            pendingSeekOffset - seekOffset
        }

        // 시크 제한 로직
        if (uiContext?.seekLimitObservable?.value == true) {
            val isNextSeekAllowed =
                uiContext?.allowSeekObservable == true && seekTime > 0L
                    && uiContext?.allowSeekObservable == true

            if (!isNextSeekAllowed) return
        }

        // 되감기 최소 제한
        if (seekTime < 0 && seekTime + player.currentPosition <= 0) {
            // At position zero there is nothing to rewind, so the tap is ignored entirely.
            if (player.currentPosition == 0L) {
                return
            }
            seekLimitReached = true
        }

        pendingSeekOffset = seekTime
        // Each emission restarts the debounce timer, so rapid taps produce one seek.
        seekSubject.onNext(right)
        setDoubleTapEffectVisible(true)
        uiContext?.forEachListener {
            onDoubleTapAction(if (right) Side.RIGHT else Side.LEFT, x)
        }

        uiContext?.forEachListener {
            onDoubleTapActionWithCount(if (right) Side.RIGHT else Side.LEFT, x, seekOffsetSecond)
        }
    }

    private fun applyPendingSeek() {
        if (pendingSeekOffset == 0L) return
        // The offset is kept; onSeekFinished emits again so the debounce comes back to it.
        if (seeking) {
            return
        }
        val offset = pendingSeekOffset
        pendingSeekOffset = 0L
        // The rewind limit held back only this offset, so later taps may seek again.
        seekLimitReached = false
        player?.let {
            // Example: at 3000 ms with an offset of -10000, the target clamps to 0; a forward seek
            // past the end clamps to duration.
            val seekPosition = (it.currentPosition + offset).coerceAtLeast(0L).coerceAtMost(it.duration)
            // A clamped target equal to the current position makes no seek call.
            if (it.currentPosition == seekPosition) {
                return
            }
            it.seekTo(seekPosition)
        }
    }

    private fun setDoubleTapEffectVisible(visible: Boolean) {

        if (doubleTapEffectVisible != visible) {
            // Animates only on a real change, over 300 ms.
            setVisibilityAnimated(if (visible) VISIBLE else INVISIBLE, 300L)
        }

        doubleTapEffectVisible = visible
    }

    override fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean) {
        seeking = true
    }

    override fun onReset() {
        setDoubleTapEffectVisible(false)
        seekLimitReached = false
    }

    override fun onSeekFinished(position: Long, isSeekByUser: Boolean) {

        seeking = false

        // Resumes only a paused player, and only when the layout attribute asks for it.
        if (resumePlaybackAfterSeek && player?.state === Player.PlayerState.PAUSED) {
            if (uiContext?.seekLimitObservable?.value != true || uiContext?.allowSeekObservable == true) {
                player?.play()
            }
        }
        if (seekable) {
            // The emitted value is not read by the subscriber. The emission only restarts the
            // debounce so that taps made during the seek get applied.
            seekSubject.onNext(pendingSeekOffset > 0)
        }
    }

}
