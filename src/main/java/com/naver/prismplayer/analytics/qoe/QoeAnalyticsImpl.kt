/*
 * Turns player, ad and loudness callbacks into QoE log records: each listener callback either
 * updates cached media, track and loudness state or appends a timestamped Event through event(). A
 * policy comes either from the media's API data or from a QoeApi.policy request. Once playback
 * counts as ready (playing, and for live streams a known live time), sendQuality emits a LogData
 * at the watching-time marks of the quality time table, on pause, on timeline or stream-ad changes
 * and at the end, while sendError emits on player errors. createLogData drains the event list,
 * advances the log orders kept in QoeStateCache and attaches a Snapshot and the period's Status;
 * send then opens the next period. reset clears more or less state depending on its ResetReason,
 * and jobs queued by executeAfter run only from onUpdateSnapshot.
 */
package com.naver.prismplayer.analytics.qoe

import ads.AdEvent
import ads.AdException
import ads.AdInfo2
import ads.AdsFlowState
import ads.NetworkType
import analytics2.ActionTrigger
import analytics2.QoeStateCache
import analytics2.AnalyticsEventListener
import analytics2.EventSnippet
import analytics2.ScreenMode
import analytics2.ViewMode
import analytics2.ViewMode2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import audio.mixing.AudioNormalizeParams
import com.google.android.exoplayer2.C
import com.naver.prismplayer.api.QoePolicyUri
import app.gl.DisplayMode
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger2
import app.media.ApiConfig
import app.media.Media
import app.media.MediaMeta
import app.media.MediaStreamSet
import app.media.MultiTrack
import app.media.StreamType
import app.player.ErrorHandler
import app.player.Player
import app.player.Player.PlayerState
import app.player.PlayerException as PlayerError
import ads2.AudioTrack
import ads2.Track
import ads2.VideoTrack
import app.util.DisposableBag
import app.util.ElapsedClock
import app.util.isWifiConnected
import app.util.appendQuery
import util.buildUri
import app.util.findTrack
import app.util.stringToUri
import zone.Zone

/**
 * One instance listens to one player. Only pendingJobs uses a concurrent collection; every other
 * field is a plain var that the callbacks change directly.
 */
