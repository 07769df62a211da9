/*
 * Wraps another LiveProvider and passes its live status to subscribers only while the player is
 * waiting, finished, or playing at the live edge. When the viewer has shifted back in time, a
 * changed status is passed as pending inside Extra, next to the last status delivered at the edge.
 * start subscribes to the base provider and adds a progress listener, and stop undoes both and
 * clears the cached statuses. Reaching the live edge calls update on the base provider, while
 * commands and the paused flag go straight to it.
 */
package com.naver.prismplayer.live

import app.media.Media
import app.player.Player
import app.player.PlayerEventListener
import app.util.Cancelable
import app.util.plusAssign
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArraySet

class TimeMachineLiveProvider(
    private val player: Player,
    private val baseProvider: LiveProvider
) : LiveProvider {

    /**
     * Holds the subscription to baseProvider; stop clears it so base callbacks no longer reach
     * this wrapper.
     */
    private val disposeOnStop = CompositeDisposable()

    /**
     * Copy-on-write lets dispatch loops iterate while subscribe adds entries; canceled entries are
     * pruned before each dispatch.
     */
    private val observers = CopyOnWriteArraySet<CancelableObserver>()

    private var started = false

    private var playbackFinished = false

    private var isPlayingInLiveEdge = false

    /**
     * The last status delivered at the edge, also replayed to new subscribers.
     */
    private var activeStatus: LiveStatus? = null

    private var activeExtra: Any? = null

    /**
     * The most recent base status, used only to detect changes while away from the edge.
     */
    private var lastStatus: LiveStatus? = null

    private val eventListener = object : PlayerEventListener {
        override fun onProgress(currentPosition: Long, bufferedPosition: Long, duration: Long) {
            // Only transitions matter: going from false to true asks the base for an update, and
            // leaving the edge does nothing.
            if (isPlayingInLiveEdge != player.isLiveAtEdge) {
                isPlayingInLiveEdge = player.isLiveAtEdge
                if (isPlayingInLiveEdge) {
                    update()
                }
            }
        }
    }

    /**
     * Paused at the edge gives false, because isPlaying is false.
     */
    private fun isWaitingOrPlayingInLiveEdge(): Boolean =
        !player.isReady || playbackFinished || (player.isPlaying && player.isLiveAtEdge)

    private fun onError(error: Throwable) {
        // Errors are dropped unless the player is playing at the edge.
        if (!player.isPlaying || !player.isLiveAtEdge) {
            return
        }

        observers.removeAll(observers.filter { it.canceled.get() })
        for (observer in observers) {
            observer.onError(error)
        }
    }

    private fun onLiveStatusUpdated(status: LiveStatus, metadata: Any?) {
        // This is compared before lastStatus is overwritten.
        val statusChanged = lastStatus != status
        lastStatus = status

        if (isWaitingOrPlayingInLiveEdge()) {
            activeStatus = status
            activeExtra = Extra(metadata = metadata)
            observers.removeAll(observers.filter { it.canceled.get() })
            for (observer in observers) {
                observer.onLiveStatusUpdated(status, activeExtra)
            }
        } else if (statusChanged) {
            // Away from the live edge the new status is only passed on as pending, next to the active one.
            activeExtra = Extra(status, metadata)
            // Nothing is sent if no status was ever delivered at the edge.
            activeStatus?.let { activeStatus ->
                observers.removeAll(observers.filter { it.canceled.get() })
                for (observer in observers) {
                    observer.onLiveStatusUpdated(activeStatus, activeExtra)
                }
            }
        }
    }

    override fun start(media: Media) {
        if (started) {
            return
        }
        started = true

        playbackFinished = player.state == Player.PlayerState.FINISHED
        // Assumed at the edge, so only a later return to the edge triggers update.
        isPlayingInLiveEdge = true

        require(media.isLive && media.mediaMeta.isTimeMachine) { "media.mediaMeta.isTimeMachine != true" }
        player.addPlayerListener(eventListener)
        disposeOnStop += baseProvider.subscribe(object : LiveProvider.Observer {
            override fun onLiveStatusUpdated(status: LiveStatus, metadata: Any?) {
                this@TimeMachineLiveProvider.onLiveStatusUpdated(status, metadata)
            }

            override fun onError(error: Throwable) {
                this@TimeMachineLiveProvider.onError(error)
            }
        })
        // The subscription is in place before the base starts.
        baseProvider.start(media)
    }

    override fun stop(playbackFinished: Boolean) {
        if (!started) {
            return
        }
        this.started = false
        // This is kept after stop, so finished playback still counts as waiting at the edge.
        this.playbackFinished = playbackFinished

        baseProvider.stop(playbackFinished)
        player.removePlayerListener(eventListener)
        disposeOnStop.clear()

        activeStatus = null
        activeExtra = null
        lastStatus = null
    }

    override fun subscribe(observer: LiveProvider.Observer): Cancelable {
        return CancelableObserver(observer).also { subscriber ->
            observers.add(subscriber)

            // Away from the edge, a new subscriber gets nothing until the next dispatch.
            if (isWaitingOrPlayingInLiveEdge()) {
                activeStatus?.let { subscriber.onLiveStatusUpdated(it, activeExtra) }
            }
        }
    }

    override fun command(action: String, metadata: Any?) {
        baseProvider.command(action, metadata)
    }

    override var paused: Boolean
        get() = baseProvider.paused
        set(value) {
            baseProvider.paused = value
        }

    override fun update() {
        baseProvider.update()
    }

    /**
     * pendingStatus is set only away from the edge, when the status has changed.
     */
    class Extra(
        val pendingStatus: LiveStatus? = null,
        val metadata: Any? = null
    )
}
