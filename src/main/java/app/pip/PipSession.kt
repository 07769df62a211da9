package app.pip

import android.app.Notification
import android.os.Bundle
import app.event.PlayerListener
import app.media.PlayerState
import app.player.Player
import app.player.PlayerEventListener
import app.player.PlayerFocus2
import com.naver.prismplayer.service.PlaybackService
import com.naver.prismplayer.ui.PrismPlayerView

/**
 * A playback-service session that shows the player in an overlay window ([PipLayout]). It takes the
 * player through a player focus at [priority]: once it gets the focus, the player is attached to
 * [createPlayerView]'s view and the window enters; when the app's activities change it hears
 * [onLifecycleChanged]. [close] (or the service) ends it and [release] tears it down.
 * Player events and the player view's UI events reach the subclass as their listener methods.
 */
abstract class PipSession(
    service: PlaybackService,
    sessionType: Int,
    val priority: Int,
    val bundle: Bundle?
) : PlaybackService.PlaybackSession(service, sessionType), PlayerEventListener, PlayerListener {

    val controller: PipLayout by lazy {
        createSessionController().also { layout ->
            layout.aspectRatio = defaultAspectRatio
            layout.onDismissed = { close() }
        }
    }

    /** The player this session got through its focus; null before that and after [release]. */
    var player: Player? = null
        private set

    /** The window has not entered yet: it does once the session holds a player. */
    var isEntrancePending = true
        private set

    /** A notification to post instead of stopping playback when the app goes to the background. */
    open val pendingNotification: Pair<Int, Notification>?
        get() = null

    /** Width over height of the window until the video says otherwise. */
    open val defaultAspectRatio: Float
        get() = 16f / 9f

    private var playerView: PrismPlayerView? = null
    private var focus: PlayerFocus2? = null
    private var lifecycleObservation: Runnable? = null
    private var released = false

    abstract fun createSessionController(): PipLayout

    abstract fun createPlayerView(): PrismPlayerView

    protected val PlayerState.isInForeground: Boolean
        get() = isForeground

    protected val PlayerState.isInBackground: Boolean
        get() = isBackground

    protected val PlayerState.isDestroyed: Boolean
        get() = this == PlayerState.DESTROYED

    /** Lets the stream go (app in the background); the source stays for [resumePlayback]. */
    protected fun Player.stopPlayback() {
        stop()
    }

    /** Plays again; a player stopped by [stopPlayback] prepares its source again first. */
    protected fun Player.resumePlayback() {
        if (state == Player.PlayerState.IDLE) {
            source?.let { prepareSource(it) }
        }
        play()
    }

    override fun startSession(): Boolean {
        initialize()
        return true
    }

    /** Builds the player view, follows the app's lifecycle and asks for the player's focus. */
    open fun initialize() {
        playerView = createPlayerView().also { it.addPlayerListener(this) }
        lifecycleObservation = PlayerState.observe { lifecycle ->
            onLifecycleChanged(lifecycle)
            Unit
        }
        focus = PlayerFocus2.Companion.createAt(priority, PlayerFocus2.FocusListener { _, isGained, focusedPlayer ->
            if (isGained) onGotFocus(focusedPlayer) else onLostFocus(focusedPlayer)
        })
    }

    /** The session holds [player] now: it plays in the session's view and the window enters. */
    open fun onGotFocus(player: Player) {
        if (this.player === player) return
        this.player?.let { onLostFocus(it) }
        this.player = player
        player.addPlayerListener(this)
        playerView?.attachPlayer(player)
        startEntrance()
    }

    /** Another focus took the player: the window has nothing to show until the player comes back. */
    open fun onLostFocus(player: Player) {
        if (this.player !== player) return
        player.removePlayerListener(this)
        playerView?.detachPlayer()
        this.player = null
        controller.hide()
    }

    /** The app's activities changed state (foreground, background, destroyed). */
    open fun onLifecycleChanged(lifecycle: PlayerState) {
    }

    /** Shows the window for the first time, once a player is there. */
    fun startEntrance() {
        if (player == null) return
        isEntrancePending = false
        controller.show()
    }

    /** Posts [notification] as the service's foreground notification, so playback goes on. */
    fun notify(id: Int, notification: Notification) {
        service.startForeground(id, notification)
    }

    /** Ends the session: the window goes away and the service lets the session go. */
    fun close() {
        stop(false)
    }

    override fun stop(force: Boolean) {
        if (!released) {
            release(System.currentTimeMillis(), bundle)
        }
        super.stop(force)
    }

    /** Tears the session down once: focus, listeners, lifecycle observation and the window. */
    open fun release(time: Long, bundle: Bundle?) {
        released = true
        focus?.release()
        focus = null
        player?.let {
            it.removePlayerListener(this)
            playerView?.detachPlayer()
        }
        player = null
        playerView?.removePlayerListener(this)
        lifecycleObservation?.run()
        lifecycleObservation = null
        controller.onDismissed = null
        controller.hide()
    }
}
