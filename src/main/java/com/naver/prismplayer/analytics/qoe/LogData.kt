package com.naver.prismplayer.analytics.qoe

/**
 * A QoE log entry as QoeSender queues and batches it: its order numbers ([logInfo]: the running log order and the
 * media's own log order) and the kind of media logged ([mediaInfo]). The log builder (QoeAnalyticsImpl) is out of
 * the build, so only what the sender reads is here.
 */
data class LogData(val logInfo: LogInfo, val mediaInfo: MediaInfo) {
    fun print(printLog: Boolean = false) {
        printObject("LogData", printLog) {
            print("logOrder: ${logInfo.logOrder}")
            print("mediaLogOrder: ${logInfo.mediaLogOrder}")
            print("mediaType: ${mediaInfo.mediaType}")
        }
    }
}

data class LogInfo(val logOrder: Int, val mediaLogOrder: Int)

data class MediaInfo(val mediaType: String)

/** The body QoeSender posts to one address: every queued log for it. */
class Log(val logArray: List<LogData>)
