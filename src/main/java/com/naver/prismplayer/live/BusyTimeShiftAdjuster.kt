/*
 * Estimates how far playback lags the live edge. A snapshot of duration minus position is taken on
 * start, state changes, load completion and broadcast end, and the timeShift getter then ages it
 * with a stopwatch. The result is zeroed below a minimum and is otherwise reduced by a default
 * margin.
 */
package com.naver.prismplayer.live

import logging.Logger2
import app.player.PlaybackEngine.PlayerState
import app.util.Stopwatch
import util.format

class BusyTimeShiftAdjuster(
    private val minTimeShiftForRealTimePlayback: Long,
    private val defaultTimeShiftForRealTimePlayback: Long
) : BaseTimeShiftAdjuster() {

    private val clock = Stopwatch()

    private var _timeShift = 0L

    private fun estimateTimeShift(reason: String) {
        val timeShift = duration - position
        Logger2.verbose(tag, "estimateTimeShift: timeShift=${timeShift.format()}, reason=`$reason`")
        // Only the active states keep the snapshot, and any other state sets it to 0.
        _timeShift = when (state) {
            PlayerState.PLAYING,
            PlayerState.BUFFERING,
            PlayerState.PAUSED -> {
                clock.start(true)
                timeShift
            }
            else -> 0L
        }
    }

    override val timeShift: Long
        get() {
            // Before the broadcast ends, playing keeps the shift and pausing or buffering grows
            // it. After it ends, playing shrinks the shift and pausing freezes it.
            val ts = when (state) {
                PlayerState.PLAYING ->
                    if (broadcastEnded) _timeShift - clock.elapsedMillis else _timeShift
                PlayerState.PAUSED,
                PlayerState.BUFFERING ->
                    if (broadcastEnded) _timeShift else _timeShift + clock.elapsedMillis
                else -> 0L
            }

            // With min 5000 and default 3000, a ts of 4000 gives 0 and a ts of 10000 gives 7000.
            return when {
                ts < minTimeShiftForRealTimePlayback -> 0L
                else -> (ts - defaultTimeShiftForRealTimePlayback).coerceAtLeast(0L)
            }
        }

    override fun onBroadcastEnded() {
        super.onBroadcastEnded()
        estimateTimeShift("broadcast-ended")
    }

    override fun onLoadCompleted() {
        if (!broadcastEnded) {
            estimateTimeShift("load-completed")
        }
    }

    override fun onPlaybackStateChanged(state: PlayerState, prevState: PlayerState) {
        estimateTimeShift("state-changed")
    }

    override fun start(positionProvider: TimeShiftAdjuster.PositionProvider) {
        super.start(positionProvider)
        estimateTimeShift("start")
    }

    override fun stop() {
        super.stop()
        _timeShift = 0L
    }
}
