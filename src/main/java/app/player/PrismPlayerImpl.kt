/*
 * Plays one media source at a time. It loads the source through a MediaLoader on a reactive chain,
 * adjusts the loaded Media (service name, DVA, bandwidth throttling), picks base tracks and stacks
 * PlaybackEngine factory layers into an engine. It then turns the engine's state and events into
 * this player's PlayerState and listener callbacks. A load runs in this order: load sets LOADING,
 * setTransitionSource fetches the media, onMediaPrepared and onMediaLoaded run and state reaches
 * LOADED, then play or resumeAfterLoad calls prepareInternal. resetInternal clears nearly all
 * per-media fields; release also unregisters the player for good. innerPlayer and previousPlayer
 * share the engine role while a transition runs, and currentPlayer() picks which of them answers.
 */
package app.player

import analytics2.AnalyticsCollector
import analytics2.PlaybackProperties
import analytics2.PlayerListener
import ads.AdDisplayContainerImpl
import ads.AdInfo2 as AdInfo
import ads.QualityObservable
import ads.StreamDisplayContainer
import ads2.AudioTrack
import ads2.Track
import ads2.TrackGroup
import ads2.VideoQuality
import ads2.VideoTrack
import ads2.VideoTrackMapper
import ads2.trackSelectionOf
import android.graphics.Point
import android.os.SystemClock
import android.view.Surface
import app.media.ActivityLifecycleTracker
import app.media.ExtensionLoader
import app.media.Media
import app.media.MediaLoader
import app.media.DefaultLoadControlFactory
import app.media.PlayerListener as MediaSession
import app.media.MediaSessionRegistry
import app.media.MediaSource
import app.media.MetaHintSource as MediaSourceRef
import app.media.MediaText
import app.media.MultiTrack
import app.media.PlaybackRecord
import app.media.PlayerFeature
import com.navercorp.android.selective.livecommerceviewer.R
import app.media.BasePlayerBinder as StreamSourceBinder
import app.media.StreamType
import app.media.FeaturesKt.isFeatureSupported
import app.media.SourceExtensionsKt
import app.media2.LiveMetadata
import app.media2.Metadata2
import app.media2.MetadataProvider
import app.media2.MetadataListKt
import app.scheduler.DVA_THREAD
import app.scheduler.PlayerSchedulersKt.getPlayerLooper
import app.tracker.PlaybackTracker
import app.util.addCancelable
import app.util.addDisposable
import app.util.findStream
import app.util.logMedia
import app.util.TrackSelectionKt
import app.util.withDva
import app.util.withSchedulers
import app.util.withoutDva
import audio.mixing.AudioProcessor
import audio.mixing.TrackType
import bandwidth.BandwidthPolicy
import cast.CastEvent
import cast.CastOn
import cast.CastProvider
import com.naver.prismplayer.live.DebugLiveProvider
import com.naver.prismplayer.live.LiveProvider
import com.naver.prismplayer.live.LiveStatus
import com.naver.prismplayer.live.TimeMachineLiveProvider
import com.naver.prismplayer.live.destructureLiveExtra
import lorbetor.DvaSupportKt.isDvaSupported as supportsDva
import logging.Logger2
import app.player.Player.PlayerState
import app.player.LatencyMode as LiveLatencyMode
import app.player.PlayerAction as BroadcastItem
import app.player.ClippingPlayer as ClippingPlaybackEngine
import app.player.ErrorHandler as ErrorInterceptor
import app.player.StuckPlaylistPolicy as DvaInterceptor
import app.player.RetryPolicy as FailInterceptor
import app.player.PlayerState as EngineEvent
import app.player.MediaPlayerImpl as ExoPlaybackEngine
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

/**
 * Most of the mutable fields below belong to one load; resetInternal clears them, and reload
 * copies back only the source, session and loader. The setters funnel into the engine through
 * currentPlayer(), so a value set while no engine exists is only stored. onMediaLoaded or
 * prepareInternal pushes it to the next engine.
 */
class PrismPlayerImpl : AbstractPlayer() {
    /**
     * The session callbacks for the current source. load sets it, reload carries it across its
     * reset, and onStop notifies it and then clears it.
     */
    private var activeSession: MediaSession? = null
    /**
     * Starts at Int.MAX_VALUE, so the first PLAYER_PRIORITY property with any other value reaches
     * the session's priority callback.
     */
    private var playerPriority = Int.MAX_VALUE
    /**
     * True from onMediaPrepared until onStop. It stops the session start from running twice per
     * load, and it blocks setLiveProvider during playback.
     */
    private var started = false
    /**
     * The engine built for the current media. It is null during load and between
     * prepareTransitionInternal and the next createPlayer, while currentPlayer() may still answer
     * with previousPlayer.
     */
    private var innerPlayer: PlaybackEngine? = null
    /**
     * Makes onPlayStarted fire once per load, on the first INITIAL_BUFFERING or BUFFERING state.
     */
    private var bufferingStarted = false
    /**
     * Set by seekInternal and read when the engine reports TimeRange and Buffering events, so
     * listeners learn whether a seek came from seekTo. The Buffering event clears it.
     */
    private var seeking = false
    /**
     * Filled by upsert from three places: the metadata provider, the engine's MetadataChanged
     * events and live-provider data. resetInternal empties it.
     */
    private val metadataList = ArrayList<Metadata2>()
    /**
     * True once content, not an ad, has rendered or started buffering. It backs isPlayingContent.
     */
    private var renderedFirstFrame = false
    /**
     * Taken by suspend and consumed by restore. While it is set, suspend returns null instead of
     * taking a second snapshot.
     */
    private var snapshot: PlayerSnapshot? = null
    /**
     * Holds the load chain, the live-provider subscription and the lifecycle subscription. It is
     * cleared when a load finishes or fails, and by stopFromPlayer with reset.
     */
    private val loadDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the heartbeat; resetInternal clears it, so there is one heartbeat per load.
     */
    private val playbackDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Disposed only in release; it holds the screen-state receiver added in init.
     */
    private val releaseDisposables = io.reactivex.disposables.CompositeDisposable()
    private var currentVideoTrack: VideoTrack? = null
    private var currentAudioTrack: AudioTrack? = null
    /**
     * MediaSource.EMPTY marks "no source". getSource maps it to null, and reload refuses to run
     * while it is set.
     */
    private var mediaSource: MediaSource = MediaSource.EMPTY
    private var loader: MediaLoader? = null
    /**
     * Weak, so this player does not keep a cast device alive; castDevice reads null once the
     * device is collected.
     */
    private var castDeviceRef: WeakReference<CastProvider.CastDevice?>? = null
    private var currentMultiTrack: MultiTrack? = null
    private var currentTextTrack: MediaText? = null
    /**
     * The surface the caller last asked for, kept even while video is disabled.
     */
    private var requestedSurface: Surface? = null
    /**
     * The surface last handed to the engine. It backs playerSurface when no engine exists.
     */
    private var currentSurface: Surface? = null
    /**
     * Holds the surface while VIDEO_DISABLED is on, so it can be reattached when video comes back.
     */
    private var pendingSurface: Surface? = null
    private var videoDisabled = false
    private var playing = false
    /**
     * The last viewport size. onMediaLoaded resends it to every newly built engine.
     */
    private val viewport = Point()
    private var liveStatusPendingFeature: LiveStatus? = null
    /**
     * The transition that animates from previousPlayer to the new engine. It is non-null from
     * prepareTransitionInternal until the transition ends or is cancelled.
     */
    private var pendingTransition: Transition? = null
    private var previousPlayer: PlaybackEngine? = null
    /**
     * Maps each call name to its elapsedRealtimeNanos time. load and stop clear it, and
     * resumeAfterLoad compares the entries.
     */
    private val stateTimestamps = LinkedHashMap<String, Long>()
    /**
     * Set through the PLAYER_FACTORY property; when non-null, createPlayer uses it instead of the
     * factory it builds itself.
     */
    private var playerFactory: PlaybackEngine.PlayerFactory? = null
    private var released = false
    /**
     * Maps track type to its enabled flag. prepareInternal re-applies it to each new engine, and a
     * type never set reads as false.
     */
    private val trackStates = ConcurrentHashMap<Int, Boolean>()
    private var analytics: AnalyticsCollector? = null

    /**
     * Keeps castDeviceRef and the engine's remote player in step with the cast session; init
     * registers it and release removes it.
     */
    private val castListener = object : CastProvider.CastEventListener {
        override fun onCastEvent(castEvent: CastEvent) {
            when (castEvent) {
                is CastEvent.DeviceReadyEvent -> setCastSession(castEvent.castDevice)
                is CastEvent.DeviceLostEvent -> setCastSession(null)
                is CastEvent.ErrorEvent -> logCastError(castEvent.throwable)
            }
        }
    }

    private val isTransitioning: Boolean
        get() = pendingTransition != null

    /** BUFFERING, PLAYING or PAUSED (INITIAL_BUFFERING is not yet playback). */
    private val isPlaybackState: Boolean
        get() = state.isActive

    /**
     * dispatch runs the block on every registered PlayerEventListener.
     */
    private fun dispatch(block: PlayerEventListener.() -> Unit) = withListeners(block)
    private fun sendEvent(name: String) = sendPrivateEvent(name, null)
    private fun List<app.media.MediaStreamSet>.splitTrackGroups() = TrackSelectionKt.splitByType(this)
    private fun createPlaybackRequest(media: Media, selection: Map<Int, String>, params: PlaybackParams?) =
        PlaybackBuilder.buildMultiPlayback(media, selection, params)
    /**
     * The start position carried by a playback request; prepareInternal fills it before handing
     * the request to the engine.
     */
    private var MediaState.startPosition: Long
        get() = MediaState.DefaultImpls.getStartPosition(this)
        set(value) = MediaState.DefaultImpls.setStartPosition(this, value)
    private fun PlaybackEngine.prepare(state: MediaState, params: PlaybackParams) = prepare(state, params, true)
    private fun PlaybackEngine.applyTrackStates(states: Map<Int, Boolean>) = PlayerUtilsKt.rebaseTrackDisabled(this, states)
    /** DVR media: a live stream that can be seeked back (the meta's time machine flag). */
    private val Media.isDvr: Boolean
        get() = mediaMeta.isTimeMachine
    private val app.media.MediaMeta.expiredAt: Long
        get() = expireTime
    private val MultiTrack.isDefault: Boolean
        get() = isDefaultTrack()
    private val PlayerException.errorCode: Int
        get() = code2
    private val app.media.StreamSource.type: StreamType
        get() = protocol
    private val app.media.StreamSource.downloadInfo: android.net.Uri?
        get() = downloadUri
    /** A snapshot's second slot holds isPlaying (snapshot = PlayerSnapshot(state, isPlaying)). */
    private val PlayerSnapshot.playing: Boolean
        get() = playWhenReady
    private val playerTransition: Transition?
        get() = transition
    /** A stream needs the DRM extension player when it is NCG or secure-VOD protected (MediaJsonKt.isNcgOrSecureVod). */
    private val app.media.StreamSource.requiresExtension: Boolean
        get() = contentProtections.orEmpty().any { app.media.MediaJsonKt.isNcgOrSecureVod(it.protectionSystem) }
    /** The extension wrapper: ExtensionLoader's NCG player factory around the engine factory (null when the extension is absent). */
    private fun ExtensionLoader.wrapFactory(factory: PlaybackEngine.PlayerFactory) = createNcgPlayerFactory(factory)
    private fun Media.newBuilder() = toBuilder()
    private fun Media.MediaBuilder.setMeta(meta: app.media.MediaMeta) = mediaMeta(meta)
    /** The meta with only its service name replaced (copyWithDefaults: a set mask bit keeps the field; bit 10 is serviceName). */
    private fun app.media.MediaMeta.copy(serviceName: String?): app.media.MediaMeta = app.media.MediaMeta.copyWithDefaults(
        this, null, null, null, null, null, 0, null, null, 0L, 0, serviceName, null, false, null, null, false, false, false,
        0L, null, null, null, 0L, null, 16777215 - 1024, null
    )

