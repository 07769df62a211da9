/*
 * Sends HTTP GET tracking pings as playback time passes. onInit builds two schedules from the
 * media's tracking entries: a queue of one-shot PROGRESS offsets in ascending order, and a list of
 * REPETITION schedules that fire at every multiple of their interval. Each onProgress compares the
 * watching time against the queue head and each repetition's next multiple, and firing a schedule
 * runs a request on the IO scheduler. clearState drops both schedules and disposes the outstanding
 * requests.
 */
package outstream.analytics

import android.net.Uri
import analytics2.EventSnippet
import analytics2.PlayerListener
import app.media.MediaTracking
import app.util.plusAssign
import app.util.subscribeOnIo
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.httpGet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger2
import app.player.Player
import app.player.PlayerException
import io.reactivex.disposables.CompositeDisposable
/**
 * [PlayerListener.onProgress] 에서 진행 추적 및 반복 추적을 수행하는 [PlayerListener] 구현체이다.
 *
 * 추적 스케줄은 [onInit] 에서 미디어 추적 데이터로 구성하며,
 * [onPlayerStateChanged] 로 LOADING/FINISHED/ERROR 상태 전환 시 및 [onRelease] 시 클리어한다.
 */
class TrackingAnalytics : PlayerListener {

  /**
   * Null before setup and after clearState; the head is always the smallest remaining progress
   * offset.
   */
  private var pendingQueue: ConcurrentLinkedQueue<TrackingSchedule>? = null
  /**
   * Holds the CopyOnWriteArrayList built by createSchedules; each entry's count records how many
   * multiples have already fired.
   */
  private var repetitionList: MutableList<TrackingSchedule>? = null
  private val disposables = CompositeDisposable()

  // --------------------------------------------------------------------------------------------
  // PlayerListener overrides
  // --------------------------------------------------------------------------------------------

  override fun onInit(eventSnippet: EventSnippet) {
    // A null or empty tracking list returns early, leaving any existing schedules in place.
    if (eventSnippet.media?.mediaApi?.trackings2?.isNotEmpty() != true) return
    clearState()
    // A start time of 0 keeps every progress entry and leaves repetition counts as built.
    setup(eventSnippet.media?.mediaApi?.trackings2!!, 0L)
  }

  override fun onPlayerStateChanged(eventSnippet: EventSnippet, state: Player.PlayerState, error: PlayerException?) {
    when (state) {
      Player.PlayerState.LOADING,
      Player.PlayerState.FINISHED,
      Player.PlayerState.ERROR -> clearState()
      else  -> {}
    }
  }

  override fun onProgress(eventSnippet: EventSnippet) {
    if (eventSnippet.isPaused) return
    val offset = eventSnippet.watchingTime

    pendingQueue?.takeIf { it.isNotEmpty() }?.let { trackings ->
      val target = trackings.peek()!!
      // Only the head is checked, so at most one progress ping fires per callback; offsets already
      // passed fire on later callbacks.
      if (offset >= target.interval) {
        Logger2.info(TAG, "onProgress : elapsed progress offset = ${target.interval} watchingTime = $offset")
        sendAndAdvance(target)
        pendingQueue?.poll()
      }
    }

    repetitionList?.takeIf { it.isNotEmpty() }?.forEach { repetition ->
      if (offset >= (repetition.interval * (repetition.count + 1))) {
        Logger2.info(TAG, "onProgress : elapsed repetition offset = ${repetition.interval}  watchingTime = $offset")
        sendAndAdvance(repetition)
      }
    }
  }

  override fun onRelease(eventSnippet: EventSnippet) {
    clearState()
  }

  override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
    // Replaces the default implementation; nothing else to do here.
    if (eventSnippet.isPaused) return
  }

  // --------------------------------------------------------------------------------------------
  // Private methods
  // --------------------------------------------------------------------------------------------

  private fun setup(trackings: List<MediaTracking>, initialWatchingTime: Long) {
    Logger2.info(TAG, "setup : initialWatchingTime = $initialWatchingTime")
    // A negative start skips setup, so both schedules stay null after clearState.
    if (initialWatchingTime < 0L) return

    val schedules = trackings.asSequence()
      .filter { it.event == TrackingType.PROGRESS && it.offsetMs >= initialWatchingTime }
      .sortedBy { it.offsetMs }
      .map { tracking -> tracking.toSchedule() }
    pendingQueue = ConcurrentLinkedQueue<TrackingSchedule>().apply { addAll(schedules) }
    repetitionList = createSchedules(initialWatchingTime, trackings)
  }

  private fun createSchedules(watchingTime: Long, schedules: List<MediaTracking>): MutableList<TrackingSchedule> {
    val trackingSchedules = schedules.asSequence()
      .filter { it.event == TrackingType.REPETITION }
      .sortedBy { it.offsetMs }
      .map { trackingSchedule -> trackingSchedule.toSchedule() }
      .toCollection(CopyOnWriteArrayList<TrackingSchedule>())

    // Initialize count
    if (watchingTime > 0) {
      // Skips multiples already passed: with watchingTime 25000, interval 10000 and count 0, 10000
      // < 25000, so count becomes 2 and the next ping is at 30000.
      trackingSchedules
        .filter { (it.count + 1) * it.interval < watchingTime }
        .forEach { it.count = (watchingTime / it.interval).toInt() }
    }
    return trackingSchedules
  }

  /**
   * With no uri, nothing is sent and count does not advance.
   */
  private fun sendAndAdvance(schedule: TrackingSchedule) = schedule.uri?.let {
    sendLog(it)
    schedule.count += 1
  }

  private fun clearState() {
    pendingQueue?.clear()
    // A null schedule makes onProgress's safe calls skip all work until setup runs again.
    pendingQueue = null
    repetitionList?.clear()
    repetitionList = null
    // clear disposes in-flight requests but keeps the container usable for later sends.
    disposables.clear()
  }

  private fun sendLog(uri: Uri) {
    if (uri == Uri.EMPTY) {
      Logger2.warn(TAG, "send : uri is empty")
      return
    }
    // The subscription is added to disposables so that clearState can cancel it.
    uri.httpGet(headers = Http.headers(), useCache = true, tag = TAG).executeAsSingle()
      .subscribeOnIo()
      .subscribe({
        Logger2.info(TAG, "Send Log Success")
      }, { e: Throwable ->
        Logger2.error(TAG, "Send Log Failed message : ${e.message}", e)
      }).let { disposables += it }
  }

  companion object {
    private const val TAG = "TrackingAnalytics"
  }
}
