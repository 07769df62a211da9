/*
 * Measures the wall-clock milliseconds between a tik and the following tok.
 */
package com.naver.prismplayer.analytics.pcpt

/**
 * TODO: StopWatch 로 대체 되어야 함.
 */
@Deprecated("use StopWatch")
class StatStopWatch {

    private var startTimestamp = -1L

    fun tik() {
        startTimestamp = System.currentTimeMillis()
    }

    fun tok(): Long {
        // Returns -1 when tik was not called since the last tok, because tok always resets the
        // start.
        val result = if (startTimestamp > 0) {
            System.currentTimeMillis() - startTimestamp
        } else {
            -1L
        }

        startTimestamp = -1
        return result
    }
}
