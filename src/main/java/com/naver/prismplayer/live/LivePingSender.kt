/*
 * Sends periodic "watching" pings to a server for a live stream while the player is playing,
 * paused or buffering. onInit stores the signed ping URI. onProgress fires a request when
 * triggerTime has passed and runs it on a shared background thread. The reply's period is sent
 * back to the main-thread handler, where onMessage sets the next triggerTime and bumps pingCount.
 * onReset clears the URI, flags cancellation, drops queued work and messages, and rearms
 * triggerTime to zero so the next session pings at once.
 */
package com.naver.prismplayer.live

import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import analytics2.PlayerListener
import analytics2.EventSnippet
import ads.AdEvent
import ads.AdException
import ads2.Track
import app.player.ErrorHandler
import app.player.Player
import app.player.PlayerEvent
import app.player.PlayerException
import app.util.Cancelable
import app.util.CancelableGroup
import app.util.HmacUri
import util.formatTime
import audio.mixing.AudioNormalizeParams
import com.naver.prismplayer.api.requestLiveWatching
import com.naver.prismplayer.api.toHmacUri
import logging.Logger2
import org.json.JSONObject as JsonObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the player listener interface; only onInit, onProgress and onReset add behaviour, and
 * every other override just delegates to the interface's default via super.
 */
internal class LivePingSender : PlayerListener {
    /**
     * Passed into each request's execute call so a request can see a reset; onReset sets it to
     * true, and onInit sets it back to false only when it gets a usable URI.
     */
    private val canceled = AtomicBoolean(false)
    /**
     * Holds the Cancelable returned for each background post, so onReset can remove any ping whose
     * runnable has not started yet.
     */
    private val cancelable = CancelableGroup()
    /**
     * Bound to the main looper, so onMessage, and the triggerTime and pingCount updates it makes,
     * run on the main thread; returning false lets Handler.handleMessage also run after the
     * callback.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        onMessage(msg)
        false
    }
    /**
     * While this is null, onProgress finds the period due but sends nothing.
     */
    private var watching: HmacUri? = null
    /**
     * Wall-clock ms at which the next ping may fire: 0 fires on the next eligible progress, and
     * Long.MAX_VALUE blocks further pings until a reply message resets it.
     */
    private var triggerTime: Long = 0L
    /**
     * Counts successful replies only; while it is 0, each request is flagged as the first one.
     */
    private var pingCount = 0

    /**
     * arg1 is the delay in ms and arg2 the count increment; e.g. arg1=30000, arg2=1 at now=T sets
     * triggerTime=T+30000 and moves pingCount from 0 to 1, so later requests are no longer first.
     */
    private fun onMessage(msg: Message) {
        if (msg.what == MSG_PERIOD) {
            triggerTime = System.currentTimeMillis() + msg.arg1
            pingCount += msg.arg2
            Logger2.debug(TAG, "[#$pingCount] scheduled @ ${formatTime(triggerTime)} (+${msg.arg1} ms)")
        }
    }

    /**
     * This and the other plain overrides keep the interface's default behaviour unchanged.
     */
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

    override fun onBandwidthEstimate(
        eventSnippet: EventSnippet,
        bandwidth: Long
    ) {
        super.onBandwidthEstimate(eventSnippet, bandwidth)
    }

    override fun onBandwidthThresholdChanged(
        eventSnippet: EventSnippet,
        bandwidth: Long,
        upBitrateThreshold: Long,
        downBitrateThreshold: Long
    ) {
        super.onBandwidthThresholdChanged(
            eventSnippet,
            bandwidth,
            upBitrateThreshold,
            downBitrateThreshold
        )
    }

    override fun onBatteryChanged(eventSnippet: EventSnippet) {
        super.onBatteryChanged(eventSnippet)
    }

    override fun onBufferingCompleted(
        eventSnippet: EventSnippet,
        metered: Boolean
    ) {
        super.onBufferingCompleted(eventSnippet, metered)
    }

    override fun onBufferingError(
        eventSnippet: EventSnippet,
        metered: Boolean,
        exception: PlayerException?
    ) {
        super.onBufferingError(eventSnippet, metered, exception)
    }

    override fun onBufferingStarted(
        eventSnippet: EventSnippet,
        metered: Boolean
    ) {
        super.onBufferingStarted(eventSnippet, metered)
    }

    override fun onClippingLoaded(
        eventSnippet: EventSnippet,
        loadTimeMs: Long
    ) {
        super.onClippingLoaded(eventSnippet, loadTimeMs)
    }

