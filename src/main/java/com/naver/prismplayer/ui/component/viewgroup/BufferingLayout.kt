/*
 * Shows a buffering indicator after a delay while the UiContext reports loading or the player is
 * BUFFERING, and mirrors its visibility into bufferingVisible. The showing flag flips at once,
 * while visibility changes only when the posted showRunnable fires, so a hide before then cancels
 * the reveal.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.event.PlayerListener
import app.player.Player.PlayerState
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe

open class BufferingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    private var uiContext: UiContext? = null

    private var showing = false
    private var suppressed = false
    /**
     * Delay in ms before the indicator appears; 1000 unless the offsetMs attribute or a caller
     * sets it.
     */
    var offsetMs = DEFAULT_OFFSET_MS

    init {
        val a = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.BufferingLayout)
        if (a.hasValue(R2.SeekingLayoutStyleable.BufferingLayout_offsetMs)) {
            offsetMs = a.getInt(R2.SeekingLayoutStyleable.BufferingLayout_offsetMs, DEFAULT_OFFSET_MS)
        }
        a.recycle()
    }

    /**
     * Suppressed after playback starts, until onReset clears it.
     */
    private fun determineShowOrNot(force: Boolean = false) {
        uiContext?.run {
            if (!suppressed && (loading.value || playerState.value == PlayerState.BUFFERING)) {
                // The flag is inverted here: a BUFFERING state passes force true, so show waits
                // offsetMs, while loading alone reaches show with true and waits 50 ms.
                show(!force)
            } else {
                hide()
            }
        }
    }

    private fun hide() {
        if (!showing) {
            return
        }
        showing = false
        removeCallbacks(showRunnable)
        visibility = View.GONE
        uiContext?.bufferingVisible?.value = false
    }

    private fun show(force: Boolean = false) {
        if (showing) {
            return
        }
        showing = true
        // coerceAtLeast keeps a zero or negative offset at 1 ms, so the reveal is always posted
        // rather than done inline.
        postDelayed(showRunnable, if (force) 50 else offsetMs.toLong().coerceAtLeast(1L))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending reveal so it cannot fire while detached.
        removeCallbacks(showRunnable)
    }

    override fun addListener(ui: UiContext) {
        this.uiContext = null
        hide()
    }

    override fun removeListener(ui: UiContext) {
        this.uiContext = ui
        // Syncs the flag with the current visibility so show and hide start from the real state.
        showing = visibility == View.VISIBLE
        ui.playerState.subscribe {
            determineShowOrNot(it == PlayerState.BUFFERING)
        }
        ui.loading.subscribe(false) {
            determineShowOrNot()
        }
    }

    override fun onReset() {
        suppressed = false
        determineShowOrNot()
    }

    override fun onPlaybackStarted() {
        suppressed = true
        determineShowOrNot()
    }

    private val showRunnable = Runnable {
        // Checks showing again because a hide may have run after the runnable was posted.
        if (showing) {
            visibility = View.VISIBLE
            uiContext?.bufferingVisible?.value = true
        }
    }

    companion object {
        private const val DEFAULT_OFFSET_MS = 1000
    }
}
