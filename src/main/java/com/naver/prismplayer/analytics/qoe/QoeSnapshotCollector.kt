/*
 * Builds one quality-of-experience snapshot per piece of content from the player's analytics
 * callbacks. Counts and times buffering and seeks, records start-up loading time, averages video
 * size, viewport size and bandwidth, and flags errors. onInit creates the snapshot or restores it
 * from QoeStateCache, onTimelineChanged starts the loading timer, and later state, seek and
 * progress events update it. Events marked as ads are skipped, and the averaging estimators are
 * paused while an ad plays. Callers read the result through getQoeSnapshot, which returns a
 * time-stamped copy.
 */
package com.naver.prismplayer.analytics.qoe

import android.net.Uri
import analytics2.AnalyticsEventListener
import analytics2.EventSnippet
import analytics2.QoeStateCache
import analytics2.ThroughputEstimator
import ads.AdEvent
import ads.AdException
import ads2.Track
import app.util.Clock
import app.util.SystemClock2
import audio.mixing.AudioNormalizeParams
import logging.Logger2
import app.player.ErrorHandler
import app.player.Player
import app.player.PlayerEvent
import app.player.PlayerException

/**
 * The timers all read the injected clock, so a test clock can drive every measured duration. The
 * default debugLevel is 0 for an empty tag, otherwise 2 when QoeAnalytics.TRACE is set, else 4
 * when QoeAnalytics.DEBUG is set, else 0.
 */
