package com.naver.prismplayer.analytics.qoe

import app.util.TimeFormat

/**
 * The QoE totals of one playback (QoeSnapshotCollector fills it; QoeStateCache keeps it by tid so a replay of
 * the same transaction goes on from them). Times are milliseconds: [playStartTime] and [snapshotTime] wall-clock
 * times, [watching] the watching time, the loading and seek/buffering values durations; sizes are pixels and
 * [averageBandwidth] is bits per second.
 */
data class QoeSnapshot(
    val playStartTime: Long = 0L,
    val title: String = "",
    val snapshotTime: Long = 0L,
    val watching: Long = 0L,
    var playerLoadingTime: Long = 0L,
    var totalLoadingTime: Long = 0L,
    var bufferingCount: Int = 0,
    var bufferingDuration: Long = 0L,
    var seekCount: Int = 0,
    var seekDuration: Long = 0L,
    var initialVideoWidth: Int = 0,
    var initialVideoHeight: Int = 0,
    var averageVideoWidth: Int = 0,
    var averageVideoHeight: Int = 0,
    var averageViewportWidth: Int = 0,
    var averageViewportHeight: Int = 0,
    var averageBandwidth: Long = 0L,
    var error: Boolean = false
)

/** The QoE logging switches (trace and debug lines of the collector and the sender); both off. */
object QoeAnalytics {
    const val TRACE = false
    const val DEBUG = false
}

/** A wall-clock time for the QoE log lines ("yyyy-MM-dd HH:mm:ss.SSS"). */
internal fun toTimeString(timeMs: Long): String = TimeFormat.formatTime(timeMs, true, false)
