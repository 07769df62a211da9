/*
 * Drives one ExoPlayer behind the PlaybackEngine interface and turns its callbacks into the
 * engine's two listener streams. prepare tears down the previous player and picks a stream. It
 * then builds the data source, an HLS, DASH or progressive media source with side-loaded subtitles
 * merged in, the track selector, load control and renderers. rebase then reapplies volume, speed,
 * surface, audio focus and a parked seek to the new player. Track changes are made in place
 * through TrackChangeHelper or by re-preparing with another stream, as sourceMode decides.
 * stopInternal resets per-playback state, and a hard reset also drops the dimension, video filter,
 * playlist tracking, frame metadata and meter listener.
 */
package app.player

import android.content.Context
import android.graphics.Point
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.WindowManager
import audio.mixing.TrackType as AudioEffect
import audio.mixing.AudioProcessor
import audio.mixing.AudioEffectsController as AudioEffectProcessor
import app.bandwidth.ThrottlingBandwidthMeter
import app.hls.concat.MediaSourceFactory
import multiview.MultiViewFrameDispatcher as FrameMetadataTracker
import app.exoplayer.SwitchableSink as AudioProcessorChain
import app.exoplayer.DecoderSelector
import app.player.DataFetcher as ForwardingListener
import app.exoplayer.ThreadSafeSink
import app.player.PlaybackListener as AudioFocusListener
import app.player.PlaybackStateQuery as AudioFocusPolicy
import app.exoplayer.LazySingleton
import app.player.PlayerHelpersKt.toLoadInfo
import app.player.PlayerHelpersKt.timelineChangeReason as toTimelineChangeReason
import app.player.PlayerHelpersKt.createTrackInfo as createVideoFilter
import app.exoplayer.ExtendedRenderersFactory
import app.exoplayer.PlaylistLoaderFactory
import app.exoplayer.ManifestFilter
import app.exoplayer.ManifestParser
import app.player.FrameSink
import app.exoplayer.PlaybackListener as SwitchableVideoFilter
import app.exoplayer.ForwardingListener as VideoFilterHolder
import app.exoplayer.toMediaItem as createMediaItem
import app.exoplayer.playbackStateToString
import app.exoplayer.TrackTypes.remapCodeToType as toRendererType
import app.exoplayer.toSeekParameters
import app.exoplayer.toTrack
import app.exoplayer.TrackTypes.remapTrackType as toTrackType
import logging.Logger2 as Logger
import app.media.ContentProtection
import app.media.Dimension
import app.media.DrmSystem
import app.media.HdrFormat
import app.media.StreamSource as MediaStream
import app.player.MediaState as MediaStreamSource
import app.player.LatencyMode as LiveLatencyMode
import app.media.PlayerFeature
import app.media.StreamType
import app.media.FeaturesKt.isFeatureSupported as hasFeature
import app.media2.RawFrame as Id3FrameMetadata
import app.media2.Metadata2 as MediaMeta
import app.media2.MetadataUtilsKt
import app.media2.RawFrame as RawMetadata
import app.media2.CommentFrame as TextFrameMetadata
import multiview.FrameMetadataListener
import app.player.ConcatenatingSource as PassthroughMediaStreamSource
import app.tracker.PlaybackTracker as PlaybackHistory
import ads2.AudioTrack
import ads2.VideoTrack
import app.track.AdaptiveLoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as ExtendedTrackSelector
import app.track.TrackChangeHelper
import app.track.TrackSelectionConfig
import app.util.PlaybackTimer
import app.util.DrmSessionFactoryKt.createHttpDataSourceFactory as createDrmSessionManagerProvider
import app.util.findStream
import app.util.TrackSelectionKt
import app.util.plusAssign
import app.util.toUri
import app.gl.DebugChecker as VideoEffect
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player.Listener
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.NmssTrack
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.PreloadedHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoFrameMetadataListener
import com.google.android.exoplayer2.video.VideoSize
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates

/**
 * [Player] implementation backed by ExoPlayer.
 */
