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

    /** The media set on the player, [rootMedia] (for concatenated media, the whole of it; [media] is the current part). */
    val currentMedia: Media? get() = rootMedia

    /** The buffered position in ms, [bufferedPosition]. */
    val bufferedPositionMs: Long get() = bufferedPosition
}
