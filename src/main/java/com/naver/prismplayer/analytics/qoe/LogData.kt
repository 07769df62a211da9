package com.naver.prismplayer.analytics.qoe

/**
 * One QoE log as QoeAnalyticsImpl builds it and QoeSender queues and batches it: its order numbers and times
 * ([log]), the transaction of the policy ([transaction]), the media logged ([media]), the player, client, custom,
 * user and screen parts, the events since the previous log ([event]), the status when that log was sent
 * ([status]), the device and stream values now ([snapshot]) and the playback totals ([qoeSnapshot]).
 * QoeAnalyticsImpl builds these models.
 */
data class LogData(
    val log: LogInfo,
    val transaction: TransactionInfo,
    val media: MediaInfo,
    val player: PlayerInfo,
    val client: ClientInfo,
    val customInfo: CustomInfo?,
    val user: UserInfo?,
    val screen: ScreenInfo?,
    val event: List<Event>,
    val status: Status,
    val snapshot: Snapshot,
    val qoeSnapshot: QoeSnapshot
) {
    /** [log] and [media] under the names QoeSender reads. */
    val logInfo: LogInfo get() = log
    val mediaInfo: MediaInfo get() = media

    fun print(printLog: Boolean = false) {
        printObject("LogData", printLog) {
            print("logOrder: ${logInfo.logOrder}")
            print("mediaLogOrder: ${logInfo.mediaLogOrder}")
            print("mediaType: ${mediaInfo.mediaType}")
            print("events: ${event.size}")
        }
    }
}

/**
 * [order]: the running log order of the transaction; [mediaOrder]: the media's own log order. [logTime] is when
 * this log's window started and [time] when it was made (wall clock, ms); [mediaTime] and [mediaPosition] are the
 * media times (ms) at the window's start and now.
 */
data class LogInfo(
    val order: Int,
    val logTime: Long,
    val time: Long,
    val mediaOrder: Int,
    val mediaTime: Long,
    val mediaPosition: Long
) {
    val logOrder: Int get() = order
    val mediaLogOrder: Int get() = mediaOrder
}

/** The policy's transaction [tid] and its creation time [tidgt], the service id [sid] and its zone [stp]. */
data class TransactionInfo(val tid: String, val tidgt: Long, val sid: Int, val pid: String?, val stp: String?)

/**
 * The media logged: [type] MAIN, PREVIEW or AD ([feed] PRE/MID/POST for ads), its address [addr], durations (ms),
 * live timestamps and the codecs, channels and segment kind of the stream as they become known.
 */
data class MediaInfo(
    val type: String,
    val subType: String? = null,
    val feed: String? = null,
    val profileInfo: String? = null,
    val addr: String? = null,
    val adDuration: Long? = null,
    val duration: Long? = null,
    val isLive: Boolean = false,
    val isMultiTrack: Boolean = false,
    val timestampOrigin: String? = null,
    val timestampQuery: String? = null,
    var videoCodec: String? = null,
    var audioCodec: String? = null,
    var audioChannel: String? = null,
    var interleaving: Boolean? = null,
    var segmentType: String? = null
) {
    val mediaType: String get() = type
}

data class PlayerInfo(val isAutoPlay: Boolean)

data class UserInfo(val loginType: String?, val userId: String?, val countryCode: String?, val age: Int?, val gender: String?)

data class ScreenInfo(val screenId: String)

/** The player's status when the previous log was sent (or at the first log): the start point of this log's events. */
data class Status(
    val initial: Boolean,
    val state: String?,
    val seeking: Boolean,
    val resolution: Int?,
    val videoBitrateNumero: Int?,
    val audioBitrateNumero: Int?,
    val screenMode: String,
    val mediaTab: String,
    val vr: Boolean,
    val frameRate: Int?,
    val videoResolutionWidth: Int?,
    val videoResolutionHeight: Int?,
    val browserWidth: Int?,
    val browserHeight: Int?,
    val abrMode: Boolean?,
    val volumeLevel: Int,
    val subtitle: String?,
    val subtitleType: String?,
    val orientation: String?,
    val loudnessPumpingValue: Long?,
    val loudnessOriginalRate: Long?,
    val loudnessChangedValue: Long?,
    val multiTrackCode: String?
)

/** The device and stream values when a log is made (sizes in pixels, brightness and volume in percent). */
data class Snapshot(
    val viewMode: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val videoBitrate: Int?,
    val videoCodec: String?,
    val videoMimeType: String?,
    val audioBitrate: Int?,
    val audioMimeType: String?,
    val brightness: Int,
    val volume: Int,
    val volumeMuted: Boolean,
    val networkType: String,
    val networkOperator: String?,
    val droppedFrames: Int,
    val segmentCount: Int?,
    val segmentSize: Long?,
    val segmentLoadDuration: Long?,
    val processingTime: Long,
    val downloadResource: String?,
    val downloadResourceDomain: String?,
    val relatedServiceId: Int?,
    val hasLoudnessNormalization: Boolean,
    val loudnessClientModule: Boolean,
    val loudnessRate: Long?
)

/** The body QoeSender posts to one address: every queued log for it. */
class Log(val logArray: List<LogData>)