internal class QoeAnalyticsImpl(
    private val context: Context,
    private val age: Int? = null,
    private val gender: String? = null,
    private val stid: String? = null,
    private val bCookie: String? = null,
    private val sid: Int = Player.companion.config.serviceId,
    apiStage: ApiConfig.ApiStage = ApiConfig.ApiStage.RELEASE,
    overridePolicyApiUri: String? = null,
    private val incrementalSnapshotCollector: QoeSnapshotCollector? = null,
) : AnalyticsEventListener {
    /**
     * The override string is parsed with stringToUri; when there is no override, or parsing yields
     * null, the URI for apiStage from QoePolicyUri is used.
     */
    private val policyApiUrl: Uri = overridePolicyApiUri?.run { stringToUri(this) }
        ?: QoePolicyUri.uriOf(apiStage)
    private val disposables = DisposableBag()
    private val logQueue = LinkedList<Pair<StatPolicy, LogData>>()
    private var policy: Policy? = null
    private var qualityPolicy: StatPolicy? = null
    private var errorPolicy: StatPolicy? = null
    /**
     * Latest snippet delivered by onUpdateSnapshot; most derived values (media time, status,
     * snapshot) read this rather than the callback argument.
     */
    private var eventSnapshot = EventSnippet()
    /**
     * Events gathered since the last log; createLogData copies and clears it only when it actually
     * builds a record.
     */
    private var eventList = mutableListOf<Event>()
    /**
     * Log counter used only for ad logs; content logs take their order from QoeStateCache instead.
     */
    private var mediaLogOrder: Int = 0
    /**
     * Wall-clock start of the current log period, set in onInit and after every send.
     */
    private var logStartTime = 0L
    /**
     * Media position at the start of the current log period, taken in onReady and after every
     * send.
     */
    private var mediaStartTime = 0L
    /**
     * Set once onReady sees playing plus a ready media time; gates the quality schedule and every
     * event(true) call.
     */
    private var ready = false
    private var renderedFirstFrame = false
    private var playing = false
    private var lastState: PlayerState? = null
    /**
     * Set when a seek leaves FINISHED on a non-live media and read in onSeekFinished to decide on
     * a REPLAY reset.
     */
    private var maybeReplay = false
    private var seeking = false
    /**
     * Remembers the last playback status event so that repeated PLAYING or PAUSE states add no
     * duplicate event.
     */
    private var lastPlaybackStatus: String? = null

    /**
     * Starts as the constructor sid; prepare may replace it with the media's service id, and a
     * STOP reset puts back the config default.
     */
    private var serviceId = sid
    private var subtitleLocale: String? = null
    private var subtitleType: String? = null

    // Media
    private var videoBitrate: Int? = 0
    private var videoMimeType: String? = null
    private var videoFrameRate: Int? = null
    private var videoStreamingType: String? = null

    private var audioBitrate: Int? = 0
    private var audioMimeType: String? = null
    private var audioChannel: Int? = 0

    private var interleaving: Boolean? = null
    private var segmentType: String? = null

    private var segmentCount: Int = 0
    private var segmentSize: Long = 0L
    private var segmentLoadDuration: Long = 0L

    /**
     * Running sum of dropped frames reported since the last timeline or stop reset.
     */
    private var droppedFrames = 0
    private var displayMode = DisplayMode.NORMAL

    private var mediaInfo: MediaInfo? = null

    private var loudnessMode: AudioNormalizeParams.NormalizeMode? = null
    private var targetLoudness: Long? = null
    private var loudnessPumpingValue: Long? = null
    private var integratedLoudness: Long? = null
    private var loudnessDifference: Long? = null

    /**
     * Becomes true when a real live time arrives, or 1500 ms after an approximate time when no
     * real time comes; until then content media time reads as 0.
     */
    private var liveTimeReady = false
    private var liveApproximateTimeReady = false

    // AD
    private var streamAdPlaying = false
    private var adType: String? = null
    private var adInfo: AdInfo2? = null

    // status
    private var initialStatus: Status? = null

    // quality
    private var qualitySentWt = -1L // water-line(watching-time)
    /**
     * Ascending watching-time marks in seconds. A time table of [10, 20] gives [0, 10, 30]; when
     * 30 is consumed, 30 + 20 = 50 is appended, so the last interval repeats.
     */
    private var qualitySchedule = LinkedList<Long>()

    /**
     * Wall-clock bounds of the first content load; only a STOP reset clears them, so they are
     * measured once per session.
     */
    private var initialLoadingStartTime = 0L
    private var initialLoadingEndTime = 0L

    /**
     * Window size in pixels, read once at construction; 0 when neither API path could read it.
     */
    private val deviceWidth: Int
    private val deviceHeight: Int
    private val dpi: Int = context.resources.displayMetrics.densityDpi

    // pending jobs
    private val pendingJobs = CopyOnWriteArrayList<PendingJob>()

    /**
     * On API 30 and later the current window bounds are used; if that gives a zero side, the older
     * defaultDisplay.getSize path is tried, and any failure there leaves 0.
     */
    init {
        var width = 0
        var height = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API level(30) over
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val metric = manager?.currentWindowMetrics
            metric?.bounds?.run {
                width = this.width()
                height = this.height()
            }
        }

        if (width == 0 || height == 0) {
            try {
                // API level(~29)
                val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                manager?.defaultDisplay?.run {
                    val point = Point()
                    getSize(point)
                    width = point.x
                    height = point.y
                }
            } catch (ignored: Throwable) {
            }
        }

        deviceWidth = width
        deviceHeight = height
    }

    /**
     * Each reason clears a larger set: REPLAY only the quality water line, STREAM_AD_CHANGED also
     * the schedule and readiness, TIMELINE_CHANGED also playback and track state, STOP everything
     * including policy.
     */
    enum class ResetReason {
        TIMELINE_CHANGED,
        STREAM_AD_CHANGED,
        REPLAY,
        STOP
    }

    /**
     * The early returns make the reasons nest, so moving a field across a return changes which
     * reasons clear it.
     */
    internal fun reset(reason: ResetReason) {
        qualitySentWt = -1L

        // A replay only lowers the water line, so watching times already logged can be logged
        // again while the schedule stays as it is.
        if (reason == ResetReason.REPLAY) return

        qualitySchedule.clear()
        mediaLogOrder = 0
        mediaStartTime = 0L
        ready = false
        maybeReplay = false
        initialStatus = null

        // A stream ad switch keeps playback, track and loudness state because the same stream
        // keeps playing.
        if (reason == ResetReason.STREAM_AD_CHANGED) return

        streamAdPlaying = false
        playing = false
        renderedFirstFrame = false

        videoBitrate = null
        videoMimeType = null
        videoFrameRate = null
        videoStreamingType = null

        audioBitrate = null
        audioMimeType = null
        audioChannel = null

        interleaving = null
        segmentType = null

        segmentCount = 0
        segmentSize = 0L
        segmentLoadDuration = 0L

        droppedFrames = 0
        displayMode = DisplayMode.NORMAL

        loudnessMode = null
        targetLoudness = null
        loudnessPumpingValue = null
        integratedLoudness = null
        loudnessDifference = null

        liveTimeReady = false
        liveApproximateTimeReady = false

        // A timeline change keeps the policy, event list and ad info, so the next item logs under
        // the same transaction.
        if (reason == ResetReason.TIMELINE_CHANGED) return

        policy = null
        qualityPolicy = null
        errorPolicy = null
        eventSnapshot = EventSnippet()
        adType = null
        adInfo = null
        mediaInfo = null
        eventList.clear()
        logStartTime = 0L
        lastState = null
        lastPlaybackStatus = null

        subtitleLocale = null
        subtitleType = null

        logQueue.clear()

        initialLoadingStartTime = 0L
        initialLoadingEndTime = 0L

        // restore the default serviceId
        serviceId = Player.companion.config.serviceId
    }

    /**
     * logStartTime is set before the init events are queued; those events are not gated by ready,
     * and prepare then fetches or applies the policy.
     */
    override fun onInit(eventSnippet: EventSnippet) {
        if (TRACE) Logger2.verbose(TAG, "onInit")
        logStartTime = now()
        val live = eventSnippet.media?.isLive ?: false
        event { applyInit(eventSnippet, live) }
        event { applyInitLive(live) }
        eventSnippet.media?.run { prepare(this) }
    }

    /**
     * Sends a forced quality log at the current watching second, then clears all state and cancels
     * the tagged policy request held in disposables.
     */
    override fun onReset(eventSnippet: EventSnippet) {
        sendQuality(eventSnippet.watchingTime / 1000L, true)
        reset(ResetReason.STOP)
        disposables.clear()
    }

    override fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long) {
        if (TRACE) Logger2.verbose(TAG, "onSeekStarted: targetPosition=$targetPosition")
        // Counts as a replay only for a seek to before the end while FINISHED on non-live media; a
        // null media fails the `false ==` check.
        if (targetPosition < eventSnippet.duration
            && eventSnippet.state == PlayerState.FINISHED
            && false == eventSnippet.media?.isLive
        ) {
            if (TRACE) Logger2.debug(TAG, "maybeReplay!")
            maybeReplay = true
        }
        seeking = true
        event { applySeekStarted(currentPosition) }
    }

    /**
     * The REPLAY reset happens only when the state is active once the seek is done; maybeReplay is
     * cleared in either case.
     */
    override fun onSeekFinished(eventSnippet: EventSnippet, position: Long) {
        if (TRACE) Logger2.verbose(TAG, "onSeekFinished: position=$position")
        seeking = false
        event { applySeekFinished() }
        if (maybeReplay) {
            maybeReplay = false
            if (eventSnippet.state?.isActive == true) {
                reset(ResetReason.REPLAY)
            }
        }
    }

    override fun onTimelineChanged(oldEventSnippet: EventSnippet, newEventSnippet: EventSnippet) {
        if (TRACE) Logger2.debug(TAG, "onTimelineChanged: isAd=${newEventSnippet.isAd} <- ${oldEventSnippet.isAd}(${oldEventSnippet.currentPosition})")
        // The outgoing item is flushed with an end mark using the old snippet, so its log still
        // describes the item being left, before reset clears its state.
        if (ready) {
            Logger2.info(TAG, "flush cuz 'onTimelineChanged'")
            sendQuality(Long.MAX_VALUE, eventSnippet = oldEventSnippet)
        }
        reset(ResetReason.TIMELINE_CHANGED)

        updateSegmentInfo(newEventSnippet)

        // Only the first content item after a STOP starts the initial-loading clock; ad items and
        // later items leave it as it is.
        if (newEventSnippet.isAd == false && initialLoadingStartTime == 0L) {
            initialLoadingStartTime = now()
        }
    }

    /**
     * Example: an approximate time arrives with realTimeMs unset, so a job is queued for 1500 ms
     * later; if a real time arrives first, the job is removed and readiness is set at once.
     */
    override fun onLiveTimeUpdated(eventSnippet: EventSnippet, realTimeMs: Long, approximateTimeMs: Long) {
        if (false == liveApproximateTimeReady && approximateTimeMs != C.TIME_UNSET) {
            liveApproximateTimeReady = true
            if (DEBUG) {
                Logger2.debug(
                    TAG,
                    "onLiveTimeUpdated: approximateTimeReady! ${approximateTimeMs.toTimeString()}"
                )
            }

            // The fallback job has no timer of its own; it runs on the first onUpdateSnapshot
            // after its deadline.
            if (realTimeMs == C.TIME_UNSET) {
                executeAfter("ignoreRealTimeMs", 1500L) {
                    if (false == liveTimeReady) {
                        liveTimeReady = true
                        onReady()
                    }
                }
            }
        }

        if (false == liveTimeReady && realTimeMs != C.TIME_UNSET) {
            liveTimeReady = true
            if (DEBUG) {
                Logger2.debug(
                    TAG,
                    "onLiveTimeUpdated: realTimeMs! ${realTimeMs.toTimeString()}"
                )
            }

            removePendingJob("ignoreRealTimeMs")
            onReady()
        }
    }

    /**
     * Orientations other than portrait and landscape add no event.
     */
    override fun onOrientationChanged(eventSnippet: EventSnippet) {
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> event { applyPortrait() }
            Configuration.ORIENTATION_LANDSCAPE -> event { applyLandscape() }
        }
    }

    /**
     * The explicit screen mode wins over the default one; with neither present, no event is added.
     */
    override fun onScreenModeChanged(eventSnippet: EventSnippet) {
        (eventSnippet.screenMode?.code ?: eventSnippet.defaultScreenMode?.code)?.let { d ->
            event { applyScreen(d) }
        }
    }

    override fun onPlayModeChanged(eventSnippet: EventSnippet) {
        eventSnippet.playMode?.code?.let { d ->
            event { playMode(d) }
        }
    }

    override fun onQualityChangeCompleted(eventSnippet: EventSnippet) {
        updateSegmentInfo(eventSnippet)
    }

    /**
     * The track id comes from the video track, or else from the stream source; both events are
     * added only once ready.
     */
    override fun onVideoTrackChanged(eventSnippet: EventSnippet) {
        val trackId = eventSnippet.videoTrack?.id
            ?: eventSnippet.streamSource?.trackId
        updateSegmentInfo(eventSnippet, trackId)
        getVideoTrackNumber()?.let { trackNumber -> event(true) { applyVideoTrack(trackNumber) } }
        event(true) { applyVideoSnippet(eventSnippet) }
    }

    override fun onAudioTrackChanged(eventSnippet: EventSnippet) {
        val trackId = eventSnippet.audioTrack?.id
            ?: eventSnippet.streamSource?.trackId
        updateSegmentInfo(eventSnippet, trackId)
        getAudioTrackNumber()?.let { trackNumber -> event(true) { applyAudioTrack(trackNumber) } }
    }

    override fun onMediaTextChanged(eventSnippet: EventSnippet) {
        // Only a locale change triggers events; a type change with the same locale updates
        // nothing.
        if (subtitleLocale != eventSnippet.mediaText?.locale) {
            subtitleLocale = eventSnippet.mediaText?.locale
            subtitleType = eventSnippet.mediaText?.type
            event(true) { subtitle(this@QoeAnalyticsImpl.subtitleLocale) }
            event(true) { subtitleType(this@QoeAnalyticsImpl.subtitleType) }
        }
    }

    override fun onMultiTrackChanged(eventSnippet: EventSnippet) {
        eventSnippet.multiTrack?.let { multiTrack ->
            event(true) { applyMultiTrack(multiTrack) }
        }
    }

    override fun onPlaybackSpeedChanged(eventSnippet: EventSnippet) {
        event(true) { applySpeed(eventSnippet) }
    }

    override fun onViewportSizeChanged(eventSnippet: EventSnippet) {
        eventSnippet.viewportWidth?.let { w -> event { applyViewportWidth(w) } }
        eventSnippet.viewportHeight?.let { h -> event { applyViewportHeight(h) } }
    }

    override fun onVideoSizeChanged(eventSnippet: EventSnippet) {
        eventSnippet.videoWidth?.let { w -> event { applyWidth(w) } }
        eventSnippet.videoHeight?.let { h -> event { applyHeight(h) } }
    }

    override fun onVolumeChanged(eventSnippet: EventSnippet) {
        // With media volume at 100 the device volume level is reported, otherwise the media
        // volume: media 40 gives 40, while media 100 with device level 70 gives 70.
        val level = if (eventSnapshot.mediaVolume == 100) eventSnippet.volumeLevel else eventSnapshot.mediaVolume
        event(true) { applyVolume(level) }
    }

    override fun onDataLoadCompleted(
        eventSnippet: EventSnippet,
        dataSpec: Uri,
        trackChunk: Boolean,
        totalLoadedBytes: Long,
        trackBytes: Long,
        loadDuration: Long,
    ) {
    }

    /**
     * Bitrates of 0 or less become null. The MIME type keeps its subtype: "video/avc" gives "avc",
     * "avc" stays "avc", and anything with more than one slash gives null.
     */
    override fun onDecoderInputFormatChanged(eventSnippet: EventSnippet, track: Track) {
        if (TRACE) Logger2.verbose(TAG, "onDecoderInputFormatChanged: $track")
        val bitrate = track.bitrate.takeIf { it > 0 }
        val mimeType = track.mimeType?.let {
            val split = it.split('/')
            when (split.size) {
                1 -> split[0]
                2 -> split[1]
                else -> null
            }
        }
        when (track) {
            is VideoTrack -> {
                videoBitrate = bitrate
                videoMimeType = mimeType
                mediaInfo?.videoCodec = mimeType

                // The frame rate is truncated, so 29.97 becomes 29; an event is added only when
                // the value is positive and differs from the stored one.
                val frameRate = track.frameRate.toInt().takeIf { it > 0 }
                    ?.takeIf { videoFrameRate == null || it != videoFrameRate }

                if (frameRate != null) {
                    videoFrameRate = frameRate
                    event(true) { applyFrameRate(frameRate) }
                }
            }
            is AudioTrack -> {
                audioBitrate = bitrate
                audioMimeType = mimeType
                // A channel count of 0 or less is stored as null, and the codec and channel count
                // are copied into mediaInfo when it exists.
                audioChannel = track.channelCount.takeIf { it > 0 }
                mediaInfo?.audioCodec = mimeType
                mediaInfo?.audioChannel = audioChannel?.toString()
            }
        }
    }

    override fun onDroppedVideoFrames(eventSnippet: EventSnippet, droppedFrameCount: Int, elapsedMs: Long) {
        if (TRACE) Logger2.verbose(TAG, "onDroppedVideoFrames: droppedFrames=$droppedFrameCount")
        // Counts add up until a TIMELINE_CHANGED or STOP reset.
        this.droppedFrames += droppedFrameCount
    }

    /**
     * For live media the snippet's ad flag is replaced by streamAdPlaying, because stream ads are
     * tracked through onAdEvent and not through the snippet.
     */
    override fun onUpdateSnapshot(eventSnippet: EventSnippet) {
        eventSnapshot = eventSnippet
        if (eventSnippet.media?.isLive == true && eventSnippet.isAd != streamAdPlaying) {
            eventSnapshot = eventSnippet.copy(isAd = streamAdPlaying)
        }
        // This is the only place where queued jobs run, so their timing depends on how often
        // snapshots arrive.
        executePendingJobs()
    }

    override fun onAdEvent(eventSnippet: EventSnippet, adEvent: AdEvent) {
        if (TRACE) Logger2.verbose(TAG, "onAdEvent: type=${adEvent.type} data=${adEvent.adData}")
        when (adEvent.type) {
            AdEvent.AdEventType.CONTENT_RESUME -> {
                // Only resumes whose ad source is "ncast.advertisement" switch stream-ad state;
                // the ad counts as playing when the extras entry, cast to NetworkType, reports
                // SUCCESS_ADS, and as not playing otherwise.
                if (adEvent.adInfo?.source == "ncast.advertisement") {
                    adInfo = adEvent.adInfo
                    onStreamAdChanged(
                        (adEvent.adInfo
                            ?.extras
                            ?.get("EXTRA_STREAM_META_INFO_KEY")
                                as? NetworkType)?.state == AdsFlowState.SUCCESS_ADS
                    )
                }
            }
            // Start events are added only when the ad reports a positive load time; both use the
            // same timestamp.
            AdEvent.AdEventType.STARTED -> {
                adEvent.adInfo?.let { adInfo ->
                    if (adInfo.loadTime > 0) {
                        val now = now()
                        event { applyAdInfo(now, adInfo) }
                        event { applyAdStart(now) }
                    }
                    // Unknown or missing roll phases leave adType null, which ends up as the feed
                    // of ad MediaInfo.
                    adType = when (adEvent.adData["adSchedulePhaseRoll"] as String?) {
                        "pre" -> "PRE"
                        "mid" -> "MID"
                        "post" -> "POST"
                        else -> null
                    }
                    this.adInfo = adInfo
                }
            }
            AdEvent.AdEventType.COMPLETED -> {
                event { applyAdCompleted() }
            }
            AdEvent.AdEventType.SKIPPED -> {
                event { applyAdSkipped() }
                // The flush uses a copy marked as ad, so createLogData counts this log in the ad
                // order rather than the content order.
                sendQuality(Long.MAX_VALUE, eventSnippet = eventSnippet.copy(isAd = true))
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                sendQuality(Long.MAX_VALUE, eventSnippet = eventSnippet.copy(isAd = true))
            }
            else -> {
            }
        }
    }

    override fun onAdError(eventSnippet: EventSnippet, error: AdException) {
        event { applyAdError() }
    }

    override fun onPlayerStateChanged(
        eventSnippet: EventSnippet,
        state: PlayerState,
        error: PlayerError?,
    ) {
        if (TRACE) Logger2.verbose(TAG, "onPlayerStateChanged: state=$state")
        // Whenever the previous state was PLAYING, a stop event is added before the new state is
        // handled, even if the new state is PLAYING again.
        if (lastState == PlayerState.PLAYING) {
            event { applyStop() }
        }

        lastState = state

        val updateStatus: (String) -> Unit = { status ->
            if (lastPlaybackStatus != status) {
                lastPlaybackStatus = status
                event { applyPlaybackStatus(status) }
            }
        }

        when (state) {
            PlayerState.IDLE -> {
                event { applyIdle() }
            }
            // Only the first PLAYING refreshes segment info, sets playing and tries onReady; later
            // ones only update the status.
            PlayerState.PLAYING -> {
                updateStatus("PLAYING")
                if (false == playing) {
                    if (TRACE) Logger2.verbose(TAG, "onPlaying(first)")
                    updateSegmentInfo(eventSnippet)
                    playing = true
                    onReady()
                }
            }
            PlayerState.PAUSED -> {
                updateStatus("PAUSE")
                // A forced log skips the schedule but still respects the water line, so a second
                // pause within the same watching second sends nothing.
                sendQuality(eventSnippet.watchingTime / 1000L, true)
            }
            // The end flush sets the water line to Long.MAX_VALUE, which blocks quality logs until
            // a reset.
            PlayerState.FINISHED -> {
                // onPlaybackCompleted
                sendQuality(Long.MAX_VALUE)
            }
            PlayerState.ERROR -> {
                // A null error sends nothing.
                error?.let { sendError(it) }
            }
            else -> {
            }
        }
    }

    override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
        if (TRACE) Logger2.verbose(TAG, "onRenderedFirstFrame")
        // onReady also needs playing, so the first frame alone does not make the logger ready.
        if (false == renderedFirstFrame) {
            renderedFirstFrame = true
            onReady()
        }
    }

    override fun onErrorRecovered(eventSnippet: EventSnippet, error: Throwable, errorPosition: Int, position: Long, interceptor: ErrorHandler) {
        event { applyError2(error) }
    }

    override fun onLoudnessMeasured(
        eventSnippet: EventSnippet,
        targetLoudness: Float,
        integratedLoudness: Float,
        loudness: Float,
    ) {
        if (TRACE) {
            Logger2.verbose(
                TAG,
                "onLoudnessMeasured: targetLoudness=$targetLoudness, integratedLoudness=$integratedLoudness, loudnessDifference=$loudness"
            )
        }
        // Loudness values are truncated toward zero when stored, so -23.7 becomes -23, while the
        // event gets the raw floats.
        this.integratedLoudness = integratedLoudness.toLong()
        this.loudnessDifference = loudness.toLong()
        event { applyLoudness(integratedLoudness, loudness) }
    }

    override fun onNormalizerConfigured(
        eventSnippet: EventSnippet,
        mode: AudioNormalizeParams.NormalizeMode,
        targetLoudness: Float,
    ) {
        if (TRACE) {
            Logger2.verbose(
                TAG,
                "onNormalizerConfigured: mode=$mode, targetLoudness=$targetLoudness"
            )
        }
        // Stores the normalizer mode and target used by createSnapshot, then retries onReady.
        this.loudnessMode = mode
        this.targetLoudness = targetLoudness.toLong()
        onReady()
    }

    override fun onPumpingDetected(
        eventSnippet: EventSnippet,
        position: Long,
        pumpingValue: Float,
    ) {
        if (TRACE) {
            Logger2.verbose(
                TAG,
                "onPumpingDetected: position=$position, pumpingValue=$pumpingValue"
            )
        }
        // The pumping value is truncated to a Long for the status and passed raw to the event.
        loudnessPumpingValue = pumpingValue.toLong()
        event { applyPumping(pumpingValue) }
    }

    override fun onProgress(eventSnippet: EventSnippet) {
        if (TRACE) {
            Logger2.verbose(
                TAG,
                "onProgress: timeline=${if (eventSnippet.isAd) "AD" else "CONTENT"}" +
                        ", watchingTime=${eventSnippet.watchingTime / 1000.0}"
            )
        }

        // Watching time in milliseconds is divided down to whole seconds, so 10999 ms becomes 10.
        sendQuality(eventSnippet.watchingTime / 1000L)
    }

    override fun onDisplayModeChanged(eventSnippet: EventSnippet) {
        if (TRACE) {
            Logger2.verbose(
                TAG,
                "onDisplayModeChanged: ${eventSnippet.displayMode}"
            )
        }

        val modeNew = eventSnippet.displayMode
        // A null mode is ignored; the VR event is added only when the mode actually changes and
        // the logger is ready.
        if (modeNew != null && this.displayMode != modeNew) {
            this.displayMode = modeNew
            event(true) { vr(this@QoeAnalyticsImpl.displayMode == DisplayMode.VR) }
        }
    }

    /**
     * A no-op when the flag does not change. Otherwise the ongoing segment is flushed, readiness
     * is reset, and the snapshot copy marks later logs with the new flag.
     */
    private fun onStreamAdChanged(isAd: Boolean) {
        if (streamAdPlaying == isAd) return

        if (TRACE) Logger2.debug(TAG, "onStreamAdChanged: isAd=$isAd")

        if (ready) {
            Logger2.info(TAG, "flush cuz 'onStreamAdChanged'")
            sendQuality(Long.MAX_VALUE)
        }

        reset(ResetReason.STREAM_AD_CHANGED)

        streamAdPlaying = isAd
        eventSnapshot = eventSnapshot.copy(isAd = isAd)

        // playing survives this reset, so onReady can make the new segment ready at once when the
        // media time is ready.
        onReady()
    }

    private fun prepare(media: Media) {
        // The constructor sid is used only when it differs from the config default; otherwise the
        // media's own service id applies.
        serviceId = if (sid != Player.companion.config.serviceId) sid else media.mediaMeta.serviceId

        when (val policy = media.mediaApi.qoe?.data as? Policy) {
            null -> {
                val userAgent = Player.companion.config
                Logger2.info(TAG, "`stat-policy` is not provided")

                // Without a policy in the media data, one is requested only for live media whose
                // mediaId is set and differs from videoId; in every other case no policy is
                // loaded.
                if (media.isLive && media.mediaMeta.mediaId != null && media.mediaMeta.videoId != media.mediaMeta.mediaId) {
                    // The enclosing condition already requires live, so the qualifier is "qoeLive"
                    // here and the live query is always appended.
                    val qualifier = if (media.isLive) "qoeLive" else "qoe"
                    val url = policyApiUrl.buildUri {
                        appendQuery("sid" to serviceId)
                        if (media.isLive) {
                            appendQuery("live" to media.isLive)
                        }

                        // The LINE zone check uses the config service id, not the serviceId chosen
                        // above.
                        if (Zone.serviceIdToZone(context, userAgent.serviceId) == Zone.LINETV) {
                            appendQuery("stp" to "LINE")
                        }
                    }.toString()
                    if (TRACE) Logger2.verbose(TAG, "request policy: $url")

                    // The subscription is kept under the "policy" tag in disposables, so onReset
                    // cancels a request that is still running.
                    QoeApi.policy(url, qualifier)
                        .subscribe({ received -> onPrepared(received, qualifier) }) {
                            Logger2.error(TAG, "policy error", it)
                            if (DEBUG) onPrepared(MOCK_POLICY)
                        }
                        .let { disposables.addTagged("policy", it) }
                }
            }
            else -> {
                if (DEBUG) Logger2.info(TAG, "QoE Policy from `PlayInfo`")
                onPrepared(policy)
            }
        }
    }

    /**
     * The tag selects stat policies by type; policies from PlayInfo use "qoe" and requested ones
     * use the qualifier.
     */
    private fun onPrepared(policy: Policy, tag: String = "qoe") {
        this.policy = policy
        if (DEBUG) Logger2.info(TAG, "onPrepared: policy=$policy")

        Logger2.separator(TAG)
        Logger2.debug(TAG, "tid=${policy.tid}, tidgt=${policy.tidgt.toTimeString()}")
        policy.tracking.statPolicy.forEach {
            Logger2.separator(TAG)
            Logger2.verbose(TAG, "${it.type}.${it.event} ${it.timeTable}")
        }

        // The first matching entry wins; a quality policy needs a non-empty time table, otherwise
        // no quality logs are sent.
        qualityPolicy = policy.tracking.statPolicy.firstOrNull {
            it.type == tag && it.event == "quality" && it.timeTable?.isNotEmpty() == true
        }
        errorPolicy = policy.tracking.statPolicy.firstOrNull {
            it.type == tag && it.event == "error"
        }

        // Builds the schedule and sends the first log only when the logger is already ready;
        // otherwise onReady does it later.
        sendQuality(0L)
    }

    private fun onReady() {
        if (TRACE) {
            Logger2.info(
                TAG,
                "onReady: ready=$ready, renderedFirstFrame=$renderedFirstFrame, playing=$playing" +
                        ", mediaTimeReady=${isMediaTimeReady()}"
            )
        }
        // Once ready, further calls do nothing until a reset clears ready.
        if (ready) {
            return
        }

        // The loading end is taken on the first call after playback started and a content load
        // began, even if media time is not ready yet.
        if (playing && initialLoadingStartTime > 0L && initialLoadingEndTime == 0L) {
            initialLoadingEndTime = now()

            val tid = policy?.tid
            // The two loading events are added only without a tid or when the cached log order for
            // it is 0; a tid with no cache entry adds none.
            if (tid == null || QoeStateCache.instance.get(tid)?.logOrder == 0) {
                event(false) {
                    mediaTime = 0L
                    logTime = initialLoadingStartTime
                    initialLoading()
                }
                event(false) {
                    mediaTime = 0L
                    logTime = initialLoadingEndTime
                    initialLoading(true)
                }
            }
        }

        if (!playing) return
        // For live media this waits for liveTimeReady, so events added before it carry media time
        // 0.
        if (!isMediaTimeReady()) return

        ready = true
        mediaStartTime = getMediaTimeMs(eventSnapshot)
        if (TRACE) Logger2.verbose(TAG, "onReady")

        val mediaSnapshot = eventSnapshot.media
        initMediaInfo()

        if (mediaSnapshot != null && mediaSnapshot.isLive) {
            // Live events recorded with media time 0 before the live time was known are given the
            // start position.
            eventList.forEach { if (0L == it.mediaTime) it.mediaTime = mediaStartTime }
        }

        sendQuality(0L)
    }

    /**
     * Example with time table [10, 20]: wt 0 builds [0, 10, 30] and sends; wt 5 is skipped; wt 10
     * sends; wt 30 sends and appends 50. Each call consumes at most one mark, and forced or end
     * calls consume none.
     */
    private fun sendQuality(
        wt: Long,
        force: Boolean = false,
        eventSnippet: EventSnippet? = null,
    ) {
        // Watching times at or below the last sent one are dropped, whatever the force flag.
        if (qualitySentWt >= wt) return

        val policy = qualityPolicy
        if (policy == null) return

        if (wt == 0L) {
            if (false == ready) return

            if (TRACE) Logger2.verbose(TAG, "sendQuality: setup schedule")
            qualitySchedule.clear()
            qualitySchedule.add(0L)
            var sum = 0
            // onPrepared picks a quality policy only when its time table is non-empty, so
            // timeTable holds values here.
            policy.timeTable!!.forEach {
                sum += it
                qualitySchedule.add(sum.toLong())
            }
        }

        if (qualitySchedule.isEmpty()) return
        if (wt != Long.MAX_VALUE && false == force && wt < qualitySchedule.first) return
        if (wt != Long.MAX_VALUE && false == force && wt >= qualitySchedule.first) {
            val recent = qualitySchedule.poll()!!
            if (qualitySchedule.isEmpty()) {
                policy.timeTable?.run { lastOrNull() }?.apply {
                    qualitySchedule.add(recent + this)
                }
            }
        }

        if (DEBUG) Logger2.verbose(TAG, "quality @${if (wt == Long.MAX_VALUE) "EOF" else wt} force=$force")
        // The water line moves even if createLogData then returns null and nothing is sent.
        qualitySentWt = wt

        createLogData(eventSnippet ?: eventSnapshot)
            ?.let { data -> send(policy, data) }
    }

    /**
     * Errors are logged only under an error policy; the error event is added regardless of
     * readiness.
     */
    private fun sendError(error: PlayerError) {
        if (TRACE) Logger2.verbose(TAG, "error $error")

        val policy = errorPolicy
        if (policy != null) {
            event(false) { applyError(error) }
            // Before readiness, media info is built here so that an early error log is not dropped
            // for lack of it.
            if (!ready && mediaInfo == null) {
                initMediaInfo()
            }

            createLogData(eventSnapshot)?.also { send(policy, it) }
        }
    }

    /**
     * Returns null without a policy, media, mediaInfo or a QoeStateCache entry for the tid; in
     * those cases the event list stays intact for the next try.
     */
    private fun createLogData(eventSnippet: EventSnippet): LogData? {
        if (TRACE) Logger2.info(TAG, "createLogData: policy=${policy}, mediaInfo=${mediaInfo}")
        val policy = policy ?: return null
        val mediaSnapshot = eventSnippet.media ?: return null
        val mediaInfo = mediaInfo ?: return null
        val time = now()

        // The status is created lazily for the first log; after that, send replaces it at each
        // log.
        val initialStatus = this.initialStatus
            ?: createInitialStatus("maybe first log").also { this.initialStatus = it }

        val cachedState = QoeStateCache.instance.get(policy.tid) ?: return null

        // 공용 로그 순번. 0부터 시작.
        val logOrder = cachedState.logOrder
        // The order is read from logOrder, and the next value is written to qoeLogOrder.
        cachedState.qoeLogOrder = logOrder + 1

        // 본문 영상 로그 순번. 0부터 시작.
        val mediaLogOrder = if (eventSnippet.isAd) {
            this.mediaLogOrder++
        } else {
            val mediaLogOrderCache = cachedState.mediaLogOrder
            cachedState.qoeMediaLogOrder = mediaLogOrderCache + 1
            mediaLogOrderCache
        }
        if (TRACE) Logger2.verbose(TAG, "logOrder=$logOrder, mediaLogOrder=$mediaLogOrder, isAd=${eventSnippet.isAd}")

        val userAgent = Player.companion.config
        // Each record spans from logStartTime and mediaStartTime to now and the current position;
        // user info is attached only when the config has a user id.
        return LogData(
            log = LogInfo(
                order = logOrder,
                logTime = logStartTime,
                time = time,
                mediaOrder = mediaLogOrder,
                mediaTime = mediaStartTime.coerceAtLeast(0L),
                mediaPosition = getMediaTimeMs(eventSnippet)
            ),
            transaction = TransactionInfo(
                tid = policy.tid,
                tidgt = policy.tidgt,
                sid = serviceId,
                pid = null,
                stp = when (Zone.serviceIdToZone(context, serviceId)) {
                    Zone.LINETV -> "LINETV"
                    Zone.NAVERTV -> "NAVERTV"
                    else -> null
                }
            ),
            media = mediaInfo,
            player = PlayerInfo(isAutoPlay = eventSnippet.playAction == ActionTrigger.AUTO),
            client = ClientInfo(),
            customInfo = customInfoOf(mediaSnapshot.mediaMeta),
            user = if (userAgent.userId == null) {
                null
            } else {
                UserInfo(
                    null,
                    userAgent.userId,
                    userAgent.country,
                    age,
                    gender
                )
            },
            screen = eventSnippet.currentPage?.let { ScreenInfo(it) },
            event = eventList.toList().also { eventList.clear() },
            status = initialStatus,
            snapshot = createSnapshot(),
            qoeSnapshot = incrementalSnapshotCollector
                ?.getQoeSnapshot()
                ?: QoeSnapshotCollector.EMPTY_SNAPSHOT.copy(),
        )
    }

    /**
     * Brightness is read from system settings, taken as 0 on failure and clamped to 0..255;
     * integer math gives 128 → 50 and 255 → 100.
     */
    private fun createSnapshot(): Snapshot {
        val screenBrightness = ((try {
            Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            )
        } catch (e: Throwable) {
            null
        } ?: run {
            0
        }) as Int).coerceIn(0, 255)
        val ratio = (screenBrightness * 100 / 255) // 화면 밝기(0~255)를 (#0~100%)으로 환산

        return Snapshot(
            viewMode = when (eventSnapshot.viewMode) {
                ViewMode2.FEED -> "FEED"
                else -> "END"
            },
            screenWidth = deviceWidth,
            screenHeight = deviceHeight,
            videoBitrate = videoBitrate,
            videoCodec = videoStreamingType,
            videoMimeType = videoMimeType,
            audioBitrate = audioBitrate,
            audioMimeType = audioMimeType,
            brightness = ratio,
            volume = eventSnapshot.volumeLevel,
            volumeMuted = eventSnapshot.mediaVolume == 0,
            networkType = run {
                if (isWifiConnected(context)) {
                    "WIFI"
                } else {
                    "CELL"
                }
            },
            networkOperator = null,
            droppedFrames = droppedFrames,
            segmentCount = when (videoStreamingType) {
                "PD" -> null
                else -> segmentCount
            },
            segmentSize = when (videoStreamingType) {
                "PD" -> null
                else -> segmentSize
            },
            segmentLoadDuration = when (videoStreamingType) {
                "PD" -> null
                else -> segmentLoadDuration
            },
            processingTime = (eventSnapshot.bufferedPosition - eventSnapshot.currentPosition).coerceAtLeast(0L),
            downloadResource = eventSnapshot.streamSource?.uriFrom,
            downloadResourceDomain = eventSnapshot.streamSource?.uri?.host,
            relatedServiceId = eventSnapshot.media?.mediaMeta?.trackingServiceId,
            hasLoudnessNormalization = loudnessMode != null
                    && loudnessMode != AudioNormalizeParams.NormalizeMode.NONE,
            loudnessClientModule = loudnessMode == AudioNormalizeParams.NormalizeMode.CLIENT,
            loudnessRate = when (loudnessMode) {
                null, AudioNormalizeParams.NormalizeMode.NONE -> null
                else -> targetLoudness
            },
        )
    }

    /**
     * Describes the state at the start of a log period from eventSnapshot; initial is true only
     * while the player is IDLE.
     */
    private fun createInitialStatus(tag: String): Status {
        if (DEBUG) Logger2.info(TAG, "createInitialStatus: `$tag`")
        return Status(
            initial = eventSnapshot.state == PlayerState.IDLE,
            state = when (eventSnapshot.state) {
                PlayerState.PLAYING -> "PLAYING"
                PlayerState.PAUSED -> "PAUSE"
                else -> null
            },
            seeking = seeking,
            resolution = eventSnapshot.videoTrack?.resolution,
            videoBitrateNumero = getVideoTrackNumber(),
            audioBitrateNumero = 0,
            screenMode = eventSnapshot.screenMode?.code
                ?: eventSnapshot.defaultScreenMode?.code
                ?: ScreenMode.NORMAL.code,
            mediaTab = eventSnapshot.playMode?.code
                ?: ViewMode.NORMAL.code,
            vr = (eventSnapshot.media?.isProjectedVideo ?: false)
                    && displayMode == DisplayMode.VR,
            frameRate = videoFrameRate,
            videoResolutionWidth = eventSnapshot.videoWidth,
            videoResolutionHeight = eventSnapshot.videoHeight,
            browserWidth = eventSnapshot.viewportWidth,
            browserHeight = eventSnapshot.viewportHeight,
            abrMode = when (videoStreamingType) {
                "DASH", "HLS", "SS" -> true
                "PD" -> false
                else -> null
            },
            volumeLevel = if (eventSnapshot.mediaVolume == 100)
                eventSnapshot.volumeLevel else eventSnapshot.mediaVolume,
            subtitle = eventSnapshot.mediaText?.locale,
            subtitleType = eventSnapshot.mediaText?.type,
            orientation = run {
                when (context.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
                    Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
                    else -> null
                }
            },
            loudnessPumpingValue = loudnessPumpingValue,
            loudnessOriginalRate = integratedLoudness,
            loudnessChangedValue = loudnessDifference,
            multiTrackCode = getMultiTrack(eventSnapshot)?.id,
        )
    }

    /**
     * stid overrides the media tracking id; null is returned only when content id, tracking id and
     * category are all empty, and the category is cut to 10 characters.
     */
    private fun customInfoOf(mediaMeta: MediaMeta): CustomInfo? {
        val songInfo = mediaMeta.contentId
        val userChannelId = this.stid ?: mediaMeta.trackingId
        val grouping = mediaMeta.serviceCategoryCode

        if (songInfo.isNullOrEmpty() && userChannelId.isNullOrEmpty()) {
            if (grouping.isNullOrEmpty()) return null
        }

        return CustomInfo(
            serviceContentId = songInfo,
            serviceCategoryCode = grouping?.take(10),
            serviceTrackingID = userChannelId
        )
    }

    /**
     * After queueing, a new period starts: fresh wall time, current media position and a new
     * status, so the next log's status describes the state at this send.
     */
    private fun send(policy: StatPolicy, data: LogData) {
        QoeSender.enqueue(policy, data)

        logStartTime = now()
        mediaStartTime = getMediaTimeMs(eventSnapshot)

        initialStatus = createInitialStatus("log sent")
    }

    /**
     * With onlyWhenReady set, events are dropped before readiness. The media time comes from
     * eventSnapshot, so it reads 0 for live content before live time is ready, and the block may
     * overwrite it as onReady does.
     */
    private inline fun event(onlyWhenReady: Boolean = false, block: Event.() -> Unit) {
        if (onlyWhenReady && !ready) return
        Event(mediaTime = getMediaTimeMs(eventSnapshot))
            .apply(block)
            .also {
                if (TRACE) Logger2.verbose(TAG, "event $it")
            }
            .apply {
                // a newer size/orientation status replaces the earlier ones
                if (eventType == "STATUS" && name in listOf("vh", "vo", "vw", "vph", "vpw")) {
                    runCatching {
                        eventList.removeAll { it.eventType == eventType && it.name == name }
                    }
                }
            }
            .also { eventList += it }
    }

    /**
     * A delay of zero or less runs the block at once; otherwise a deadline on the elapsed-realtime
     * clock is stored and checked by executePendingJobs.
     */
    private fun executeAfter(
        tag: String,
        delayMs: Long,
        block: () -> Unit,
    ) {
        if (delayMs <= 0L) {
            block()
            return
        }

        pendingJobs += PendingJob(tag, ElapsedClock.INSTANCE.elapsedRealtimeMillis() + delayMs, block)
    }

    /**
     * Due jobs are collected and removed before any runs, so a job queued while a block runs waits
     * for a later pass.
     */
    private fun executePendingJobs() {
        val timeNow = ElapsedClock.INSTANCE.elapsedRealtimeMillis()
        val jobs = mutableListOf<PendingJob>()
        pendingJobs.forEach { job ->
            if (job.time <= timeNow) {
                jobs += job
            }
        }

        if (jobs.isNotEmpty()) {
            pendingJobs.removeAll(jobs)
            jobs.forEach { job ->
                if (TRACE) Logger2.verbose(TAG, "execute pending job `${job.name}`")
                job.block()
            }
        }
    }

    /**
     * Removes only the first job with the given tag.
     */
    private fun removePendingJob(tag: String) {
        val index = pendingJobs.indexOfFirst { it.name == tag }
        if (index >= 0) {
            pendingJobs.removeAt(index)
        }
    }

    /**
     * The default track id is the stream source's; results are also copied into mediaInfo, if it
     * exists, so later logs see them. Without media or a matching track both values become null.
     */
    private fun updateSegmentInfo(
        eventSnippet: EventSnippet,
        trackId: String? = eventSnippet.streamSource?.trackId,
    ) {
        val (interleaving, segmentType) = segmentInfoOf(eventSnippet, trackId)
        this.interleaving = interleaving
        this.mediaInfo?.interleaving = interleaving

        this.segmentType = segmentType
        this.mediaInfo?.segmentType = segmentType
    }

    private fun mediaStreamSetOf(
        eventSnippet: EventSnippet,
        trackId: String?,
    ): MediaStreamSet? {
        return eventSnippet.media?.let {
            trackId?.let { trackId -> it.mediaStreamSets.findTrack(trackId) }
        }
    }

    private fun segmentInfoOf(eventSnippet: EventSnippet, trackId: String?): Pair<Boolean?, String?> {
        var interleaving: Boolean? = null
        var segmentType: String? = null
        mediaStreamSetOf(eventSnippet, trackId)?.let {
            interleaving = interleavingOf(it)
            segmentType = representSegmentTypeOf(it)
        }
        return interleaving to segmentType
    }

    /**
     * True when the stream set's hasBothStreamKinds reports false.
     */
    private fun interleavingOf(mediaStreamSet: MediaStreamSet): Boolean = !mediaStreamSet.hasBothStreamKinds()

    /**
     * An empty stream list gives null.
     */
    private fun representSegmentTypeOf(mediaStreamSet: MediaStreamSet): String? {
        var representSegmentType: String? = null
        mediaStreamSet.streams.forEach {
            // the last stream's value wins, also when it is missing
            representSegmentType = it.track.extras["Track.extra_key_segment_type"] as? String
        }
        return representSegmentType
    }

    /**
     * Builds mediaInfo and videoStreamingType from eventSnapshot, choosing among a stream ad, a
     * scheduled ad and content.
     */
    private fun initMediaInfo() {
        if (TRACE) Logger2.info(TAG, "initMediaInfo:")
        val mediaSnapshot = eventSnapshot.media
        when (eventSnapshot.isAd) {
            true -> {
                // A stream ad inside a live stream is reported with feed "MID" and as live, with
                // the ad source as profile and the stream's timestamp fields.
                mediaInfo = if (streamAdPlaying) {
                    val profileInfo = adInfo?.source
                    MediaInfo(
                        type = "AD",
                        feed = "MID",
                        profileInfo = profileInfo,
                        addr = mediaSnapshot?.mediaMeta?.mediaId,
                        isLive = true,
                        timestampOrigin = when {
                            mediaSnapshot != null && mediaSnapshot.isLive -> mediaSnapshot.mediaMeta.videoId
                            else -> null
                        },
                        timestampQuery = when {
                            mediaSnapshot != null && mediaSnapshot.isLive -> {
                                mediaSnapshot.mediaApi.qoe?.callbackData?.get("streamSeq")
                            }
                            else -> null
                        },
                        videoCodec = videoMimeType,
                        audioCodec = audioMimeType,
                        audioChannel = audioChannel?.toString(),
                    )
                } else {
                    // Other ads take their feed from adType and their profile from the ad
                    // request's ad system; an ad duration of 0 or less is left out.
                    MediaInfo(
                        type = "AD",
                        feed = adType,
                        profileInfo = mediaSnapshot?.mediaAdRequest?.adSystem,
                        adDuration = adInfo?.duration?.takeIf { it > 0L },
                        duration = adInfo?.playDuration,
                        videoCodec = videoMimeType,
                        audioCodec = audioMimeType,
                        audioChannel = audioChannel?.toString(),
                    )
                }
                // Ads take the streaming type from the ad's content type, content from the stream
                // source's protocol.
                videoStreamingType = protocolValueOf(
                    StreamType.Companion.fromString(adInfo?.contentType)
                )
            }
            else -> {
                // Media with isPreview false or unknown counts as main content.
                val isMainVod = mediaSnapshot?.mediaMeta?.isPreview != true
                updateSegmentInfo(eventSnapshot)
                if (eventSnapshot.multiTrack == null && mediaSnapshot != null) {
                    mediaSnapshot.multiTrackSet?.let { multiTrack ->
                        if (false == multiTrack.isEnabled) return@let null

                        multiTrack.tracks?.let { multiTracks ->
                            multiTracks.firstOrNull { it.isDefaultTrack }
                                ?: multiTracks.firstOrNull()
                        }
                    }
                }

                // Content gets subtype MOMENT when the root media has concatenated media; live
                // content reports no duration and takes its timestamps from videoId and the
                // callback's "streamSeq" entry.
                mediaInfo = MediaInfo(
                    type = if (isMainVod) "MAIN" else "PREVIEW",
                    subType = when {
                        isMainVod -> {
                            when {
                                null != eventSnapshot.rootMedia?.concatenatedMedia
                                        && eventSnapshot.rootMedia?.concatenatedMedia!!.isNotEmpty() -> "MOMENT"
                                else -> null
                            }
                        }
                        else -> null
                    },
                    addr = mediaSnapshot?.mediaMeta?.mediaId,
                    duration = when {
                        mediaSnapshot != null && mediaSnapshot.isLive -> null
                        else -> eventSnapshot.duration
                    },
                    isLive = mediaSnapshot?.isLive ?: false,
                    isMultiTrack = getMultiTrack(eventSnapshot) != null,
                    timestampOrigin = when {
                        mediaSnapshot != null && mediaSnapshot.isLive -> {
                            mediaSnapshot.mediaMeta.videoId
                        }
                        else -> null
                    },
                    timestampQuery = when {
                        mediaSnapshot != null && mediaSnapshot.isLive -> {
                            mediaSnapshot.mediaApi.qoe?.callbackData?.get("streamSeq")
                        }
                        else -> null
                    },
                    videoCodec = videoMimeType,
                    audioCodec = audioMimeType,
                    audioChannel = audioChannel?.toString(),
                    interleaving = interleaving,
                    segmentType = segmentType
                )
                videoStreamingType = protocolValueOf(
                    eventSnapshot.streamSource?.protocol
                )
            }
        }

        if (TRACE) Logger2.verbose(TAG, "videoStreamingType=$videoStreamingType")
    }

    /**
     * Live content reports 0 until liveTimeReady; ads and VOD report the current position.
     * Negative values are clamped to 0.
     */
    private fun getMediaTimeMs(eventSnippet: EventSnippet): Long {
        val eventMediaSnapshot = eventSnippet.media
        return (when {
            false == eventSnippet.isAd
                    && eventMediaSnapshot?.isLive == true -> if (liveTimeReady) eventSnippet.currentPosition else 0L
            else -> eventSnippet.currentPosition
        }).coerceAtLeast(0L)
    }

    /**
     * Without media this is false; VOD is always ready; live waits for liveTimeReady.
     */
    private fun isMediaTimeReady(): Boolean {
        val isLive = eventSnapshot.media?.isLive ?: return false

        if (false == isLive) return true
        return liveTimeReady
    }

    /**
     * The snippet's multi-track wins; otherwise an enabled set gives its default track, or else
     * its first track.
     */
    private fun getMultiTrack(eventSnippet: EventSnippet): MultiTrack? {
        return eventSnippet.multiTrack ?: run {
            val mediaSnapshot = eventSnippet.media ?: return null
            val multiTrackSet = mediaSnapshot.multiTrackSet ?: return null
            if (false == multiTrackSet.isEnabled) return null

            val multiTracks = multiTrackSet.tracks
                ?: return null

            multiTracks.run { firstOrNull { it.isDefaultTrack } ?: firstOrNull() }
        }
    }

    /**
     * Index of the current video track within the stream set that contains it: streams [a, b, c]
     * with id b give 1, and no match gives null.
     */
    private fun getVideoTrackNumber(): Int? {
        val segmentId = eventSnapshot.videoTrack?.id
            ?: return null
        val videoTracks = eventSnapshot.media?.mediaStreamSets?.findTrack(segmentId)?.streams ?: return null

        return videoTracks
            .indexOfFirst { it.track.id == segmentId }
            .takeIf { it >= 0 }
    }

    /**
     * Only audio tracks are counted: for [video v, audio a1, audio a2] and id a2 the result is 1.
     */
    private fun getAudioTrackNumber(): Int? {
        val segmentId = eventSnapshot.audioTrack?.id
            ?: return null
        val audioTracks = eventSnapshot.media?.mediaStreamSets?.findTrack(segmentId)
            ?.streams
            ?.mapNotNull { it.track as? AudioTrack } ?: return null

        return audioTracks
            .indexOfFirst { it.id == segmentId }
            .takeIf { it >= 0 }
    }

    /**
     * Stream types other than DASH, HLS and PD map to null.
     */
    private fun protocolValueOf(streamProtocol: StreamType?): String? = when (streamProtocol) {
        StreamType.DASH -> "DASH"
        StreamType.HLS -> "HLS"
        StreamType.PD -> "PD"
        else -> null
    }

    /**
     * time is an elapsed-realtime deadline in milliseconds.
     */
    private class PendingJob(val name: String, val time: Long = 0L, val block: () -> Unit)

    companion object {
        const val TAG = "QoE"
        /**
         * Both flags are false, so every TRACE- and DEBUG-guarded log call, and the mock policy
         * fallback, is skipped.
         */
        private val TRACE by lazy { false }
        private val DEBUG by lazy { false }

        private const val EOF = Long.MAX_VALUE
    }
}