    /**
     * The error behind an ERROR state. onStateChanged reads it when state becomes ERROR, so
     * callers set it before they set state, as onLoadFailed and onPlayerError do.
     */
    private var exception: PlayerException?
        get() = error
        set(value) = setClock(value)

    private fun PlaybackEngine.sendMessage(name: String, value: Any? = null, notify: Boolean = false) =
        PlayerUtilsKt.sendAction(this, name, value, notify)

    private fun PlaybackEngine.broadcast(action: BroadcastItem) = dispatchAction(action)

    /**
     * A pending start position. prepareInternal consumes it and sets it to -1, and onMediaLoaded
     * takes the media's own value only while this is not positive.
     */
    private var initialPosition: Long
        get() = startPosition
        set(value) {
            startPosition = value
        }

    private val Media.streamSets: List<app.media.MediaStreamSet>
        get() = mediaStreamSets

    private val Media.initialPosition: Long
        get() = initialPositionMs

    private fun VideoTrack.toVideoQuality(): VideoQuality = VideoTrackMapper.toVideoQuality(this)

    /** The quality name a live provider is told: the track's label (e.g. "720p"). */
    private val Track.quality: String
        get() = label

    /** A stream is named by its track's id (TrackSelectionKt.findStreamAndGroupIndexById). */
    private val app.media.StreamSource.id: String
        get() = trackId

    /**
     * Compares track ids, so two Track objects with the same id count as the same track.
     */
    private fun app.media.StreamSource.hasTrack(track: Track): Boolean = this.track.id == track.id

    /** Media whose every stream is audio only. */
    private val Media.isAudioOnly: Boolean
        get() = streamSets.isNotEmpty() && streamSets.all { set -> set.streams.all { it.isAudioOnly } }

    private val multiTracks: List<MultiTrack>
        get() = playlistItems

    private val textTracks: List<MediaText>
        get() = mediaTexts

    private fun PlayerEventListener.onTextTrackChanged(textTrack: MediaText?) = onMediaTextChanged(textTrack)

    private val Media.isClipped: Boolean
        get() = clip != null

    private val Media.clippingPeriod: app.media.Clip?
        get() = clip

    private val Media.windowDurationMs: Long
        get() = durationInMsec

    private val errorInterceptors: List<ErrorInterceptor>
        get() = beforeInterceptors

    private fun LiveProvider.setPaused(paused: Boolean) {
        this.paused = paused
    }

    private fun PlaybackRecord.fire() = register()
    /** The audio-focus policy the engines take (MediaPlayerImpl's AudioFocusPolicy slot, OemPlayer/ProxyPlayer.Factory): this player's PlaybackStateQuery. */
    private val videoFormatSet: PlaybackStateQuery?
        get() = playbackStateQuery
    /** The ads loader when it serves the ad type flag (VideoQualityControl.QualityFlags: 1 first, 16 mid, 256 stream). */
    private fun ads.VideoQualityControl.filterByType(flag: Int): ads.VideoQualityControl? = takeIf { it.hasFlag(flag) }
    /** A load failure with extras (PlayerException.createLoad; the builder adds to the extras list). */
    private fun loadException(e: Throwable, extras: MutableList<Pair<String, Any>>.() -> Unit): PlayerException =
        PlayerException.createLoad(e) { list -> list.extras() }
    private val MediaSource.uri: String
        get() = url
    /** A source's service name (extras "Source.serviceName"). */
    private val MediaSource.serviceName: String?
        get() = SourceExtensionsKt.getServiceName(this)
    /** The hint load does not reload the raw meta (LoadParams.shouldReload). */
    private fun MediaLoader.LoadParams.copy(loadRawMeta: Boolean) = copy(loadRawMeta, liveStart, allowCache, offlinePlayback, extras)
    // The session callbacks under the names HookChecker records them by (app.media.PlayerListener's members).
    private fun MediaSession.getLoader(player: Player, source: MediaSource) = createMediaSource(player, source)
    private fun MediaSession.onStart(player: Player, media: Media) = onMediaPrepared(player, media)
    private fun MediaSession.onStop(player: Player) = onPlayerReleased(player)
    private fun MediaSession.onReset(player: Player, media: Media) = onMediaChanged(player, media)
    private fun MediaSession.onLoaded(player: Player, media: Media) = onMediaRemoved(player, media)
    private fun MediaSession.onPriorityChanged(player: Player, priority: Int, oldPriority: Int) = onVideoSizeChanged(player, priority, oldPriority)
    private fun MediaSession.onLoadError(player: Player, error: PlayerException) = onPlayerError(player, error)
    private fun MediaSession.onError(player: Player, error: PlayerException) = onPlayerWarning(player, error)
    /**
     * Adds the item, or replaces an entry that upsert treats as the same.
     */
    private fun MutableList<Metadata2>.upsert(metadata: Metadata2) = MetadataListKt.upsert(this, metadata)

    /** The app's lifecycle changes (foreground / background). */
    /** The playback params a media gets when none are set (the load control factory's preset). */
    private object MediaLoaderDefaults {
        // Used only when playbackParams is still null at the time the media finishes loading.
        fun create(context: android.content.Context, media: Media) = DefaultLoadControlFactory.createFor(context, media)
    }

    private object AppLifecycle {
        /**
         * A stream of app lifecycle changes; maybeStartAdMedia subscribes to it for the live
         * provider's paused flag.
         */
        fun observe() = ActivityLifecycleTracker.INSTANCE.lifecycleChanges
        /**
         * Read by setPlaying, which changes the live provider's paused flag only while the app is
         * in the foreground.
         */
        fun currentState() = ActivityLifecycleTracker.INSTANCE.currentState
    }

    /** The media's picture description (DvaSupportKt.isDvaSupported reads it). */
    private val Media.mediaInfo: app.media.Dimension
        get() = mediaDimension

    private fun setProperty(name: String, value: Any?) = setProperty(name, value, false)

    private fun LiveProvider.stop() = stop(false)

    /**
     * The buffered position of currentPlayer(), or 0 when there is none; updateProgress reports it
     * for on-demand media.
     */
    private fun bufferedPosition(): Long = getBufferedPosition()

    private var PlaybackEngine.playbackSpeed: Float
        get() = scale
        set(value) {
            scale = value
        }

    /** The engine's ad flag (AdPlayer's adPlaying, BridgePlayer forwards it) under the engine names. */
    private val PlaybackEngine.isPlayingAd: Boolean
        get() = isLive

    private val PlaybackEngine.streamPosition: Long
        get() = currentPosition

    private val PlaybackEngine.totalBufferedDuration: Long
        get() = liveLatency

    private fun PlaybackEngine.getExtra(key: String): Any? = getProperty(key)
    // AnalyticsCollector's members under the names the player calls them by.
    private fun AnalyticsCollector.onVolumeChanged(volume: Float) = onVolumeRatioChanged(volume)
    private fun AnalyticsCollector.onHeartbeat() = notifyPlaying()
    private fun AnalyticsCollector.onMediaLoaded(media: Media) = setMedia(media)
    private fun AnalyticsCollector.onEngineStateChanged(state: PlaybackEngine.PlayerState) = onInternalPlayerStateChanged(state)
    private fun AnalyticsCollector.onTimelineChanged() = restoreSnapshot()
    private fun AnalyticsCollector.addListener(listener: PlayerListener) = addAnalyticsListener(listener)
    private fun AnalyticsCollector.removeListener(listener: PlayerListener) = removeAnalyticsListener(listener)
    private fun AnalyticsCollector.onAnalyticsEvent(event: PlayerEvent) = onPlayerEvent(event)
    private fun AnalyticsCollector.onReset(keepTransition: Boolean) = reset(keepTransition)
    // Media's audio normalize settings (the TrackType the engine's audio processor applies) and ad request.
    private val Media.normalizeParams get() = audioNormalizeParams
    private val Media.adParams get() = mediaAdRequest
    private val app.media.MediaAdRequest.disabled get() = isEmpty
    /**
     * The engine wrapper the ExoPlayer engine gets outside the DVA path: AsyncPlayer runs it on the player thread (the
     * engine builds ExoPlayer on the player looper, so every call must go there), over DeepPausePlayer (handles DEEP_PAUSE).
     */
    private object ProxyPlaybackEngine {
        fun Factory(factory: PlaybackEngine.PlayerFactory): PlaybackEngine.PlayerFactory =
            AsyncPlayer.AsyncPlayerFactory(DeepPausePlayer.DeepPausePlayerFactory(factory))
    }
    /** The OEM (MediaPlayer) engine: ProxyPlayer over OemPlayer. */
    private object OemPlaybackEngine {
        fun Factory(context: android.content.Context, query: PlaybackStateQuery?): PlaybackEngine.PlayerFactory = ProxyPlayer.Factory(context, query, null)
    }
    /** The engine's sink: this player's frame sink (Player.setFrameSink), behind the lock of a ThreadSafeSink. */
    private val displaySource: app.exoplayer.ThreadSafeSink?
        get() = frameSink?.let { app.exoplayer.ThreadSafeSink(it) }
    /** The engine's data interceptors: those added through Player.addInterceptor (the OEM engine's factory takes the same list). */
    private val engineListeners: List<DataFetcher>
        get() = afterInterceptors
    /** The first video track (an exact resolution match, else the nearest to the fallback) and the name of its group. */
    private fun selectInitialVideoTrack(groups: List<TrackGroup<VideoTrack>>, resolution: Int, fallbackResolution: Int) =
        VideoTrackSelector.findVideoTrackWithGroupName(groups, resolution, fallbackResolution)
    /** The requested quality level (the resolution PlaybackBuilder picks streams by). */
    private val PlaybackParams.videoQuality: Int
        get() = videoResolution
    /** A group with tracks to choose from. */
    private val TrackGroup<*>.isSelectable: Boolean
        get() = tracks.isNotEmpty()
    /**
     * The engine's cast hook is setPlayerFactory: BridgePlayer attaches the remote player the held
     * cast device makes, and null switches back to the local engine.
     */
    private fun PlaybackEngine.setCastSessionId(sessionId: String?) = setPlayerFactory(castDevice?.playerFactory)
    /** The ad engine inside the wrappers createPlayer stacks (interceptor layer, then the live or clipping layer). */
    private fun PlaybackEngine.findAdPlaybackEngine(): AdPlayer? = when (this) {
        is AdPlayer -> this
        is ErrorFallbackPlayer -> ErrorFallbackPlayer.getPlayer(this).findAdPlaybackEngine()
        is LivePlayer -> LivePlayer.getDelegate(this).findAdPlaybackEngine()
        is ClippingPlaybackEngine -> ClippingPlaybackEngine.getPlayer(this).findAdPlaybackEngine()
        else -> null
    }
    /** Runs the callback once the ads are loaded, or once their request has failed. */
    private fun AdPlayer.awaitReady(callback: () -> Unit) = postCallback(callback)
    /** A playlist: media concatenated from several media. */
    private val Media.playlist: List<Media>?
        get() = concatenatedMedia
    /**
     * Clears the ads loader the session installs per media (BasePlayerBinder sets one only while
     * none is set); resetInternal has released it.
     */
    private fun setSessionHint(videoQualityControl: ads.VideoQualityControl?) = setVideoQualityControl(videoQualityControl)

