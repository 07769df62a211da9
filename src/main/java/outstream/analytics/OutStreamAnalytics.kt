/*
 * Sends HTTP tracking pings for out-stream ad media in response to player callbacks. onInit builds
 * three structures from the media's tracking list: a per-type map for one-shot events, a
 * percentile list checked against playback position, and a queue of progress entries checked
 * against watched time. The other callbacks read or reset these, and clearState drops them on
 * re-init and release. Each request runs on the IO scheduler and is held in a shared disposable
 * set.
 */
package outstream.analytics

import analytics2.EventSnippet
import analytics2.PlayerListener
import android.net.Uri
import app.media.MediaTracking
import app.player.Player
import app.player.PlayerException
import app.util.plusAssign
import app.util.subscribeOnIo
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.httpGet
import androidx.annotation.VisibleForTesting
import logging.Logger2 as Logger
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * minWatchingTime is added to the reported watching time in onProgress and used as the starting
 * watched time at setup; when positive, it also suppresses impression and start for out-stream
 * ads.
 */
class OutStreamAnalytics(
    private val minWatchingTime: Long = 0L
) : PlayerListener {

    private val disposables = CompositeDisposable()

    private val adPredicate: EventSnippet.() -> Boolean = { media?.mediaMeta?.isOutStreamAd == true }
    /**
     * Holds when the entry's offset is still ahead of the given time, so elapsedTimePredicate
     * keeps only elapsed-time entries not yet reached: with minWatchingTime 3000, an entry at 2000
     * is dropped and one at 5000 is kept.
     */
    private val offsetPredicate: MediaTracking.(Long) -> Boolean = { offsetMs2 > it }

    private val elapsedTimePredicate: MediaTracking.(Long) -> Boolean =
        { offsetPredicate(it) && triggerType2 == TriggerType.ELAPSED_TIME }

    /**
     * Only the head of this queue is checked per tick, so it must stay sorted by offset.
     */
    private var pendingQueue: ConcurrentLinkedQueue<TrackingSchedule>? = null
    private var entriesByType: Map<TrackingType, List<TrackingSchedule>>? = null
    private var percentileEntries: List<TrackingSchedule>? = null

    @VisibleForTesting(otherwise = 3)
    var callback: ((TrackingSchedule) -> Unit)? = null

    private fun sendEntry(entry: TrackingSchedule) {
        entry.uri?.let { uri ->
            sendRequest(uri)

            callback?.invoke(entry)

            // The count rises only when a URI exists; the percentile logic treats 0 as unsent and
            // any other value as done.
            entry.sentCount++
        }
    }

    private fun clearState() {
        percentileEntries = null
        entriesByType = null

        pendingQueue?.clear()
        pendingQueue = null

        // Clearing the composite disposes any requests still in flight from the previous media.
        disposables.clear()
    }

    private fun sendRequest(uri: Uri) {
        if (uri == Uri.EMPTY) {
            Logger.w(TAG, "send : uri is empty")
            return
        }

        val disposable = uri.httpGet(Http.headers(), useCache = true, tag = TAG).executeAsSingle()
            .subscribeOnIo()
            .subscribe(
                { Logger.d(TAG, "Send Log Success") },
                { Logger.e(TAG, "Send Log Failed message : ${it?.message}", it) })
        // Tracked here so that clearState can cancel the request.
        disposables += disposable
    }

    private fun dispatchEvent(type: TrackingType) {
        entriesByType?.get(type)?.let { events ->
            Logger.d(
                TAG, "sendEventTracking : trackingEventType = $type"
            )
            events.forEach { sendEntry(it) }
        }
    }

    private fun setup(
        list: List<MediaTracking>,
        initialPlayPosition: Long,
        initialWatchingTime: Long
    ) {
        Logger.d(TAG, "setup : initialPlayPosition = $initialPlayPosition initialWatchingTime = $initialWatchingTime")
        // A negative watching time leaves every structure null, so all later callbacks do nothing.
        if (initialWatchingTime < 0) return

        // Progress, percentile and repetition entries are left out of the map, so dispatchEvent
        // never fires them; the first two are handled by the lists below.
        list.asSequence()
            .filter { it.event2 !in EXCLUDED_TYPES }
            .map { TrackingMapper.toSchedule(it) }
            .groupBy { it.type }
            .also { entriesByType = it }

        percentileEntries = list.asSequence()
            .filter { it.event2 == TrackingType.PERCENTILE }
            .map {
                TrackingMapper.toSchedule(it).apply {
                    if (initialPlayPosition > 0) {
                        // When resuming mid-stream at 10000, an entry at 5000 gets 1 and is
                        // treated as already sent, while one at 15000 gets 0. At position 0, the
                        // mapper's default is kept.
                        sentCount = if (offset >= initialPlayPosition) 0 else 1
                    }
                }
            }.toList()

        pendingQueue = ConcurrentLinkedQueue<TrackingSchedule>()
            .apply {
                list.asSequence()
                    .filter { it.event2 == TrackingType.PROGRESS }
                    .filter { it.elapsedTimePredicate(initialWatchingTime) }
                    .sortedBy { it.offsetMs2 }
                    .forEach { add(TrackingMapper.toSchedule(it)) }
            }
    }

    override fun onInit(eventSnippet: EventSnippet) {
        eventSnippet.media?.mediaApi?.trackings2?.let {
            // An empty list returns early and leaves the previous media's state untouched.
            if (it.isEmpty()) return

            clearState()
            setup(eventSnippet.media?.mediaApi?.trackings2!!, eventSnippet.initialPosition, minWatchingTime)
        }
    }

    override fun onProgress(eventSnippet: EventSnippet) {
        if (eventSnippet.isAdPlaying) return // 광고 재생 중일 때 전송 금지

        percentileEntries?.forEach { entry ->
            if ((eventSnippet.currentPosition >= entry.offset) && (entry.sentCount == 0)) {
                Logger.d(TAG, "onProgress : pecentile offset = ${entry.offset} currentPosition = ${eventSnippet.currentPosition}")
                sendEntry(entry)
            }
        }
        // At most one progress entry fires per tick, so several offsets passed at once drain over
        // the following ticks.
        pendingQueue?.takeIf { it.isNotEmpty() }?.let {
            val entry = it.peek()!!
            // The same minWatchingTime offset used at setup is applied here, so both sides compare
            // on one time scale.
            val watchingTime = eventSnippet.watchingTime + minWatchingTime
            if (watchingTime >= entry.offset) {
                Logger.d(TAG, "onProgress : progress offset = ${entry.offset} watchingTime = ${watchingTime}")
                sendEntry(entry)
                pendingQueue?.poll()
            }
        }
    }

    override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
        if (!eventSnippet.isAdPlaying) { // 광고 재생 중이 아닐 때
            // minWatchingTime이 0보다 크고 media가 OutStream 광고일 때에는 로그를 전송하지 않음
            if (minWatchingTime <= 0 || !(adPredicate(eventSnippet))) {
                dispatchEvent(TrackingType.IMPRESSION)
                dispatchEvent(TrackingType.START)
            }
        }
    }

    override fun onSeekFinished(eventSnippet: EventSnippet, targetPosition: Long) {
        percentileEntries?.forEach {
            // Entries at or after the new position are re-armed and earlier ones are marked sent,
            // so seeking back makes them fire again.
            if (it.offset >= eventSnippet.currentPosition) it.sentCount = 0
            else it.sentCount = 1
        }
    }

    override fun onPlayerStateChanged(eventSnippet: EventSnippet, state: Player.PlayerState, exception: PlayerException?) {
        when (state) {
            // Unlike the progress callbacks, these are sent even while an ad is playing.
            Player.PlayerState.FINISHED -> dispatchEvent(TrackingType.COMPLETED)
            Player.PlayerState.ERROR -> dispatchEvent(TrackingType.ERROR)
            else -> {
            }
        }
    }

    override fun onRelease(eventSnippet: EventSnippet) {
        clearState()
    }

    companion object {
        private const val TAG = "OutStreamAdAnalytics"

        private val EXCLUDED_TYPES =
            setOf(TrackingType.PROGRESS, TrackingType.PERCENTILE, TrackingType.REPETITION)
    }

}
