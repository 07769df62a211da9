/*
 * Formats a LogData as QoeSender's short order string for debug send logs.
 */
package com.naver.prismplayer.analytics.qoe

internal object LogDataStringMapper : (LogData) -> CharSequence {
    override fun invoke(it: LogData) = with(QoeSender) { it.toSimpleString() }

}
