package analytics2

import ads2.AudioTrack
import ads2.VideoTrack
import app.gl.DisplayMode
import app.media.Media
import app.media.MediaText
import app.media.MultiTrack
import app.media.StreamSource
import app.player.Player
import cast.CastProvider
import com.naver.prismplayer.live.LiveStatus

/**
 * What the player was doing when an analytics event happened: the state AnalyticsCollector keeps and
 * hands to every [AnalyticsEventListener] callback. It is never changed in place; each change is a copy.
 * Positions and times are milliseconds; [playbackSpeed] and [mediaVolume] are percentages.
 */
data class EventSnippet(
    val playMode: ViewMode? = null,
    val screenMode: ScreenMode? = null,
    val defaultScreenMode: ScreenMode? = null,
    val viewMode: ViewMode2? = null,
    val playAction: ActionTrigger? = null,
    val initialPosition: Long = 0L,
    val startTimeMs: Long = 0L,
    val bufferedMs: Long = 0L,
    val watchingTimeMs: Long = 0L,
    val durationMs: Long = 0L,
    val contentPosition: Long = 0L,
    val currentPosition: Long = 0L,
    val position: Long = 0L,
    val bufferedPosition: Long = 0L,
    val media: Media? = null,
    val rootMedia: Media? = null,
    val streamSource: StreamSource? = null,
    val mediaText: MediaText? = null,
    val multiTrack: MultiTrack? = null,
    val videoTrack: VideoTrack? = null,
    val audioTrack: AudioTrack? = null,
    val isLive: Boolean = false,
    val playerState: Player.PlayerState? = null,
    val liveStatus: LiveStatus? = null,
    val isAd: Boolean = false,
    val videoWidth: Int? = null,
    val videoHeight: Int? = null,
    val pixelWidthHeightRatio: Float? = null,
    val viewportWidth: Int? = null,
    val viewportHeight: Int? = null,
    val scaleBias: Float? = null,
    val playbackSpeed: Int = 100,
    val mediaVolume: Int = 100,
    val volumeLevel: Int = 0,
    val currentPage: String? = null,
    val displayMode: DisplayMode? = null,
    val powerConnected: Boolean = false,
    val batteryLevel: Int = 0,
    val castDevice: CastProvider.CastDevice? = null,
) {
    /** [durationMs] under the name the Kotlin readers use. */
    val duration: Long get() = durationMs

    /** [watchingTimeMs] under the name the Kotlin readers use. */
    val watchingTime: Long get() = watchingTimeMs

    /** [playerState] under the name the readers use. */
    val state: Player.PlayerState? get() = playerState

    /** The content position in ms, [contentPosition]. */
    val currentPositionMs: Long get() = contentPosition

    /** [isAd] under the names the Java readers use (LiveDeepPauseHelper, BackgroundDetector). */
    val isAdPlaying: Boolean get() = isAd
    val adState: Boolean get() = isAd

    /** Whether [playerState] is PAUSED (TrackingAnalytics skips its progress work then). */
    val isPaused: Boolean get() = playerState == Player.PlayerState.PAUSED

    /** The media set on the player, [rootMedia] (for concatenated media, the whole of it; [media] is the current part). */
    val currentMedia: Media? get() = rootMedia

    /** The buffered position in ms, [bufferedPosition]. */
    val bufferedPositionMs: Long get() = bufferedPosition

    /** The track playing: the video track, else (audio only) the audio track (LivePingSender sends its id as the quality). */
    val track: ads2.Track? get() = videoTrack ?: audioTrack

    /** When the player started loading the media (wall clock, ms): [startTimeMs], under the QoE collector's name. */
    val initTime: Long get() = startTimeMs

    /** True for the collector's cleared state after a reset or release: no media and no player state. */
    val isReleased: Boolean get() = media == null && playerState == null

    /** The time spent playing, [watchingTimeMs], under the play count's name. */
    val playingTime: Long get() = watchingTimeMs

    /** The device's thermal state when the snippet is read (the play count sends its code). */
    val temperature: Temperature? get() = Temperature.current()

    /** Where a seek landed: the content position ([contentPosition]) the seek-finished snippet holds. */
    val seekPosition: Long get() = contentPosition

    /** The media being set up at init, [rootMedia] (its concatenated media make a "moment" play). */
    val nextMedia: Media? get() = rootMedia

    /** When the player asked for the media (wall clock, ms): [startTimeMs]. */
    val playApiStartTime: Long get() = startTimeMs

    companion object {
        /**
         * Kotlin's copy with default arguments, for Java callers (AnalyticsCollector, ConcatenatedAnalytics):
         * bit i of [mask1] (parameters 0-31) or of [mask2] (32-38) set keeps [source]'s value.
         */
        @JvmStatic
        fun copyWithDefaults(
            source: EventSnippet,
            playMode: ViewMode?,
            screenMode: ScreenMode?,
            defaultScreenMode: ScreenMode?,
            viewMode: ViewMode2?,
            playAction: ActionTrigger?,
            initialPosition: Long,
            startTimeMs: Long,
            bufferedMs: Long,
            watchingTimeMs: Long,
            durationMs: Long,
            contentPosition: Long,
            currentPosition: Long,
            position: Long,
            bufferedPosition: Long,
            media: Media?,
            rootMedia: Media?,
            streamSource: StreamSource?,
            mediaText: MediaText?,
            multiTrack: MultiTrack?,
            videoTrack: VideoTrack?,
            audioTrack: AudioTrack?,
            isLive: Boolean,
            playerState: Player.PlayerState?,
            liveStatus: LiveStatus?,
            isAd: Boolean,
            videoWidth: Int?,
            videoHeight: Int?,
            pixelWidthHeightRatio: Float?,
            viewportWidth: Int?,
            viewportHeight: Int?,
            scaleBias: Float?,
            playbackSpeed: Int,
            mediaVolume: Int,
            volumeLevel: Int,
            currentPage: String?,
            displayMode: DisplayMode?,
            powerConnected: Boolean,
            batteryLevel: Int,
            castDevice: CastProvider.CastDevice?,
            mask1: Int,
            mask2: Int,
            marker: Any?
        ): EventSnippet = source.copy(
                playMode = if (mask1 and 1 != 0) source.playMode else playMode,
                screenMode = if (mask1 and 2 != 0) source.screenMode else screenMode,
                defaultScreenMode = if (mask1 and 4 != 0) source.defaultScreenMode else defaultScreenMode,
                viewMode = if (mask1 and 8 != 0) source.viewMode else viewMode,
                playAction = if (mask1 and 16 != 0) source.playAction else playAction,
                initialPosition = if (mask1 and 32 != 0) source.initialPosition else initialPosition,
                startTimeMs = if (mask1 and 64 != 0) source.startTimeMs else startTimeMs,
                bufferedMs = if (mask1 and 128 != 0) source.bufferedMs else bufferedMs,
                watchingTimeMs = if (mask1 and 256 != 0) source.watchingTimeMs else watchingTimeMs,
                durationMs = if (mask1 and 512 != 0) source.durationMs else durationMs,
                contentPosition = if (mask1 and 1024 != 0) source.contentPosition else contentPosition,
                currentPosition = if (mask1 and 2048 != 0) source.currentPosition else currentPosition,
                position = if (mask1 and 4096 != 0) source.position else position,
                bufferedPosition = if (mask1 and 8192 != 0) source.bufferedPosition else bufferedPosition,
                media = if (mask1 and 16384 != 0) source.media else media,
                rootMedia = if (mask1 and 32768 != 0) source.rootMedia else rootMedia,
                streamSource = if (mask1 and 65536 != 0) source.streamSource else streamSource,
                mediaText = if (mask1 and 131072 != 0) source.mediaText else mediaText,
                multiTrack = if (mask1 and 262144 != 0) source.multiTrack else multiTrack,
                videoTrack = if (mask1 and 524288 != 0) source.videoTrack else videoTrack,
                audioTrack = if (mask1 and 1048576 != 0) source.audioTrack else audioTrack,
                isLive = if (mask1 and 2097152 != 0) source.isLive else isLive,
                playerState = if (mask1 and 4194304 != 0) source.playerState else playerState,
                liveStatus = if (mask1 and 8388608 != 0) source.liveStatus else liveStatus,
                isAd = if (mask1 and 16777216 != 0) source.isAd else isAd,
                videoWidth = if (mask1 and 33554432 != 0) source.videoWidth else videoWidth,
                videoHeight = if (mask1 and 67108864 != 0) source.videoHeight else videoHeight,
                pixelWidthHeightRatio = if (mask1 and 134217728 != 0) source.pixelWidthHeightRatio else pixelWidthHeightRatio,
                viewportWidth = if (mask1 and 268435456 != 0) source.viewportWidth else viewportWidth,
                viewportHeight = if (mask1 and 536870912 != 0) source.viewportHeight else viewportHeight,
                scaleBias = if (mask1 and 1073741824 != 0) source.scaleBias else scaleBias,
                playbackSpeed = if (mask1 and Int.MIN_VALUE != 0) source.playbackSpeed else playbackSpeed,
                mediaVolume = if (mask2 and 1 != 0) source.mediaVolume else mediaVolume,
                volumeLevel = if (mask2 and 2 != 0) source.volumeLevel else volumeLevel,
                currentPage = if (mask2 and 4 != 0) source.currentPage else currentPage,
                displayMode = if (mask2 and 8 != 0) source.displayMode else displayMode,
                powerConnected = if (mask2 and 16 != 0) source.powerConnected else powerConnected,
                batteryLevel = if (mask2 and 32 != 0) source.batteryLevel else batteryLevel,
                castDevice = if (mask2 and 64 != 0) source.castDevice else castDevice
            )

        /** The constructor with default arguments, for Java callers: a set bit takes the default. */
        @JvmStatic
        fun createWithDefaults(
            playMode: ViewMode?,
            screenMode: ScreenMode?,
            defaultScreenMode: ScreenMode?,
            viewMode: ViewMode2?,
            playAction: ActionTrigger?,
            initialPosition: Long,
            startTimeMs: Long,
            bufferedMs: Long,
            watchingTimeMs: Long,
            durationMs: Long,
            contentPosition: Long,
            currentPosition: Long,
            position: Long,
            bufferedPosition: Long,
            media: Media?,
            rootMedia: Media?,
            streamSource: StreamSource?,
            mediaText: MediaText?,
            multiTrack: MultiTrack?,
            videoTrack: VideoTrack?,
            audioTrack: AudioTrack?,
            isLive: Boolean,
            playerState: Player.PlayerState?,
            liveStatus: LiveStatus?,
            isAd: Boolean,
            videoWidth: Int?,
            videoHeight: Int?,
            pixelWidthHeightRatio: Float?,
            viewportWidth: Int?,
            viewportHeight: Int?,
            scaleBias: Float?,
            playbackSpeed: Int,
            mediaVolume: Int,
            volumeLevel: Int,
            currentPage: String?,
            displayMode: DisplayMode?,
            powerConnected: Boolean,
            batteryLevel: Int,
            castDevice: CastProvider.CastDevice?,
            mask1: Int,
            mask2: Int,
            marker: Any?
        ): EventSnippet = copyWithDefaults(EventSnippet(), playMode, screenMode, defaultScreenMode, viewMode, playAction, initialPosition, startTimeMs, bufferedMs, watchingTimeMs, durationMs, contentPosition, currentPosition, position, bufferedPosition, media, rootMedia, streamSource, mediaText, multiTrack, videoTrack, audioTrack, isLive, playerState, liveStatus, isAd, videoWidth, videoHeight, pixelWidthHeightRatio, viewportWidth, viewportHeight, scaleBias, playbackSpeed, mediaVolume, volumeLevel, currentPage, displayMode, powerConnected, batteryLevel, castDevice, mask1, mask2, marker)
    }
}
