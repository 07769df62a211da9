package app.player

import ads2.AudioTrack
import ads2.VideoTrack
import ads2.VideoTrackMapper
import app.media2.Metadata2
import app.media.DrmSystem
import app.media.Media
import app.media.MediaText
import app.media.MultiTrack
import app.media.StreamSource
import io.reactivex.functions.Function
/**
 * The class only groups small function objects: most capture one value and forward it to a single
 * PlayerEventListener callback, so one event can be built once and invoked against any number of
 * listeners. The rest are StreamSource predicates and an RxJava error handler.
 */
internal class PlayerNotifiers {
    
    /**
     * Matches purely by track id, so a StreamSource whose track has the same id but other
     * differing fields still counts as a match.
     */
    internal class AudioTrackFilter(private val audioTrack: AudioTrack) : Function1<StreamSource, Boolean> {
        override fun invoke(it: StreamSource): Boolean {
            return it.track.id == audioTrack.id
        }
    }

    internal class AudioTrackChangeNotifier(private val audioTrack: AudioTrack) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onAudioTrackChanged(audioTrack)
        }
    }

    /**
     * The cast runs inside invoke, not in the constructor, so passing a state of another subtype
     * fails with ClassCastException only when a listener is notified.
     */
    internal class AdEventNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onAdEvent((state as PlayerState.AdEvent).adEvent)
        }
    }

    internal class AudioSessionIdNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onAudioSessionId((state as PlayerState.VolumeLevel).level)
        }
    }

    
    internal class AudioFocusChangeNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onAudioFocusChange((state as PlayerState.RepeatMode).mode)
        }
    }

    internal class LiveLatencyNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // Mode and hint are read from the same LatencyConfig instance, so a listener always
            // receives a matching pair.
            val latencyConfig = state as PlayerState.LatencyConfig
            listener.onLiveLatencyChanged(latencyConfig.liveLatencyMode, latencyConfig.hint)
        }
    }

    

    internal class VideoSizeNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // Fields are forwarded in the order index, width, height, pixelAspectRatio, which must
            // match the parameter order of onVideoSizeChanged.
            val videoFormat = state as PlayerState.VideoFormat
            listener.onVideoSizeChanged(
                videoFormat.index,
                videoFormat.width,
                videoFormat.height,
                videoFormat.pixelAspectRatio
            )
        }
    }

    internal class CueTextNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onCueText((state as PlayerState.Subtitle).text)
        }
    }

    internal class MetadataNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onMetadataChanged((state as PlayerState.MetadataChanged).metadata)
        }
    }

    internal class SeekStartedNotifier(
        private val state: PlayerState,
        private val userSeek: Boolean
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // Only startMs is forwarded and endMs is dropped. SeekStartedWithPositionNotifier
            // below uses the three-argument overload to pass both ends.
            listener.onSeekStarted((state as PlayerState.TimeRange).startMs, userSeek)
        }
    }
    
    internal class SeekStartedWithPositionNotifier(
        private val state: PlayerState,
        private val userSeek: Boolean
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            val timeRange = state as PlayerState.TimeRange
            // Both ends come from one TimeRange, and userSeek is passed through unchanged after
            // them.
            listener.onSeekStarted(timeRange.startMs, timeRange.endMs, userSeek)
        }
    }
    
    
    internal class DimensionNotifier(private val state: PlayerState) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onDimensionChanged((state as PlayerState.DimensionChanged).mediaDimension)
        }
    }

    internal class SeekFinishedNotifier(
        private val state: PlayerState,
        private val userSeek: Boolean
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // Completion reports the Buffering state's positionMs rather than a TimeRange, with
            // userSeek passed through as given.
            listener.onSeekFinished((state as PlayerState.Buffering).positionMs, userSeek)
        }
    }

    internal class PlaybackSpeedNotifier(private val playbackSpeed: Float) :
        (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // Speed is sent as an integer percentage. For example, 1.25f becomes 125 and 0.5f
            // becomes 50. toInt truncates toward zero, so 0.333f gives 33.3 and then 33, and
            // fractions of a percent are lost.
            listener.onPlaybackSpeedChanged((playbackSpeed * 100.0f).toInt())
        }
    }

    

    internal class LiveStatusNotifier(
        private val oldLiveStatus: com.naver.prismplayer.live.LiveStatus,
        private val newLiveStatus: com.naver.prismplayer.live.LiveStatus
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // The old status is passed first and the new one second, so a listener receives both
            // sides of the transition in one call.
            listener.onLiveStatusChanged(oldLiveStatus, newLiveStatus)
        }
    }

    /**
     * The metadata is typed Any, so no type is checked here, and the listener receives the object
     * exactly as it was captured.
     */
    internal class LiveMetadataNotifier(private val metadata: Any) :
        (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onLiveMetadataChanged(metadata)
        }
    }

    

    /**
     * An object because it captures nothing. It calls the same callback as MediaTextNotifier but
     * with null instead of a MediaText.
     */
    internal object MediaTextClearNotifier : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onMediaTextChanged(null)
        }
    }
    
    internal object CaptionTrackFilter : (StreamSource) -> Boolean {
        override fun invoke(it: StreamSource): Boolean {
            // Returns true when at least one content protection uses DrmSystem.NCG. A null
            // contentProtections list gives false through the elvis operator, and an empty list
            // gives false from any.
            return it.contentProtections?.any { protection ->
                protection.protectionSystem == DrmSystem.NCG
            } ?: false
        }
    }

    internal class MediaTextNotifier(private val mediaText: MediaText) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onMediaTextChanged(mediaText)
        }
    }

    /**
     * All three values are fixed when the notifier is built, so every listener sees the same
     * snapshot even if playback moves on before invoke runs.
     */
    internal class ProgressNotifier(
        private val positionMs: Long,
        private val durationMs: Long,
        private val bufferingMs: Long
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onProgress(positionMs, durationMs, bufferingMs)
        }
    }

    internal class VideoTrackChangeNotifier(private val videoTrack: VideoTrack) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onVideoTrackChanged(videoTrack)
        }
    }

    internal class VideoQualityNotifier(private val videoTrack: VideoTrack) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // The track goes through VideoTrackMapper.toVideoQuality before delivery, so listeners
            // get the mapped quality value. VideoTrackChangeNotifier sends the raw VideoTrack
            // instead.
            listener.onVideoQualityChanged(VideoTrackMapper.toVideoQuality(videoTrack))
        }
    }

    internal class VideoTrackFilter(private val videoTrack: VideoTrack) : (StreamSource) -> Boolean {
        override fun invoke(it: StreamSource): Boolean {
            // Uses the same id-only comparison as AudioTrackFilter, applied to the video track's
            // id.
            return it.track.id == videoTrack.id
        }
    }

    /**
     * An RxJava Function usable where an error must be turned into a value, such as onErrorReturn.
     * Whatever Throwable arrives, apply returns the single fallback Media captured at
     * construction.
     */
    internal class FallbackOnErrorFunction<T, R>(private val fallback: Media) : Function<Throwable, Media> {
        override fun apply(err: Throwable): Media {
            // The incoming error is discarded here, so its cause is neither logged nor propagated
            // by this function.
            return fallback
        }
    }

    internal class MultiTrackNotifier(private val multiTrack: MultiTrack) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onMultiTrackChanged(multiTrack)
        }
    }

    

    /**
     * Previous params come first and current params second, mirroring LiveStatusNotifier's
     * old-then-new order.
     */
    internal class PlaybackParamsNotifier(
        private val oldPlaybackParams: PlaybackParams,
        private val playbackParams: PlaybackParams
    ) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onPlaybackParamsChanged(oldPlaybackParams, playbackParams)
        }
    }

    internal class MetadataListNotifier(private val metadata: List<Metadata2>) :
        (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            // The whole Metadata2 list is delivered in a single call rather than one callback per
            // entry, and an empty list is forwarded as is.
            listener.onMetadataChanged(metadata)
        }
    }

    /**
     * A stateless notifier is declared as an object, like LoadedNotifier and PlayStartedNotifier,
     * so one shared instance serves every notification.
     */
    internal object RenderedFirstFrameNotifier : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onRenderedFirstFrame()
        }
    }

    /**
     * Takes Player.PlayerState, a different type from the PlayerState that the cast-based
     * notifiers above unwrap.
     */
    internal class StateChangedNotifier(private val state: Player.PlayerState) :
        (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onStateChanged(state)
        }
    }

    internal object LoadedNotifier : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onLoaded()
        }
    }

    internal object PlayStartedNotifier : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onPlayStarted()
        }
    }

    /**
     * The same PlayerException instance is passed to every listener this notifier is invoked on.
     */
    internal class ErrorNotifier(private val error: PlayerException) : (PlayerEventListener) -> Unit {
        override fun invoke(listener: PlayerEventListener) {
            listener.onError(error)
        }
    }
}
