/*
 * Implements a picture-in-picture overlay that shows and hides itself in response to player state,
 * ad events, key presses and single taps. All visibility changes go through show and hide, which
 * animate the view, write the shared overlayVisible value on the UiContext and dispatch a
 * fullscreen true or false action to listeners. A delayed hideRunnable, re-armed by
 * scheduleAutoHide, hides the overlay after the last re-arm if playback is still running. The
 * player is read fresh from uiContext on every access.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.KeyAction
import app.display.KeyActionMapper
import app.event.GestureDispatcher
import app.event.PlayerListener
import app.view.isPointInside
import app.ui.NextVideoListener
import app.ui.UiContext
import shop.live.player.PlayerUtils
import app.extensions.ViewUtils
import app.player.Player
import app.player.PlayerEventListener
import player.ui.Side
import logging.Logger2
import ads.AdEvent

class CalreDexCustomPipOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEventListener,
    NextVideoListener, PlayerListener, GestureDispatcher.GestureListener {

    companion object {
        private const val TAG = "OverlayLayout"

        /**
         * Each scheduleAutoHide call restarts the full 3000 ms window.
         */
        private const val HIDE_DELAY_MILLIS = 3000L
    }

    /**
     * Loop 재생 중이면 재생 완료 시 오버레이를 표시하지 않음
     */
    private var loopPlaying: Boolean = false

    /**
     * Entries stay until clearViewCache is called, so a view later removed from the hierarchy can
     * still be returned.
     */
    val viewCache = mutableMapOf<Int, View>()

    private var uiContext: UiContext? = null
    /**
     * Resolved on each access rather than stored, so it is null whenever uiContext is null.
     */
    private val player: Player?
        get() = uiContext?.currentPlayer()

    /**
     * While true, hideRunnable leaves the overlay visible; onReset sets it back to false.
     */
    private var pausedByUser = false

    // 재생 중이고 오버레이가 보이는 상태면 자동으로 숨김
    private val hideRunnable = Runnable {
        // All three conditions are checked again when the runnable fires, since state can change
        // during the delay; if any fails, nothing is hidden and no new timer is posted.
        if (player?.state == Player.PlayerState.PLAYING &&
            uiContext?.overlayVisible()?.value == true &&
            !pausedByUser
        ) {
            hide(true)
        }
    }

    /**
     * Hides the overlay as a side effect when the player is unavailable, which is why subscribers
     * call it and ignore the result.
     */
    private fun canShow(): Boolean {
        if (!PlayerUtils.isAvailable(uiContext?.currentPlayer())) {
            hide(false)
        }

        return PlayerUtils.isAvailable(uiContext?.currentPlayer())
    }

    private fun scheduleAutoHide() {
        // Removing first keeps at most one pending hide, so repeated calls push the deadline out
        // instead of stacking timers.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, HIDE_DELAY_MILLIS)
    }

    fun hide(animate: Boolean) {
        Logger2.e(TAG, "hide: animate = $animate")

        removeCallbacks(hideRunnable)

        // The flag is stored first and read back: true gives overlayAnimationDuration, or 0 if
        // that is null; false gives 0, an immediate change.
        uiContext?.setAnimateOverlay(animate)
        ViewUtils.animateVisibility(
            this,
            View.INVISIBLE,
            if (uiContext?.isAnimateOverlay() == true) uiContext?.overlayAnimationDuration() ?: 0L else 0L
        ) {
            // Fullscreen false is dispatched only when the animation ends, while overlayVisible
            // below becomes false at once.
            uiContext?.dispatch(PipHideAction)
        }

        uiContext?.overlayVisible()?.value = false
    }

    @JvmOverloads
    fun show(animate: Boolean, scheduleHide: Boolean = true) {
        // Returning early skips every update, so with no available player neither overlayVisible
        // nor the listeners change.
        if (!canShow()) {
            return
        }
        Logger2.e(TAG, "show: animate = $animate")

        // With scheduleHide false the overlay stays until something calls hide.
        if (scheduleHide == true) {
            scheduleAutoHide()
        } else {
            removeCallbacks(hideRunnable)
        }

        uiContext?.setAnimateOverlay(animate)
        ViewUtils.animateVisibility(
            this,
            View.VISIBLE,
            if (uiContext?.isAnimateOverlay() == true) uiContext?.overlayAnimationDuration() ?: 0L else 0L
        )

        uiContext?.overlayVisible()?.value = true
        // Unlike hide, the fullscreen true action is dispatched at once rather than after the
        // animation.
        uiContext?.dispatch(PipShowAction)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(resId: Int): View? {
        // On a miss it falls back to findViewById; a null result is not cached, so a later call
        // searches again.
        val view = viewCache[resId] ?: findViewById<View>(resId) ?: return null
        return view.apply {
            viewCache[resId] = this
        }
    }

    fun isLoopPlaying(): Boolean = loopPlaying

    fun setLoopPlaying(loopPlaying: Boolean) {
        this.loopPlaying = loopPlaying
    }

    override fun onReset() {
        scheduleAutoHide()
        pausedByUser = false
    }

    override fun onPlaybackStarted() {
        pausedByUser = true
        show(false, scheduleHide = false)
    }

    override fun onDoubleTapAction(side: Side, preSeekTime: Float) {
        hide(false)
    }

    override fun onMutedChanged(muted: Boolean) {
        // Only muting hides; unmuting leaves visibility unchanged.
        if (muted == true) {
            hide(false)
        }
    }

    override fun addListener(context: UiContext) {
        hide(false)

        uiContext = null
    }

    override fun removeListener(context: UiContext) {
        uiContext = context

        context.displayMode().subscribe {
            canShow()
        }

        context.playerState().subscribe {
            // PLAYING or PAUSED restarts the timer, FINISHED shows with no timer unless loop
            // playing, LOADING hides, and other states only reach the availability check.
            when (it) {
                Player.PlayerState.PLAYING,
                Player.PlayerState.PAUSED -> {
                    scheduleAutoHide()
                }
                Player.PlayerState.FINISHED -> {
                    if (!isLoopPlaying()) {
                        show(false, scheduleHide = false)
                    }
                }
                Player.PlayerState.LOADING -> hide(false)
                else -> {}
            }
            // Runs after every branch, hiding the overlay if the player has become unavailable.
            canShow()
        }

        context.hideOverlayRequest().subscribe {
            if (it == true) {
                hide(false)
            }
        }

        context.popupShowing().subscribe {
            // The popup and the panel below force a hide only while an ad plays.
            if (it == true && player?.isPlayingAd() == true) {
                hide(false)
            }
        }

        context.panelShowing().subscribe {
            if (it == true && player?.isPlayingAd() == true) {
                hide(false)
            }
        }

        context.dismissOverlayRequest().subscribe {
            if (it == true) {
                hide(false)
            }
        }
    }

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            // These four ad transitions hide without animation; other ad events leave visibility
            // unchanged.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED,
            AdEvent.AdEventType.COMPLETED,
            AdEvent.AdEventType.SKIPPED -> {
                hide(false)
            }
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        Logger2.e(TAG, "onDetachedFromWindow")

        // Hiding here also removes the pending hideRunnable, which is posted on this view.
        hide(false)

        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Logger2.e(TAG, "onInterceptTouchEvent : ${player?.isPlayingAd()}")

        // During an ad, touches are not intercepted and reach the children, but each one restarts
        // the auto-hide timer.
        if (player?.isPlayingAd() == true) {
            scheduleAutoHide()
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        player?.apply {
            // The action depends on both the key and the current state. With a null player the
            // block is skipped, and every path still returns super.onKeyDown, so handled keys are
            // passed on too.
            when (KeyActionMapper.map(keyCode, state)) {
                KeyAction.SHOW -> show(false)
                KeyAction.PLAY -> {
                    play()
                    hide(false)
                }
                KeyAction.PAUSE -> {
                    pause()
                    show(false)
                }
                KeyAction.UNKNOWN -> return super.onKeyDown(keyCode, event)
                else -> {}
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Each guard returns false, leaving the tap unconsumed: outside the bounds, a state other
        // than PLAYING, PAUSED or FINISHED (a null player included), or an open panel, popup or
        // dialog.
        if (!isPointInside(event.x.toInt(), event.y.toInt())) {
            return false
        }

        val state = player?.state
        if (state != Player.PlayerState.PLAYING && state != Player.PlayerState.PAUSED && state != Player.PlayerState.FINISHED) {
            return false
        }

        if (uiContext?.panelShowing()?.value == true) {
            return false
        }

        if (uiContext?.popupShowing()?.value == true) {
            return false
        }

        if (uiContext?.dialogShowing()?.value == true) {
            return false
        }

        // Toggles with animation; show here also starts the auto-hide timer by default.
        if (uiContext?.overlayVisible()?.value == true) {
            hide(true)
        } else {
            show(true)
        }

        return true
    }

    /**
     * Dispatched through uiContext to PlayerListener instances; as an object it is a single
     * instance, so no allocation happens per hide.
     */
    private object PipHideAction : Function1<PlayerListener, Unit> {
        override fun invoke(listener: PlayerListener) {
            listener.onFullscreenChanged(false)
        }
    }

    private object PipShowAction : Function1<PlayerListener, Unit> {
        override fun invoke(listener: PlayerListener) {
            listener.onFullscreenChanged(true)
        }
    }

}