class MediaPlayerImpl(
    private val context: Context,
    private val audioSink: ThreadSafeSink? = null,
    val audioFocusPolicy: AudioFocusPolicy? = null,
    private val audioEffectFactories: Array<AudioProcessor.AudioProcessorFactory?>? = null,
    private val listeners: List<ForwardingListener>? = null,
    private val looper: Looper = PlayerSchedulers.playerLooper,
    private val clientId: String? = null
) : Listener, AnalyticsListener, VideoFrameMetadataListener, PlaybackEngine {

    /**
     * The engine events under the names this engine raises them by, built as the engines' shared vocabulary:
     * app.player.PlayerState for the state listener (matched by payload shape, PlayerNotifiers and the other engines)
     * and app.player.PlayerEvent for the analytics listener (matched by payload shape and AnalyticsCollector's dispatch).
     */
    private object PlayerEvent {
        /**
         * Only the new state goes into the payload; previous is not used.
         */
        fun StateChanged(state: PlaybackEngine.PlayerState, previous: PlaybackEngine.PlayerState) = PlayerState.PlaybackState(state)
        /**
         * The fields pass through one to one; handleVideoSizeChanged already folds the pixel ratio
         * into the width and sends 1.0 here, so listeners get square-pixel sizes.
         */
        fun VideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelRatio: Float) =
            PlayerState.VideoFormat(width, height, unappliedRotationDegrees, pixelRatio)
        fun RenderedFirstFrame() = PlayerState.Idle()
        /**
         * positionMs is the requested target before any clamping, and currentPositionMs is where
         * playback stood when seekTo ran.
         */
        fun SeekStarted(positionMs: Long, currentPositionMs: Long) = PlayerState.TimeRange(positionMs, currentPositionMs)
        fun SeekFinished(positionMs: Long) = PlayerState.Buffering(positionMs)
        /**
         * manifest is the HLS or DASH manifest object the player currently holds;
         * onTimelineChanged fills live from isCurrentMediaItemDynamic and reason from
         * toTimelineChangeReason.
         */
        fun TimelineChanged(manifest: Any, reason: Int, live: Boolean) = PlayerState.ManifestLoaded(manifest, reason, live)
        fun LoadingChanged(isLoading: Boolean) = PlayerState.MuteChanged(isLoading)
        fun Cues(text: String) = PlayerState.Subtitle(text)
        fun LiveLatencyChanged(mode: LiveLatencyMode) = PlayerState.LatencyConfig(mode)
        fun PlaybackSpeedChanged(speed: Float) = PlayerState.PlaybackSpeed(speed)
        fun AudioSessionIdChanged(audioSessionId: Int) = PlayerState.VolumeLevel(audioSessionId)
        fun AudioFocusChanged(focusChange: Int) = PlayerState.RepeatMode(focusChange)
        /**
         * prepare builds this only on a reset, with the stream after any secure-VOD rewrite and
         * this engine's TAG as the tag.
         */
        fun Preparing(stream: app.media.StreamSource, tag: String) = PlayerState.StreamSelection(stream, tag)
        fun DimensionChanged(dimension: Dimension) = PlayerState.DimensionChanged(dimension)
        /**
         * handleMetadata sends one of these per Metadata batch, and only when at least one entry
         * was converted.
         */
        fun MetadataChanged(items: List<app.media2.Metadata2>) = PlayerState.MetadataChanged(items)
        fun Error(throwable: Throwable) = PlayerState.Error(throwable)
        /** Per track type (AsyncPlayer keeps reason -> playWhenReady as its renderer states). */
        fun TrackDisabledChanged(disabled: Boolean, trackType: Int) = PlayerState.PlayWhenReadyChanged(disabled, trackType)
        /**
         * trackId may be null: selectVideoTrack(null) and selectExtraTrack(null) both report it,
         * while selectTextTrack(null) reports nothing.
         */
        fun TrackSelected(trackType: Int, trackId: String?) = PlayerState.Failure(trackType, trackId)
        /**
         * Sent from the TrackChangeHelper callback in onTracksChanged after sourceMode has been
         * adjusted for the bundle.
         */
        fun TrackChanged(result: ads2.TrackBundle) = PlayerState.TracksChanged(result)
        /** No engine event carries the prepared flag; nothing is sent. */
        fun PreparedChanged(prepared: Boolean): PlayerState? = null
    }

    /**
     * Builders for the analytics listener; each wraps its arguments into an app.player.PlayerEvent
     * in the order given, and LiveStarted adds a fixed second argument of 0.
     */
    private object AnalyticsEvent {
        fun PlaylistUpdated(uri: Uri, manifest: Any) = app.player.PlayerEvent.ManifestEvent(uri, manifest)
        fun DecoderInitialized(trackType: Int, decoderName: String, initializationDurationMs: Long) =
            app.player.PlayerEvent.DecoderInitialized(trackType, decoderName, initializationDurationMs)
        fun InputFormatChanged(trackType: Int, track: ads2.Track?) = app.player.PlayerEvent.FormatChanged(trackType, track)
        /**
         * Fed by ExoPlayer's own onBandwidthEstimate; ThroughputSample below carries the
         * throttling meter's updates, so a listener may see both.
         */
        fun BandwidthEstimate(totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) =
            app.player.PlayerEvent.TimeRange(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        fun ThroughputSample(elapsedMs: Long, bytesTransferred: Long, bitrateEstimate: Long) =
            app.player.PlayerEvent.BandwidthEvent(elapsedMs, bytesTransferred, bitrateEstimate)
        fun AudioSinkError(error: Exception) = app.player.PlayerEvent.DiscontinuityEvent(error)
        fun LoadStarted(uri: Uri) = app.player.PlayerEvent.SourceLoaded(uri)
        fun LoadCompleted(info: app.media.MediaLoadEventInfo) = app.player.PlayerEvent.DrmSessionAcquired(info)
        fun LoadCanceled(info: app.media.MediaLoadEventInfo) = app.player.PlayerEvent.DrmSessionReleased(info)
        /**
         * lowLatency is the lowLatencyMode flag that createMediaSource raised for a low-latency
         * DASH source during the same prepare.
         */
        fun LiveStarted(lowLatency: Boolean) = app.player.PlayerEvent.EnabledEvent(lowLatency, 0)
        /**
         * onPositionDiscontinuity folds reasons before calling this, so only 0, 1, 2 and 4 reach
         * it.
         */
        fun PositionDiscontinuity(reason: Int) = app.player.PlayerEvent.IndexEvent(reason)
        fun DroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) = app.player.PlayerEvent.SampleRead(droppedFrames, elapsedMs)
        fun DownstreamChanged(track: ads2.Track, startMs: Long, endMs: Long, bufferedMs: Long) =
            app.player.PlayerEvent.DownstreamEvent(track, startMs, endMs, bufferedMs)
    }

    /**
     * Every property reads the shared app.scheduler instance on each access rather than storing
     * it, so the handler choice below compares against the current shared looper.
     */
    private object PlayerSchedulers {
        val playerLooper: Looper
            get() = app.scheduler.PlayerSchedulersKt.getPlayerLooper()
        val playerHandler: Handler
            get() = app.scheduler.PlayerSchedulersKt.getPlayerHandler()
        val mainHandler: Handler
            get() = app.scheduler.PlayerSchedulersKt.getMainHandler()
        /**
         * The focus listener and playlistListener use this to get onto the engine's handler before
         * they touch engine state.
         */
        fun runOn(handler: Handler, block: () -> Unit) = app.scheduler.PlayerSchedulersKt.runOnHandler(handler, block)
        /**
         * The returned value goes into disposables, so the next disposables.clear() in
         * prepareInternal or stopInternal cancels a timer that has not fired yet.
         */
        fun schedule(delayMs: Long, block: () -> Unit) = app.scheduler.PlayerSchedulersKt.scheduleMillisTimer(delayMs, block)
    }

    // PlaybackEngine's members over this engine's own property names.
    override fun getState(): PlaybackEngine.PlayerState = state
    override fun setState(state: PlaybackEngine.PlayerState) {
        this.state = state
    }
    override fun getPlaybackParams(): PlaybackParams = playbackParams
    override fun setPlaybackParams(playbackParams: PlaybackParams) {
        this.playbackParams = playbackParams
    }
    override fun getVolume(): Float = volume
    override fun setVolume(volume: Float) {
        this.volume = volume
    }
    /**
     * Scale is playbackSpeed: setting it pushes new PlaybackParameters into a live player, and
     * rebase applies the stored speed to each new player.
     */
    override fun getScale(): Float = playbackSpeed
    override fun setScale(scale: Float) {
        playbackSpeed = scale
    }
    override fun getSurface(): Surface? = surface
    override fun setSurface(surface: Surface?) {
        // Runs the surface property's setter, which also updates the viewport caps and, under a
        // flag, the video renderer.
        this.surface = surface
    }
    override fun getMediaState(): MediaStreamSource? = mediaStreamSource
    override fun getStreamSource(): MediaStream? = currentStream
    /**
     * Only replaces currentStream; the player is neither re-prepared nor switched. handleError
     * reads this stream's DRM protections.
     */
    override fun setStreamSource(streamSource: MediaStream?) {
        currentStream = streamSource
    }
    override fun getError(): Throwable? = error
    override fun setError(error: Throwable?) {
        this.error = error
    }
    /**
     * Both sizes are null until the first size callback and are reset to null when ExoPlayer
     * reports state 1.
     */
    override fun getVideoWidth(): Int? = videoWidth
    override fun getVideoHeight(): Int? = videoHeight
    override fun getPlayWhenReady(): Boolean = playWhenReady
    /**
     * Goes through the playWhenReady setter, which consults audio focus before anything reaches
     * ExoPlayer.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }
    /**
     * duration and currentPosition read the player only while prepared and otherwise return cached
     * values, so after a stop they keep reporting the old playback until a prepare with reset
     * zeroes them.
     */
    override fun getDuration(): Long = duration
    override fun getCurrentPosition(): Long = currentPosition
    override fun getContentDuration(): Long = contentDuration
    override fun getContentPosition(): Long = contentPosition
    /**
     * Unprepared, this falls back to the cached current position rather than 0.
     */
    override fun getBufferedPosition(): Long = bufferedPosition
    /**
     * Read from the current source's labels on every call; empty when there is no source.
     */
    override fun getSelectedTracks(): Map<Int, String> = selectedTrackIds
    /**
     * Handled synchronously on the calling thread; sendAction posts nothing to the handler.
     */
    override fun dispatchAction(playerAction: PlayerAction) = sendAction(playerAction)
    /**
     * PlaybackEngine's setTrackEnabled/hasFlag slots are this engine's setTrackDisabled/isTrackDisabled: every caller
     * passes and reads the DISABLED flag (PlayerUtilsKt.rebaseTrackDisabled, BridgePlayer's hasFlag map, AdPlayer).
     */
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun setTrackEnabled(index: Int, disabled: Boolean) = setTrackDisabled(index, disabled)
    /** The isVideoEnabled slot is the prepared flag (as OemPlayer and media.proxy.ProxyPlayer fill it; AdPlayer reads it so). */
    override fun isVideoEnabled(): Boolean = prepared
    /**
     * prepared is normally raised when ExoPlayer first reports state 3 and cleared in
     * stopInternal; setting it here changes whether duration, currentPosition, bufferedPosition
     * and seekTo read the live player.
     */
    override fun setVideoEnabled(videoEnabled: Boolean) {
        prepared = videoEnabled
    }
    /** The audio effects the processor applies. */
    override fun getTrackTypes(): Set<AudioEffect>? = audioEffects
    override fun setTrackTypes(tracks: Set<AudioEffect>?) {
        // Runs the audioEffects setter, which passes the set straight to the current effect
        // processor if there is one.
        audioEffects = tracks
    }
    /**
     * False when no source is set.
     */
    override fun isLive(): Boolean = mediaStreamSource?.isLive == true
    /** How far playback is behind the live edge (ExoPlayer's current live offset). */
    override fun getLiveLatency(): Long = exoPlayer?.currentLiveOffset ?: C.TIME_UNSET
    /**
     * These three hand this engine to PlaybackEngine.PlayerDefaults and return its result
     * unchanged.
     */
    override fun getTimeShift(): Long = PlaybackEngine.PlayerDefaults.getDefaultPosition(this)
    /**
     * A type never passed to setTrackDisabled reads as false.
     */
    override fun hasFlag(type: Int): Boolean = isTrackDisabled(type)
    override fun getProperty(key: String): Any? = PlaybackEngine.PlayerDefaults.getPropertyDefault(this, key)
    override fun setPlayerFactory(factory: PlaybackEngine.PlayerFactory?) =
        PlaybackEngine.PlayerDefaults.setDefaultFocusChangeListener(this, factory)

    // The source (app.player.MediaState) under the names this engine reads.
    private val MediaStreamSource.streamSets: List<app.media.MediaStreamSet>
        get() = items
    private val MediaStreamSource.features: Set<PlayerFeature>
        get() = capabilities
    /**
     * rebase writes 0 here when a live stream ignores its start position, so later prepares of the
     * same source object also see 0.
     */
    private var MediaStreamSource.startPosition: Long
        get() = MediaStreamSource.DefaultImpls.getStartPosition(this)
        set(value) = MediaStreamSource.DefaultImpls.setStartPosition(this, value)
    private val MediaStreamSource.dimension: Dimension
        get() = config
    private val MediaStreamSource.subtitles: List<app.media.MediaText>?
        get() = textTracks
    /** The selected track id per track type (PlayerUtilsKt.updateSelectedTrack keeps them in the source's labels). */
    private val MediaStreamSource.selectedTrackIds: Map<Int, String>
        get() = labels
    private val MediaStream.id: String
        get() = trackId
    /** An adaptive (ABR) stream is the one whose track is the "auto" track (TrackSelectionKt.adaptiveStream). */
    private val MediaStream.isAbr: Boolean
        get() = track.isAuto
    /**
     * May return null; handleInputFormatChanged forwards the null track, while
     * onDownstreamFormatChanged drops the event.
     */
    private fun Format.toTrack(trackType: Int): ads2.Track? = app.exoplayer.toTrack(this, trackType)
    /** An action's payload (PlayerAction keeps it as userData). */
    private val PlayerAction.value: Any? get() = userData
    // PlaybackParams' track-switch durations under the engine's names; its selection type builds the adaptive factory.
    private val PlaybackParams.minDurationForQualityIncrease: Int get() = minDurationForQualityIncreaseMs
    private val PlaybackParams.maxDurationForQualityDecrease: Int get() = maxDurationForQualityIncreaseMs
    /**
     * The receiver itself is not passed on; AdaptiveFactories builds from params, which carries
     * the selection type, and from the shared config.
     */
    private fun Int.createFactory(params: PlaybackParams, config: TrackSelectionConfig) =
        app.track.AdaptiveFactories.createFactory(params, config)
    /**
     * Used only to log the selection type in createLoadControl.
     */
    private val Int.name: String get() = toString()
    // ThrowablesKt's cause search as extensions; a stream's DRM protections.
    private fun Throwable.findCause(predicate: (Throwable) -> Boolean): Throwable? = ThrowablesKt.findCause(this, predicate)
    private fun Throwable.hasCause(predicate: (Throwable) -> Boolean): Boolean = ThrowablesKt.anyCauseMatches(this, predicate)
    private val MediaStream.protections: List<ContentProtection>? get() = contentProtections
    /**
     * The third component of RestartParams; restartSource looks there for the
     * ASSERT_PLAYLIST_STUCK flag.
     */
    private val RestartParams.extras: Map<String, Any?> get() = component3()
    // The engines' default params; live streams get PlaybackConfigs' live overrides (its one unused builder).
    private fun defaultPlaybackParams(): PlaybackParams = PlaybackConfigs.defaultConfig()
    /**
     * prepare uses this for a live stream's player and selection config; createMediaSource still
     * reads the caller's params, since prepareInternal stores the live copy only afterwards.
     */
    private fun PlaybackParams.forLive(): PlaybackParams = PlaybackConfigs.configWithOverrides(this)
    /** A stream of the source being played is live when that source is. */
    private val MediaStream.isLive: Boolean get() = mediaStreamSource?.isLive == true
    // The selected track id per type and the selected stream group live on the source (PlayerUtilsKt keeps them there).
    private fun rememberTrackSelection(trackType: Int, id: String?) = PlayerUtilsKt.updateSelectedTrack(this, trackType, id)
    private fun updateCurrentGroupIndex(index: Int) = PlayerUtilsKt.updateSelectedTrackGroup(this, index)
    /**
     * selectAudioTrack and selectVideoTrack compare a target's group index against this to choose
     * between an in-place change and a re-prepare.
     */
    private val MediaStreamSource.currentGroupIndex: Int get() = priority
    private fun TrackChangeHelper.selectTextTrack(id: String?) = changeTextTrack(id)
    /** Throttling caps the meter's target bitrate at the params' bandwidth. */
    private fun ThrottlingBandwidthMeter.setMaxBitrate(bitrate: Long) = setTargetBitrate(bitrate)
    /**
     * createMediaSource branches on this: HLS and DASH get their own factories, and anything else
     * is loaded progressively.
     */
    private val MediaStream.type: StreamType get() = protocol
    // The renderers' tee sink (SwitchableSink) passes audio buffers on to the player's frame sink.
    private fun SinkAudioProcessor(sink: FrameSink): FrameSink = sink
    private fun AudioProcessorChain.add(sink: FrameSink) = setOutput(sink)
    /** The content id is the source's media meta one (DefaultMediaStreamSource keeps its meta as the renderer slot). */
    private val MediaStreamSource.contentId: String? get() = renderer?.contentId
    /** The process-wide throttling bandwidth meter (LazySingleton). */
    private object ExoUtils {
        fun getOrCreateBandwidthMeter(context: Context): ThrottlingBandwidthMeter = LazySingleton.getInstance(context)
    }
    /** A new ExoPlayer gets the renderer states recorded per track type (setTrackDisabled keeps them without a player). */
    private fun restoreRendererStates(states: Map<Int, Boolean>) =
        states.forEach { (trackType, disabled) -> setRendererDisabled(toRendererType(trackType), disabled) }
    /** The helper applies the track at once; it has no frame-dropping choice. */
    private fun TrackChangeHelper.setRequestedVideoTrack(track: VideoTrack, dropFrame: Boolean) = changeVideoTrack(track)
    private val ContentProtection.drmSystem get() = protectionSystem
    /** A PRIV frame as player metadata: the owner picks the frame type (timestamp, live metadata, else plain). */
    private object PrivFrameMetadata {
        fun of(owner: String, data: ByteArray) = MetadataUtilsKt.createOwnedMetadata(owner, data)
    }
    /** PlaybackParams' seek params (a SeekParams) as ExoPlayer's; anything else seeks exactly. */
    private fun Any?.toSeekParameters(): com.google.android.exoplayer2.SeekParameters =
        (this as? SeekParams)?.let { app.exoplayer.toSeekParameters(it) } ?: com.google.android.exoplayer2.SeekParameters.EXACT
    /**
     * Returns the stream with the index of its group, read as first and second by the callers, or
     * null when no stream in any group has the id.
     */
    private fun List<app.media.MediaStreamSet>.findStreamAndGroupIndexById(id: String) =
        TrackSelectionKt.findStreamAndGroupIndexById(this, id)

    // The names below stand for classes and members the tree holds under other names.
    /** The data sources = hls.concat.MediaSourceFactory (same slots; this engine's listeners are its data fetchers). */
    private object DataSources {
        // Keys URIs the same way preloaded playlist templates are keyed, which is what lets
        // createPreloadedPlaylistTrackerFactory match a stream to a template.
        val cacheKeyProvider: app.hls2.DataKeyGenerator<Uri, String> get() = MediaSourceFactory.getCacheKeyFactory()
        // mediaId is passed on as text, and multiTrackId stays a function, so the factory gets the
        // extra track id current at each call rather than the one at prepare time.
        fun create(
            context: Context, source: MediaStreamSource, params: PlaybackParams, meter: BandwidthMeter, stream: MediaStream,
            mediaId: Any?, multiTrackId: () -> String?, interceptors: List<ForwardingListener>?
        ): DataSource.Factory = MediaSourceFactory.createMediaSource(
            context, source, params, meter, stream, mediaId?.toString(), multiTrackId, interceptors, false, null
        )
        // A plain factory on the same meter and listeners; prepare makes one per side-loaded
        // subtitle.
        fun create(context: Context, meter: BandwidthMeter, interceptors: List<ForwardingListener>?): DataSource.Factory =
            MediaSourceFactory.createDataSourceFactory(
                context, meter, null, -1, 0L, null, null, false, false, null, null, interceptors, null, null,
                PlayerFeature.getFeatureSet(), null, null, null, emptyMap<String, Any>()
            )
    }
    private fun app.hls2.DataKeyGenerator<Uri, String>.keyOf(uri: Uri): String? = generateKey(uri)
    /** The source's preloaded manifests (ManifestResource): its HLS templates and raw DASH streams. */
    private val MediaStreamSource.manifests: app.media.ManifestResource? get() = listener
    private val app.media.ManifestResource.playlists: List<media.variant.HlsManifestParam>? get() = hlsManifestParams
    /**
     * Keyed by URI text; createMediaSource looks up stream.uri.toString() here to find a preloaded
     * DASH manifest.
     */
    private val app.media.ManifestResource.rawStreams: Map<String, java.io.InputStream>? get() = streamMap
    /** A playlist template has no URL of its own: its cache key stands for it. */
    private val media.variant.HlsManifestParam.url: String get() = key
    /** No file holds a composite track or a playlist converter: no stream here needs converting. */
    private abstract class CompositeTrack
    private object PlaylistConverter {
        fun find(contentId: String?, features: Set<PlayerFeature>): Any? = null
    }
    /**
     * The stock tracker with this stuck coefficient (the patched tracker's listener slot has no stock form): each
     * loaded playlist is reported to [listener] as its parser returns it.
     */
    private fun reportingPlaylistTrackerFactory(stuckCoefficient: Double, listener: (Uri, HlsPlaylist) -> Unit) =
        HlsPlaylistTracker.Factory { dataSourceFactory, loadErrorHandlingPolicy, parserFactory ->
            val reporting = object : com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory {
                // Each successful parse reports its playlist before returning it; a parse that
                // throws reports nothing.
                fun report(parser: com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<HlsPlaylist>) =
                    com.google.android.exoplayer2.upstream.ParsingLoadable.Parser { uri, input ->
                        parser.parse(uri, input).also { listener(uri, it) }
                    }
                override fun createPlaylistParser() = report(parserFactory.createPlaylistParser())
                override fun createPlaylistParser(
                    multivariantPlaylist: com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist,
                    previousMediaPlaylist: HlsMediaPlaylist?
                ) = report(parserFactory.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist))
            }
            // Built around the reporting parser factory with the given stuck coefficient;
            // createPlaylistTrackerFactory passes 3.0 for live sources, and playlistListener posts
            // each report onto the handler.
            DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, reporting, stuckCoefficient)
        }
    /** The HLS variant filter = PlaylistLoaderFactory, the playlist parser factory with the same five slots. */
    private fun HlsVariantFilter(
        features: Set<PlayerFeature>, resolutionRange: IntRange?, initialBandwidth: Long, minOffsetMs: Long, maxOffsetMs: Long
    ) = PlaylistLoaderFactory(features, resolutionRange, initialBandwidth.toInt(), minOffsetMs, maxOffsetMs)
    /** The renderer's PlaybackListener slot holds a ForwardingListener; the switchable filter is its delegate. */
    private var VideoFilterHolder.filter: SwitchableVideoFilter?
        get() = delegate
        set(value) {
            delegate = value
        }
    /** The frame tracker (multiview.MultiViewFrameDispatcher) under the names the engine calls. */
    private fun FrameMetadataTracker.onNmssTrack(entry: NmssTrack) = addMetadata(entry)
    /**
     * Called from onVideoFrameAboutToBeRendered, which only receives frames when
     * addPlayerListeners set the frame metadata listener.
     */
    private fun FrameMetadataTracker.onFrameRendered(presentationTimeUs: Long, releaseTimeNs: Long, format: Format) =
        dispatch(presentationTimeUs, releaseTimeNs, format)
    private fun FrameMetadataTracker.reset() = clear()
    private fun FrameMetadataListener.onFrameMetadata(releaseTimeNs: Long, trackId: String) = onFrame(releaseTimeNs, trackId)
    /** Multiview sources: no source field names one; none is multiview, so no frame listener is set. */
    private val MediaStreamSource.multiviewId: String? get() = null
    // DefaultAudioFocusHandler's slots (its toString names them): reactToVolumeChanges, allowPlaybackWithoutFocus.
    private val AudioFocusPolicy.isVolumeAware: Boolean get() = isFinished()
    private val AudioFocusPolicy.allowPlaybackWithoutFocus: Boolean get() = isBuffering()
    private fun AudioFocusManager.release() = reset()
    /** The stream's dimension (TrackSelectionKt.dimensionOf: the video track's HDR format over the media's). */
    private fun MediaStream.resolveDimension(dimension: Dimension?): Dimension? =
        dimension?.let { TrackSelectionKt.dimensionOf(this, it) }
    /**
     * A null dimension starts from Dimension(); every field is copied and the extras gain the
     * given entries, a given key replacing an existing one of the same name.
     */
    private fun Dimension?.withExtras(extras: Map<String, Any>): Dimension = (this ?: Dimension()).let {
        it.copy(it.type, it.projectionType, it.stereoMode, it.fieldOfView, it.yaw, it.pitch, it.isProtected, it.hdrFormat, it.extras + extras)
    }
    private fun String.toUri(): Uri = Uri.parse(this)
    /** No dimension gives the factory its default one; the filter needs a dimension to check. */
    private fun ExtendedRenderersFactory(
        context: Context, chain: AudioProcessorChain?, processor: AudioEffectProcessor?, features: Set<PlayerFeature>,
        dimension: Dimension?, clientId: String?, filterHolder: VideoFilterHolder
    ) = app.exoplayer.ExtendedRenderersFactory(context, chain, processor, features, dimension ?: Dimension(), clientId, filterHolder)
    /**
     * A null dimension fails at once, before PlayerHelpersKt is consulted.
     */
    private fun canUseVideoFilter(features: Set<PlayerFeature>?, dimension: Dimension?, clientId: String?) =
        dimension != null && PlayerHelpersKt.isVideoFilterAllowed(features, dimension, clientId)
    /**
     * Each filter is applied to the parsed manifest; createMediaSource uses this only for
     * preloaded VOD DASH manifests.
     */
    private fun ManifestParser(filters: List<(DashManifest) -> DashManifest>) =
        app.exoplayer.ManifestParser(com.google.android.exoplayer2.source.dash.manifest.DashManifestParser(), filters)
    /**
     * Effects apply to plain audio; immersive (JOC, AC-4) audio passes through them untouched. This is the one
     * call that switches the effect processor (it starts disabled).
     */
    private fun AudioEffectProcessor.setImmersiveAudio(immersive: Boolean) = setEnabled(!immersive)
    /** The live DVR flag is the meta's time machine flag (DefaultMediaStreamSource keeps its meta as the renderer slot). */
    private val MediaStreamSource.liveInfo: app.media.MediaMeta? get() = renderer
    private val app.media.MediaMeta.isDvr: Boolean get() = isTimeMachine
    /** The start stream (DefaultMediaStreamSource's startStream slot) and copies of the source with other streams. */
    private val MediaStreamSource.stream: MediaStream? get() = adPlaybackState
    /**
     * Every other field of the source is passed through unchanged; switchStream prepares such a
     * copy, which then replaces mediaStreamSource.
     */
    private fun MediaStreamSource.copy(stream: MediaStream?): MediaStreamSource = copyWith(
        items, name, textTracks, dataSource, labels, stream, renderer, metadata, config, listener, isLive, capabilities, extras
    )
    /**
     * Keeps the track, protections and other fields; prepare uses it to point a secure-VOD file at
     * an HLS URI.
     */
    private fun MediaStream.copy(uri: Uri, type: StreamType): MediaStream =
        copyWithTrack(uri, track, secureParameters, trackMap, uriFrom, contentProtections, isLowLatency, type, downloadUri, isAudioOnly)
    /** The source's audio effect is its loudness normalization (the audioNormalizeParam slot). */
    private val MediaStreamSource.audioEffect: AudioEffect? get() = dataSource
    private val app.media.MediaText.label: String? get() = displayName
    // PlaybackTimer under the engine's names: a running timer records spans (start) and marks their end.
    private val PlaybackTimer.isEnabled: Boolean get() = isRunning
    private fun PlaybackTimer.record(name: String, startTime: Long) = start(name, startTime)
    /**
     * record opens a named span with an explicit start time and mark closes it;
     * handleDecoderInitialized pairs the two under the same name.
     */
    private fun PlaybackTimer.mark(name: String) = end(name)
    /** The started-content record (app.tracker.PlaybackTracker) keeps ids as text; PlaybackParams' content id is any object. */
    private fun PlaybackHistory.onContentStarted(contentId: Any) = onContentStarted(contentId.toString())
    /**
     * Secure VOD failures as player errors, by ErrorCode's tables of ExoPlayer's DRM codes (PlayerException maps
     * 6003/6004/6000 to 5003/5004/5000): a failed decryption is a DRM content error, a license failure a failed
     * license acquisition, anything else the unspecified DRM error.
     */
    private object SecureVod {
        val DECRYPTION_FAILED: Int get() = ErrorCode.ManifestErrorCodes.Instance.code5003
        val LICENSE_ERROR: Int get() = ErrorCode.ManifestErrorCodes.Instance.code5004
        val UNKNOWN: Int get() = ErrorCode.ManifestErrorCodes.Instance.code5000
    }
    private fun Int.toPlayerException(message: String? = null, cause: Throwable? = null) = toException(message, cause)
    /** The renderer that takes player messages: the DVA video renderer the factory recorded. */
    private val ExtendedRenderersFactory.rendererTarget: java.lang.ref.WeakReference<com.google.android.exoplayer2.Renderer>?
        get() = videoRendererRef
    private fun ExtendedRenderersFactory.setDecoderSelector(selector: DecoderSelector) = setMediaCodecSelector(selector)
    // The change helper: prepare reports the tracks it built; one with no tracks leaves nothing to change in place.
    private fun TrackChangeHelper.onTracksChanged(selector: DefaultTrackSelector, tracks: Tracks, callback: (ads2.TrackBundle) -> Unit) =
        prepare(selector, tracks, callback)
    /**
     * isFailed and isApplied are the empty and non-empty cases of one bundle, so onTracksChanged's
     * test isFailed || !isApplied holds exactly when the bundle is empty.
     */
    private val ads2.TrackBundle.isFailed: Boolean get() = isEmpty()
    private val ads2.TrackBundle.isApplied: Boolean get() = !isEmpty()
    /** The pending selection is the requested tracks the helper has not applied yet. */
    private fun TrackChangeHelper.applyPendingSelection() = rebaseTracks()

    // The audio effect processor = audio.mixing.AudioEffectsController (the controller ExtendedRenderersFactory takes), built
    // by AudioEffectsFactory over the player's processor factories (a BroadcastGroup; null without factories).
    private object AudioEffectProcessors {
        // Returns null when the factories build nothing; prepare then wires no listeners and
        // createPlayer gets no processor.
        fun create(factories: Array<AudioProcessor.AudioProcessorFactory?>?, effects: Set<AudioEffect>?): AudioEffectProcessor? =
            audio.mixing.AudioEffectsFactory.createEffects(factories, effects)
    }
    private fun AudioEffectProcessor.setEventListener(listener: ((PlayerState) -> Unit)?) = setOutputCallback(listener)
    private fun AudioEffectProcessor.setAnalyticsListener(listener: ((app.player.PlayerEvent) -> Unit)?) = setProcessorCallback(listener)

    /**
     * Every caller treats any nonzero result as permission to play.
     */
    private fun AudioFocusManager.updateAudioFocus(playWhenReady: Boolean, volume: Float, state: PlaybackEngine.PlayerState) =
        updateForProperties(playWhenReady, volume, state)

    /**
     * Drops null payloads, which is how PreparedChanged raises nothing, and does nothing without a
     * state listener.
     */
    private fun notifyEvent(event: PlayerState?) {
        event?.let { eventListener?.invoke(it) }
    }


    /**
     * A state event goes out only for a real change; assigning the same state again is silent. The
     * JvmName annotations here and below keep these private accessors from clashing on the JVM
     * with the getter and setter overrides above.
     */
    @get:JvmName("stateProp") @set:JvmName("stateProp") private var state: PlaybackEngine.PlayerState by Delegates.observable(PlaybackEngine.PlayerState.IDLE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyEvent(PlayerEvent.StateChanged(newValue, oldValue))
        }
    }

    /**
     * Read once on first use and kept for the engine's life; without a WindowManager a 1920x1080
     * size is used. updateViewportConstraints takes its shorter side.
     */
    private val screenSize: Point by lazy {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            point
        } else {
            Point(1920, 1080)
        }
    }

    /**
     * prepare assigns the caller's params, then prepareInternal a copy of the effective ones;
     * applyPlaybackParams edits that copy's maxBandwidth and seekParams in place.
     */
    @get:JvmName("playbackParamsProp") @set:JvmName("playbackParamsProp") private var playbackParams: PlaybackParams = defaultPlaybackParams()

    /**
     * Set from the first ready report and cleared by stopInternal; its change event is null, so
     * changing it raises nothing.
     */
    private var prepared: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyEvent(PlayerEvent.PreparedChanged(newValue))
        }
    }

    /**
     * The player gets volume times the focus multiplier: 0.8 with a multiplier of 0.5 plays at
     * 0.4. Outside IDLE, a volume-aware policy also makes the focus manager re-judge playback with
     * the new volume.
     */
    @get:JvmName("volumeProp") @set:JvmName("volumeProp") private var volume: Float = 1.0f
        set(value) {
            field = value
            exoPlayer?.volume = volumeMultiplier * value
            if (state != PlaybackEngine.PlayerState.IDLE) {
                val policy = audioFocusPolicy
                if (policy != null && policy.isVolumeAware) {
                    updatePlayWhenReady(
                        audioFocusManager.updateAudioFocus(playWhenReady, value, state) != 0,
                        by = "volume"
                    )
                }
            }
        }

    @get:JvmName("playbackSpeedProp") @set:JvmName("playbackSpeedProp") private var playbackSpeed: Float = 1.0f
        set(value) {
            field = value
            // Without a player the speed is only stored; rebase applies it to the next player.
            exoPlayer?.setPlaybackParameters(PlaybackParameters(value))
        }

    /**
     * Reuses the shared player or main handler when the looper is one of them, otherwise makes a
     * Handler of its own; lazy, so the first posted callback creates it.
     */
    private val handler: Handler by lazy {
        when (looper) {
            PlayerSchedulers.playerLooper -> PlayerSchedulers.playerHandler
            Looper.getMainLooper() -> PlayerSchedulers.mainHandler
            else -> Handler(looper)
        }
    }

    /**
     * Reset to RESTART on every stop. During prepare, selectInitialStream may set HELPER and
     * createMediaSource DELEGATE. An empty helper bundle in onTracksChanged falls back to RESTART.
     */
    private var sourceMode: SourceMode = SourceMode.RESTART

    /**
     * Set only through the focus listener's volume callback; stops do not reset it, so it carries
     * into each new player through rebase.
     */
    private var volumeMultiplier: Float = 1.0f

    /**
     * Each focus callback is posted onto the handler, so it runs on the player's looper rather
     * than the thread that raised it.
     */
    private val audioFocusListener = object : AudioFocusListener {
        override fun onPlayingChanged(playable: Boolean) {
            PlayerSchedulers.runOn(handler) {
                // The user's stored playWhenReady still applies, since updatePlayWhenReady
                // requires both.
                updatePlayWhenReady(playable, by = "AudioFocusOwner")
            }
        }

        override fun onVolumeChanged(multiplier: Float) {
            PlayerSchedulers.runOn(handler) {
                setVolumeMultiplier(multiplier)
            }
        }

        override fun onRepeatModeChanged(focusChange: Int) {
            PlayerSchedulers.runOn(handler) {
                // The raw focus-change code goes to the state listener without translation.
                eventListener?.invoke(PlayerEvent.AudioFocusChanged(focusChange))
            }
        }
    }

    /**
     * RELEASE_AUDIO_FOCUS replaces this with a manager built without the policy; the engine's own
     * policy checks still read audioFocusPolicy.
     */
    private var audioFocusManager = AudioFocusManager(context, audioFocusListener, audioFocusPolicy)

    /**
     * A real change restarts the current source without a reset, so isLowLatencyDash is
     * re-evaluated; with no source the restart only logs.
     */
    private var liveLatencyMode: LiveLatencyMode by Delegates.observable(LiveLatencyMode.REDUCED_LATENCY) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            restartInternal()
        }
    }

    /**
     * Holds the delayed switch to adaptive selection; prepareInternal and stopInternal both clear
     * it, so a timer from an earlier player does not fire into the next one.
     */
    private val disposables = CompositeDisposable()

    private var liveOffsetMs: Long = Long.MAX_VALUE

    /**
     * One instance for the engine's life, so stopInternal removes the very object prepare added to
     * the meter.
     */
    private val bandwidthListener = BandwidthListener()

    /**
     * Track type to disabled flag, written by setTrackDisabled even without a player and read by
     * isTrackDisabled and hasFlag; every stopInternal clears it, including the one prepare starts
     * with.
     */
    private val disabledTracks: MutableMap<Int, Boolean> = LinkedHashMap()

    /**
     * Fixed at construction: true when the device supports Dolby Vision or a non-empty clientId
     * was given. It sets the selector's preferred video MIME type and goes into each
     * TrackChangeHelper.
     */
    private val dolbyVision: Boolean = HdrFormat.isSupported(HdrFormat.DOLBY_VISION) || !clientId.isNullOrEmpty()

    /**
     * One holder for the engine's life, given to every renderers factory; prepare swaps the filter
     * per stream and a hard stop clears it.
     */
    private val videoFilterHolder = VideoFilterHolder()

    private var frameMetadataListener: FrameMetadataListener? = null

    /**
     * Frame callbacks go to the listener that MULTIVIEW_FRAME_METADATA last set; with none set
     * they are dropped.
     */
    private val frameMetadataTracker = FrameMetadataTracker { presentationTime, id ->
        frameMetadataListener?.onFrameMetadata(presentationTime, id)
    }

    /**
     * Media playlists pass the stuck check first; when that check stops playback the playlist is
     * neither remembered nor reported. Multivariant playlists skip the check and are only
     * reported.
     */
    private val playlistListener = object : (Uri, HlsPlaylist) -> Unit {
        override fun invoke(uri: Uri, manifest: HlsPlaylist) {
            PlayerSchedulers.runOn(handler) {
                if (manifest is HlsMediaPlaylist) {
                    if (checkPlaylistStuck(manifest)) {
                        return@runOn
                    }
                    lastPlaylist = manifest
                }
                analyticsListener?.invoke(AnalyticsEvent.PlaylistUpdated(uri, manifest))
            }
        }
    }

    /**
     * findFirstMatchingTrack uses this to pick the first DASH stream for ultra-low-latency
     * playback.
     */
    private val ultraLowLatencyStreamFilter: (MediaStream) -> Boolean = { it.type == StreamType.DASH }

    /**
     * Without a player the surface is only stored, and rebase attaches it later. With a player and
     * the disableVideoRendererWithoutSurface flag, renderer type 2 is disabled while there is no
     * surface and enabled again when one arrives.
     */
    @get:JvmName("surfaceProp") @set:JvmName("surfaceProp") private var surface: Surface? = null
        set(value) {
            Logger.e(TAG, "surface: $value <- $field")
            field = value
            updateViewportConstraints(value != null)
            val player = exoPlayer
            if (player != null) {
                player.setVideoSurface(value)
                if (PlayerFlags.disableVideoRendererWithoutSurface) {
                    setRendererDisabled(2, value == null)
                }
            }
        }

    private val isRemote: Boolean = false

    /**
     * Zero until VIEWPORT_SIZE_CHANGED delivers a Point; while either is not positive the screen
     * size is used.
     */
    private var viewportWidth: Int = 0
    private var viewportHeight: Int = 0

    /**
     * The state listener slot and the event listener slot; callbacks invoke them directly, except
     * on the focus and playlist paths, which post to the handler first.
     */
    private var eventListener: ((PlayerState) -> Unit)? = null
    private var analyticsListener: ((app.player.PlayerEvent) -> Unit)? = null

    override fun getStateListener(): ((PlayerState) -> Unit)? = eventListener

    override fun setStateListener(listener: ((PlayerState) -> Unit)?) {
        eventListener = listener
    }

    override fun getEventListener(): ((app.player.PlayerEvent) -> Unit)? = analyticsListener

    override fun setEventListener(listener: ((app.player.PlayerEvent) -> Unit)?) {
        analyticsListener = listener
    }

    /**
     * Set by prepare and replaced by restartSource's denylisted copy or by the stream copy
     * switchStream prepares; release clears it.
     */
    @get:JvmName("mediaStreamSourceProp") @set:JvmName("mediaStreamSourceProp") private var mediaStreamSource: MediaStreamSource? = null
    @get:JvmName("currentStreamProp") @set:JvmName("currentStreamProp") private var currentStream: MediaStream? = null
    /**
     * Written by handleError; nothing here clears it, so it outlives later prepares unless
     * setError resets it.
     */
    @get:JvmName("errorProp") @set:JvmName("errorProp") private var error: Throwable? = null

    @get:JvmName("videoWidthProp") @set:JvmName("videoWidthProp") private var videoWidth: Int? = null
        private set
    @get:JvmName("videoHeightProp") @set:JvmName("videoHeightProp") private var videoHeight: Int? = null
        private set

    /**
     * While IDLE, focus is not asked and the result is 2, which counts as granted. A policy that
     * allows playback without focus turns a denial into a grant, but only once prepared and only
     * when asked to play. Example: prepared, true, focus 0, permissive policy: ExoPlayer plays;
     * without that policy it stays paused.
     */
    @get:JvmName("playWhenReadyProp") @set:JvmName("playWhenReadyProp") private var playWhenReady: Boolean = false
        set(value) {
            field = value
            val focusResult = if (state != PlaybackEngine.PlayerState.IDLE) {
                audioFocusManager.updateAudioFocus(value, volume, state)
            } else {
                2
            }
            val granted = focusResult != 0
            val policy = audioFocusPolicy
            updatePlayWhenReady(
                if (policy != null && policy.allowPlaybackWithoutFocus && prepared && value && !granted) true else granted,
                value,
                "playWhenReady(by user)"
            )
        }

    private var audioEffects: Set<AudioEffect>? = null
        set(value) {
            field = value
            audioEffectProcessor?.setEffects(value)
        }

    /**
     * Makes RenderedFirstFrame fire once per reset prepare; track switches and restarts prepare
     * without reset, so the event does not repeat.
     */
    private var renderedFirstFrame: Boolean = false
    private var mediaDimension: Dimension? = null
    /**
     * Set by LIVE_EDGE actions and forgotten on every stop; true makes switchStream on a DVR live
     * source skip the seek back to the old position.
     */
    private var liveEdge: Boolean? = null
    /**
     * A seek issued with no player is parked here and replayed by rebase after the start position;
     * live streams discard it.
     */
    private var pendingSeekPosition: Long = 0L
    /**
     * Cached values that the position and duration getters return when not prepared.
     */
    private var lastPosition: Long = 0L
    private var lastDuration: Long = 0L
    private var trackChangeHelper: TrackChangeHelper? = null
    private var loadControl: AdaptiveLoadControl? = null
    private var audioProcessorChain: AudioProcessorChain? = null
    private var trackSelectionConfig: TrackSelectionConfig? = null
    private var exoPlayer: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var features: Set<PlayerFeature>? = null
    private var lowLatencyMode: Boolean = false
    private var retried: Boolean = false
    private var retryCount: Int = 0
    private var lastPlaylist: HlsMediaPlaylist? = null
    /**
     * Armed by SOURCE_RESTART's ASSERT_PLAYLIST_STUCK extra and used up by the next media playlist
     * compared against lastPlaylist.
     */
    private var playlistStuck: Boolean = false
    private var audioEffectProcessor: AudioEffectProcessor? = null
    private var bandwidthMeter: ThrottlingBandwidthMeter? = null
    /**
     * Raised by a seek while prepared and lowered at the next ready report, which is when
     * SeekFinished goes out.
     */
    private var seeking: Boolean = false
    private var renderersFactory: ExtendedRenderersFactory? = null

    /**
     * Read by the lambda that prepare hands to the data source factory, so each call sees the
     * current extra selection.
     */
    private val selectedExtraTrackId: String?
        get() = selectedTrackIds[3]

    private fun handleCues(cues: List<Cue>) {
        // One line per cue, and an empty line for a cue with no text; an empty group sends an
        // empty string.
        val text = cues.joinToString("\n") { it.text ?: "" }
        eventListener?.invoke(PlayerEvent.Cues(text))
    }

    private fun handleVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        Logger.e(
            TAG,
            "videoSizeChangedListener: width = $width, height=$height, unappliedRotationDegrees=$unappliedRotationDegrees" +
                ", pixelWidthHeightRatio=$pixelWidthHeightRatio"
        )
        // The width absorbs the pixel ratio and is truncated: 720 at ratio 1.5 becomes 1080, which
        // is why the event sends a ratio of 1.0.
        videoWidth = (width * pixelWidthHeightRatio).toInt()
        videoHeight = height
        eventListener?.invoke(PlayerEvent.VideoSizeChanged(videoWidth!!, videoHeight!!, unappliedRotationDegrees, 1.0f))
    }

    /**
     * Live sources always get the reporting tracker, which feeds the stuck check and
     * PlaylistUpdated events. VOD gets the preloaded tracker when one applies, or else the stock
     * one, and reports no playlists.
     */
    private fun createPlaylistTrackerFactory(stream: MediaStream, source: MediaStreamSource): HlsPlaylistTracker.Factory {
        return if (source.isLive) {
            reportingPlaylistTrackerFactory(3.0, playlistListener)
        } else {
            createPreloadedPlaylistTrackerFactory(stream, source) ?: DefaultHlsPlaylistTracker.FACTORY
        }
    }

    /**
     * Applies only with HLS_FAST_CONVERT and preloaded playlists, and only when some template's
     * key equals the stream URI's cache key; otherwise it returns null and the caller uses the
     * stock tracker.
     */
    private fun createPreloadedPlaylistTrackerFactory(stream: MediaStream, source: MediaStreamSource): HlsPlaylistTracker.Factory? {
        val playlists = source.manifests?.playlists
        val features = features
        if (features != null && features.contains(PlayerFeature.HLS_FAST_CONVERT) && playlists != null) {
            val compositeTrack = stream.track as? CompositeTrack
            val needsConversion = compositeTrack != null || PlaylistConverter.find(source.contentId, features) != null
            val cacheKey = DataSources.cacheKeyProvider.keyOf(stream.uri)
            val cached = playlists.firstOrNull { it.key == cacheKey } != null ||
                playlists.asSequence().map { it.url }.firstOrNull { it == cacheKey } != null
            if (!needsConversion && cached) {
                return PreloadedHlsPlaylistTracker.factory(playlists)
            }
            return null
        }
        return null
    }

    private fun addPlayerListeners(player: ExoPlayer) {
        player.addListener(this)
        player.addAnalyticsListener(this)
        // The frame metadata listener is attached only for a non-empty multiviewId, so without one
        // the frame tracker gets no frames.
        val multiviewId = mediaStreamSource?.multiviewId
        if (!multiviewId.isNullOrEmpty()) {
            player.setVideoFrameMetadataListener(this)
        }
    }

    /**
     * Requires an ultra-low-latency live source with a DASH stream, the LOW_LATENCY_DASH feature
     * and the LOW_LATENCY mode; since a mode change restarts the source, this is checked again on
     * every prepare.
     */
    private fun isLowLatencyDash(source: MediaStreamSource): Boolean {
        return isUltraLowLatencyStream(source) &&
            hasFeature(PlayerFeature.LOW_LATENCY_DASH, source.features) &&
            liveLatencyMode == LiveLatencyMode.LOW_LATENCY
    }

    private fun isUltraLowLatencyStream(source: MediaStreamSource): Boolean {
        return source.isLive &&
            hasFeature(PlayerFeature.ULTRA_LOW_LATENCY, source.features) &&
            findFirstMatchingTrack(source) != null
    }

    /**
     * Must follow createPlayer, whose fresh trackSelectionConfig is what these writes target. It
     * then stores the player and a copy of the params and hands the media source to ExoPlayer.
     */
    private fun prepareInternal(
        mediaSource: MediaSource,
        player: ExoPlayer,
        params: PlaybackParams,
        audioEffects: Set<AudioEffect>?,
        features: Set<PlayerFeature>
    ) {
        Logger.i(TAG, "prepareInternal: source=$mediaSource player=$player, features=$features")
        // Cancels a pending fixed-to-adaptive switch left from the previous player.
        disposables.clear()
        val config = trackSelectionConfig
        if (config != null) {
            // Without a hardware video decoder the resolution cap drops to 70 percent: a
            // maxResolution of 1080 becomes 756.
            val resolutionScale = if (features.contains(PlayerFeature.VIDEO_HW_DECODER)) 1.0f else 0.7f
            config.initialBandwidth = params.initialBandwidth
            config.minResolution = params.minResolution
            config.maxResolution = (params.maxResolution * resolutionScale).toInt()
            config.maxBandwidth = params.maxBandwidth
            // Fixed selection needs both a positive initial bandwidth and fixInitialTrack;
            // scheduleAdaptiveTrackSelection lifts it 3000 ms after a first frame.
            config.isFixed = params.initialBandwidth > 0 && params.fixInitialTrack
            config.bandwidthFraction = params.bandwidthFraction
            config.minDurationForQualityIncrease = params.minDurationForQualityIncrease
            config.maxDurationForQualityDecrease = params.maxDurationForQualityDecrease
            config.trickAudioIntoVideo = features.contains(PlayerFeature.TRICK_AUDIO_INTO_VIDEO)
            updateViewportConstraints()
            // Only an adaptive config invalidates the load control now; a fixed one does so when
            // its timer lifts it.
            if (!config.isFixed) {
                loadControl?.invalidate()
            }
        }
        exoPlayer = player
        // From here playbackParams is a copy, so applyPlaybackParams' in-place edits do not reach
        // the object the caller passed.
        playbackParams = params.copy()
        this.audioEffects = audioEffects
        // Default seek params leave the player's own setting as it is.
        if (params.seekParams != SeekParams.DEFAULT) {
            player.setSeekParameters(params.seekParams.toSeekParameters())
        }
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    /**
     * Each prepare builds a new ExoPlayer, so engine-level settings are reapplied here. Focus is
     * asked before playWhenReady is set, and seeks come last, after the media source is already
     * set.
     */
    private fun rebase(player: ExoPlayer, startPosition: Long, ignoreStartPosition: Boolean) {
        player.volume = volumeMultiplier * volume
        player.setPlaybackParameters(PlaybackParameters(playbackSpeed))
        surface?.let { player.setVideoSurface(it) }
        // Focus is asked even while PREPARING; a zero result keeps the new player paused even when
        // the user wants to play.
        val focusResult = audioFocusManager.updateAudioFocus(playWhenReady, volume, state)
        restoreRendererStates(disabledTracks)
        // With no remembered video choice and a non-ABR current stream, playback moves through
        // selectVideoTrack(null) to the first all-ABR group, provided that group's first stream is
        // not already current. That re-prepares with an ABR stream, so the nested rebase does not
        // come back here.
        if (PlayerFlags.autoVideoGroupSelection) {
            val videoTrackId = mediaStreamSource?.selectedTrackIds?.get(0)
            if (videoTrackId == null) {
                val stream = currentStream
                if (stream == null || !stream.isAbr) {
                    val firstAbrStream = mediaStreamSource?.streamSets
                        ?.firstOrNull { set -> set.streams.all { it.isAbr } }
                        ?.streams
                        ?.firstOrNull()
                    if (firstAbrStream != currentStream) {
                        selectVideoTrack(null)
                    }
                }
            }
        }
        player.playWhenReady = playWhenReady && focusResult != 0
        // Live streams come here: the parked seek and the source's start position are zeroed and
        // nothing is sought, so the player begins at its default position.
        if (ignoreStartPosition) {
            Logger.e(TAG, "rebase: ignoreStartPosition")
            pendingSeekPosition = 0L
            mediaStreamSource?.startPosition = 0L
            return
        }
        // The start position is sought first and a parked seek after it, so a seek made before the
        // player existed takes effect last.
        if (startPosition > 0L) {
            player.seekTo(startPosition)
        }
        val pending = pendingSeekPosition
        if (pending > 0L) {
            player.seekTo(pending)
            pendingSeekPosition = 0L
        }
    }

    /**
     * Listeners are detached before release, so the old player raises no more callbacks into the
     * engine; every per-player field is then cleared for the next createPlayer.
     */
    private fun releasePlayer() {
        exoPlayer?.let { player ->
            player.removeListener(this)
            player.removeAnalyticsListener(this)
            player.clearVideoFrameMetadataListener(this)
        }
        // When the renderers factory still has its video renderer, a message of type 10002 is sent
        // to it before the player is released.
        val target = renderersFactory?.rendererTarget?.get()
        if (target != null) {
            exoPlayer?.createMessage(target)?.setType(10002)?.send()
        }
        // The sink chain is released before the player; the effect processor is only dropped.
        audioProcessorChain?.release()
        exoPlayer?.release()
        loadControl = null
        audioProcessorChain = null
        trackSelectionConfig = null
        audioEffectProcessor = null
        trackSelector = null
        exoPlayer = null
        features = null
        renderersFactory = null
    }

    /**
     * A soft stop (hardReset false) keeps the dimension, video filter, playlist state, frame
     * metadata and meter, which restarts and stream switches reuse. Focus, helper, mode, effects
     * and disabled tracks are reset either way.
     */
    private fun stopInternal(hardReset: Boolean = true) {
        prepared = false
        audioFocusManager.release()
        trackChangeHelper?.release()
        trackChangeHelper = null
        sourceMode = SourceMode.RESTART
        audioEffectProcessor = null
        disposables.clear()
        liveOffsetMs = Long.MAX_VALUE
        lowLatencyMode = false
        retried = false
        retryCount = 0
        seeking = false
        // Effects are cleared here, so prepare copies audioEffects before calling this to carry
        // them into the next player.
        audioEffects = null
        disabledTracks.clear()
        liveEdge = null
        if (hardReset) {
            // Forgets the dimension without an event, so the next prepare's dimension always
            // counts as changed and is announced.
            setMediaDimension(null)
            videoFilterHolder.filter = null
            playlistStuck = false
            lastPlaylist = null
            frameMetadataListener = null
            frameMetadataTracker.reset()
            bandwidthMeter?.removeEventListener(bandwidthListener)
            bandwidthMeter = null
        }
    }

    private fun withVideoFilter(dimension: Dimension?, filter: VideoEffect.Renderer? = null): Dimension? {
        return if (filter != null) {
            dimension.withExtras(mapOf("key.extras.mediaDimension.videoFilter" to filter))
        } else {
            dimension
        }
    }

    /**
     * Features named in the params are denylisted out of the source before restarting, and a
     * positive position is sought after the restart. Without params the source restarts from its
     * start with the stuck check disarmed.
     */
    private fun restartSource(params: RestartParams?) {
        val position: Long
        if (params != null) {
            if (params.features.isNotEmpty()) {
                mediaStreamSource = mediaStreamSource?.let { DenylistKt.denylist(it, params.features) }
            }
            position = params.position
            // Only a Boolean true arms the stuck check; it is set before the restart because a
            // soft stop keeps it.
            playlistStuck = params.extras["ASSERT_PLAYLIST_STUCK"] == true
        } else {
            playlistStuck = false
            position = 0L
        }
        restartInternal()
        if (position > 0L) {
            seekTo(position)
        }
    }

    /**
     * A soft stop and a prepare without reset: first-frame state, cached positions, the meter and
     * playlist state survive. Returns false, after a log, when there is no source.
     */
    private fun restartInternal(): Boolean {
        stopPlayer(false)
        val source = mediaStreamSource
        if (source != null) {
            prepare(source, playbackParams, false)
            return true
        }
        Logger.e(TAG, "sendAction: SOURCE_RESTART mediaStreamSource is null")
        return false
    }

    /**
     * The id is remembered on the source before it is looked up, so an unknown id is stored but
     * changes nothing and raises no event.
     */
    private fun selectAudioTrack(id: String?) {
        val source = mediaStreamSource
        if (source == null || id == null) {
            return
        }
        Logger.e(TAG, "selectAudioTrack : id=$id")
        rememberTrackSelection(1, id)
        val selection = source.streamSets.findStreamAndGroupIndexById(id) ?: return
        val selectedStream = selection.first
        val groupIndex = selection.second
        val currentIndex = source.currentGroupIndex
        // In HELPER and DELEGATE modes, a track in the current group is changed in place by the
        // helper, and a refusal is only logged; another group goes through the check below.
        // RESTART mode always re-prepares through selectTrackFallback.
        when (sourceMode) {
            SourceMode.DELEGATE, SourceMode.HELPER -> {
                if (groupIndex == currentIndex) {
                    val changeHelper = checkNotNull(trackChangeHelper)
                    if (!changeHelper.changeAudioTrack(selectedStream.track as AudioTrack)) {
                        Logger.e(TAG, "selectAudioTrack : ChangeAudioTrack failed")
                    }
                } else {
                    // Switching groups is only allowed between groups made entirely of ABR streams.
                    val currentStreams = source.streamSets[currentIndex].streams.takeIf { it.isNotEmpty() }
                    val currentAllAbr = currentStreams != null && currentStreams.all { it.isAbr }
                    // These early returns also skip recording the group and the TrackSelected
                    // event.
                    if (!currentAllAbr) {
                        return
                    }
                    val targetStreams = source.streamSets[groupIndex].streams.takeIf { it.isNotEmpty() }
                    val targetAllAbr = targetStreams != null && targetStreams.all { it.isAbr }
                    if (!targetAllAbr) {
                        return
                    }
                    selectTrackFallback(selectedStream, groupIndex)
                }
            }
            else -> selectTrackFallback(selectedStream, groupIndex)
        }
        // Reached after any attempted change, including an in-place change the helper refused.
        updateCurrentGroupIndex(groupIndex)
        fireTrackSelected(1, id)
    }

    /**
     * Only remembers and reports the id; the data source picks it up through selectedExtraTrackId
     * without a re-prepare.
     */
    private fun selectExtraTrack(id: String?) {
        rememberTrackSelection(3, id)
        fireTrackSelected(3, id)
    }

    /**
     * A null id is remembered but neither applied nor reported; a non-null id goes to the helper
     * when there is one and is reported either way.
     */
    private fun selectTextTrack(id: String?) {
        rememberTrackSelection(2, id)
        if (id == null) {
            return
        }
        trackChangeHelper?.selectTextTrack(id)
        fireTrackSelected(2, id)
    }

    private fun selectVideoTrack(id: String?) {
        Logger.e(TAG, "selectVideoTrack: id=$id")
        val source = mediaStreamSource ?: return
        rememberTrackSelection(0, id)
        if (id != null) {
            val selection = source.streamSets.findStreamAndGroupIndexById(id)
            if (selection == null) {
                Logger.e(TAG, "selectVideoTrack: no id matched")
                return
            }
            val newStream = selection.first
            val newIndex = selection.second
            val currentIndex = source.currentGroupIndex
            // DELEGATE: another group re-prepares. The same group hands the video track to the
            // helper and caps config.maxBitrate at its bitrate, writing 0 when the track has no
            // positive bitrate, as the automatic path does.
            when (sourceMode) {
                SourceMode.DELEGATE -> {
                    if (newIndex != currentIndex) {
                        Logger.e(TAG, "selectVideoTrack: change different group")
                        selectTrackFallback(newStream, newIndex)
                    } else {
                        val maxBitrate = (newStream.track as? VideoTrack)?.bitrate
                        // A stream without a video track ends the call here, before the group is
                        // recorded or any event is sent.
                        val nextVideoTrack = newStream.track as? VideoTrack ?: return
                        Logger.e(TAG, "selectVideoTrack: Delegate videoTrack=$nextVideoTrack")
                        trackChangeHelper?.setRequestedVideoTrack(nextVideoTrack, dropFrame = true)
                        if (maxBitrate != null && maxBitrate > 0) {
                            trackSelectionConfig?.maxBitrate = maxBitrate
                        } else {
                            trackSelectionConfig?.maxBitrate = 0
                        }
                    }
                }
                // HELPER: with no helper, or across groups, it re-prepares through the fallback.
                // In the same group the helper changes the track in place, and if it refuses, the
                // exact stream is prepared rather than the group's adaptive one.
                SourceMode.HELPER -> {
                    if (trackChangeHelper == null) {
                        selectTrackFallback(newStream, newIndex)
                    } else if (newIndex != currentIndex) {
                        Logger.e(TAG, "selectVideoTrack: trackChangeHelper change different group [$newIndex, $currentIndex] ")
                        selectTrackFallback(newStream, newIndex)
                    } else {
                        val newVideoTrack = newStream.track as? VideoTrack ?: return
                        val changeHelper = checkNotNull(trackChangeHelper)
                        if (!changeHelper.changeVideoTrack(newVideoTrack)) {
                            switchStream(newStream)
                        }
                    }
                }
                else -> selectTrackFallback(newStream, newIndex)
            }
            updateCurrentGroupIndex(newIndex)
        } else {
            // Automatic selection: the bitrate cap is reset to 0. Under autoVideoGroupSelection,
            // playback re-prepares with the first stream of the first all-ABR group, even when
            // that is already the current stream.
            trackSelectionConfig?.maxBitrate = 0
            if (PlayerFlags.autoVideoGroupSelection) {
                val stream = source.streamSets
                    .firstOrNull { set -> set.streams.all { it.isAbr } }
                    ?.streams
                    ?.firstOrNull()
                if (stream != null) {
                    switchStream(stream)
                    source.streamSets.findStreamAndGroupIndexById(stream.id)?.let {
                        updateCurrentGroupIndex(it.second)
                    }
                }
            }
        }
        // Reported for both a chosen id and a null one, unless an early return above ended the
        // call.
        fireTrackSelected(0, id)
    }

    /**
     * Equal dimensions are ignored; a null one is stored silently, and only a non-null change is
     * announced.
     */
    private fun setMediaDimension(dimension: Dimension?) {
        if (mediaDimension == dimension) {
            return
        }
        mediaDimension = dimension
        if (dimension != null) {
            notifyEvent(PlayerEvent.DimensionChanged(dimension))
        }
    }

    /**
     * Matches every renderer of the type, rebuilding the selector parameters once per match; -1
     * matches nothing. Without a player or selector nothing happens, though setTrackDisabled has
     * already recorded the flag.
     */
    private fun setRendererDisabled(rendererType: Int, disabled: Boolean) {
        val player = exoPlayer ?: return
        val selector = trackSelector ?: return
        for (index in 0 until player.rendererCount) {
            if (rendererType != -1 && player.getRendererType(index) == rendererType) {
                selector.setParameters(selector.buildUponParameters().setRendererDisabled(index, disabled).build())
            }
        }
    }

    /**
     * Only the bandwidth cap and seek params are taken from the new params. A non-positive
     * maxBandwidth puts 0 in the config, while the meter and playbackParams get the raw value: -1
     * gives config 0 and meter -1.
     */
    private fun applyPlaybackParams(params: PlaybackParams) {
        val config = trackSelectionConfig
        if (config != null && config.maxBandwidth != params.maxBandwidth) {
            config.maxBandwidth = if (params.maxBandwidth > 0L) params.maxBandwidth else 0L
        }
        val features = mediaStreamSource?.features ?: emptySet()
        // The meter cap follows only for sources with BANDWIDTH_THROTTLING.
        if (features.contains(PlayerFeature.BANDWIDTH_THROTTLING)) {
            bandwidthMeter?.setMaxBitrate(params.maxBandwidth)
        }
        playbackParams.maxBandwidth = params.maxBandwidth
        // New seek params are pushed into the live player and stored in playbackParams, which
        // restarts and stream switches prepare with.
        if (params.seekParams != playbackParams.seekParams) {
            exoPlayer?.setSeekParameters(params.seekParams.toSeekParameters())
            playbackParams.seekParams = params.seekParams
        }
    }

    /**
     * An unchanged multiplier is ignored; otherwise the live player's volume is recomputed as
     * volume times multiplier.
     */
    private fun setVolumeMultiplier(multiplier: Float) {
        if (volumeMultiplier == multiplier) {
            return
        }
        volumeMultiplier = multiplier
        exoPlayer?.volume = volume * multiplier
    }

    /**
     * The default argument reads the current surface. With a surface, the caps are the reported
     * viewport, or else a square of the screen's shorter side: 1920x1080 gives 1080 by 1080.
     * Without a surface both are -1. Before createPlayer makes a config nothing happens.
     */
    private fun updateViewportConstraints(hasSurface: Boolean = surface != null) {
        val config = trackSelectionConfig ?: return
        if (hasSurface) {
            if (viewportWidth > 0 && viewportHeight > 0) {
                config.maxViewportWidth = viewportWidth
                config.maxViewportHeight = viewportHeight
            } else {
                val size = screenSize
                val min = minOf(size.x, size.y)
                config.maxViewportWidth = min
                config.maxViewportHeight = min
            }
        } else {
            config.maxViewportWidth = -1
            config.maxViewportHeight = -1
        }
    }

    private fun stopPlayer(hardReset: Boolean) {
        Logger.e(TAG, "stop: hardReset=$hardReset")
        exoPlayer?.stop()
        stopInternal(hardReset)
    }

    /**
     * Seeds the helper with the video and audio tracks remembered on the source, looking each id
     * up across all groups; a missing id or a stream of the other kind gives null. prepare calls
     * it after createPlayer, so trackSelector is the new player's.
     */
    private fun createTrackChangeHelper(source: MediaStreamSource, trackSelector: DefaultTrackSelector?): TrackChangeHelper {
        val videoTrackId = source.selectedTrackIds[0]
        val videoStream = if (videoTrackId != null) source.streamSets.findStream { it.id == videoTrackId } else null
        val videoTrack = videoStream?.track as? VideoTrack
        var audioTrack: AudioTrack? = null
        val audioTrackId = source.selectedTrackIds[1]
        if (audioTrackId != null) {
            val audioStream = source.streamSets.findStream { it.id == audioTrackId }
            if (audioStream != null) {
                audioTrack = audioStream.track as? AudioTrack
            }
        }
        return TrackChangeHelper(videoTrack, audioTrack, trackSelector, dolbyVision)
    }

    /**
     * Checks only when a previous playlist exists and the check is armed; the first comparison
     * disarms it. Progress means a higher media sequence, or the same one newly carrying an end
     * tag. Example: last 100 without end tag, new 100 without: error and stop; new 101: logged as
     * restored. With no previous playlist the arming waits.
     */
    private fun checkPlaylistStuck(playlist: HlsMediaPlaylist): Boolean {
        val last = lastPlaylist
        if (last != null) {
            if (!playlistStuck) {
                return false
            }
            playlistStuck = false
            val sequenceDiff = playlist.mediaSequence - last.mediaSequence
            val updated = sequenceDiff > 0L || (sequenceDiff == 0L && !last.hasEndTag && playlist.hasEndTag)
            val describe = { it: HlsMediaPlaylist -> "[seq=${it.mediaSequence}, endTag=${it.hasEndTag}]" }
            if (!updated) {
                Logger.e(TAG, "Playlist still stuck! curr= ${describe(playlist)}, last${describe(last)}")
                val uri = playlist.baseUri.toUri()
                // Wrapped as a source error with ExoPlayer's unspecified IO code, so it passes
                // through handleError like any player error.
                val error = ExoPlaybackException.createForSource(
                    HlsPlaylistTracker.PlaylistStuckException(uri),
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                )
                handleError(error)
                // A hard stop, which also clears lastPlaylist, the stuck state and the meter
                // listener.
                stop()
                return true
            }
            Logger.e(TAG, "Playlist restored! (from stuck)")
        }
        return false
    }

    /**
     * ExoPlayer plays only when both the focus verdict and the user's wish are true; the wish
     * defaults to the stored value. Without a player nothing happens, and rebase applies the same
     * rule to the next one.
     */
    private fun updatePlayWhenReady(
        playWhenReadyByAudioFocus: Boolean,
        playWhenReady: Boolean = this.playWhenReady,
        by: String = ""
    ) {
        Logger.e(
            TAG,
            "updatePlayWhenReady: playWhenReadyByAudioFocus=$playWhenReadyByAudioFocus, playWhenReady=$playWhenReady, by=`$by`"
        )
        exoPlayer?.playWhenReady = playWhenReadyByAudioFocus && playWhenReady
    }

    /**
     * The first adaptive stream of the target group wins over the one asked for. The requested
     * stream is prepared only when the group has none, is empty or the index is out of range.
     */
    private fun selectTrackFallback(stream: MediaStream, groupIndex: Int) {
        val streamSets = mediaStreamSource?.streamSets ?: return
        var adaptiveStream: MediaStream? = null
        val group = streamSets.getOrNull(groupIndex)
        if (group != null) {
            val streams = group.streams
            if (streams.isNotEmpty()) {
                adaptiveStream = streams.firstOrNull { it.track?.isAdaptive == true }
            }
        }
        switchStream(adaptiveStream ?: stream)
    }

    /**
     * Re-prepares without reset, using a copy of the source that starts on the given stream, then
     * seeks back: a VOD switch at 42000 ms resumes at 42000. Live sources skip that seek, and so
     * do DVR sources last told they are at the live edge.
     */
    private fun switchStream(stream: MediaStream) {
        // Read before prepare, while the old player is still prepared.
        var position = currentPosition
        if (stream.isLive) {
            position = Long.MAX_VALUE
        }
        val source = mediaStreamSource
        if (source != null) {
            val liveInfo = source.liveInfo
            if (liveInfo != null && liveInfo.isDvr && liveEdge == true) {
                position = Long.MAX_VALUE
            }
        }
        prepare(mediaStreamSource!!.copy(stream = stream), playbackParams, false)
        if (position != Long.MAX_VALUE) {
            seekTo(position)
        }
    }

    /**
     * Runs on every first-frame callback; while the config stays fixed, each one schedules a 3000
     * ms timer that makes selection adaptive and invalidates the load control.
     */
    private fun scheduleAdaptiveTrackSelection() {
        val config = trackSelectionConfig
        if (config != null && config.isFixed) {
            disposables += PlayerSchedulers.schedule(3000L) {
                Logger.i(TAG, "change `TrackSelection` strategy, `ADAPTIVE`")
                trackSelectionConfig?.isFixed = false
                loadControl?.invalidate()
            }
        }
    }

    /**
     * Builds the selection config, load control, track selector, optional audio chain and
     * renderers factory, storing each on the engine. It then builds an ExoPlayer on this engine's
     * looper with this engine's listeners added.
     */
    private fun createPlayer(
        params: PlaybackParams,
        bandwidthMeter: BandwidthMeter,
        audioSink: ThreadSafeSink?,
        audioEffectProcessor: AudioEffectProcessor? = null,
        features: Set<PlayerFeature>,
        dimension: Dimension?
    ): ExoPlayer {
        Logger.e(TAG, "createPlayer: params =$params, audioSink = $audioSink")
        audioProcessorChain?.release()
        exoPlayer?.release()
        val config = TrackSelectionConfig()
        trackSelectionConfig = config
        val (baseLoadControl, trackSelectionFactory) = createLoadControl(params, config)
        val adaptiveLoadControl = AdaptiveLoadControl(baseLoadControl)
        loadControl = adaptiveLoadControl
        val selector: DefaultTrackSelector =
            ExtendedTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, trackSelectionFactory)
        val parametersBuilder = selector.buildUponParameters().setAllowVideoMixedMimeTypeAdaptiveness(true)
        // Dolby Vision video is preferred only when dolbyVision is set; E-AC-3 JOC audio is
        // preferred in every case, and the default selection flag is ignored when choosing text
        // tracks.
        if (dolbyVision) {
            parametersBuilder.setPreferredVideoMimeType("video/dolby-vision")
        }
        val audioParametersBuilder = parametersBuilder.setPreferredAudioMimeType("audio/eac3-joc").setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT)
        selector.setParameters(audioParametersBuilder.build())
        // The audio chain exists only with an audio sink; it routes audio to that sink.
        val chain = if (audioSink == null) {
            null
        } else {
            AudioProcessorChain().apply {
                add(SinkAudioProcessor(audioSink))
            }
        }
        trackSelector = selector
        audioProcessorChain = chain
        this.features = features
        val factory = ExtendedRenderersFactory(context, chain, audioEffectProcessor, features, dimension, clientId, videoFilterHolder)
        factory.setDecoderSelector(DecoderSelector(features))
        // Decoder choice follows the features, and decoder fallback follows the params.
        factory.setEnableDecoderFallback(params.enableDecoderFallback)
        renderersFactory = factory
        // ExoPlayer expects calls on the looper given here, which is the looper the engine's
        // handler posts to.
        val player = ExoPlayer.Builder(context, factory)
            .setTrackSelector(selector)
            .setLoadControl(adaptiveLoadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setUseLazyPreparation(false)
            .setLooper(looper)
            .build()
        // The effect processor follows the new player's playback thread (no session slot: it posts its settings there).
        audioEffectProcessor?.setLooper(player.playbackLooper)
        addPlayerListeners(player)
        return player
    }

    /**
     * Buffer durations come straight from the params. The selection factory is built from the
     * params' selection type and the new config, so later writes to that config reach adaptive
     * selection.
     */
    private fun createLoadControl(params: PlaybackParams, config: TrackSelectionConfig): Pair<LoadControl, ExoTrackSelection.Factory> {
        Logger.d(TAG, "create '${params.trackSelectionType.name}' TrackSelection")
        val trackSelectionFactory = { params.trackSelectionType.createFactory(params, config) }
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                params.minBufferMs,
                params.maxBufferMs,
                params.bufferForPlaybackMs,
                params.bufferForPlaybackAfterRebufferMs
            )
            .build() to trackSelectionFactory()
    }

    /**
     * The media item comes from the content id, the stream and the live flag. HLS and DASH sources
     * get the DRM provider plus their own tracker or parser, and every other type is loaded
     * progressively with the same provider.
     */
    private fun createMediaSource(
        source: MediaStreamSource,
        stream: MediaStream,
        dataSourceFactory: DataSource.Factory
    ): MediaSource {
        val mediaItem = createMediaItem(source.contentId, stream, source.isLive)
        val drmSessionProvider = createDrmSessionManagerProvider()
        var resolutionRange: IntRange? = null
        return when (stream.type) {
            StreamType.HLS -> {
                val trackerFactory = createPlaylistTrackerFactory(stream, source)
                val liveInfo = source.liveInfo
                val minOffsetMs: Long
                val maxOffsetMs: Long
                // Live DVR HLS gives the variant filter a 5000 to 10000 ms offset window;
                // everything else passes 0 and 0.
                if (source.isLive && liveInfo != null && liveInfo.isDvr) {
                    minOffsetMs = 5000L
                    maxOffsetMs = 10000L
                } else {
                    minOffsetMs = 0L
                    maxOffsetMs = 0L
                }
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(source.features.contains(PlayerFeature.CHUNKLESS_PREPARATION))
                    .setPlaylistTrackerFactory(trackerFactory)
                    .setDrmSessionManagerProvider(drmSessionProvider)
                val features = source.features
                // A range is passed only when limiting is on and the minimum is positive: minimum
                // 360 and maximum 1080 give 360..1080; otherwise it stays null.
                if (playbackParams.limitResolution && playbackParams.minResolution > 0) {
                    resolutionRange = playbackParams.minResolution..playbackParams.maxResolution
                }
                val initialBandwidth = playbackParams.initialBandwidth
                factory.setPlaylistParserFactory(HlsVariantFilter(features, resolutionRange, initialBandwidth, minOffsetMs, maxOffsetMs))
                    .createMediaSource(mediaItem)
            }
            StreamType.DASH -> {
                // Low-latency DASH switches to DELEGATE mode and raises lowLatencyMode, which
                // prepare then reports in LiveStarted and uses for the announced latency mode.
                if (isLowLatencyDash(source)) {
                    Logger.e(TAG, "createDashMediaSource : DashMediaSource w LowLatencyConfiguration")
                    sourceMode = SourceMode.DELEGATE
                    lowLatencyMode = true
                } else {
                    Logger.e(TAG, "createDashMediaSource : DashMediaSource")
                }
                val factory = DashMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmSessionProvider)
                val rawStream = source.manifests?.rawStreams?.get(stream.uri.toString())
                // A preloaded manifest is parsed through the filtering parser only for VOD. A
                // stream that supports marks is reset to its mark first, and any failure falls
                // back to loading the manifest by URI.
                if (rawStream != null && !source.isLive) {
                    val parser = ManifestParser(filters = listOf(ManifestFilter()))
                    val parserFactory = factory.setManifestParser(parser)
                    runCatching {
                        if (rawStream.markSupported()) {
                            rawStream.reset()
                        }
                        parserFactory.createMediaSource(parser.parse(stream.uri, rawStream), mediaItem)
                    }.getOrElse {
                        parserFactory.createMediaSource(mediaItem)
                    }
                } else {
                    factory.createMediaSource(mediaItem)
                }
            }
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .setDrmSessionManagerProvider(drmSessionProvider)
                .createMediaSource(mediaItem)
        }
    }

    private fun createVideoFilterIfSupported(
        context: Context,
        features: Set<PlayerFeature>?,
        dimension: Dimension?,
        clientId: String?,
        switchable: Boolean = false
    ): VideoEffect.Renderer? {
        return if (canUseVideoFilter(features, dimension, clientId)) {
            createVideoFilter(context, clientId!!, switchable)
        } else {
            null
        }
    }

    /**
     * Groups are scanned in order and the first DASH stream wins; null when there is none, which
     * also makes isUltraLowLatencyStream false.
     */
    private fun findFirstMatchingTrack(source: MediaStreamSource): MediaStream? {
        return source.streamSets.flatMap { it.streams }.firstOrNull { ultraLowLatencyStreamFilter(it) }
    }

    /**
     * Low-latency DASH starts on the first DASH stream. Otherwise playback starts on the source's
     * start stream, and an adaptive start track puts the engine in HELPER mode.
     */
    private fun selectInitialStream(source: MediaStreamSource): MediaStream? {
        val stream: MediaStream?
        if (isLowLatencyDash(source)) {
            stream = findFirstMatchingTrack(source)
        } else {
            stream = source.stream
            if (stream?.track?.isAdaptive == true) {
                sourceMode = SourceMode.HELPER
            }
        }
        // A null result makes prepare return after it has already stopped and released the old
        // player, so the engine is left with no player and its state unchanged.
        return stream
    }

    private fun handleDecoderInitialized(
        trackType: Int,
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
        val features = mediaStreamSource?.features
        // Timing is recorded only for sources with TRACE_PLAYBACK_START_TIME, and only while the
        // shared start-time timer runs.
        if (features != null && features.contains(PlayerFeature.TRACE_PLAYBACK_START_TIME)) {
            val timer = PlaybackTimer.getPLAYBACK_START_TIME()
            if (timer.isEnabled) {
                // The span is backdated by the init duration: a decoder that took 120 ms is
                // recorded as starting 120 ms before now.
                timer.record("init decoder $decoderName", PlaybackTimer.now() - initializationDurationMs)
                timer.mark("init decoder $decoderName")
            }
        }
        analyticsListener?.invoke(
            AnalyticsEvent.DecoderInitialized(toTrackType(trackType), decoderName, initializationDurationMs)
        )
    }

    private fun handleInputFormatChanged(trackType: Int, format: Format) {
        analyticsListener?.invoke(AnalyticsEvent.InputFormatChanged(toTrackType(trackType), format.toTrack(trackType)))
    }

    private fun handleMetadata(metadata: Metadata) {
        val items = ArrayList<MediaMeta>()
        for (index in 0 until metadata.length()) {
            val entry = metadata.get(index)
            // TextInformationFrame and PrivFrame are Id3Frame subclasses, so they must be tested
            // before Id3Frame to keep their own conversion.
            val item: MediaMeta? = when (entry) {
                is PrivFrame -> {
                    val privateData = entry.privateData
                    // PRIV frames with no data are skipped.
                    if (privateData != null && privateData.isNotEmpty()) {
                        PrivFrameMetadata.of(entry.owner, privateData)
                    } else {
                        null
                    }
                }
                is TextInformationFrame -> TextFrameMetadata(entry.id, entry.description, entry.value)
                is Id3Frame -> Id3FrameMetadata(entry.id, entry, entry.toString().toByteArray(Charsets.UTF_8))
                is NmssTrack -> {
                    frameMetadataTracker.onNmssTrack(entry)
                    null
                }
                else -> {
                    // Unknown entries are named by their wrapped format's MIME type when there is
                    // one, or else by class name, and carry their text form as UTF-8 bytes.
                    val name = entry.wrappedMetadataFormat?.sampleMimeType ?: entry.javaClass.simpleName
                    RawMetadata(name, entry, entry.toString().toByteArray(Charsets.UTF_8))
                }
            }
            if (item != null) {
                Logger.i(TAG, "metadata: $item")
                items.add(item)
            }
        }
        if (items.isNotEmpty()) {
            eventListener?.invoke(PlayerEvent.MetadataChanged(items))
        }
    }

    /**
     * A PlayerException anywhere in the cause chain replaces the ExoPlayer error. SECURE_VOD
     * streams are mapped instead: a crypto failure gives DECRYPTION_FAILED with a message and the
     * error as cause; an HTTP response-code failure gives LICENSE_ERROR with neither; anything
     * else gives UNKNOWN with the error as cause. The player is not stopped here.
     */
    private fun handleError(error: PlaybackException) {
        var throwable: Throwable = error.findCause { it is PlayerException } ?: error
        val protections: List<ContentProtection>? = currentStream?.protections
        if (protections != null && protections.any { it.drmSystem == DrmSystem.SECURE_VOD }) {
            throwable = when {
                error.hasCause { it is MediaCodec.CryptoException } ->
                    SecureVod.DECRYPTION_FAILED.toPlayerException(
                        "Failed to decrypt stream. Invalid key provided",
                        error
                    )
                error.hasCause { it is HttpDataSource.InvalidResponseCodeException } ->
                    SecureVod.LICENSE_ERROR.toPlayerException()
                else ->
                    SecureVod.UNKNOWN.toPlayerException(cause = error)
            }
        }
        this.error = throwable
        eventListener?.invoke(PlayerEvent.Error(throwable))
    }

    /**
     * ExoPlayer's state 1 becomes IDLE and clears the sizes, 2 becomes BUFFERING, 3 sets prepared
     * and picks PLAYING or PAUSED, and 4 becomes FINISHED; repeats raise nothing. FINISHED holds
     * against idle and buffering reports until a ready report or prepare's PREPARING replaces it.
     */
    private fun handlePlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
        Logger.e(
            TAG,
            "onPlayerStateChanged: playWhenReady = $playWhenReady, playbackState = ${playbackStateToString(playbackState)}"
        )
        val newState: PlaybackEngine.PlayerState? = when (playbackState) {
            1 -> {
                videoWidth = null
                videoHeight = null
                if (state != PlaybackEngine.PlayerState.FINISHED) PlaybackEngine.PlayerState.IDLE else null
            }
            2 -> if (state == PlaybackEngine.PlayerState.BUFFERING || state == PlaybackEngine.PlayerState.FINISHED) null else PlaybackEngine.PlayerState.BUFFERING
            3 -> {
                prepared = true
                if (playWhenReady) PlaybackEngine.PlayerState.PLAYING else PlaybackEngine.PlayerState.PAUSED
            }
            4 -> if (state == PlaybackEngine.PlayerState.FINISHED) null else PlaybackEngine.PlayerState.FINISHED
            else -> null
        }
        if (newState != null) {
            state = newState
        }
        // Positions are cached on every report while prepared, so they survive into the unprepared
        // state.
        if (prepared) {
            lastPosition = exoPlayer?.currentPosition ?: 0L
            lastDuration = exoPlayer?.duration ?: 0L
        }
        // A seek ends at the next ready report; if playback ends or goes idle instead, seeking
        // stays raised until the next stop.
        if (playbackState == 3 && seeking) {
            Logger.e(TAG, "seekFinished: currentPosition = $currentPosition")
            seeking = false
            eventListener?.invoke(PlayerEvent.SeekFinished(currentPosition))
        }
    }

    private fun handleRenderedFirstFrame() {
        Logger.e(TAG, "handleRenderedFirstFrame: ")
        scheduleAdaptiveTrackSelection()
        // The event goes out once per reset prepare, but the adaptive timer is scheduled on every
        // call.
        if (!renderedFirstFrame) {
            eventListener?.invoke(PlayerEvent.RenderedFirstFrame())
            renderedFirstFrame = true
        }
    }

    private fun fireTrackSelected(trackType: Int, id: String?) {
        eventListener?.invoke(PlayerEvent.TrackSelected(trackType, id))
    }

    private fun resolveStreamDimension(stream: MediaStream, dimension: Dimension?): Dimension? {
        return stream.resolveDimension(dimension)
    }

    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?
    ) {
        frameMetadataTracker.onFrameRendered(presentationTimeUs, releaseTimeNs, format)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val manifest = exoPlayer?.currentManifest ?: return
        // Only HLS and DASH manifests are reported; progressive sources and changes without a
        // manifest raise nothing.
        if (manifest is HlsManifest || manifest is DashManifest) {
            val listener = eventListener ?: return
            val timelineReason = toTimelineChangeReason(reason)
            listener.invoke(PlayerEvent.TimelineChanged(manifest, timelineReason, exoPlayer?.isCurrentMediaItemDynamic == true))
        }
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        // Audio decoders report with track type 1 and video decoders with 2; toTrackType remaps
        // both before the listener sees them.
        handleDecoderInitialized(1, eventTime, decoderName, initializationDurationMs)
    }

    override fun onCues(cueGroup: CueGroup) {
        handleCues(cueGroup.cues)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        analyticsListener?.invoke(AnalyticsEvent.BandwidthEstimate(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate))
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        handleVideoSizeChanged(
            videoSize.width,
            videoSize.height,
            videoSize.unappliedRotationDegrees,
            videoSize.pixelWidthHeightRatio
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        handleError(error)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        analyticsListener?.invoke(AnalyticsEvent.AudioSinkError(audioSinkError))
    }

    /**
     * Ignored with a log when there is no source or the state is IDLE or FINISHED, so selections
     * in PREPARING, BUFFERING, PLAYING and PAUSED go through; unknown types are ignored silently.
     */
    override fun selectTrack(trackType: Int, trackId: String?) {
        val source = mediaStreamSource
        if (source != null && state != PlaybackEngine.PlayerState.IDLE && state != PlaybackEngine.PlayerState.FINISHED) {
            when (trackType) {
                0 -> selectVideoTrack(trackId)
                1 -> selectAudioTrack(trackId)
                2 -> selectTextTrack(trackId)
                3 -> selectExtraTrack(trackId)
            }
            return
        }
        Logger.e(TAG, "selectTrack: mediaStreamSource = ${mediaStreamSource == null}, state == $state")
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        analyticsListener?.invoke(AnalyticsEvent.LoadCanceled(toLoadInfo(eventTime, loadEventInfo, mediaLoadData)))
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        analyticsListener?.invoke(AnalyticsEvent.LoadStarted(loadEventInfo.uri))
    }

    /**
     * Needs both a selector and a helper. An empty bundle drops the engine into RESTART mode, so
     * later selections re-prepare. In DELEGATE mode a non-empty bundle also applies the requests
     * the helper was holding. The bundle is reported either way.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val selector = trackSelector ?: return
        val changeHelper = trackChangeHelper ?: return
        changeHelper.onTracksChanged(selector, tracks) { result ->
            if (result.isFailed || !result.isApplied) {
                sourceMode = SourceMode.RESTART
            }
            when (sourceMode) {
                SourceMode.DELEGATE -> trackChangeHelper?.applyPendingSelection()
                else -> Unit
            }
            notifyEvent(PlayerEvent.TrackChanged(result))
        }
    }

    override fun prepare(mediaStreamSource: MediaStreamSource, playbackParams: PlaybackParams, reset: Boolean) {
        // A source with no groups is rejected with a Source Error before any teardown, so a
        // current player keeps running.
        if (mediaStreamSource.streamSets.isEmpty()) {
            eventListener?.invoke(PlayerEvent.Error(IllegalArgumentException("Source Error")))
            return
        }
        // reset marks a new playback: first-frame and cached position state are cleared, and
        // stopInternal does a hard reset. Stream switches and restarts pass false.
        if (reset) {
            renderedFirstFrame = false
            lastPosition = 0L
            lastDuration = 0L
        }
        // Saved before stopInternal clears audioEffects, so the previous playback's effects carry
        // over.
        var effects = audioEffects
        stopInternal(reset)
        releasePlayer()
        var stream = selectInitialStream(mediaStreamSource) ?: return
        Logger.e(
            TAG,
            "prepare : selectedStream #id = ${stream.id} #uri = ${stream.uri} feaature=${mediaStreamSource.features}"
        )
        this.playbackParams = playbackParams
        currentStream = stream
        this.mediaStreamSource = mediaStreamSource
        features = mediaStreamSource.features
        // PREPARING is entered before any player exists; ExoPlayer's first state report moves it
        // on.
        state = PlaybackEngine.PlayerState.PREPARING
        // The params' content id wins over the source's; it names the media for the data source
        // and for the started-content record.
        val contentId = playbackParams.contentId ?: mediaStreamSource.contentId
        val startPosition = mediaStreamSource.startPosition
        val secureVod = stream.protections?.firstOrNull { it.drmSystem == DrmSystem.SECURE_VOD }
        if (secureVod != null && StreamType.Companion.fromUri(stream.uri) == StreamType.FILE) {
            val path = stream.uri.path ?: ""
            stream = stream.copy(
                uri = "https:/$path".replace(".zip", ".m3u8", ignoreCase = true).toUri(),
                type = StreamType.HLS
            )
        }
        // A meter is obtained only when none is held, that is, at first use and after a hard
        // reset. Soft stops reuse it. Its throttle cap is set only when obtained; later caps go
        // through applyPlaybackParams. Throughput updates arrive on the shared player handler.
        var meter = bandwidthMeter
        if (meter == null) {
            meter = ExoUtils.getOrCreateBandwidthMeter(context)
            if (mediaStreamSource.features.contains(PlayerFeature.BANDWIDTH_THROTTLING)) {
                meter.setMaxBitrate(playbackParams.maxBandwidth)
            }
            meter.addEventListener(PlayerSchedulers.playerHandler, bandwidthListener)
            bandwidthMeter = meter
        }
        val dataSourceFactory = DataSources.create(
            context,
            mediaStreamSource,
            playbackParams,
            meter,
            stream,
            contentId,
            { selectedExtraTrackId },
            listeners
        )
        // Recorded on every prepare, stream switches and restarts included.
        if (contentId != null) {
            PlaybackHistory.onContentStarted(contentId)
        }
        var mediaSource = createMediaSource(mediaStreamSource, stream, dataSourceFactory)
        // Live streams use the live overrides for the player and the selection config.
        val effectiveParams = if (stream.isLive) playbackParams.forLive() else playbackParams
        // Each side-loaded subtitle with a URI becomes a single-sample source on its own data
        // source factory. WebVTT is assumed when no MIME type is given, and load errors are not
        // treated as end of stream. These sources are merged after the main source.
        val subtitles = mediaStreamSource.subtitles?.takeIf { it.isNotEmpty() }
        if (subtitles != null) {
            val subtitleMeter = meter
            val subtitleSources = subtitles.asSequence()
                .filter { it.uri != null }
                .map { subtitle ->
                    val subtitleDataSourceFactory = DataSources.create(context, subtitleMeter, interceptors = listeners)
                    val factory = SingleSampleMediaSource.Factory(subtitleDataSourceFactory)
                        .setTreatLoadErrorsAsEndOfStream(false)
                    val uri = subtitle.uri!!
                    val builder = MediaItem.SubtitleConfiguration.Builder(uri).setLanguage(subtitle.language)
                    val mimeType = subtitle.mimeType
                    factory.createMediaSource(
                        builder.setMimeType(mimeType ?: "text/vtt").setLabel(subtitle.label).setSelectionFlags(4).build(),
                        C.TIME_UNSET
                    )
                }
                .toList()
            val sources = (mutableListOf(mediaSource) + subtitleSources).toTypedArray()
            mediaSource = MergingMediaSource(*sources)
        }
        if (reset) {
            notifyEvent(PlayerEvent.Preparing(stream, TAG))
        }
        // The dimension is resolved against the stream, and a video filter is made only when
        // allowed. The filter's switchable form, if any, goes into the shared holder, and the
        // filter is recorded in the dimension's extras before the dimension is announced.
        val dimension = resolveStreamDimension(stream, mediaStreamSource.dimension)
        val currentFeatures = features
        val switchable = currentFeatures != null && currentFeatures.contains(PlayerFeature.DVA_VIDEO_FILTER_SWITCHABLE)
        val videoFilter = createVideoFilterIfSupported(context, currentFeatures, dimension, clientId, switchable)
        videoFilterHolder.filter = videoFilter as? SwitchableVideoFilter
        val filteredDimension = withVideoFilter(dimension, videoFilter)
        setMediaDimension(filteredDimension)
        if (stream.isLive) {
            analyticsListener?.invoke(AnalyticsEvent.LiveStarted(lowLatencyMode))
        }
        // The configured latency mode is announced only for low-latency DASH; every other stream
        // announces REDUCED_LATENCY.
        val latencyMode = if (lowLatencyMode) liveLatencyMode else LiveLatencyMode.REDUCED_LATENCY
        notifyEvent(PlayerEvent.LiveLatencyChanged(latencyMode))
        // Effects carried from the previous playback win; otherwise the source's own audio effect
        // is used. Passthrough sources play without effects.
        if (mediaStreamSource !is PassthroughMediaStreamSource) {
            if (effects == null) {
                effects = mediaStreamSource.audioEffect?.let { setOf(it) }
            }
        } else {
            effects = null
        }
        audioEffects = effects
        // The processor's own events go straight to the engine's listeners.
        val processor = AudioEffectProcessors.create(audioEffectFactories, audioEffects)
        if (processor != null) {
            processor.setEventListener { playerEvent ->
                eventListener?.invoke(playerEvent)
            }
            processor.setAnalyticsListener { analyticsEvent ->
                analyticsListener?.invoke(analyticsEvent)
            }
        }
        audioEffectProcessor = processor
        // The helper is built after createPlayer, so it sees the new trackSelector. rebase runs
        // last on the player that prepareInternal stored, and the source's live flag decides
        // whether the start position is ignored.
        val player = createPlayer(effectiveParams, meter, audioSink, processor, mediaStreamSource.features, filteredDimension)
        trackChangeHelper = createTrackChangeHelper(mediaStreamSource, trackSelector)
        prepareInternal(mediaSource, player, effectiveParams, audioEffects, mediaStreamSource.features)
        rebase(exoPlayer!!, startPosition, stream.isLive)
    }

    /**
     * Logged even without a listener. Reasons 0, 1 and 2 pass through, and every other reason is
     * reported as 4, so 5 also arrives as 4.
     */
    override fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {
        Logger.e(TAG, "onPositionDiscontinuity: reason=$reason")
        val listener = analyticsListener ?: return
        val discontinuityReason = when (reason) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 4
        }
        listener.invoke(AnalyticsEvent.PositionDiscontinuity(discontinuityReason))
    }

    /**
     * While prepared, reads the player's duration on each call and caches it, caching 0 without a
     * player; unprepared, it returns the last cached value.
     */
    @get:JvmName("durationProp") private val duration: Long
        get() {
            if (prepared) {
                lastDuration = exoPlayer?.duration ?: 0L
            }
            return lastDuration
        }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        handleInputFormatChanged(2, format)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        eventListener?.invoke(PlayerEvent.PlaybackSpeedChanged(playbackParameters.speed))
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        Logger.e(TAG, " onAudioSessionIdChanged : audioSessionId = $audioSessionId")
        eventListener?.invoke(PlayerEvent.AudioSessionIdChanged(audioSessionId))
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        handleDecoderInitialized(2, eventTime, decoderName, initializationDurationMs)
    }

    /**
     * Dispatches on the action's name; unknown names and payloads of the wrong type are ignored
     * without error.
     */
    fun sendAction(action: PlayerAction) {
        when (action.name) {
            "RELEASE_AUDIO_FOCUS" -> {
                // Focus is given up and the manager is replaced by one without the policy; the
                // engine keeps reading audioFocusPolicy for its own checks.
                audioFocusManager.release()
                audioFocusManager = AudioFocusManager(context, audioFocusListener, null)
            }
            "DIMENSION_REQUIRE" -> {
                // Recomputes the dimension as prepare does, adding the held filter when it is a
                // renderer. Whenever a dimension resolves, it produces an event; an unchanged
                // dimension is sent directly because setMediaDimension would ignore it.
                val dimension = mediaStreamSource?.dimension ?: return
                var resolved = currentStream?.resolveDimension(dimension)
                if (resolved != null) {
                    val filter = videoFilterHolder.filter
                    resolved = withVideoFilter(resolved, filter as? VideoEffect.Renderer)
                }
                Logger.e(TAG, "DIMENSION_REQUIRE dimension =$resolved")
                if (resolved != null) {
                    if (mediaDimension == resolved) {
                        notifyEvent(PlayerEvent.DimensionChanged(resolved))
                    } else {
                        setMediaDimension(resolved)
                    }
                }
            }
            "LIVE_EDGE" -> liveEdge = action.value as? Boolean
            "SOURCE_RESTART" -> restartSource(action.value as? RestartParams)
            "LIVE_LATENCY_CHANGED" -> {
                val latencyMode = action.value as? LiveLatencyMode
                if (latencyMode != null) {
                    // Assigning a different mode restarts the source through liveLatencyMode's
                    // observer; the same mode changes nothing.
                    liveLatencyMode = latencyMode
                }
            }
            "PLAYBACK_PARAMS" -> {
                val params = action.value as? PlaybackParams
                if (params != null) {
                    applyPlaybackParams(params)
                }
            }
            "MULTIVIEW_FRAME_METADATA" -> frameMetadataListener = action.value as? FrameMetadataListener
            "VIEWPORT_SIZE_CHANGED" -> {
                // Non-Point payloads are ignored; a Point replaces both sides and recomputes the
                // caps at once.
                val value = action.value
                if (value is Point) {
                    viewportWidth = value.x
                    viewportHeight = value.y
                    updateViewportConstraints()
                }
            }
            else -> Unit
        }
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        analyticsListener?.invoke(AnalyticsEvent.DroppedVideoFrames(droppedFrames, elapsedMs))
    }

    /**
     * Hard-stops engine state, clears the source and the first-frame flag, releases the player and
     * sets IDLE. ExoPlayer's stop is not called first, and the cached position and duration are
     * kept.
     */
    override fun release() {
        Logger.e(TAG, "release:")
        stopInternal()
        mediaStreamSource = null
        renderedFirstFrame = false
        releasePlayer()
        state = PlaybackEngine.PlayerState.IDLE
    }

    /**
     * While prepared, the player position is clamped to 0..duration and cached: at 61000 with
     * duration 60000 it reports 60000, and a negative position reports 0. With a duration of 0 or
     * less only the lower bound applies.
     */
    @get:JvmName("currentPositionProp") private val currentPosition: Long
        get() {
            if (prepared) {
                var position = 0L
                if (duration > 0L) {
                    val player = exoPlayer
                    if (player != null) {
                        position = player.currentPosition.coerceAtLeast(0L).coerceAtMost(duration)
                    }
                } else {
                    val player = exoPlayer
                    if (player != null) {
                        position = player.currentPosition.coerceAtLeast(0L)
                    }
                }
                lastPosition = position
            }
            return lastPosition
        }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // Only logs; loads without a format are skipped.
        val format = mediaLoadData.trackFormat ?: return
        Logger.e(
            TAG,
            "upstream-discarded: ${format.width}x${format.height}, buffer-duration=${eventTime.totalBufferedDurationMs}"
        )
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // E-AC-3 JOC and AC-4 input turns the effect processor off; any other audio format turns
        // it on.
        audioEffectProcessor?.setImmersiveAudio(
            format.sampleMimeType == "audio/eac3-joc" || format.sampleMimeType == "audio/ac4"
        )
        handleInputFormatChanged(1, format)
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat ?: return
        Logger.e(
            TAG,
            "downstream-changed: ${format.width}x${format.height}, buffer-duration: ${eventTime.totalBufferedDurationMs}"
        )
        val listener = analyticsListener ?: return
        // Formats that toTrack cannot map produce no event.
        val track = format.toTrack(mediaLoadData.trackType) ?: return
        listener.invoke(
            AnalyticsEvent.DownstreamChanged(
                track,
                mediaLoadData.mediaStartTimeMs,
                mediaLoadData.mediaEndTimeMs,
                eventTime.totalBufferedDurationMs
            )
        )
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        Logger.i(
            TAG,
            "load: `${loadEventInfo.uri}` bytes=${loadEventInfo.bytesLoaded}, buffer-duration: ${eventTime.totalBufferedDurationMs}"
        )
        analyticsListener?.invoke(AnalyticsEvent.LoadCompleted(toLoadInfo(eventTime, loadEventInfo, mediaLoadData)))
    }

    /**
     * The flag is recorded first, so it holds even without a player. Only with a player are the
     * renderers of the mapped type toggled and TrackDisabledChanged sent.
     */
    fun setTrackDisabled(trackType: Int, disabled: Boolean) {
        disabledTracks[trackType] = disabled
        if (exoPlayer == null) {
            return
        }
        setRendererDisabled(toRendererType(trackType), disabled)
        notifyEvent(PlayerEvent.TrackDisabledChanged(disabled, trackType))
    }

    override fun seekTo(positionMs: Long) {
        Logger.e(TAG, "seekTo: positionMs = $positionMs")
        // In PLAYING, PAUSED, BUFFERING or FINISHED with a positive duration, the target is
        // clamped to 0..duration: -500 gives 0, and 90000 with duration 60000 gives 60000. Other
        // states pass it unclamped.
        var target = when (state) {
            PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.PAUSED, PlaybackEngine.PlayerState.BUFFERING, PlaybackEngine.PlayerState.FINISHED -> {
                if (duration <= 0L) {
                    positionMs
                } else {
                    positionMs.coerceAtLeast(0L).coerceAtMost(duration)
                }
            }
            else -> positionMs
        }
        // Compares the requested position, not the clamped one: a paused seek to exactly the
        // duration is pushed 1000 ms past it.
        if (state == PlaybackEngine.PlayerState.PAUSED && positionMs == duration) {
            target = duration + 1000
        }
        // SeekStarted goes out only while prepared and reports the requested position, not the
        // clamped target.
        if (prepared) {
            seeking = true
            eventListener?.invoke(PlayerEvent.SeekStarted(positionMs, currentPosition))
        }
        // Long.MAX_VALUE means the default position and is never parked, so without a player it is
        // dropped.
        if (positionMs == Long.MAX_VALUE) {
            exoPlayer?.seekToDefaultPosition()
        } else {
            val player = exoPlayer
            if (player != null) {
                player.seekTo(target)
            } else {
                // rebase replays this on the next player unless the stream is live.
                pendingSeekPosition = target
            }
        }
    }

    override fun onMetadata(metadata: Metadata) {
        handleMetadata(metadata)
    }

    fun isTrackDisabled(trackType: Int): Boolean {
        return disabledTracks[trackType] ?: false
    }

    /**
     * ExoPlayer gives both values together here, so handlePlayerStateChanged can choose PLAYING or
     * PAUSED on a ready report.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        handlePlayerStateChanged(playbackState, playWhenReady)
    }

    /**
     * Content duration and position equal the totals here.
     */
    @get:JvmName("contentDurationProp") private val contentDuration: Long
        get() = duration

    @get:JvmName("contentPositionProp") private val contentPosition: Long
        get() = currentPosition

    override fun onRenderedFirstFrame() {
        handleRenderedFirstFrame()
    }

    /**
     * Unprepared, it reports the cached current position rather than 0.
     */
    @get:JvmName("bufferedPositionProp") private val bufferedPosition: Long
        get() = if (prepared) {
            exoPlayer?.bufferedPosition ?: 0L
        } else {
            currentPosition
        }

    @get:JvmName("selectedTrackIdsProp") private val selectedTrackIds: Map<Int, String>
        get() = mediaStreamSource?.selectedTrackIds ?: emptyMap()

    override fun onIsLoadingChanged(isLoading: Boolean) {
        eventListener?.invoke(PlayerEvent.LoadingChanged(isLoading))
    }

    override fun stop() {
        stopPlayer(true)
    }

    /**
     * Every create builds a separate engine on the application context; withSource ignores the
     * source and does the same.
     */
    class Factory @JvmOverloads constructor(
        private val context: Context,
        private val audioSink: ThreadSafeSink? = null,
        private val audioFocusPolicy: AudioFocusPolicy? = null,
        private val audioEffectFactories: Array<AudioProcessor.AudioProcessorFactory?>? = null,
        private val listeners: List<ForwardingListener>? = null,
        private val looper: Looper = PlayerSchedulers.playerLooper,
        private val clientId: String? = null
    ) : PlaybackEngine.PlayerFactory {

        override fun create(): PlaybackEngine {
            // The engine holds the application context rather than whatever context the factory
            // was given.
            return MediaPlayerImpl(
                context.applicationContext,
                audioSink,
                audioFocusPolicy,
                audioEffectFactories,
                listeners,
                looper,
                clientId
            )
        }

        override fun withSource(mediaStreamSource: MediaStreamSource?): PlaybackEngine {
            return create()
        }
    }

    /**
     * RESTART re-prepares with another stream for audio and video changes. HELPER lets
     * TrackChangeHelper change tracks within the current group. DELEGATE, set for low-latency
     * DASH, hands video requests to the helper and applies pending selections when tracks change.
     */
    private enum class SourceMode {
        RESTART,
        HELPER,
        DELEGATE
    }

    /**
     * Only throughput updates are forwarded; per-sample callbacks are ignored. prepare registers
     * it on the shared player handler.
     */
    private inner class BandwidthListener : ThrottlingBandwidthMeter.ThroughputListener {
        override fun onThroughputUpdate(elapsedMs: Long, bytesTransferred: Long, bitrateEstimate: Long) {
            analyticsListener?.invoke(AnalyticsEvent.ThroughputSample(elapsedMs, bytesTransferred, bitrateEstimate))
        }

        override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long) {}
    }

    companion object {
        /**
         * Also sent as the tag of the Preparing event.
         */
        private const val TAG = "OxePlayer"
        private const val DEBUG = false
    }
}