    override fun onCurrentPageChanged(eventSnippet: EventSnippet) {
        super.onCurrentPageChanged(eventSnippet)
    }

    override fun onDataLoadCompleted(
        eventSnippet: EventSnippet,
        uri: Uri,
        fromCache: Boolean,
        transferMs: Long,
        contentLength: Long,
        speed: Long
    ) {
        super.onDataLoadCompleted(
            eventSnippet,
            uri,
            fromCache,
            transferMs,
            contentLength,
            speed
        )
    }

    override fun onDataLoadStarted(eventSnippet: EventSnippet, uri: Uri) {
        super.onDataLoadStarted(eventSnippet, uri)
    }

    override fun onDecoderInitialized(
        eventSnippet: EventSnippet,
        trackType: Int,
        decoderName: String,
        initializationDuration: Long
    ) {
        super.onDecoderInitialized(
            eventSnippet,
            trackType,
            decoderName,
            initializationDuration
        )
    }

    override fun onDecoderInputFormatChanged(
        eventSnippet: EventSnippet,
        track: Track
    ) {
        super.onDecoderInputFormatChanged(eventSnippet, track)
    }

    override fun onDisplayModeChanged(eventSnippet: EventSnippet) {
        super.onDisplayModeChanged(eventSnippet)
    }

    override fun onDownstreamChanged(
        eventSnippet: EventSnippet,
        track: Track,
        periodsSize: Long,
        streamsSize: Long
    ) {
        super.onDownstreamChanged(eventSnippet, track, periodsSize, streamsSize)
    }

    override fun onDroppedVideoFrames(
        eventSnippet: EventSnippet,
        droppedFrameCount: Int,
        elapsedMs: Long
    ) {
        super.onDroppedVideoFrames(eventSnippet, droppedFrameCount, elapsedMs)
    }

    override fun onErrorRecovered(
        eventSnippet: EventSnippet,
        error: Throwable,
        recoveryCount: Int,
        recoveryCountAtCurrentPosition: Long,
        interceptor: ErrorHandler
    ) {
        super.onErrorRecovered(
            eventSnippet,
            error,
            recoveryCount,
            recoveryCountAtCurrentPosition,
            interceptor
        )
    }

    override fun onForeground(eventSnippet: EventSnippet) {
        super.onForeground(eventSnippet)
    }

    override fun onInit(eventSnippet: EventSnippet, player: Player) {
        super.onInit(eventSnippet, player)
    }

    override fun onInit(eventSnippet: EventSnippet) {
        // Read once for logging; the URI is read again below for conversion.
        val watching = eventSnippet.media?.mediaApi?.watching
        Logger2.info(TAG, "onInit: watching=${watching?.uri2}")
        // If the media has no watching data or the conversion yields null, the previous URI and
        // the canceled flag are left as they were.
        eventSnippet.media?.mediaApi?.watching?.toHmacUri()?.apply {
            this@LivePingSender.watching = this
            this@LivePingSender.canceled.set(false)
        }
    }

    override fun onInterceptError(
        eventSnippet: EventSnippet,
        error: Throwable,
        recoveryCount: Int,
        recoveryCountAtCurrentPosition: Long,
        interceptor: ErrorHandler
    ) {
        super.onInterceptError(
            eventSnippet,
            error,
            recoveryCount,
            recoveryCountAtCurrentPosition,
            interceptor
        )
    }

    override fun onLiveMetadataChanged(eventSnippet: EventSnippet, metadata: Any) {
        super.onLiveMetadataChanged(eventSnippet, metadata)
    }

    override fun onLiveStatusChanged(eventSnippet: EventSnippet) {
        super.onLiveStatusChanged(eventSnippet)
    }

    override fun onLiveTimeUpdated(
        eventSnippet: EventSnippet,
        currentPositionMs: Long,
        liveTimeDiff: Long
    ) {
        super.onLiveTimeUpdated(eventSnippet, currentPositionMs, liveTimeDiff)
    }

    override fun onLoadError(eventSnippet: EventSnippet, exception: PlayerException?) {
        super.onLoadError(eventSnippet, exception)
    }

    @Deprecated("since 2.22.x")
    override fun onLoudnessMeasured(
        eventSnippet: EventSnippet,
        loudness: Float,
        amplitude: Float,
        noise: Float
    ) {
        super.onLoudnessMeasured(eventSnippet, loudness, amplitude, noise)
    }

    override fun onManifestChanged(
        eventSnippet: EventSnippet,
        uri: Uri,
        manifest: Any
    ) {
        super.onManifestChanged(eventSnippet, uri, manifest)
    }