    private var PlaybackEngine.renderTypes: Set<TrackType>?
        get() = trackTypes
        set(value) {
            setTrackTypes(value)
        }

    private var media: Media? = null
        private set

    private var mediaFeatures: Set<PlayerFeature>? = null
        private set

    private var videoTrackGroups: List<TrackGroup<VideoTrack>> = emptyList()
        private set

    private var audioTrackGroups: List<TrackGroup<AudioTrack>> = emptyList()
        private set

    private var trackBundles: Array<AudioProcessor.AudioProcessorFactory?>? = null

    /**
     * Notifies only when equals finds a change. onPlaybackParamsChanged forwards the change only
     * during playback and only when both old and new values are non-null.
     */
    @set:JvmName("playbackParamsProp") private var playbackParams: PlaybackParams? = null
        set(value) {
            val old = field
            field = value
            if (old != value) {
                onPlaybackParamsChanged(value, old)
            }
        }

    /**
     * The engine's own surface wins, then the one parked while video is disabled, then the last
     * requested one. The setter parks the value instead of applying it while video is disabled.
     */
    @get:JvmName("surfaceProp") @set:JvmName("surfaceProp") private var surface: Surface?
        get() = playerSurface() ?: pendingSurface ?: requestedSurface
        set(value) {
            Logger2.debug(TAG, "surface: $value <- $requestedSurface, videoDisabled: $videoDisabled")
            requestedSurface = value
            if (videoDisabled) {
                pendingSurface = value
            } else {
                setSurfaceInternal(value)
            }
        }

    /**
     * Starts at REDUCED_LATENCY and returns to it on every reset. A change reaches the engine as a
     * LIVE_LATENCY_CHANGED message, and onMediaLoaded resends it to each new engine.
     */
    @set:JvmName("liveLatencyModeProp") private var liveLatencyMode: LiveLatencyMode = LiveLatencyMode.REDUCED_LATENCY
        set(value) {
            if (field == value) return
            field = value
            currentPlayer()?.sendMessage("LIVE_LATENCY_CHANGED", value)
        }

    /**
     * Compared by id, so setting the same track again, or null over null, does nothing. The field
     * changes before the stream lookup. If no stream carries the track, the setter returns after
     * storing it and notifying, without telling the engine.
     */
    @get:JvmName("videoTrackProp") @set:JvmName("videoTrackProp") private var videoTrack: VideoTrack?
        get() = currentVideoTrack
        set(value) {
            if (currentVideoTrack?.id == value?.id) return
            currentVideoTrack = value
            val streamId: String?
            if (value != null) {
                liveProvider?.setQuality(value.quality)
                // During LOADING no listener hears of the change; findBaseTrack fills the fields
                // directly at that point anyway.
                if (state != PlayerState.LOADING) {
                    dispatch { onVideoTrackChanged(value) }
                    dispatch { onVideoQualityChanged(value.toVideoQuality()) }
                }
                val stream = media?.streamSets?.findStream { it.hasTrack(value) } ?: return
                streamId = stream.id
            } else {
                streamId = null
            }
            // Engine track type 0 is switched only while content plays. Otherwise the stored track
            // reaches the engine through trackSelectionOf in the next prepareInternal.
            if (!isPlayingAd && isPlaybackState) {
                currentPlayer()?.selectTrack(0, streamId)
            } else {
                Logger2.debug(
                    TAG,
                    "videoTrack: player is not in playback state, but try to play video with specified video quality when you call play()"
                )
            }
        }

    @get:JvmName("videoQualityProp") @set:JvmName("videoQualityProp") private var videoQuality: VideoQuality?
        get() = currentVideoTrack?.toVideoQuality()
        set(value) {
            // Searches every video group for the id. An unknown id or a null value makes
            // videoTrack null, which clears the selection.
            videoTrack = videoTrackGroups.flatMap { it.tracks }.firstOrNull { it.id == value?.id }
        }

    /**
     * Works like videoTrack with engine track type 1. The live provider hears the quality only for
     * audio-only media, and listeners hear nothing when no stream carries the track.
     */
    @get:JvmName("audioTrackProp") @set:JvmName("audioTrackProp") private var audioTrack: AudioTrack?
        get() = currentAudioTrack
        set(value) {
            if (currentAudioTrack?.id == value?.id) return
            currentAudioTrack = value
            val streamId: String?
            if (value != null) {
                if (media?.isAudioOnly == true) {
                    liveProvider?.setQuality(value.quality)
                }
                val stream = media?.streamSets?.findStream { it.hasTrack(value) } ?: return
                if (state != PlayerState.LOADING) {
                    dispatch { onAudioTrackChanged(value) }
                }
                streamId = stream.id
            } else {
                streamId = null
            }
            if (!isPlayingAd && isPlaybackState) {
                currentPlayer()?.selectTrack(1, streamId)
            } else {
                Logger2.debug(
                    TAG,
                    "AudioTrack: player is not in playback state, but try to play audio with specified audio track when you call play()"
                )
            }
        }

    /**
     * Needs loaded media and a track id from the media's playlist items. Null is ignored, so a
     * multi track cannot be cleared here. The engine switches type 3 in any state.
     */
    @get:JvmName("multiTrackProp") @set:JvmName("multiTrackProp") private var multiTrack: MultiTrack?
        get() = currentMultiTrack
        set(value) {
            if (media == null) {
                Logger2.error(
                    TAG,
                    "multiTrack: media is null, check player state = $state",
                    IllegalStateException("media is null")
                )
                return
            }
            if (currentMultiTrack?.id == value?.id) return
            if (value == null) return
            val track = multiTracks.firstOrNull { it.id == value.id }
            if (track == null) {
                Logger2.error(
                    TAG,
                    "multiTrack: media has no multiTrack(id=${value.id})",
                    IllegalArgumentException("media has no multiTrack(id=${value.id})")
                )
                return
            }
            currentMultiTrack = track
            dispatch { onMultiTrackChanged(track) }
            currentPlayer()?.selectTrack(3, track.id)
        }

    /**
     * Null clears the selection and stores true for track type 2. A real track stores false and
     * then selects it. Unlike video and audio, a text track is also sent while INITIAL_BUFFERING.
     */
    @get:JvmName("textTrackProp") @set:JvmName("textTrackProp") private var textTrack: MediaText?
        get() = currentTextTrack
        set(value) {
            if (media == null) {
                Logger2.error(
                    TAG,
                    "textTrack: media is null, check player state = $state",
                    IllegalStateException("media is null")
                )
                return
            }
            if (value == null) {
                if (currentTextTrack != null) {
                    currentTextTrack = null
                    dispatch { onTextTrackChanged(null) }
                }
                if (!isPlayingAd && isPlaybackState) {
                    setTrackEnabled(2, true)
                }
                return
            }
            if (currentTextTrack?.id == value.id) return
            val track = textTracks.firstOrNull { it.id == value.id }
            if (track == null) {
                Logger2.error(
                    TAG,
                    "setTextTrack: media has no textTrack(id=${value.id})",
                    IllegalArgumentException("media has no textTrack(id=${value.id})")
                )
                return
            }
            currentTextTrack = track
            dispatch { onTextTrackChanged(value) }
            if (!isPlayingAd && (isPlaybackState || state == PlayerState.INITIAL_BUFFERING)) {
                if (isTrackEnabled(2)) {
                    setTrackEnabled(2, false)
                }
                currentPlayer()?.selectTrack(2, track.id)
            }
        }

    /**
     * Each container change is broadcast to the engine as a PlayerAction; createPlayer also hands
     * the containers to the ad and live layers.
     */
    @set:JvmName("streamAdContainerProp") private var streamAdContainer: StreamDisplayContainer? = null
        set(value) {
            field = value
            currentPlayer()?.broadcast(BroadcastItem("STREAM_AD_CONTAINER_CHANGED", value))
        }

    @set:JvmName("adContainerProp") private var adContainer: AdDisplayContainerImpl? = null
        set(value) {
            field = value
            currentPlayer()?.broadcast(BroadcastItem("AD_CONTAINER_CHANGED", value))
        }

    /**
     * A null render setting is stored but not broadcast.
     */
    @set:JvmName("adRenderSettingProp") private var adRenderSetting: QualityObservable? = null
        set(value) {
            field = value
            if (value != null) {
                currentPlayer()?.broadcast(BroadcastItem("AD_RENDER_SETTING_CHANGED", value))
            }
        }

    /**
     * Stops the old provider first. The new one starts at once only when media is already
     * prepared; otherwise onMediaPrepared starts it.
     */
    @set:JvmName("metadataProviderProp") private var metadataProvider: MetadataProvider? = null
        set(value) {
            field?.stop()
            field = value
            val currentMedia = media
            if (started && value != null && currentMedia != null) {
                value.start(this, currentMedia, ::onMetadata)
            }
        }

    /**
     * Rejected with a reported code1001 error while started. onMediaPrepared assigns it before
     * setting started, so its time-machine wrapper gets through.
     */
    @set:JvmName("liveProviderProp") private var liveProvider: LiveProvider? = null
        set(value) {
            if (started) {
                ErrorCode.Companion.code1001
                    .toException("`setLiveProvider` is not allowed on playback state")
                    .report(this, TAG)
                return
            }
            field = value
        }

    /**
     * Reads the engine's own set while none is stored; resetInternal stores null.
     */
    @get:JvmName("renderTypesProp") @set:JvmName("renderTypesProp") private var renderTypes: Set<TrackType>? = null
        get() = field ?: currentPlayer()?.renderTypes
        set(value) {
            field = value
            currentPlayer()?.renderTypes = value
        }

    /**
     * Reads 1.0 during an ad or for media that cannot change speed. Writing 1.0 is always stored,
     * which lets resetInternal reset it. Example: setPlaybackSpeed(150) gives 1.5, the engine's
     * scale becomes 1.5 and listeners get onPlaybackSpeedChanged(150).
     */
    @get:JvmName("playbackSpeedProp") @set:JvmName("playbackSpeedProp") private var playbackSpeed: Float = 1.0f
        get() = if (!isPlayingAd && isSpeedAdjustable()) field else 1.0f
        set(value) {
            val error = when {
                isPlayingAd -> IllegalStateException("Cannot adjust playback speed of advertise")
                !isSpeedAdjustable() -> IllegalStateException("Playback speed of current media is not adjustable")
                else -> null
            }
            if (error != null) {
                if (value == 1.0f) {
                    field = value
                } else {
                    Logger2.warn(TAG, "setPlaybackSpeed: ${error.message}", error)
                }
                return
            }
            field = value
            currentPlayer()?.playbackSpeed = value
            dispatch { onPlaybackSpeedChanged(Math.round(value * 100)) }
        }

    @set:JvmName("volumeProp") private var volume: Float = 1.0f
        set(value) {
            // Clamped to the 0..1 range; for example 1.3 becomes 1.0 and -0.2 becomes 0.0.
            // Analytics gets the clamped value.
            val clamped = value.coerceIn(0.0f, 1.0f)
            field = clamped
            currentPlayer()?.volume = clamped
            analytics?.onVolumeChanged(clamped)
        }

    @get:JvmName("durationProp") private val duration: Long
        get() = if (isPlaybackState) currentPlayer()?.duration ?: 0L else -1L

