@file:JvmName("IntervalTimers")

package app.calredex.viewer

/**
 * The named form Kotlin callers use to build an [IntervalTimer] (a Java class takes no named
 * arguments): [livePeriod] is the period, [periodInSeconds] the delay before the first tick (none
 * by default), both in milliseconds. Positional calls still reach the constructor.
 */
fun IntervalTimer(livePeriod: Long, periodInSeconds: Long = 0L, action: () -> Any?): IntervalTimer =
    IntervalTimer(livePeriod, periodInSeconds) { action() }
