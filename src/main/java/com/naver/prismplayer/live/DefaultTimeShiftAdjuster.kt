package com.naver.prismplayer.live

import app.player.PlaybackEngine.PlayerState

/**
 * The live engine's time-shift estimate (LivePlayer builds it with 20000 ms): how far playback is
 * behind the end of the live window (duration - position) while the stream plays, pauses or
 * buffers; a distance below [minTimeShiftForRealTimePlayback] counts as real time (0).
 * BusyTimeShiftAdjuster is the sibling that also subtracts a default shift and keeps counting
 * while paused.
 */
class DefaultTimeShiftAdjuster(
    private val minTimeShiftForRealTimePlayback: Long
) : BaseTimeShiftAdjuster() {

    override val timeShift: Long
        get() {
            val ts = when (state) {
                PlayerState.PLAYING,
                PlayerState.PAUSED,
                PlayerState.BUFFERING -> (duration - position).coerceAtLeast(0L)
                else -> 0L
            }
            return if (ts < minTimeShiftForRealTimePlayback) 0L else ts
        }
}