class QoeSnapshotCollector(
    private val clock: Clock = SystemClock2(),
    private val debugTag: String = "QoeSnapshot",
    private val debugLevel: Int = if (debugTag.isEmpty()) 0 else if (QoeAnalytics.TRACE) 2 else if (QoeAnalytics.DEBUG) 4 else 0
) : AnalyticsEventListener {
    companion object {
        /**
         * getQoeSnapshot copies this when no snapshot exists yet, so the shared instance itself is
         * never handed out or changed.
         */
        internal val EMPTY_SNAPSHOT = QoeSnapshot(playStartTime = 0L)
    }

    /**
     * Stays null until onInit sees media; all updates use safe calls, so events before then change
     * timers and flags but record nothing.
     */
    private var snapshot: QoeSnapshot? = null

    // 현재 광고/본편 여부를 나타내는 상태값입니다.
    private var eventSnapshot = EventSnippet()

    // 미디어 로딩 타이머의 시작 시각입니다.
    private var playerLoadingStartTime = 0L

    // onInit 시점까지 걸린 로딩 시간입니다.
    private var loadingTime: Long = 0L

    // 이 시각 이전에 발생한 버퍼링은 무시합니다.
    private var ignoreBufferingUntil = 0L

    // 버퍼링 타이머의 시작 시각입니다.
    private var bufferingStartTime = 0L

    // 실제로 재생이 시작되었는지를 판단하기 위한 상태값입니다.
    private var playingContent = false

    // 탐색 타이머와 시작값입니다.
    private var seekStartTime = 0L
    /**
     * Holds true from onSeekStarted until onSeekFinished or a PLAYING/PAUSED state, and it
     * suppresses buffering counts during that time.
     */
    private var seeking = false

    // 현재 버퍼링 중인 상태를 유지하기 위한 값입니다.
    private var buffering = false

    // 평균값 계산기
    private val averageVideoWidth = ThroughputEstimator(clock)
    private val averageVideoHeight = ThroughputEstimator(clock)
    private val averageViewportWidth = ThroughputEstimator(clock)
    private val averageViewportHeight = ThroughputEstimator(clock)
    private val averageBandwidth = ThroughputEstimator(clock)

    /**
     * With the default levels of 0, 2 or 4, debug output appears only at level 4, and it is
     * written through the error logger.
     */
    private fun debug(message: String) {
        if (debugLevel >= 3) Logger2.e(debugTag, message)
    }

    private fun info(message: String) {
        if (debugLevel >= 4) Logger2.info(debugTag, message)
    }

    /**
     * Records loading time once, when content playback first starts. The snapshot must already
     * exist, and the timer must have been started by onTimelineChanged. A null snapshot makes both
     * comparisons false, so nothing is written. For example, with the timer started at 10000,
     * content starting at 12500 and loadingTime at 800, playerLoadingTime becomes 2500 and
     * totalLoadingTime becomes 3300.
     */
    private fun onPlayingContent() {
        // 재생을 시작한 광고의 경우 로딩타임을 계산대상에서 제외한다.
        if (eventSnapshot.isAd) return

        // 스냅샷이 존재하지 않으면 로딩타이머를 기동시킬 수 없다.
        if (playerLoadingStartTime > 0L && (snapshot?.playerLoadingTime == 0L || snapshot?.totalLoadingTime == 0L)) {
            // 로딩(onTimelineChanged) --누적--> 콘텐츠 (startTime)
            val delta = (clock.currentTime - playerLoadingStartTime).coerceAtLeast(0L)
            snapshot?.playerLoadingTime = delta
            snapshot?.totalLoadingTime = loadingTime + delta
            info("[OK] playerLoadingTime: ${snapshot?.playerLoadingTime}")
            info("[OK] totalLoadingTime: ${snapshot?.totalLoadingTime}")
        }
    }

    /**
     * Returns the playback flags and timers to their idle state for new media or a player reset;
     * the snapshot and the loading timer are left alone.
     */
    private fun reset(reason: String) {
        trace("reset: `$reason`")
        setPlayingContent(false)
        seekStartTime = 0
        setSeeking(false)
        bufferingStartTime = 0L
        setBuffering(false)
        ignoreBufferingUntil = 0L
    }

    /**
     * Reacts only to a change of value, so repeated BUFFERING states add one count, not several. A
     * buffering start adds to the count, and the matching end adds the elapsed time. For example,
     * a start at 5000 and an end at 5750 add 750 to bufferingDuration. coerceAtLeast keeps a clock
     * that moves backwards from subtracting time.
     */
    private fun setBuffering(value: Boolean) {
        if (buffering == value) return
        buffering = value
        if (value) {
            bufferingStartTime = clock.currentTime
            snapshot?.apply {
                bufferingCount++
            }
            debug("[+] bufferingCount: ${snapshot?.bufferingCount}")
        } else if (bufferingStartTime > 0L) {
            val delta = (clock.currentTime - bufferingStartTime).coerceAtLeast(0L)
            snapshot?.apply {
                bufferingDuration += delta
            }
            debug("[+] bufferingDuration: ${snapshot?.bufferingDuration} (delta=$delta)")
        }
    }

    /**
     * Only the false-to-true change calls onPlayingContent, so loading time is checked once per
     * playing period until reset clears the flag.
     */
    private fun setPlayingContent(value: Boolean) {
        if (playingContent == value) return
        playingContent = value
        if (value) onPlayingContent()
    }

    /**
     * Works like setBuffering. Entering a seek adds to seekCount, and leaving it adds the time
     * since seekStartTime to seekDuration.
     */
    private fun setSeeking(value: Boolean) {
        if (seeking == value) return
        seeking = value
        if (value) {
            seekStartTime = clock.currentTime
            snapshot?.apply {
                seekCount++
            }
            debug("[+] seekCount: ${snapshot?.seekCount}")
        } else if (seekStartTime > 0L) {
            val delta = (clock.currentTime - seekStartTime).coerceAtLeast(0L)
            snapshot?.apply {
                seekDuration += delta
            }
            debug("[+] seekDuration: ${snapshot?.seekDuration} (delta=$delta)")
        }
    }

    /** The collector clock's time (the quality/track change windows are measured on it). */
    private fun now(): Long = clock.currentTime

    private fun trace(message: String) {
        if (debugLevel >= 2) Logger2.verbose(debugTag, "[${if (eventSnapshot.isAd) "AD" else "CONTENT"}] $message")
    }

    /**
     * Both dimensions must be present, or the whole sample is skipped. The initial size is set
     * only while either initial value is still 0. The averages come from the estimators, not from
     * the snapshot, so they carry across snapshot replacement until onReset.
     */
    private fun updateVideoSize(eventSnippet: EventSnippet) {
        val vw = eventSnippet.videoWidth ?: return
        val vh = eventSnippet.videoHeight ?: return
        if (snapshot?.initialVideoWidth == 0 || snapshot?.initialVideoHeight == 0) {
            snapshot?.initialVideoWidth = vw
            snapshot?.initialVideoHeight = vh
            info("[OK] initialVideoSize: ${vw}x${vh}")
        }
        averageVideoWidth.recordSample(vw.toLong())
        snapshot?.averageVideoWidth = averageVideoWidth.estimate.toInt()
        averageVideoHeight.recordSample(vh.toLong())
        snapshot?.averageVideoHeight = averageVideoHeight.estimate.toInt()
        debug("[+] averageVideoSize: ${averageVideoWidth.estimate}x${averageVideoHeight.estimate}")
    }

    /**
     * Both viewport dimensions must be present. The estimator results are written back to the
     * snapshot after each sample.
     */
    private fun updateViewport(eventSnippet: EventSnippet) {
        val vw = eventSnippet.viewportWidth ?: return
        val vh = eventSnippet.viewportHeight ?: return
        averageViewportWidth.recordSample(vw.toLong())
        snapshot?.averageViewportWidth = averageViewportWidth.estimate.toInt()
        averageViewportHeight.recordSample(vh.toLong())
        snapshot?.averageViewportHeight = averageViewportHeight.estimate.toInt()
        debug("[+] averageViewport: ${averageViewportWidth.estimate}x${averageViewportHeight.estimate}")
    }

    /**
     * Returns a copy stamped with the current clock time, so callers cannot change the collector's
     * working snapshot.
     */
    fun getQoeSnapshot(): QoeSnapshot = (snapshot ?: EMPTY_SNAPSHOT).copy(snapshotTime = clock.currentTime)

    override fun onAdError(eventSnippet: EventSnippet, adError: AdException) {
        super.onAdError(eventSnippet, adError)
    }

    override fun onAdEvent(eventSnippet: EventSnippet, adEvent: AdEvent) {
        super.onAdEvent(eventSnippet, adEvent)
    }

    override fun onAudioTrackChanged(eventSnippet: EventSnippet) {
        super.onAudioTrackChanged(eventSnippet)
    }

    override fun onBackground(eventSnippet: EventSnippet) {
        super.onBackground(eventSnippet)
    }

    /**
     * Ad bandwidth is excluded. Each estimate becomes an estimator sample, and the estimator's
     * result replaces averageBandwidth.
     */
    override fun onBandwidthEstimate(eventSnippet: EventSnippet, bandwidth: Long) {
        if (eventSnippet.isAd) return
        trace("onBandwidthEstimate: $bandwidth bps")
        averageBandwidth.recordSample(bandwidth)
        snapshot?.averageBandwidth = averageBandwidth.estimate
        debug("[+] averageBandwidth: ${averageBandwidth.estimate}")
    }

    override fun onBandwidthThresholdChanged(eventSnippet: EventSnippet, lowerBound: Long, upperBound: Long, bandwidth: Long) {
        super.onBandwidthThresholdChanged(eventSnippet, lowerBound, upperBound, bandwidth)
    }

    override fun onBatteryChanged(eventSnippet: EventSnippet) {
        super.onBatteryChanged(eventSnippet)
    }

    override fun onBufferingCompleted(eventSnippet: EventSnippet, isRebuffering: Boolean) {
        super.onBufferingCompleted(eventSnippet, isRebuffering)
    }

    override fun onBufferingError(eventSnippet: EventSnippet, isRebuffering: Boolean, error: PlayerException?) {
        super.onBufferingError(eventSnippet, isRebuffering, error)
    }

    override fun onBufferingStarted(eventSnippet: EventSnippet, isRebuffering: Boolean) {
        super.onBufferingStarted(eventSnippet, isRebuffering)
    }

    override fun onClippingLoaded(eventSnippet: EventSnippet, position: Long) {
        super.onClippingLoaded(eventSnippet, position)
    }

    override fun onCurrentPageChanged(eventSnippet: EventSnippet) {
        super.onCurrentPageChanged(eventSnippet)
    }

    override fun onDataLoadCompleted(eventSnippet: EventSnippet, uri: Uri, isCached: Boolean, loadStartMs: Long, loadEndMs: Long, bytes: Long) {
        super.onDataLoadCompleted(eventSnippet, uri, isCached, loadStartMs, loadEndMs, bytes)
    }

    override fun onDataLoadStarted(eventSnippet: EventSnippet, uri: Uri) {
        super.onDataLoadStarted(eventSnippet, uri)
    }

    override fun onDecoderInitialized(eventSnippet: EventSnippet, type: Int, decoderName: String, elapsedMs: Long) {
        super.onDecoderInitialized(eventSnippet, type, decoderName, elapsedMs)
    }

    override fun onDecoderInputFormatChanged(eventSnippet: EventSnippet, track: Track) {
        super.onDecoderInputFormatChanged(eventSnippet, track)
    }

    override fun onDisplayModeChanged(eventSnippet: EventSnippet) {
        super.onDisplayModeChanged(eventSnippet)
    }

    override fun onDownstreamChanged(eventSnippet: EventSnippet, track: Track, startMs: Long, endMs: Long) {
        super.onDownstreamChanged(eventSnippet, track, startMs, endMs)
    }

    override fun onDroppedVideoFrames(eventSnippet: EventSnippet, count: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventSnippet, count, elapsedMs)
    }

    override fun onErrorRecovered(eventSnippet: EventSnippet, error: Throwable, retryCount: Int, elapsedMs: Long, interceptor: ErrorHandler) {
        super.onErrorRecovered(eventSnippet, error, retryCount, elapsedMs, interceptor)
    }

    override fun onForeground(eventSnippet: EventSnippet) {
        super.onForeground(eventSnippet)
    }

    override fun onInit(eventSnippet: EventSnippet) {
        super.onInit(eventSnippet)
    }

    override fun onInterceptError(eventSnippet: EventSnippet, error: Throwable, retryCount: Int, elapsedMs: Long, interceptor: ErrorHandler) {
        super.onInterceptError(eventSnippet, error, retryCount, elapsedMs, interceptor)
    }

    override fun onLiveMetadataChanged(eventSnippet: EventSnippet, metadata: Any) {
        super.onLiveMetadataChanged(eventSnippet, metadata)
    }

    override fun onLiveStatusChanged(eventSnippet: EventSnippet) {
        super.onLiveStatusChanged(eventSnippet)
    }

    override fun onLiveTimeUpdated(eventSnippet: EventSnippet, currentTimeMs: Long, liveEdgeMs: Long) {
        super.onLiveTimeUpdated(eventSnippet, currentTimeMs, liveEdgeMs)
    }

    override fun onLoadError(eventSnippet: EventSnippet, error: PlayerException?) {
        super.onLoadError(eventSnippet, error)
    }

    @Deprecated(message = "since 2.22.x")
    override fun onLoudnessMeasured(eventSnippet: EventSnippet, loudness: Float, peak: Float, gain: Float) {
        super.onLoudnessMeasured(eventSnippet, loudness, peak, gain)
    }

    override fun onManifestChanged(eventSnippet: EventSnippet, uri: Uri, manifest: Any) {
        super.onManifestChanged(eventSnippet, uri, manifest)
    }

    override fun onMediaTextChanged(eventSnippet: EventSnippet) {
        super.onMediaTextChanged(eventSnippet)
    }

    override fun onMultiTrackChanged(eventSnippet: EventSnippet) {
        super.onMultiTrackChanged(eventSnippet)
    }

    override fun onNormalizerConfigured(eventSnippet: EventSnippet, mode: AudioNormalizeParams.NormalizeMode, gain: Float) {
        super.onNormalizerConfigured(eventSnippet, mode, gain)
    }

    override fun onOrientationChanged(eventSnippet: EventSnippet) {
        super.onOrientationChanged(eventSnippet)
    }

    override fun onPlayModeChanged(eventSnippet: EventSnippet) {
        super.onPlayModeChanged(eventSnippet)
    }

    override fun onPlaybackSpeedChanged(eventSnippet: EventSnippet) {
        super.onPlaybackSpeedChanged(eventSnippet)
    }

    override fun onPlayerError(eventSnippet: EventSnippet, error: PlayerException?) {
        super.onPlayerError(eventSnippet, error)
    }

    /**
     * Pausing happens before the ad check, so estimators are paused on ad states and resumed on
     * content states. Buffering counts only after content has started playing, when no seek is in
     * progress, and once any quality or track-change window has passed. For example, a window
     * opened at 1000 lasts until 1500, so BUFFERING at 1300 is ignored and BUFFERING at 1600
     * counts. Any BUFFERING state uses up the window. PLAYING or PAUSED ends an open seek or
     * buffering period and marks content as started.
     */
    override fun onPlayerStateChanged(eventSnippet: EventSnippet, state: Player.PlayerState, error: PlayerException?) {
        averageVideoWidth.setPaused(eventSnippet.isAd)
        averageVideoHeight.setPaused(eventSnippet.isAd)
        averageViewportWidth.setPaused(eventSnippet.isAd)
        averageViewportHeight.setPaused(eventSnippet.isAd)
        averageBandwidth.setPaused(eventSnippet.isAd)
        if (eventSnippet.isAd) return
        when (state) {
            Player.PlayerState.BUFFERING -> {
                trace("onPlayerStateChanged: BUFFERING, playStarted=${playingContent}, seeking=$seeking")
                if (!seeking && playingContent && now() > ignoreBufferingUntil) {
                    setBuffering(true)
                }
                ignoreBufferingUntil = 0
            }
            Player.PlayerState.PLAYING, Player.PlayerState.PAUSED -> {
                trace("onPlayerStateChanged: $state, playStarted=${playingContent}, seeking=$seeking, buffering=$buffering")
                setPlayingContent(true)
                setSeeking(false)
                setBuffering(false)
                ignoreBufferingUntil = 0
            }
            Player.PlayerState.ERROR -> {
                trace("onPlayerStateChanged: ERROR")
                snapshot?.error = true
                debug("[ERROR] error: true")
            }
            else -> {}
        }
    }

    override fun onPowerConnectivityChanged(eventSnippet: EventSnippet) {
        super.onPowerConnectivityChanged(eventSnippet)
    }

    /**
     * Progress ticks supply regular size samples for the averages, in addition to the explicit
     * size-change events.
     */
    override fun onProgress(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) return
        updateVideoSize(eventSnippet)
        updateViewport(eventSnippet)
    }

    override fun onPumpingDetected(eventSnippet: EventSnippet, timeMs: Long, ratio: Float) {
        super.onPumpingDetected(eventSnippet, timeMs, ratio)
    }

    /**
     * A finished quality change closes the ignore window early, so later buffering counts again.
     */
    override fun onQualityChangeCompleted(eventSnippet: EventSnippet) {
        ignoreBufferingUntil = 0
    }

    /**
     * A failed quality change also closes the ignore window.
     */
    override fun onQualityChangeError(eventSnippet: EventSnippet, error: PlayerException?) {
        ignoreBufferingUntil = 0
    }

    /**
     * Opens a 500 ms window in which a BUFFERING state caused by the quality switch is not counted
     * as rebuffering.
     */
    override fun onQualityChangeStarted(eventSnippet: EventSnippet) {
        trace("ignoreBuffering...")
        ignoreBufferingUntil = now() + 500
    }

    override fun onRelease(eventSnippet: EventSnippet) {
        super.onRelease(eventSnippet)
    }

    /**
     * The trace runs before the ad check, so ads are logged here but never mark content as
     * started.
     */
    override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
        trace("onRenderedFirstFrame: playStarted=${playingContent}")
        if (eventSnippet.isAd) return
        setPlayingContent(true)
    }

    override fun onReset(eventSnippet: EventSnippet, isFullReset: Boolean) {
        super.onReset(eventSnippet, isFullReset)
    }

    override fun onScaleBiasChanged(eventSnippet: EventSnippet) {
        super.onScaleBiasChanged(eventSnippet)
    }

    override fun onScreenModeChanged(eventSnippet: EventSnippet) {
        super.onScreenModeChanged(eventSnippet)
    }

    /**
     * Closes the seek interval and adds its duration; ad seeks are ignored.
     */
    override fun onSeekFinished(eventSnippet: EventSnippet, positionMs: Long) {
        if (eventSnippet.isAd) return
        setSeeking(false)
    }

    @Deprecated(
        message = "Deprecated since 2.26.x",
        replaceWith = ReplaceWith("fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)")
    )
    override fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long) {
        super.onSeekStarted(eventSnippet, targetPosition)
    }

    /**
     * Only this overload counts seeks; the deprecated one above passes the call to the default
     * handler.
     */
    override fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long) {
        if (eventSnippet.isAd) return
        setSeeking(true)
    }

    /**
     * Each new timeline clears the playback flags. The loading timer starts only on the first
     * content timeline, and it stays set until onReset clears it, so later timelines do not
     * restart it.
     */
    override fun onTimelineChanged(oldEventSnippet: EventSnippet, newEventSnippet: EventSnippet) {
        // 새로운 미디어가 로드되었으면 재생 상태를 초기화한다.
        trace("onTimelineChanged")
        reset("onTimelineChanged")

        // 본편이면 아직 시작되지 않은 로딩 타이머를 기동한다.
        if (!newEventSnippet.isAd) {
            if (playerLoadingStartTime == 0L) {
                playerLoadingStartTime = clock.currentTime
            }
        }
    }

    override fun onUndeliveredAnalyticsEvent(eventSnippet: EventSnippet, event: PlayerEvent) {
        super.onUndeliveredAnalyticsEvent(eventSnippet, event)
    }

    /**
     * The stored snippet decides whether onPlayingContent and trace treat the current media as an
     * ad. Watching time is copied in only for content, and a null snapshot stays null.
     */
    override fun onUpdateSnapshot(eventSnippet: EventSnippet) {
        // 현재 이벤트를 저장한다.
        eventSnapshot = eventSnippet
        if (!eventSnippet.isAd) {
            snapshot = snapshot?.copy(watching = eventSnippet.watchingTime)
            debug("[+] watchingTime: ${eventSnippet.watchingTime}")
        }
    }

    override fun onUserInteraction(eventSnippet: EventSnippet, action: String) {
        super.onUserInteraction(eventSnippet, action)
    }

    override fun onVideoSizeChanged(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) return
        trace("onVideoSizeChanged: ${eventSnippet.videoWidth}x${eventSnippet.videoHeight}")
        updateVideoSize(eventSnippet)
        updateViewport(eventSnippet)
    }

    /**
     * Opens the same 500 ms buffering-ignore window as a quality change does.
     */
    override fun onVideoTrackChanged(eventSnippet: EventSnippet) {
        trace("ignoreBuffering...")
        ignoreBufferingUntil = now() + 500
    }

    override fun onViewModeChanged(eventSnippet: EventSnippet) {
        super.onViewModeChanged(eventSnippet)
    }

    /**
     * Viewport changes do not touch video size; onVideoSizeChanged updates both.
     */
    override fun onViewportSizeChanged(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) return
        trace("onViewportSizeChanged: ${eventSnippet.viewportWidth}x${eventSnippet.viewportHeight}")
        updateViewport(eventSnippet)
    }

    override fun onVolumeChanged(eventSnippet: EventSnippet) {
        super.onVolumeChanged(eventSnippet)
    }

    /**
     * Nothing happens when the snippet has no media. loadingTime is the time from initTime to this
     * call. When the media API result is a Policy with a tid, a cached snapshot for that tid
     * replaces the working one. Otherwise a new snapshot starts at initTime, with an empty title
     * when the metadata has none.
     */
    override fun onInit(eventSnippet: EventSnippet, player: Player) {
        // 플레이어를 초기화할때 QoE 스냅샷의 상태값을 복원한다.
        eventSnippet.media?.apply {
            loadingTime = clock.currentTime - eventSnippet.initTime
            trace("onInit")

            val spid = (this.mediaApi.result?.data as? Policy)?.tid
            snapshot = spid?.let { QoeStateCache.instance.get(it)?.snapshot }
            if (snapshot == null) {
                // 신규 미디어 스냅샷을 생성합니다.
                snapshot = QoeSnapshot(
                        playStartTime = eventSnippet.initTime,
                        title = this.mediaMeta.title ?: ""
                )
                info("[OK] playStartTime: ${toTimeString(snapshot!!.playStartTime)}")
            }
        }
    }

    /**
     * A full reset clears the playback flags, both loading timers and every average, but it keeps
     * the snapshot until the next onInit.
     */
    override fun onReset(eventSnippet: EventSnippet) {
        // 플레이어 상태와 평균값을 초기화합니다.
        reset("onReset")
        loadingTime = 0
        playerLoadingStartTime = 0

        averageVideoWidth.reset()
        averageVideoHeight.reset()
        averageViewportWidth.reset()
        averageViewportHeight.reset()
        averageBandwidth.reset()
    }
}