    override fun onMediaTextChanged(eventSnippet: EventSnippet) {
        super.onMediaTextChanged(eventSnippet)
    }

    override fun onMultiTrackChanged(eventSnippet: EventSnippet) {
        super.onMultiTrackChanged(eventSnippet)
    }

    override fun onNormalizerConfigured(
        eventSnippet: EventSnippet,
        mode: AudioNormalizeParams.NormalizeMode,
        level: Float
    ) {
        super.onNormalizerConfigured(eventSnippet, mode, level)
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

    override fun onPlayerError(eventSnippet: EventSnippet, exception: PlayerException?) {
        super.onPlayerError(eventSnippet, exception)
    }

    override fun onPlayerStateChanged(
        eventSnippet: EventSnippet,
        state: Player.PlayerState,
        playWhenReady: PlayerException?
    ) {
        super.onPlayerStateChanged(eventSnippet, state, playWhenReady)
    }

    override fun onPowerConnectivityChanged(eventSnippet: EventSnippet) {
        super.onPowerConnectivityChanged(eventSnippet)
    }

    /**
     * Progress ticks are the only clock here: a ping can fire only on a tick, so the real send
     * time is the first tick at or after triggerTime.
     */
    override fun onProgress(eventSnippet: EventSnippet) {
        if (eventSnippet.isReleased) {
            return
        }
        // Any other player state skips the ping without changing triggerTime, so a ping that is
        // already due fires on the first tick after playback returns to one of these states.
        when (eventSnippet.playerState) {
            Player.PlayerState.PLAYING,
            Player.PlayerState.PAUSED,
            Player.PlayerState.BUFFERING -> {
                val now = System.currentTimeMillis()
                // Not yet due; with triggerTime at Long.MAX_VALUE this always returns until a
                // reply arrives.
                if (triggerTime > now) {
                    return
                }

                // Set before the request is built, so ticks that arrive while it is in flight
                // cannot start a second ping.
                triggerTime = Long.MAX_VALUE
                Logger2.debug(TAG, "[#$pingCount] trigger! ${formatTime(now)}")

                watching?.apply {
                    val first = pingCount == 0
                    // An empty string is sent when there is no current track.
                    val trackId = eventSnippet.track?.id ?: ""
                    val planeTrackId = eventSnippet.media?.mediaApi?.watching?.callbackData2?.get("playerType")
                    // The first flag follows pingCount, so after only failures the next request is
                    // still marked first; 5000 is passed as the last argument.
                    val requestWatching = requestLiveWatching(this, first, trackId, planeTrackId, 5000)
                    cancelable.attach(HandlerPoster.post {
                        // Runs on the live-ping-thread, not the caller's thread; the result
                        // travels back only as a message.
                        val period = try {
                            val result = requestWatching.execute(canceled)
                            // callPeriod is read in seconds and turned into ms with an increment
                            // of 1; e.g. callPeriod=60 gives (60000, 1).
                            JsonObject(result.body).getLong("callPeriod") * 1000L to 1
                        } catch (e: Throwable) {
                            Logger2.error(TAG, "Failed to send `watchingCp`", e)
                            // Any failure, including a body without callPeriod, schedules a retry
                            // 10 s later without counting it.
                            10000L to 0 // 10sec default
                        }
                        // The delay goes through Message.arg1, which is an Int, so the Long period
                        // is narrowed with toInt.
                        val msg = handler.obtainMessage(MSG_PERIOD, period.first.toInt(), period.second)
                        handler.sendMessage(msg)
                    })
                }
            }
            else -> Unit
        }
    }

    override fun onPumpingDetected(
        eventSnippet: EventSnippet,
        initializationDuration: Long,
        sumOfLoudnessPump: Float
    ) {
        super.onPumpingDetected(eventSnippet, initializationDuration, sumOfLoudnessPump)
    }

    override fun onQualityChangeCompleted(eventSnippet: EventSnippet) {
        super.onQualityChangeCompleted(eventSnippet)
    }

    override fun onQualityChangeError(
        eventSnippet: EventSnippet,
        exception: PlayerException?
    ) {
        super.onQualityChangeError(eventSnippet, exception)
    }

    override fun onQualityChangeStarted(eventSnippet: EventSnippet) {
        super.onQualityChangeStarted(eventSnippet)
    }

    override fun onRelease(eventSnippet: EventSnippet) {
        super.onRelease(eventSnippet)
    }

    override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
        super.onRenderedFirstFrame(eventSnippet)
    }

