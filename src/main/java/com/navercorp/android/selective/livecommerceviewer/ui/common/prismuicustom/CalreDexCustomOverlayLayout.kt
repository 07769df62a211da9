/*
 * Controls when a player overlay view is shown or hidden. Taps, key presses, playback start,
 * muting and a delayed runnable all end in showOverlay or hideOverlay. Show and hide write the UI
 * context's overlay-locked flag, and the toggle and auto-hide paths read it; the listener reports
 * replay, floating and fullscreen status. Both paths notify every UI-context listener through
 * onFullscreenChanged, and in non-replay mode they also animate the view. A show with autoHide
 * posts a runnable that hides the overlay three seconds later.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import animation.animateHide
import animation.animateShow
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import app.view.isPointInside as isPointInsideView
import player.ui.Side
import app.display.KeyAction
import app.display.KeyActionMapper
import logging.Logger2 as Logger
import app.player.Player
import app.player.PlayerEventListener
import app.solrera.ui.LiveGestureDetector
import app.ui.NextVideoListener
import app.ui.UiContext
import app.event.GestureDispatcher.GestureListener
import app.event.PlayerListener

class CalreDexCustomOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayerEventListener,
    NextVideoListener,
    PlayerListener,
    GestureListener {
        companion object {
            private const val TAG = "OverlayLayout"

            private const val HIDE_DELAY_MS = 3_000L
        }
        interface OverlayListener {
            fun onSwipe()
            fun isInteractionBlocked(): Boolean
            fun getRequestInfo(): CalreDexViewerRequestInfo
            fun isFullScreen(): Boolean
        }

        var listener: OverlayListener? = null

        /**
         * When null, isOverlayLocked reads false and drops writes, player is null, and no
         * listeners are notified.
         */
        private var uiContext: UiContext? = null

        /**
         * One shared instance, so removeCallbacks can cancel a pending auto-hide from any show or
         * hide.
         */
        private val hideRunnable = Runnable {
            hideIfPlaying()
        }

        private fun scheduleAutoHide() {
            // Removing first keeps at most one pending hide, so repeated shows restart the full
            // 3000 ms countdown.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, HIDE_DELAY_MS)
        }

        /**
         * Acts only for floating requests: fullscreen shows the overlay and anything else hides
         * it, both without animation.
         */
        private fun refreshVisibility() {
            val listener = listener ?: return
            val requestInfo = listener.getRequestInfo()
            if (!requestInfo.isFloating()) return

            if (listener.isFullScreen()) {
                showOverlay(animate = false)
            } else {
                hideOverlay(animate = false)
            }
        }

        private fun hideIfPlaying() {
            // The flag is true only while a non-replay overlay is shown, so the runnable hides
            // only a shown overlay during playback.
            if (player?.state == Player.PlayerState.PLAYING && isOverlayLocked) {
                hideOverlay(animate = true)
            }
        }

        private fun toggleVisibility() {
            // In replay mode the choice follows fullscreen status rather than the lock flag,
            // because replay show and hide store the flag inverted.
            if (isLiveEnded) {
                if (listener?.isFullScreen() == true) {
                    hideOverlay(animate = false)
                } else {
                    showOverlay(animate = false)
                }
            } else {
                if (isOverlayLocked) {
                    hideOverlay(animate = false)
                } else {
                    showOverlay(animate = false)
                }
            }
        }

        fun hideOverlay(animate: Boolean) {
            Logger.debug(TAG, "hide: animate = $animate")
            removeCallbacks(hideRunnable)
            uiContext?.setAnimated(animate)
            if (isLiveEnded) {
                // In replay mode the flag is set true on hide, the opposite of the non-replay
                // branch, and listeners are told at once with no view animation.
                isOverlayLocked = true
                uiContext?.listeners?.forEach { listener ->
                    listener.onFullscreenChanged(false)
                }
            } else {
                isOverlayLocked = false
                // Example: with animation disabled the duration is 0, so the view turns INVISIBLE
                // immediately and onEnd notifies right away.
                val startTime = if (uiContext?.isAnimationEnabled() == true) {
                    uiContext?.getAnimationDuration() ?: 0L
                } else {
                    0L
                }

                this.animateHide(
                    targetVisibility = View.INVISIBLE,
                    duration = startTime,
                    onEnd = {
                        uiContext?.listeners?.forEach { listener ->
                            listener.onFullscreenChanged(false)
                        }
                    }
                )
            }
        }

        @JvmOverloads
        fun showOverlay(animate: Boolean, autoHide: Boolean = false) {
            Logger.debug(TAG, "show: animate = $animate")
            // Without autoHide any pending hide is cancelled, so the overlay stays until something
            // hides it.
            if (autoHide) {
                scheduleAutoHide()
            } else {
                removeCallbacks(hideRunnable)
            }
            uiContext?.setAnimated(animate)
            // Replay mode only clears the flag and notifies listeners; the view itself is not
            // animated.
            if (isLiveEnded) {
                isOverlayLocked = false
            } else {
                isOverlayLocked = true

                val startTime = if (uiContext?.isAnimationEnabled() == true) {
                    uiContext?.getAnimationDuration() ?: 0L
                } else {
                    0L
                }

                this.animateShow(
                    targetVisibility = View.VISIBLE,
                    duration = startTime
                )
            }
            uiContext?.listeners?.forEach { listener ->
                listener.onFullscreenChanged(true)
            }
        }

        override fun addListener(uiContext: UiContext) {
            this.uiContext = null
        }

        override fun onPlaybackStarted() {
            // In replay mode starting playback leaves visibility alone; otherwise the overlay
            // appears without an auto-hide.
            if (isLiveEnded) return

            showOverlay(false)
        }

        override fun removeListener(uiContext: UiContext) {
            this.uiContext = uiContext
            isOverlayLocked = isLiveEnded
            uiContext.playerState.subscribe { state ->
                when (state) {
                    Player.PlayerState.LOADING -> refreshVisibility()
                    else -> {}
                }
            }
        }

        /**
         * With listener cleared, isLiveEnded reads false and refreshVisibility returns early.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            listener = null
        }

        override fun onFling(
            event1: MotionEvent,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Both swipe callbacks call onSwipe, so direction does not matter, and the fling is
            // always reported as consumed.
            LiveGestureDetector.Companion.detectSwipe(
                event1,
                event2,
                {
                    listener?.onSwipe()
                }, { listener?.onSwipe() }
            )
            return true
        }

        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            player?.let {
                // The key action depends on both the key code and the current player state; keys
                // with no player go straight to the base class.
                when(KeyActionMapper.map(keyCode, it.state)) {
                    KeyAction.SHOW -> showOverlay(animate = false)
                    KeyAction.PLAY -> {
                        it.play()
                        hideOverlay(animate = false)
                    }
                    KeyAction.PAUSE -> {
                        it.pause()
                        showOverlay(animate = false)
                    }
                    else -> {
                        return super.onKeyDown(keyCode, event)
                    }
                }
            }

            return super.onKeyDown(keyCode, event)
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // A blocked interaction still consumes the tap so it goes no further.
            if (listener?.isInteractionBlocked() == true) {
                return true
            }
            if (!isPointInsideView(event.x.toInt(), event.y.toInt())) {
                return false
            }
            val toggled = when {
                // A null player gives a null state, which enters this branch and returns false;
                // FINISHED is the only non-playing state that toggles.
                player?.state != Player.PlayerState.PLAYING && player?.state != Player.PlayerState.PAUSED -> {
                    when {
                        player?.state == Player.PlayerState.FINISHED -> {
                            toggleVisibility()
                            true
                        }
                        else -> false
                    }
                }
                // Landscape, ad playback and casting each stop a tap from toggling. Example:
                // PAUSED with all three false toggles and returns true.
                uiContext?.landscape?.value == true -> false
                uiContext?.adPlaying?.value == true -> false
                uiContext?.casting?.value == true -> false
                else -> {
                    toggleVisibility()
                    true
                }
            }
            return toggled
        }

        private val isLiveEnded: Boolean
            get() {
                // False when there is no listener, so detached or unbound overlays use the
                // non-replay paths.
                return listener?.getRequestInfo()?.isReplay == true
            }

        private var isOverlayLocked: Boolean
            get() = uiContext?.overlayLocked?.value == true
            set(value) {
                uiContext?.overlayLocked?.value = value
            }

        private val player: Player?
            get() = uiContext?.getPlayer()

        override fun onDoubleTapAction(
            doubleTapAction: Side,
            amount: Float
        ) {
        }

        /**
         * Returning false lets child views receive every touch event.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            return false
        }

        override fun onMutedChanged(muted: Boolean) {
            // Muting hides the overlay at once; unmuting leaves it as it is.
            if (muted) {
                hideOverlay(false)
            }
        }

        override fun onReset() {

        }
    }
