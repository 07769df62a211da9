/*
 * Declares a time-shift source started with a position and duration provider; its optional
 * callbacks for load, playback state, discontinuity, broadcast end and seeks default to no-ops.
 */
package com.naver.prismplayer.live

import app.player.PlaybackEngine

interface TimeShiftAdjuster {
    val timeShift: Long

    fun start(positionProvider: PositionProvider)

    fun stop()

    fun onLoadCompleted() {}

    fun onPlaybackStateChanged(state: PlaybackEngine.PlayerState) {}

    fun onPositionDiscontinuity(reason: Int) {}

    fun onBroadcastEnded() {}

    fun onSeekBy(timeShiftDiff: Long) {}

    interface PositionProvider {
        val position: Long
        val duration: Long
    }
}