    @get:JvmName("currentPositionProp") private val currentPosition: Long
        get() = if (isPlaybackState) currentPlayer()?.currentPosition ?: 0L else -1L

    @get:JvmName("sourceProp") private val source: MediaSource?
        get() = if (mediaSource == MediaSource.EMPTY) null else mediaSource

    @get:JvmName("analyticsPropsProp") private val analyticsProps: PlaybackProperties
        get() = analytics ?: PlaybackProperties.empty()

    @get:JvmName("videoHeightProp") private val videoHeight: Int?
        get() = currentPlayer()?.videoHeight?.takeIf { it != 0 }

    @get:JvmName("videoWidthProp") private val videoWidth: Int?
        get() = currentPlayer()?.videoWidth?.takeIf { it != 0 }

    @get:JvmName("streamPositionProp") private val streamPosition: Long
        get() = currentPlayer()?.streamPosition?.takeIf { it > 0L } ?: 0L

    @get:JvmName("timeShiftProp") private val timeShift: Long
        get() = currentPlayer()?.timeShift?.takeIf { it > 0L } ?: 0L

    @get:JvmName("castDeviceProp") private val castDevice: CastProvider.CastDevice?
        get() = castDeviceRef?.get()

    @get:JvmName("isPlayingAdProp") private val isPlayingAd: Boolean
        get() = currentPlayer()?.isPlayingAd ?: false

    @get:JvmName("isPlayingProp") private val isPlaying: Boolean
        get() = playing

    @get:JvmName("isPlayingContentProp") private val isPlayingContent: Boolean
        get() = renderedFirstFrame

    @get:JvmName("adInfoProp") private val adInfo: AdInfo?
        get() = if (state != PlayerState.FINISHED) {
            currentPlayer()?.getExtra("PLAYER.EXTRA.AD_INFO") as? AdInfo
        } else {
            null
        }

    @get:JvmName("contentPositionProp") private val contentPosition: Long
        get() = currentPlayer()?.contentPosition ?: 0L

    @get:JvmName("contentDurationProp") private val contentDuration: Long
        get() = currentPlayer()?.contentDuration ?: 0L

    @get:JvmName("totalBufferedDurationProp") private val totalBufferedDuration: Long
        get() = currentPlayer()?.totalBufferedDuration ?: 0L

    @get:JvmName("metadataProp") private val metadata: List<Metadata2>
        get() = metadataList

    override fun getMedia(): Media? = media

    override fun getFeatures(): Set<PlayerFeature>? = mediaFeatures

    override fun getVideoTrackGroups(): List<TrackGroup<VideoTrack>> = videoTrackGroups

    override fun getAudioTrackGroups(): List<TrackGroup<AudioTrack>> = audioTrackGroups

    override fun getPlaybackParams(): PlaybackParams? = playbackParams

    override fun setConfig(config: PlaybackParams?) {
        playbackParams = config
    }

    override fun getSurface(): Surface? = surface

    override fun setSurface(surface: Surface?) {
        this.surface = surface
    }

    override fun getLatencyMode(): LiveLatencyMode = liveLatencyMode

    override fun setLatencyMode(latencyMode: LiveLatencyMode) {
        liveLatencyMode = latencyMode
    }

    override fun getVideoTrack(): VideoTrack? = videoTrack

    override fun setVideoTrack(videoTrack: VideoTrack?) {
        this.videoTrack = videoTrack
    }

    override fun getVideoQuality(): VideoQuality? = videoQuality

    override fun setVideoQuality(videoQuality: VideoQuality?) {
        this.videoQuality = videoQuality
    }

    override fun getAudioTrack(): AudioTrack? = audioTrack

    override fun setAudioTrack(audioTrack: AudioTrack?) {
        this.audioTrack = audioTrack
    }

    override fun getMultiTrack(): MultiTrack? = multiTrack

    override fun setMultiTrack(multiTrack: MultiTrack?) {
        this.multiTrack = multiTrack
    }

    override fun getTextTrack(): MediaText? = textTrack

    override fun setTextTrack(textTrack: MediaText?) {
        this.textTrack = textTrack
    }

    override fun getStreamAdContainer(): StreamDisplayContainer? = streamAdContainer

    override fun setStreamAdContainer(streamAdContainer: StreamDisplayContainer?) {
        this.streamAdContainer = streamAdContainer
    }

    override fun getAdContainer(): AdDisplayContainerImpl? = adContainer

    override fun setAdContainer(adContainer: AdDisplayContainerImpl?) {
        this.adContainer = adContainer
    }

    override fun getAdRenderSetting(): QualityObservable? = adRenderSetting

    override fun setAdRenderSetting(adRenderSetting: QualityObservable?) {
        this.adRenderSetting = adRenderSetting
    }

    override fun getSelection(): MetadataProvider? = metadataProvider

    override fun setSelection(selection: MetadataProvider?) {
        metadataProvider = selection
    }

    override fun getLiveProvider(): LiveProvider? = liveProvider

    override fun setLiveProvider(liveProvider: LiveProvider?) {
        this.liveProvider = liveProvider
    }

    override fun getTrackTypes(): Set<TrackType>? = renderTypes

    override fun setTrackTypes(trackTypes: Set<TrackType>?) {
        renderTypes = trackTypes
    }

    /** Player speaks percent (100 = normal); this player keeps a factor (1.0 = normal). */
    override fun getPlaybackSpeed(): Int = Math.round(playbackSpeed * 100)

    override fun setPlaybackSpeed(speed: Int) {
        // 75 becomes 0.75; the property setter then applies the ad and adjustability checks.
        playbackSpeed = speed / 100f
    }

    override fun getVolume(): Float = volume

    override fun setVolume(volume: Float) {
        this.volume = volume
    }

    override fun getDuration(): Long = duration

    override fun getCurrentPosition(): Long = currentPosition

    override fun getSource(): MediaSource? = source

    override fun getPlaybackProperties(): PlaybackProperties = analyticsProps

    override fun getTimeShift(): Long = timeShift

    override fun getCastDevice(): CastProvider.CastDevice? = castDevice

    override fun isPlayingAd(): Boolean = isPlayingAd

    override fun isPlaying(): Boolean = isPlaying

    override fun getAdInfo(): AdInfo? = adInfo

    override fun getContentPosition(): Long = contentPosition

    override fun getBufferedDuration(): Long = totalBufferedDuration

    override fun getMetadata(): List<Metadata2> = metadata

    override fun getVideoWidth(): Int? = videoWidth

    override fun getVideoHeight(): Int? = videoHeight

    /**
     * Despite its name this restores: it plays or pauses according to the snapshot and returns
     * whether play was accepted.
     */
    override fun matchesSnapshot(snapshot: PlayerSnapshot?): Boolean = restore(snapshot)

    override fun getSnapshot(): PlayerSnapshot? = suspend()

    override fun setSavedState(state: PlayerSnapshot?) {
        snapshot = state
    }

    override fun setRestoreState(state: PlayerSnapshot?) = setProperty("RESTORED", state)

    /**
     * Reports the stored enabled flag for the type; a type never set reads as false.
     */
    override fun isTrackTypeSupported(trackType: Int): Boolean = isTrackEnabled(trackType)

    /**
     * The selector is passed on as a MediaLoader by a cast, so a selector of any other type fails
     * the cast here.
     */
    override fun load(source: MediaSource, selector: app.media.LoaderSelector?) = load(source, selector as MediaLoader?)

    // Player members this class did not hold: the engine's values, the media's, or Player's own default bodies.
    private var adLoader: ads.VideoQualityControl? = null
    /**
     * repeatMode and mediaChapter are only stored; nothing in this class reads them back.
     */
    private var repeatMode = 0
    private var mediaChapter: app.media.MediaChapter? = null

    private val PlaybackEngine.currentStream: app.media.StreamSource?
        get() = streamSource

    override fun getVideoQualityControl(): ads.VideoQualityControl? = adLoader

    override fun setVideoQualityControl(videoQualityControl: ads.VideoQualityControl?) {
        adLoader = videoQualityControl
    }

    /** PAUSED, PLAYING, BUFFERING or FINISHED: the engine's prepared states. */
    override fun isPrepared(): Boolean =
        state == PlayerState.PAUSED || state == PlayerState.PLAYING || state == PlayerState.BUFFERING || state == PlayerState.FINISHED

    override fun isPlayWhenReady(): Boolean = currentPlayer()?.playWhenReady ?: false

    override fun isBuffering(): Boolean = state == PlayerState.BUFFERING

    override fun isLive(): Boolean = media?.isLive == true

    override fun isLiveAtEdge(): Boolean = Player.DefaultImpls.isLiveAtEdge(this)

    override fun tryLiveSeek(): Boolean = Player.DefaultImpls.tryLiveSeek(this)

    override fun isActiveState(): Boolean = Player.DefaultImpls.isActiveState(this)

    override fun isReleased(): Boolean = released

    /** Live media seeks only with time machine; on-demand media (Media.isCustomPlayback). */
    override fun isSeekable(): Boolean = media?.isCustomPlayback == true

    /** No file says when a player zooms; nothing is zoomable. */
    override fun isZoomable(): Boolean = false

    override fun getBufferedPosition(): Long = currentPlayer()?.bufferedPosition ?: 0L

    /**
     * Clamped at 0. Example: buffered 12000 and position 9000 give 3000.
     */
    override fun getBufferSize(): Long = maxOf(0L, bufferedPosition - currentPosition)

    override fun getLiveLatency(): Long = currentPlayer()?.liveLatency ?: 0L

    override fun getMaxBitrate(): Int? = null

    override fun getMinBitrate(): Int? = null

    override fun getMediaStream(): app.media.StreamSource? = currentStream()

    override fun setMediaStream(stream: app.media.StreamSource?) {
        currentPlayer()?.streamSource = stream
    }

    override fun getMediaStreams(): List<app.media.StreamSource> =
        media?.streamSets?.flatMap { it.streams } ?: emptyList()

    override fun getMediaChapters(): List<app.media.MediaChapter> = listOfNotNull(mediaChapter)

    override fun getCurrentChapter(): app.media.MediaChapter? = mediaChapter

    override fun setMediaChapter(mediaChapter: app.media.MediaChapter?) {
        this.mediaChapter = mediaChapter
    }

