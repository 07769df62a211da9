/*
 * Polls the player on the main thread every updateInterval milliseconds, builds per-component
 * metadata for the current position and pushes it to an observer only when it changes. start turns
 * the allowed meta policies into entries, registers a player listener and starts the interval.
 * Each tick first publishes from the cached tracks, then fetches tracks that are still missing
 * over HTTP in one parallel batch and publishes again when they arrive. A stopwatch counts playing
 * time (paused while live or not playing) for watchtime-based events, and stop cancels all of this
 * and clears the state.
 */
package app.media2

import app.media.Media
import app.media2.MetadataParserKt.containsTime
import app.media2.ViewerViewModel as MetadataComponent
import app.player.Player
import app.player.PlayerEventListener
import app.util.Stopwatch
import app.util.ioToUiSingle
import app.util.plusAssign
import app.util.toLowerCaseUs
import com.naver.prismplayer.api.httpGet
import com.naver.prismplayer.metadata.MetaPolicy
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * When fetchOnlyActive is false, each publish clears the cached tracks of entries whose time range
 * excludes the position; componentTypes limits which policies are used.
 */
class MetaSource(
  private val componentTypes: List<String>,
  private val updateInterval: Long = 250L,
  private val fetchOnlyActive: Boolean = true
) : MetadataProvider {
  constructor(vararg componentTypes: String) : this(componentTypes.toList())

  private var player: Player? = null

  private var observer: ((List<Metadata2>) -> Unit)? = null

  private val playerListener = PlayerListener()

  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * Its elapsed millis become the offset for "watchtime" events; it runs only while PLAYING and
   * not live.
   */
  private val throttler = Stopwatch()

  /**
   * Last published list; publishTracks compares against it to detect changes.
   */
  private val currentTracks = ArrayList<PlatformMetadata>()

  private val policyEntries = ArrayList<PolicyEntry>()

  private var live: Boolean = false

  /**
   * Pending fetch batch; while it is non-null, no new batch starts.
   */
  private var subscription: Disposable? = null

  /**
   * An entry is requested only when its range contains the position and it has no tracks yet. A
   * failed request yields an empty list, so that entry stays empty and is requested again on a
   * later tick.
   */
  private fun requestMissingMetadata(position: Long, done: () -> Unit) {
    if (subscription != null) {
      // 이전 요청이 끝나지 않음.
      return
    }

    val requests = ArrayList<Single<Pair<Int, List<MetadataTrack>>>>()
    policyEntries.forEachIndexed { index, entry ->
      val request = when {
        position in entry.time && entry.tracks.isEmpty() -> {
          Logger2.verbose(LOG_TAG, "should request metadata @$position #$index")
          entry.url.httpGet(tag = LOG_TAG)
              .executeAsSingle()
              .map(ParseTracksFn)
              .onErrorReturn(EmptyTracksOnError)
              .map(IndexedTracksFn(index))
        }
        else -> {
          null
        }
      }

      if (request != null) {
        requests.add(request)
      }
    }

    // 대기 할 것이 없다.
    if (requests.isEmpty()) {
      return
    }

    // zip waits for every request, and the results are matched back through the index carried in
    // each pair rather than through array order.
    val final: Single<Array<Any>> = Single.zip(requests, ArrayIdentityFn)
    subscription = final.ioToUiSingle()
        .subscribe({
          // Cleared first so the next tick may start a new batch.
          subscription = null

          if (hasPlayer()) {
            it.filterIsInstance<Pair<Int, List<MetadataTrack>>>()
                .forEach { (index, tracks) ->
                  val entry = policyEntries.getOrNull(index)
                  // getOrNull skips indexes that are no longer in policyEntries.
                  if (entry != null) {
                    entry.tracks.clear()
                    entry.tracks.addAll(tracks)

                    Logger2.debug(LOG_TAG, "META updated: `${entry.type}` ${entry.url}, #$index tracks: ${entry.tracks.size}")
                  }
                }
            // done runs only after a successful batch while a player is set.
            done()
          }
        }, {
          // Only logged; the entries stay empty and are retried on a later tick.
          subscription = null

          Logger2.warn(LOG_TAG, "Failed to update META")
        })
  }

  private fun refreshTracks() {
    if (!hasPlayer()) {
      return
    }

    // Local copy gives a non-null player for the done callback below.
    val player = player ?: return

    // Live playback neither publishes nor fetches.
    if (player.isLive) {
      return
    }

    if (player.state !in ACTIVE_STATES) {
      // 유효한 상태가 아니다.
      return
    }

    val position = player.currentPosition

    publishTracks(position)

    // 필요한 메시지들 불러온다.
    requestMissingMetadata(position) {
      // 다시 publish
      publishTracks(player.currentPosition)
    }
  }

  /**
   * For each entry with tracks whose range holds the position, takes the first component across
   * its tracks whose id equals the entry type, and keeps only the events matching the offset their
   * criteria selects. An entry without such a component yields EMPTY_TRACK with no events.
   */
  private fun publishTracks(position: Long) {
    if (!fetchOnlyActive) {
      // 활성 상태가 아닌 META 는 소거한다.
      policyEntries
          .filter { position !in it.time }
          .forEach { it.tracks.clear() }
    }
    // For example, after 3 s of playback this is about 3000, checked against "watchtime" events.
    val timeOffset = throttler.elapsedMillis

    // 보여지는 트랙을 갱신한다.
    val currentTracks = policyEntries
        .filter { position in it.time && it.tracks.isNotEmpty() }
        .map { entry ->
          val track = entry.tracks
              .firstNotNullOfOrNull {
                it.components.firstOrNull { it.componentId == entry.type }
              }
          val events = track?.events
              ?.filter { event ->
                // offset 을 적용해서 판별한다.
                val offset = when (event.criteria.toLowerCaseUs()) {
                  "watchtime" -> {
                    timeOffset
                  }
                  "mediatime" -> {
                    position
                  }
                  else -> {
                    // Unknown criteria are checked against Long.MIN_VALUE.
                    Long.MIN_VALUE
                  }
                }

                containsTime(event.time, offset)
              }
              ?: emptyList()

          PlatformMetadata(
              (track ?: EMPTY_TRACK).copy(
                  componentId = entry.type,
                  events = events
              )
          )
        }

    // 변경 감지한다.
    val diff = this.currentTracks.size != currentTracks.size ||
        currentTracks.any { ct ->
          val curTrack = this.currentTracks.firstOrNull { it.type == ct.type }
          curTrack == null || curTrack.events != ct.events
        }

    if (diff) {
      this.currentTracks.clear()
      this.currentTracks.addAll(currentTracks)

      // debug
      if (Logger2.isEnabled()) {
        this.currentTracks
            .forEach {
              Logger2.debug(LOG_TAG, "metadata changed: `${it.componentId}`: ${it.events.joinToString(", ", transform = TrackNameMapper)}")
            }
      }

      // The observer gets this internal list itself, which the next change clears and refills.
      observer?.invoke(this.currentTracks)
    }
  }

  override fun start(player: Player, media: Media, observer: (List<Metadata2>) -> Unit) {
    Logger2.info(LOG_TAG, "start...")

    val sb = StringBuilder()
    // Only MetaPolicy items whose componentType is allowed count, and each covers every position
    // because its range runs from Long.MIN_VALUE to Long.MAX_VALUE.
    media.mediaApi
        .metaPolicies
        ?.forEach {
          if (it is MetaPolicy && it.componentType in componentTypes) {
            sb.append("`").append(it.componentType).append("` ")
            policyEntries.add(
                PolicyEntry(
                    it.componentType, Long.MIN_VALUE until Long.MAX_VALUE, it.url
                )
            )
          }
        }

    // Nothing is registered here, so player stays null and stop returns early.
    if (policyEntries.isEmpty()) {
      Logger2.info(LOG_TAG, "start...fail: No such allowed MetaPolicy.")
      return
    }
    Logger2.info(LOG_TAG, "start: $sb")

    this.player = player
    this.observer = observer
    this.live = player.isLive

    player.addEventListener(playerListener)
    // Initial delay 0 runs the first refresh at once, on the main thread.
    disposables += Observable.interval(0, updateInterval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe { refreshTracks() }
  }

  override fun stop() {
    // No-op when start never got as far as setting the player.
    if (player == null) {
      return
    }

    Logger2.info(LOG_TAG, "stop")

    currentTracks.clear()
    throttler.reset()
    disposables.clear()

    // cancel existing request
    subscription?.dispose()
    subscription = null

    player?.removeEventListener(playerListener)
    observer = null
    policyEntries.clear()
    player = null
    live = false
  }

  private fun hasPlayer(): Boolean = player != null

  /**
   * An empty tracks list marks the entry as needing a fetch; requestMissingMetadata fills it.
   */
  private class PolicyEntry(
      val type: String,
      val time: LongRange,
      val url: String
  ) {
    val tracks: MutableList<MetadataTrack> = ArrayList()
  }

  /**
   * Keeps the stopwatch running only while PLAYING on non-live content.
   */
  private inner class PlayerListener : PlayerEventListener {
    override fun onStateChanged(state: Player.PlayerState) {
      when {
        state == Player.PlayerState.PLAYING && !live -> {
          throttler.start(false)
        }
        else -> {
          throttler.pause()
        }
      }
    }

    override fun onTimelineChanged(isLive: Boolean) {
      live = isLive

      if (isLive) {
        throttler.pause()
      } else {
        // When switching to non-live, the stopwatch restarts only if already playing.
        if (player?.state == Player.PlayerState.PLAYING) {
          throttler.start(false)
        }
      }
    }

    /**
     * A seek refreshes at once instead of waiting for the next tick.
     */
    override fun onSeekStarted(positionMs: Long, userInitiated: Boolean) {
      refreshTracks()
    }
  }

  companion object {
    private const val LOG_TAG = "MetaPlatform"

    /**
     * refreshTracks does nothing in any other state.
     */
    private val ACTIVE_STATES: Set<Player.PlayerState> = setOf(Player.PlayerState.LOADED, Player.PlayerState.INITIAL_BUFFERING, Player.PlayerState.PLAYING, Player.PlayerState.PAUSED)
    /**
     * Placeholder whose componentId and events are replaced by copy in publishTracks.
     */
    private val EMPTY_TRACK = MetadataComponent("", "", "", "", false, null, emptyList())
  }
}