    /**
     * Order matters: clearing watching stops new pings, the flag reaches running requests,
     * cancelAll drops queued posts, and removing messages discards pending period updates.
     */
    override fun onReset(eventSnippet: EventSnippet) {
        Logger2.info(TAG, "onReset")
        watching = null
        canceled.set(true)
        cancelable.cancelAll()
        handler.removeCallbacksAndMessages(null)
        // Zero instead of MAX_VALUE, so after the next onInit the first eligible progress tick
        // pings at once.
        triggerTime = 0L
    }

    /**
     * This overload only delegates; the cleanup lives in the single-argument onReset.
     */
    override fun onReset(eventSnippet: EventSnippet, deinit: Boolean) {
        super.onReset(eventSnippet, deinit)
    }

    override fun onScaleBiasChanged(eventSnippet: EventSnippet) {
        super.onScaleBiasChanged(eventSnippet)
    }

    override fun onScreenModeChanged(eventSnippet: EventSnippet) {
        super.onScreenModeChanged(eventSnippet)
    }

    override fun onSeekFinished(eventSnippet: EventSnippet, playWhenReady: Long) {
        super.onSeekFinished(eventSnippet, playWhenReady)
    }

    override fun onSeekStarted(
        eventSnippet: EventSnippet,
        targetPosition: Long,
        currentPosition: Long
    ) {
        super.onSeekStarted(eventSnippet, targetPosition, currentPosition)
    }

    @Deprecated(
        message = "Deprecated since 2.26.x",
        replaceWith = ReplaceWith("fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)"))
    override fun onSeekStarted(eventSnippet: EventSnippet, playWhenReady: Long) {
        super.onSeekStarted(eventSnippet, playWhenReady)
    }

    override fun onTimelineChanged(
        oldEventSnippet: EventSnippet,
        newEventSnippet: EventSnippet
    ) {
        super.onTimelineChanged(oldEventSnippet, newEventSnippet)
    }

    override fun onUndeliveredAnalyticsEvent(
        eventSnippet: EventSnippet,
        event: PlayerEvent
    ) {
        super.onUndeliveredAnalyticsEvent(eventSnippet, event)
    }

    override fun onUpdateSnapshot(eventSnippet: EventSnippet) {
        super.onUpdateSnapshot(eventSnippet)
    }

    override fun onUserInteraction(eventSnippet: EventSnippet, action: String) {
        super.onUserInteraction(eventSnippet, action)
    }

    override fun onVideoSizeChanged(eventSnippet: EventSnippet) {
        super.onVideoSizeChanged(eventSnippet)
    }

    override fun onVideoTrackChanged(eventSnippet: EventSnippet) {
        super.onVideoTrackChanged(eventSnippet)
    }

    override fun onViewModeChanged(eventSnippet: EventSnippet) {
        super.onViewModeChanged(eventSnippet)
    }

    override fun onViewportSizeChanged(eventSnippet: EventSnippet) {
        super.onViewportSizeChanged(eventSnippet)
    }

    override fun onVolumeChanged(eventSnippet: EventSnippet) {
        super.onVolumeChanged(eventSnippet)
    }

    companion object {
        private const val TAG = "LivePingSender"
        /**
         * The only message type onMessage acts on; any other what value is ignored.
         */
        private const val MSG_PERIOD = 11
    }

    /**
     * A single process-wide object, so every LivePingSender instance shares one background thread
     * and handler.
     */
    private object HandlerPoster {
        /**
         * The thread is created and started on first use; it is never stopped here.
         */
        private val threadLazy = lazy {
            HandlerThread("live-ping-thread").apply { start() }
        }
        /**
         * Built on the started thread's looper, so posted blocks run one at a time, in order.
         */
        private val handlerLazy = lazy {
            Handler(thread.looper)
        }
        private val thread: HandlerThread
            get() = threadLazy.value
        private val handler: Handler
            get() = handlerLazy.value

        /**
         * Wraps the block so the caller gets a handle that can remove it from the queue.
         */
        fun post(block: () -> Unit): Cancelable {
            val runnable = PostedRunnable(block)
            handler.post(runnable)
            return runnable
        }

        private class PostedRunnable(
            val block: () -> Unit
        ) : Runnable, Cancelable {
            /**
             * Only removes the runnable if it has not started; a block that is already running
             * keeps going until it ends.
             */
            override fun cancel() {
                handler.removeCallbacks(this)
            }

            override fun run() = block()
        }
    }
}