    override fun getRepeatMode(): Int = repeatMode

    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
    }

    override fun getAudioProcessorFactories(): Array<AudioProcessor.AudioProcessorFactory?>? = trackBundles

    override fun setAudioProcessorFactories(factories: Array<AudioProcessor.AudioProcessorFactory?>?) {
        trackBundles = factories
    }

    override fun sendAction(action: String, userData: Any?, isPlayerAction: Boolean) {
        currentPlayer()?.sendMessage(action, userData, isPlayerAction)
    }

    /**
     * Replaces every interceptor added earlier with this one. buildInterceptors puts it ahead of
     * the built-in ones on the next createPlayer.
     */
    override fun setErrorHandler(errorHandler: ErrorInterceptor) {
        beforeInterceptors.clear()
        beforeInterceptors.add(errorHandler)
    }

    /**
     * The offset is used as an absolute seek position.
     */
    override fun setTimeShift(offset: Long) {
        seekTo(offset)
    }

    override fun trySeek(syncProgramDateTimeEpoch: Long): Boolean = seekTo(syncProgramDateTimeEpoch)

    init {
        // The collector reads currentPlayer() lazily, so it follows engine swaps without being
        // rebuilt.
        analytics = AnalyticsCollector(context, this) { currentPlayer() }
        if (PlayerFlags.isScreenStateReceiverEnabled()) {
            releaseDisposables.addDisposable(ScreenStateReceiver(context, this))
        }
        // Each registration here is undone in release: the cast listener, the session registry and
        // the attach record.
        CastOn.addEventListener(castListener)
        MediaSessionRegistry.register(this)
        PlaybackRecord.PlayerAttached(this).fire()
    }

    /**
     * Runs on the engine's PLAYING state and starts the pending transition from the old engine to
     * the new one. previousPlayer is cleared before start, so cancelTransition cannot release it a
     * second time. The callback releases the old engine when the transition ends. While casting,
     * nothing runs.
     */
    private fun selectBaseTracks() {
        val prevPlayer = previousPlayer ?: return
        val newPlayer = currentPlayer() ?: return
        if (castDevice != null) return
        previousPlayer = null
        Logger2.debug(TAG, "Transition: start!")
        pendingTransition?.start(prevPlayer, newPlayer) { prev, _ ->
            pendingTransition = null
            prev.release()
            Logger2.debug(TAG, "Transition: end!")
        }
    }

    /**
     * With reset, the pending load chain and live subscriptions are dropped too. The exception is
     * cleared before the state changes, so a listener never sees the old error with the new state.
     */
    private fun stopFromPlayer(reset: Boolean, newState: PlayerState) {
        if (reset) {
            loadDisposables.clear()
        }
        currentPlayer()?.stop()
        setPlaying(false)
        exception = null
        state = newState
    }

    /**
     * Stops a running transition and releases the held old engine even when no transition was
     * pending.
     */
    private fun cancelTransition() {
        val transition = pendingTransition
        if (transition != null) {
            Logger2.debug(TAG, "Transition: cancel!")
            pendingTransition = null
            transition.stop()
        }
        previousPlayer?.release()
        previousPlayer = null
    }

    /**
     * Only changes to these eight fields reach the engine, as a copy. A change in any other field
     * still reaches listeners through onPlaybackParamsChanged.
     */
    private fun sendPlaybackParams(params: PlaybackParams, oldParams: PlaybackParams) {
        val unchanged = params.streamTypes == oldParams.streamTypes &&
            params.programId == oldParams.programId &&
            params.channelId == oldParams.channelId &&
            params.providerKey == oldParams.providerKey &&
            params.liveWatermarkConfig == oldParams.liveWatermarkConfig &&
            params.policy == oldParams.policy &&
            params.autoStart == oldParams.autoStart &&
            params.streamPlaylistTypes == oldParams.streamPlaylistTypes
        if (!unchanged) {
            currentPlayer()?.sendMessage("PLAYBACK_PARAMS", params.copy())
        }
    }

    /**
     * Starts the live provider for live media and returns whether playback has to wait for the live to start.
     */
    private fun maybeStartAdMedia(media: Media): Boolean {
        val status = media.mediaMeta.liveStatus ?: return false
        val provider = liveProvider ?: return false
        var waitForLive = false
        // A debug provider is judged by its own last status; any other provider by the status in
        // the media meta. Anything but STARTED means wait.
        if (if (provider is DebugLiveProvider) provider.lastLiveStatus != LiveStatus.STARTED else status != LiveStatus.STARTED) {
            waitForLive = true
        }
        provider.start(media)
        // For audio-only media currentVideoQuality falls back to the audio track, so the provider
        // still gets a quality label.
        currentVideoQuality()?.let { provider.setQuality(it.quality) }
        provider.bindPlayer(this)
        val cancelable = provider.subscribe(object : LiveProvider.Observer {
            override fun onError(e: Throwable) {
                onPlayerError(PlayerException.createLive(e))
            }

            override fun onLiveStatusUpdated(liveStatus: LiveStatus, extra: Any?) {
                val (pendingStatus, data) = destructureLiveExtra(extra)
                // Acts when the live status itself or the pending status changes. The live status
                // is compared with the player's own liveStatus, which resetInternal sets to null.
                val liveStatusChanged = liveStatus != this@PrismPlayerImpl.liveStatus
                if (liveStatusChanged || pendingStatus != liveStatusPendingFeature) {
                    if (liveStatusChanged) {
                        when (liveStatus) {
                            LiveStatus.STARTED -> {
                                // STARTED triggers a fresh load with liveRestart only when a
                                // status was already known, for example after a wait. The first
                                // status seen after a load does not reload.
                                if (this@PrismPlayerImpl.liveStatus != null) {
                                    loadDisposables.clear()
                                    setPlaying(true)
                                    setTransitionSource(liveRestart = true)
                                }
                            }
                            // STOPPED keeps the load subscriptions, so this observer keeps
                            // listening for a restart. ENDED clears them, this subscription
                            // included.
                            LiveStatus.STOPPED -> stopFromPlayer(false, PlayerState.STOPPED)
                            LiveStatus.ENDED -> stopFromPlayer(true, PlayerState.STOPPED)
                            else -> {
                            }
                        }
                    }
                    Logger2.debug(TAG, "liveStatus: $liveStatus, pendingStatus=$pendingStatus")
                    this@PrismPlayerImpl.liveStatus = liveStatus
                    liveStatusPendingFeature = pendingStatus
                    dispatch { onLiveStatusChanged(liveStatus, pendingStatus) }
                }
                // Only new, non-null data replaces the LiveMetadata entry and reaches listeners;
                // equal data repeated by the provider is ignored.
                val currentData = metadataList.firstOrNull { it is LiveMetadata }?.data
                if (data != null && currentData != data) {
                    metadataList.upsert(LiveMetadata(data))
                    dispatch { onLiveMetadataChanged(data) }
                }
            }
        })
        loadDisposables.addCancelable(cancelable)
        // In the foreground the provider is paused exactly when this player is not playing; in the
        // background it is unpaused. The subscription is tied to this load.
        AppLifecycle.observe().subscribe { lifecycle ->
            Logger2.debug(TAG, "lifecycle changed : $lifecycle")
            if (lifecycle.isForeground) {
                provider.setPaused(!isPlaying)
            } else if (lifecycle.isBackground) {
                provider.setPaused(false)
            }
        }?.let { loadDisposables.addDisposable(it) }
        return waitForLive
    }

    /**
     * Detaches the engine's callbacks before load or reload tears it down, so events from the old
     * engine stop driving this player's state.
     */
    private fun clearCastPlayerCallbacks() {
        currentPlayer()?.setStateListener(null)
        currentPlayer()?.setEventListener(null)
    }

    private fun createPlayer(media: Media): PlaybackEngine {
        // The DVA path needs all three: the DVA_VIDEO_FILTER feature, DVA support for the media's
        // features and dimension, and a non-empty DVA meta key.
        val isDvaVideoFilter = media.features.contains(PlayerFeature.DVA_VIDEO_FILTER) &&
            supportsDva(media.features, media.mediaInfo) &&
            !(media.extras["extra_dva_meta_key"] as? String).isNullOrEmpty()
        // The base engine runs on the DVA thread's looper on the DVA path and on the player looper
        // otherwise. The meta key string goes to it unchanged.
        var factory: PlaybackEngine.PlayerFactory = ExoPlaybackEngine.Factory(
            context,
            displaySource,
            videoFormatSet,
            trackBundles,
            engineListeners,
            if (isDvaVideoFilter) DVA_THREAD.looper else getPlayerLooper(),
            media.extras["extra_dva_meta_key"] as? String
        )
        if (!isDvaVideoFilter) {
            factory = ProxyPlaybackEngine.Factory(factory)
        }
        // OEM media without EXO support drops every layer built so far and starts over from the
        // OEM engine.
        if (media.features.contains(PlayerFeature.OEM) && !isFeatureSupported(PlayerFeature.EXO, media.features)) {
            factory = OemPlaybackEngine.Factory(context, videoFormatSet)
        }
        // Live media gets an inner error-fallback layer with no interceptors of its own.
        if (media.isLive) {
            factory = ErrorFallbackPlayer.ErrorFallbackPlayerFactory(factory, null)
        }
        if (media.streamSets.findStream { it.requiresExtension } != null) {
            // Wrapped when any stream needs the extension; a null wrapper leaves the factory as it
            // was.
            factory = ExtensionLoader.wrapFactory(factory) ?: factory
        }
        // A PLAYER_FACTORY override replaces all of the above but still sits under the bridge and
        // the layers that follow.
        var engineFactory: PlaybackEngine.PlayerFactory = BridgePlayer.DelegatingPlayerFactory(playerFactory ?: factory)

        // Ads need enabled ad params, an ad container and a loader that serves the first flag,
        // else the second. Otherwise no ad layer is added.
        val selectedAdLoader = adLoader?.filterByType(1) ?: adLoader?.filterByType(16)
        val adParams = media.adParams
        val container = adContainer
        if (adParams != null && !adParams.disabled && container != null && selectedAdLoader != null) {
            engineFactory = AdPlayer.AdPlayerFactory(
                engineFactory,
                media,
                selectedAdLoader,
                container,
                adRenderSetting,
                videoTrack
            )
        }
        // Clipping applies to on-demand media only; live media gets the live layer instead, with
        // the third-flag loader and the stream ad container.
        if (media.isClipped && !media.isLive) {
            engineFactory = ClippingPlaybackEngine.Factory(engineFactory, media.clippingPeriod, media.windowDurationMs)
        }
        if (media.isLive) {
            engineFactory = LivePlayer.LivePlayerFactory(
                engineFactory,
                media,
                adLoader?.filterByType(256),
                streamAdContainer
            )
        }
        // The outermost layer holds the interceptor chain, and create() builds the whole stack at
        // once.
        return ErrorFallbackPlayer.ErrorFallbackPlayerFactory(engineFactory, buildInterceptors(media)).create()
    }

    /**
     * Order matters: the interceptors added through setErrorHandler come first. For live media a
     * stuck-playlist interceptor follows unless one is already present. The retry policy and the
     * retry-on-error interceptor close the chain.
     */
    private fun buildInterceptors(media: Media): List<ErrorInterceptor> {
        val interceptors = ArrayList<ErrorInterceptor>()
        interceptors.addAll(errorInterceptors)
        if (media.isLive && interceptors.firstOrNull { it is DvaInterceptor } == null) {
            interceptors.add(DvaInterceptor())
        }
        interceptors.add(FailInterceptor())
        interceptors.add(RetryOnErrorInterceptor())
        if (Logger2.isEnabled()) {
            interceptors.forEach { interceptor ->
                Logger2.verbose(TAG, "ErrorInterceptor: ${interceptor.javaClass.simpleName}")
            }
        }
        return interceptors
    }

    private fun findBaseTrack(): Pair<VideoTrack?, AudioTrack?> {
        // Asks for resolution 0 with the requested quality as fallback, so in practice the track
        // nearest the requested quality wins. The selector also names the audio group that goes
        // with that video track.
        val (baseVideoTrack, audioGroupId) = selectInitialVideoTrack(
            videoTrackGroups,
            0,
            (playbackParams ?: PlaybackParams.DEFAULT).videoQuality
        )
        val audioGroup = if (audioGroupId != null) {
            audioTrackGroups.firstOrNull { it.id == audioGroupId }
        } else {
            null
        }
        // In the named group the default track wins, else the track nearest 128000 bps. Example:
        // 64000, 96000 and 192000 are 64000, 32000 and 64000 away, so 96000 wins. Without a usable
        // group, the first track of the first audio group is used.
        val baseAudioTrack = if (audioGroup != null && audioGroup.isSelectable) {
            audioGroup.tracks.firstOrNull { it.isDefault }
                ?: audioGroup.tracks.minByOrNull { abs(it.bitrate - 128000) }
        } else {
            audioTrackGroups.takeIf { it.isNotEmpty() }?.firstOrNull()?.tracks?.firstOrNull()
        }
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "findBaseTrack: VideoTrack=$baseVideoTrack\nAudioTrack=$baseAudioTrack")
        }
        return baseVideoTrack to baseAudioTrack
    }

    private fun currentPlayer(): PlaybackEngine? {
        // While a transition waits for the new engine and playback is active, the old engine keeps
        // answering, so position and surface queries still work.
        return if (innerPlayer == null && isTransitioning && isPlaybackState) previousPlayer else innerPlayer
    }

    private fun updateProgress(isFinished: Boolean = false) {
        // Called every heartbeat. Live media reports the stream position, an unknown buffer, and a
        // duration only with time machine. On-demand media reports position, duration and buffered
        // position.
        if (isPlaybackState) {
            analytics?.onHeartbeat()
            val progressPosition: Long
            val progressDuration: Long
            val progressBuffered: Long
            if (media?.isLive == true) {
                progressPosition = streamPosition
                progressBuffered = TIME_UNSET
                progressDuration = if (media?.mediaMeta?.isTimeMachine == true) duration else TIME_UNSET
            } else {
                progressPosition = currentPosition
                progressDuration = duration
                progressBuffered = bufferedPosition()
            }
            dispatch { onProgress(progressPosition, progressDuration, progressBuffered) }
        } else if (isFinished) {
            // Once FINISHED, progress is reported as complete, with position equal to duration.
            dispatch {
                onProgress(this@PrismPlayerImpl.duration, this@PrismPlayerImpl.duration, 0L)
            }
        }
    }

    private fun setTransitionSource(refresh: Boolean = false, liveRestart: Boolean = false) {
        val mediaLoader = loader ?: return
        // A released player turns a load or reload into an error instead of loading.
        if (released) {
            error(PlayerException.createFromAny(IllegalStateException("Player Released")))
            return
        }
        // The first load uses these params. The source's service name, if any, is written into the
        // meta. A second load with a hint source asks for DVA meta without reloading raw meta, and
        // if it fails the first media is used as is.
        val params = MediaLoader.LoadParams(refresh, liveRestart)
        val single = mediaLoader.load(mediaSource, params)
            .map { media ->
                mediaSource.serviceName?.let { serviceName ->
                    media.newBuilder()
                        .setMeta(media.mediaMeta.copy(serviceName = serviceName))
                        .build()
                } ?: media
            }
            .flatMap { media ->
                mediaLoader.load(
                    MediaSourceRef(mediaSource.id, media, "hint.dva.meta"),
                    params.copy(loadRawMeta = false)
                ).onErrorReturn { media }
            }
        val disposable = single.withSchedulers().subscribe({ media ->
            loadDisposables.clear()
            val resolved = resolveMediaFeatures(media)
            // onMediaPrepared runs before onMediaLoaded because it may wrap liveProvider with the
            // time-machine provider that onMediaLoaded then starts.
            onMediaPrepared(resolved)
            onMediaLoaded(resolved)
        }, { throwable ->
            loadDisposables.clear()
            onLoadFailed(throwable)
        })
        loadDisposables.addDisposable(disposable)
    }

    /**
     * Records the call time under the key; resumeAfterLoad and onStateChanged compare these times.
     */
    private fun setSourceOf(key: String, message: String? = null) {
        stateTimestamps[key] = now()
        if (message != null) {
            Logger2.debug(TAG, "$key: $message")
        }
    }

    private fun logCastError(e: Throwable) {
        ErrorCode.RendererErrorCodes.Instance.code7000
            .toException("Cast failed. ${e.message}", e)
            .report(this, TAG)
    }

    /**
     * Stores the new device before calling the engine, so the engine's cast hook reads the new
     * device's player factory. A null device switches the engine back to local playback.
     */
    private fun setCastSession(device: CastProvider.CastDevice?) {
        castDeviceRef?.clear()
        castDeviceRef = WeakReference(device)
        currentPlayer()?.setCastSessionId(device?.sessionId)
    }

    private fun resolveMediaFeatures(media: Media): Media {
        // DVA is used when the device supports Dolby Vision HDR, or when the media supports DVA
        // and carries a non-empty DVA meta key. Otherwise DVA is stripped.
        val useDva = app.media.HdrFormat.Companion.isSupported(app.media.HdrFormat.DOLBY_VISION) ||
            (supportsDva(media.features, media.mediaInfo) &&
                !(media.extras["extra_dva_meta_key"] as? String).isNullOrEmpty())
        var resolved = if (useDva) media.withDva() else media.withoutDva()
        if (BandwidthPolicy.resolve(media) == BandwidthPolicy.Mode.THROTTLING) {
            Logger2.warn(TAG, "Apply `Feature.BANDWIDTH_THROTTLING`")
            resolved = resolved.newBuilder().addFeature(PlayerFeature.BANDWIDTH_THROTTLING).build()
        }
        return resolved.logMedia(TAG)
    }

    private fun onLoadFailed(e: Throwable) {
        // The error carries the source's id, url and title, with the text "null" standing in for a
        // missing title.
        val exception = loadException(e) {
            add("id" to mediaSource.id)
            add("url" to mediaSource.uri)
            add("title" to (mediaSource.title ?: "null"))
        }
        Logger2.error(TAG, "onLoadFailed: $exception", exception)
        // The exception is set before the state so the ERROR handling in onStateChanged finds it.
        this.exception = exception
        state = PlayerState.ERROR
    }

    private fun onMediaLoaded(media: Media) {
        this.media = media
        PlaybackRecord.MediaRecord(this, media).fire()
        analytics?.onMediaLoaded(media)
        // A live that has not started stops here with the media stored and the state still
        // LOADING; the provider's STARTED status later reloads it.
        if (maybeStartAdMedia(media)) {
            return
        }
        // Media with no stream sets becomes a player error instead of an engine.
        if (media.streamSets.isEmpty()) {
            onPlayerError(ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.code6101.toException("No such media streams are available!!"))
            return
        }
        // The setter runs, but with null as the old value no change is forwarded.
        playbackParams = playbackParams ?: MediaLoaderDefaults.create(context, media)
        mediaFeatures = media.features.toCollection(CopyOnWriteArraySet())
        // A start position set by the caller, such as reload's, wins over the media's own.
        if (initialPosition <= 0L && media.initialPosition > 0L) {
            initialPosition = media.initialPosition
        }
        val (videoGroups, audioGroups) = media.streamSets.splitTrackGroups()
        videoTrackGroups = videoGroups
        audioTrackGroups = audioGroups
        val (baseVideoTrack, baseAudioTrack) = findBaseTrack()
        // The base tracks are written to the backing fields directly, so no listener hears of them
        // and no engine call is made before the engine exists.
        currentVideoTrack = baseVideoTrack
        currentAudioTrack = baseAudioTrack
        currentMultiTrack = media.multiTrackSet?.tracks?.firstOrNull { it.isDefault }
        // Re-applied to the new engine below, after createPlayer has run.
        renderTypes = media.normalizeParams?.let { setOf(it) }

        // The old engine is released before the new one is built. Any transition's old engine is
        // held in previousPlayer and is not touched here.
        currentPlayer()?.release()
        setPlayerInternal(null)
        try {
            // A build failure becomes a player error, and innerPlayer stays null.
            setPlayerInternal(createPlayer(media))
        } catch (e: Exception) {
            onPlayerError(PlayerException.createFromAny(e))
            return
        }

        // A cast session already running when the media loads is handed to the new engine at once.
        CastOn.getCurrentDevice()?.let { setCastSession(it) }

        val player = currentPlayer()
        if (player != null) {
            player.surface = surface
            player.sendMessage("VIEWPORT_SIZE_CHANGED", viewport)
            player.sendMessage("LIVE_LATENCY_CHANGED", liveLatencyMode)
            if (renderTypes != null) {
                player.renderTypes = renderTypes
            }
            val adEngine = player.findAdPlaybackEngine()
            if (adEngine != null) {
                // With an ad layer, LOADED waits until the ads are loaded or their request has
                // failed, so prepareInternal never starts content ahead of the ads.
                adEngine.awaitReady {
                    state = PlayerState.LOADED
                }
            } else {
                state = PlayerState.LOADED
            }
        }
    }

    private fun onMetadata(list: List<Metadata2>) {
        // Each item is upserted, but listeners receive the batch as it came, not the merged list.
        for (item in list) {
            metadataList.upsert(item)
        }
        dispatch { onMetadataChanged(list) }
    }

    private fun onPlaybackParamsChanged(params: PlaybackParams?, oldParams: PlaybackParams?) {
        if (isPlaybackState && params != null && oldParams != null) {
            sendPlaybackParams(params, oldParams)
            dispatch { onPlaybackParamsChanged(params, oldParams) }
        }
    }

    private fun onPlayerError(e: Throwable?) {
        if (e == null) return
        val playerException = e as? PlayerException ?: PlayerException.createFromAny(e)
        Logger2.error(
            TAG,
            "onPlayerError: errorCode = ${playerException.errorCode}, message = ${playerException.message}"
        )
        // Only a positive expire time that is at or before the current wall clock counts. For
        // example, 0 means no expiry, and a past time replaces the error with code6002 and its
        // expired message.
        val expired = media?.mediaMeta?.expiredAt?.takeIf { it > 0L }?.let {
            it <= System.currentTimeMillis()
        } ?: false
        exception = if (expired) {
            ErrorCode.DecoderErrorCodes.Instance.code6002.toException(messageResId = R.string.error_expired)
        } else {
            playerException
        }
        // A live provider is asked to update only on the first error while an engine exists;
        // repeat errors in ERROR skip it.
        if (media?.isLive == true && state != PlayerState.ERROR && currentPlayer() != null) {
            liveProvider?.update()
        }
        state = PlayerState.ERROR
    }

    /**
     * Fired by the engine's Idle event. Listeners always hear it, but only a frame from content,
     * not an ad, marks content as playing.
     */
    private fun onRenderedFirstFrame() {
        Logger2.debug(
            TAG,
            "onRenderedFirstFrame : isPlayingAd = $isPlayingAd, isPlayingContent = $isPlayingContent, duration = $duration, state = $state"
        )
        dispatch { onRenderedFirstFrame() }
        if (!isPlayingAd) {
            renderedFirstFrame = true
        }
    }

    private fun onMediaPrepared(media: Media) {
        // Runs once per load, because started stays true until onStop. A live reload through
        // setTransitionSource therefore does not restart the session or the providers.
        if (started) return
        activeSession?.onStart(this, media)
        metadataProvider?.start(this, media, ::onMetadata)
        val provider = liveProvider
        // Time-machine live media wraps the provider, so the wrapper is what maybeStartAdMedia
        // starts next.
        liveProvider = if (media.isLive && media.mediaMeta.isTimeMachine && provider != null) {
            TimeMachineLiveProvider(this, provider)
        } else {
            provider
        }
        started = true
    }

    private fun onStateChanged(engineState: PlaybackEngine.PlayerState) {
        Logger2.debug(TAG, "onStateChanged : state = $engineState")
        when (engineState) {
            // Pausing cancels any pending transition and releases the old engine, so a transition
            // only finishes by reaching PLAYING.
            PlaybackEngine.PlayerState.PAUSED -> {
                cancelTransition()
                state = PlayerState.PAUSED
                setPlaying(false)
            }
            PlaybackEngine.PlayerState.PLAYING -> {
                selectBaseTracks()
                state = PlayerState.PLAYING
                setPlaying(true)
            }
            PlaybackEngine.PlayerState.BUFFERING -> {
                // Engine buffering before the first playback, that is in LOADING, LOADED or
                // INITIAL_BUFFERING, maps to INITIAL_BUFFERING; any later buffering maps to
                // BUFFERING.
                state = when (state) {
                    PlayerState.LOADING,
                    PlayerState.LOADED,
                    PlayerState.INITIAL_BUFFERING -> PlayerState.INITIAL_BUFFERING
                    else -> PlayerState.BUFFERING
                }
            }
            PlaybackEngine.PlayerState.FINISHED -> {
                // The live provider is stopped once, on the first FINISHED of live media.
                if (media?.isLive == true && state != PlayerState.FINISHED) {
                    liveProvider?.stop(true)
                }
                state = PlayerState.FINISHED
            }
            else -> {
            }
        }
        analytics?.onEngineStateChanged(engineState)
    }

    /**
     * Safe to call twice: only the first call after a start notifies and drops the session.
     */
    private fun onStop() {
        if (!started) return
        Logger2.debug(TAG, "onStop:")
        started = false
        activeSession?.onStop(this)
        activeSession = null
    }

    private fun playInternal(): Boolean {
        Logger2.debug(TAG, "playInternal:")
        // Only asks the engine to play; the engine's own state event later moves this player to
        // PLAYING.
        currentPlayer()?.playWhenReady = true
        return true
    }

    /**
     * Empty means no stream sets, or no stream in any set.
     */
    private fun Media?.isNullOrEmpty(): Boolean =
        this == null || streamSets.isEmpty() || streamSets.all { it.streams.isEmpty() }

    private fun prepareInternal(reason: String, playWhenReady: Boolean = true): Boolean {
        Logger2.debug(TAG, "prepareInternal: `$reason`, playWhenReady=$playWhenReady")
        // Needs LOADED and media with at least one stream; anything else logs and returns false.
        if (state == PlayerState.LOADED && !media.isNullOrEmpty()) {
            val currentMedia = media ?: return false
            currentPlayer()?.volume = volume
            // The selection is built from the tracks stored so far, so tracks chosen before
            // playback take effect here.
            val request = createPlaybackRequest(
                currentMedia,
                trackSelectionOf(videoTrack?.id, audioTrack?.id, textTrack?.id, multiTrack?.id),
                playbackParams
            )
            // A stored start position is used only for clipped or DVR media and only when
            // positive; otherwise playback starts at 0. The stored value is consumed either way.
            request.startPosition = if ((currentMedia.isClipped || currentMedia.isDvr) && initialPosition > 0L) {
                initialPosition
            } else {
                0L
            }
            initialPosition = -1L
            val player = currentPlayer()
            if (player != null) {
                val params = playbackParams ?: PlaybackParams.DEFAULT
                params.hasPlaylist = !currentMedia.playlist.isNullOrEmpty()
                player.prepare(request, params)
            }
            // No text track stores true for type 2 before all stored flags are pushed to the new
            // engine, mirroring the textTrack setter.
            trackStates[2] = textTrack == null
            currentPlayer()?.applyTrackStates(trackStates)
            currentPlayer()?.playWhenReady = playWhenReady
            return true
        }
        Logger2.error(
            TAG,
            "prepareInternal: invalid state = $state, media is nullOrEmpty=${media.isNullOrEmpty()}"
        )
        return false
    }

    /**
     * Keeps the old engine as previousPlayer for the transition, removes its surface and audio
     * focus, and leaves innerPlayer null until the new engine exists. Nothing happens without an
     * engine, without a transition, or while casting.
     */
    private fun prepareTransitionInternal() {
        cancelTransition()
        if (currentPlayer() != null && playerTransition != null && castDevice == null) {
            pendingTransition = playerTransition
            previousPlayer = currentPlayer()
            currentPlayer()?.surface = null
            // Release AudioFocus
            currentPlayer()?.sendMessage("RELEASE_AUDIO_FOCUS")
            setPlayerInternal(null)
            Logger2.debug(TAG, "Transition: prepare...")
        }
    }

    private fun resumeAfterLoad(playRequested: Boolean) {
        // Runs on LOADED. If playing was wanted and the call did not come from play itself,
        // content is prepared and started. Otherwise, during a transition or with
        // ACTIVE_PREPARATION, content is prepared without playing when the last pause came after
        // both the last play and the last load.
        val currentMedia = media ?: return
        if (state != PlayerState.LOADED) return
        if (isPlaying) {
            if (!playRequested) {
                prepareInternal("after LOADED")
            }
            return
        }
        if ((isTransitioning || currentMedia.features.contains(PlayerFeature.ACTIVE_PREPARATION)) &&
            elapsed("pause") > max(elapsed("play"), elapsed("load"))
        ) {
            prepareInternal("after LOADED", false)
        }
    }

    private fun resetInternal(reason: String, keepTransition: Boolean = false) {
        Logger2.debug(TAG, "reset: `$reason`")
        // The session learns of the reset while media is still set, before the engine stops.
        if (started && media != null) {
            activeSession?.onReset(this, media!!)
        }
        analytics?.onReset(keepTransition)
        playbackDisposables.clear()
        // The engine stops and state goes to IDLE before it is released below, so listeners see
        // IDLE while the engine still exists.
        stopFromPlayer(true, PlayerState.IDLE)
        bufferingStarted = false
        mediaSource = MediaSource.EMPTY
        loader = null
        liveStatus = null
        liveProvider?.stop()
        metadataList.clear()
        metadataProvider?.stop()
        snapshot = null
        // 1.0 is always accepted by the speed setter, whatever the media.
        playbackSpeed = 1.0f
        exception = null
        renderedFirstFrame = false
        seeking = false
        trackStates.clear()
        currentPlayer()?.release()
        setPlayerInternal(null)
        // load keeps the transition's old engine alive so it can animate into the next media; stop
        // and release drop it.
        if (!keepTransition) {
            previousPlayer?.release()
            previousPlayer = null
            pendingTransition?.stop()
            pendingTransition = null
        }
        adLoader?.release()
        castDeviceRef?.clear()
        castDeviceRef = null
        videoTrackGroups = emptyList()
        audioTrackGroups = emptyList()
        currentVideoTrack = null
        currentAudioTrack = null
        currentTextTrack = null
        currentMultiTrack = null
        renderTypes = null
        // onStop runs after the engine is gone, so the session's release callback comes last.
        onStop()
        playbackParams = null
        mediaFeatures = null
        liveProvider = null
        liveStatusPendingFeature = null
        setSessionHint(null)
        setVideoDisabled(false)
        liveLatencyMode = LiveLatencyMode.REDUCED_LATENCY
    }

    private fun seekInternal(position: Long, bySeek: Boolean = true): Boolean {
        // Without an engine the seek is refused and logged. bySeek marks the seek so the following
        // engine events report it as a requested seek.
        val player = currentPlayer()
        if (player != null) {
            seeking = bySeek
            player.seekTo(position)
            return true
        }
        Logger2.error(TAG, "seekTo: player is null", IllegalStateException())
        return false
    }

    private fun setPlaying(playing: Boolean) {
        this.playing = playing
        // The live provider's paused flag follows playback only in the foreground;
        // maybeStartAdMedia unpauses it in the background.
        if (AppLifecycle.currentState().isForeground) {
            liveProvider?.setPaused(!playing)
        }
    }

    private fun setPlayerInternal(player: PlaybackEngine?) {
        // The listeners are attached before the engine becomes current. Setting null leaves the
        // old engine's listeners in place; clearCastPlayerCallbacks detaches them.
        if (player != null) {
            setStateListeners(player)
            setTextTrackHelper(player)
        }
        innerPlayer = player
    }

    private fun setPlayerPriority(priority: Int) {
        val oldPriority = playerPriority
        // Equal values do nothing, so the session hears only real priority changes.
        if (oldPriority == priority) return
        playerPriority = priority
        activeSession?.onPriorityChanged(this, priority, oldPriority)
    }

    private fun setVideoDisabled(disabled: Boolean) {
        if (videoDisabled == disabled) return
        videoDisabled = disabled
        Logger2.warn(TAG, "videoDisabled: $disabled")
        // Disabling parks the current surface and detaches it from the engine; enabling reattaches
        // the parked surface.
        if (disabled) {
            pendingSurface = playerSurface()
            setSurfaceInternal(null)
        } else {
            setSurfaceInternal(pendingSurface)
            pendingSurface = null
        }
    }

    private fun setSurfaceInternal(surface: Surface?) {
        currentSurface = surface
        currentPlayer()?.surface = surface
        // A removed surface also zeroes the viewport size sent to the engine.
        if (surface == null) {
            setViewportSize(0, 0)
        }
    }

    private fun setViewportSize(width: Int, height: Int) {
        // Negative sizes become 0; for example (-5, 720) is sent as (0, 720). The stored viewport
        // is resent to each new engine.
        val size = Point(width.coerceAtLeast(0), height.coerceAtLeast(0))
        viewport.set(size.x, size.y)
        currentPlayer()?.sendMessage("VIEWPORT_SIZE_CHANGED", size)
    }

    override fun play(): Boolean {
        setSourceOf("play", "state = $state")
        // wasPaused is read before play is marked, so a play call during buffering resumes only if
        // playback had been paused.
        val wasPaused = !isPlaying
        setPlaying(true)
        return when (state) {
            // LOADED prepares the engine, PAUSED and FINISHED resume it, and every other state
            // only records the wish to play for resumeAfterLoad.
            PlayerState.LOADED -> prepareInternal("play")
            PlayerState.PAUSED,
            PlayerState.FINISHED -> playInternal()
            PlayerState.INITIAL_BUFFERING,
            PlayerState.BUFFERING -> if (wasPaused) playInternal() else false
            else -> false
        }
    }

    fun reload(position: Long): Boolean {
        setSourceOf("reload", "source = $mediaSource loader = $loader activeSession = $activeSession ")
        // Needs a source, a loader and a session. The reset wipes them, so they are saved and put
        // back, and the media is then loaded again with refresh from the given position.
        if (mediaSource != MediaSource.EMPTY && loader != null && activeSession != null) {
            initialPosition = position
            // Detaching callbacks before the reset keeps the old engine's stop events from
            // reaching this player.
            clearCastPlayerCallbacks()
            val savedSource = mediaSource
            val savedSession = activeSession
            val savedLoader = loader
            resetInternal("reload")
            mediaSource = savedSource
            activeSession = savedSession
            loader = savedLoader
            startHeartbeat()
            state = PlayerState.LOADING
            setTransitionSource(refresh = true)
            return true
        }
        return false
    }

    fun isSpeedAdjustable(): Boolean {
        val currentMedia = media
        // Live and DVR media never change speed, and neither does a player without media.
        if (currentMedia == null || currentMedia.isLive || currentMedia.isDvr) return false
        val stream = currentStream()
            ?: currentMedia.streamSets.firstOrNull()?.streams?.firstOrNull()
            ?: return false
        // Checks the current stream, else the first stream of the media. A PD stream cannot change
        // speed when it has a download uri, and any other stream only when its type is UNKNOWN.
        // Example: a PD stream with no download uri can.
        return !(if (stream.type == StreamType.PD) stream.downloadInfo != null else stream.type == StreamType.UNKNOWN)
    }

    override fun addAnalyticsListener(analyticsListener: PlayerListener): Boolean {
        // After release, with no collector, adding reports true and removing reports false.
        return analytics?.addListener(analyticsListener) ?: true
    }

    override fun removeAnalyticsListener(analyticsListener: PlayerListener): Boolean {
        return analytics?.removeListener(analyticsListener) ?: false
    }

    override fun setProperty(name: String, value: Any?, notify: Boolean) {
        // Four names are handled here. PLAYER_PRIORITY, VIDEO_DISABLED and VIEWPORT_SIZE_CHANGED
        // stop here; values of the wrong type are ignored. PLAYER_FACTORY is stored and also
        // passed on.
        when (name) {
            "PLAYER_PRIORITY" -> {
                (value as? Int)?.let { setPlayerPriority(it) }
                return
            }
            "VIDEO_DISABLED" -> {
                (value as? Boolean)?.let { setVideoDisabled(it) }
                return
            }
            "PLAYER_FACTORY" -> playerFactory = value as? PlaybackEngine.PlayerFactory
            "VIEWPORT_SIZE_CHANGED" -> {
                (value as? Point)?.let { setViewportSize(it.x, it.y) }
                return
            }
        }
        // Every other name goes to the engine as a message; with no engine it is dropped.
        currentPlayer()?.sendMessage(name, value, notify)
    }

    override fun onStateChanged(state: PlayerState, previousState: PlayerState) {
        val currentMedia = media
        Logger2.debug(TAG, "PrismPlayer.state changed : $state <- $previousState")
        // The session hears of LOADED before listeners do.
        if (state == PlayerState.LOADED && currentMedia != null) {
            activeSession?.onLoaded(this, currentMedia)
        }
        // FINISHED emits a final full-length progress event.
        updateProgress(state == PlayerState.FINISHED)
        analytics?.onPlayerStateChanged(previousState, state)
        dispatch { onStateChanged(state) }
        when (state) {
            PlayerState.LOADED -> {
                val loadedAt = now()
                dispatch { onLoaded() }
                // playRequested is true only when the recorded play time is later than this LOADED
                // moment; otherwise resumeAfterLoad prepares content itself when play is wanted.
                resumeAfterLoad(elapsed("play") > loadedAt)
            }
            PlayerState.INITIAL_BUFFERING,
            PlayerState.BUFFERING -> {
                // The first buffering state of a load means playback has begun. For content it
                // also marks content as playing.
                if (!bufferingStarted) {
                    bufferingStarted = true
                    if (!isPlayingAd) {
                        renderedFirstFrame = true
                    }
                    dispatch { onPlayStarted() }
                }
            }
            PlayerState.ERROR -> {
                val error = exception
                if (error != null) {
                    // An error during LOADING or LOADED also reaches the session as a load error,
                    // ahead of the general error callback.
                    val failedBeforePlayback = when (previousState) {
                        PlayerState.LOADING,
                        PlayerState.LOADED -> true
                        else -> false
                    }
                    if (failedBeforePlayback) {
                        activeSession?.onLoadError(this, error)
                    }
                    activeSession?.onError(this, error)
                    dispatch { onError(error) }
                } else {
                    Logger2.error(
                        TAG,
                        "onStateChanged: ERROR, but exception is null",
                        Exception("ERROR, but exception is null")
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun error(cause: Throwable) {
        setSourceOf("error", "state = $state")
        // A second error while already in ERROR is ignored. Otherwise the engine stops and loading
        // ends without changing the state; onPlayerError then moves the state to ERROR.
        if (state != PlayerState.ERROR) {
            stopFromPlayer(true, state)
            onPlayerError(cause)
        }
    }

    override fun pause() {
        setSourceOf("pause", "state = $state")
        // Marks not playing before the engine call, so the live provider pauses too.
        setPlaying(false)
        currentPlayer()?.playWhenReady = false
        // A pause during a transition drops it and releases the old engine.
        if (isTransitioning) {
            cancelTransition()
        }
    }

    fun restore(snapshot: PlayerSnapshot?): Boolean {
        // Uses the given snapshot, else the one saved by suspend, and clears the saved one either
        // way. A snapshot that was playing calls play; one that was paused calls pause and returns
        // false.
        val target = snapshot ?: this.snapshot
        setSourceOf("restore", "state = $state, snapshot = $target")
        this.snapshot = null
        if (target == null) return false
        val result = if (target.playing) {
            play()
        } else {
            pause()
            false
        }
        // The engine gets the snapshot as a RESTORED message after playback is resumed or paused.
        setProperty("RESTORED", target)
        return result
    }

    override fun release() {
        setSourceOf("release", "state = $state")
        // released is set first, so a load chain still running at this point fails instead of
        // loading.
        released = true
        resetInternal("release")
        MediaSessionRegistry.unregister(this)
        PlaybackRecord.PlayerDetached(this).fire()
        // The disposables are disposed, not cleared, so nothing added to them after this point
        // runs.
        loadDisposables.dispose()
        setSessionHint(null)
        analytics?.release()
        analytics = null
        releaseDisposables.dispose()
        CastOn.removeEventListener(castListener)
        stateTimestamps.clear()
    }

    override fun stop() {
        setSourceOf("stop", "state = $state")
        resetInternal("stop")
        stateTimestamps.clear()
    }

    /**
     * The flag is stored even without an engine, and prepareInternal applies it to the next one.
     */
    override fun setTrackEnabled(trackType: Int, trackEnabled: Boolean) {
        trackStates[trackType] = trackEnabled
        currentPlayer()?.setTrackEnabled(trackType, trackEnabled)
    }

    fun isTrackEnabled(trackType: Int): Boolean {
        // A type never set reads as false.
        return trackStates[trackType] ?: false
    }

    override fun seekTo(position: Long): Boolean {
        setSourceOf("seekTo", "position = $position")
        return seekInternal(position)
    }

    fun load(source: MediaSource, loader: MediaLoader?) {
        // The timestamps are wiped first, so resumeAfterLoad only compares calls made after this
        // load.
        stateTimestamps.clear()
        setSourceOf("load", "loader = $loader session = $session")
        PlaybackRecord.SourceRecord(this, source).fire()
        clearCastPlayerCallbacks()
        // The transition is prepared before the reset, and the reset keeps it, so the old engine
        // survives to animate into the new media.
        prepareTransitionInternal()
        resetInternal("load", true)
        PlaybackTracker.reset()
        // The session comes from the player's own session, else the global config's listener
        // factory for this source, else a new BasePlayerBinder.
        val newSession = session ?: Player.companion.config.listener?.create(source) ?: StreamSourceBinder()
        activeSession = newSession
        mediaSource = source
        // The loader comes from the caller, else the session, else the global source factory.
        this.loader = loader ?: newSession.getLoader(this, source) ?: Player.companion.config.sourceFactory
        startHeartbeat()
        state = PlayerState.LOADING
        setTransitionSource()
    }

    // The heartbeat calls updateProgress. It sits in playbackDisposables, which resetInternal
    // acts on first, so it lives for one load or reload.
    private fun startHeartbeat() {
        // The first tick comes after 1 ms, then one every HEARTBEAT_INTERVAL_MS, on the Android
        // main thread.
        val heartbeat = io.reactivex.Observable.interval(1L, HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { updateProgress() }
        playbackDisposables.addDisposable(heartbeat)
    }

    fun suspend(): PlayerSnapshot? {
        setSourceOf("suspend", "state = $state, snapshot = $snapshot")
        // A second suspend before restore returns null and keeps the first snapshot.
        if (snapshot != null) return null
        // The snapshot records whether playback was wanted before pause clears that flag.
        snapshot = PlayerSnapshot(state, isPlaying)
        pause()
        setProperty("SUSPENDED", snapshot)
        return snapshot
    }

    private fun setTextTrackHelper(player: PlaybackEngine) {
        // Passes every engine event on to analytics only; engine state changes go through
        // setStateListeners.
        player.setEventListener { event ->
            analytics?.onAnalyticsEvent(event)
        }
    }

    private fun setStateListeners(player: PlaybackEngine) {
        player.setStateListener { event ->
            when (event) {
                is EngineEvent.PlaybackState -> onStateChanged(event.state)
                is EngineEvent.VideoFormat -> dispatch { onVideoSizeChanged(event.index, event.width, event.height, event.pixelAspectRatio) }
                is EngineEvent.Idle -> onRenderedFirstFrame()
                is EngineEvent.DimensionChanged -> dispatch { onDimensionChanged(event.mediaDimension) }
                is EngineEvent.MetadataChanged -> {
                    for (item in event.metadata) {
                        metadataList.upsert(item)
                    }
                    dispatch { onMetadataChanged(event.metadata) }
                }
                is EngineEvent.TimeRange -> {
                    // The seeking flag is read but kept, so the following Buffering event can
                    // still report it.
                    val bySeek = seeking
                    dispatch { onSeekStarted(event.startMs, event.endMs, bySeek) }
                    dispatch { onSeekStarted(event.startMs, bySeek) }
                }
                is EngineEvent.ManifestLoaded -> {
                    analytics?.onTimelineChanged()
                    dispatch { onTimelineChanged(this@PrismPlayerImpl.isPlayingAd) }
                }
                is EngineEvent.VolumeLevel -> dispatch { onAudioSessionId(event.level) }
                is EngineEvent.Buffering -> {
                    // Buffering closes a seek: the flag is reported and then reset, so later
                    // buffering is not taken for a seek.
                    val bySeek = seeking
                    seeking = false
                    dispatch { onSeekFinished(event.positionMs, bySeek) }
                }
                is EngineEvent.RepeatMode -> dispatch { onAudioFocusChange(event.mode) }
                is EngineEvent.Error -> onPlayerError(event.throwable)
                is EngineEvent.RetryableError -> {
                    // A retryable error drops any transition and has the live provider refresh. It
                    // does not move this player to ERROR.
                    cancelTransition()
                    liveProvider?.update()
                    analytics?.onAdapterEvent(event)
                }
                is EngineEvent.Ready -> sendEvent("INVALIDATE_SURFACE")
                is EngineEvent.Subtitle -> dispatch { onCueText(event.text) }
                is EngineEvent.AdEvent -> dispatch { onAdEvent(event.adEvent) }
                is EngineEvent.LatencyConfig -> dispatch { onLiveLatencyChanged(event.liveLatencyMode, event.hint) }
                else -> {
                }
            }
        }
    }

    private fun currentVideoQuality(): Track? {
        // For audio-only media with no video track, the audio track's label serves as the quality.
        return videoTrack ?: currentAudioTrack
    }

    private fun currentStream() = currentPlayer()?.currentStream

    private fun elapsed(key: String): Long {
        // A missing key reads as Long.MIN_VALUE, which compares lower than any recorded time.
        return stateTimestamps[key] ?: Long.MIN_VALUE
    }

    private fun now(): Long {
        // Monotonic nanoseconds, so wall-clock changes do not disturb the comparisons in
        // resumeAfterLoad.
        return SystemClock.elapsedRealtimeNanos()
    }

    private fun playerSurface(): Surface? {
        // Falls back to the last surface handed to the engine when no engine exists.
        return currentPlayer()?.surface ?: currentSurface
    }

    override fun toString(): String {
        return PrismPlayerImpl::class.java.simpleName + "@" + hashCode()
    }

    companion object {
        private const val TAG = "PrismPlayer"
        private const val HEARTBEAT_INTERVAL_MS = 1000L
        /**
         * Reported by updateProgress as the buffered position of live media, and as the duration
         * of live media without time machine.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
