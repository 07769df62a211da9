/*
 * Base for time-shift adjusters: it holds the position provider and tracks player state and
 * broadcast end. Only real state transitions reach the two-argument hook for subclasses, and
 * duration and position read 0 until a provider is set.
 */
package com.naver.prismplayer.live

import androidx.annotation.CallSuper
import app.player.PlaybackEngine.PlayerState

abstract class BaseTimeShiftAdjuster : TimeShiftAdjuster {
    protected val tag by lazy { javaClass.simpleName }

    private var positionProvider: TimeShiftAdjuster.PositionProvider? = null
    protected var state = PlayerState.IDLE
    protected var broadcastEnded = false

    @CallSuper
    override fun start(positionProvider: TimeShiftAdjuster.PositionProvider) {
        // Starting again while a provider is already set calls stop first.
        if (this.positionProvider != null) {
            stop()
        }
        this.positionProvider = positionProvider
    }

    @CallSuper
    override fun stop() {
    }

    @CallSuper
    override fun onBroadcastEnded() {
        broadcastEnded = true
    }

    @CallSuper
    override fun onPlaybackStateChanged(state: PlayerState) {
        val prevState = this.state
        // The same state twice is ignored.
        if (prevState == state) return

        this.state = state
        onPlaybackStateChanged(state, prevState)
    }

    protected open fun onPlaybackStateChanged(state: PlayerState, prevState: PlayerState) {
        // do nothing
    }

    protected val duration: Long
        get() = positionProvider?.duration ?: 0L

    protected val position: Long
        get() = positionProvider?.position ?: 0L
}
