package com.naver.prismplayer.live

import app.media.Media
import app.player.Player
import app.util.Cancelable

/**
 * Follows the status of a live broadcast (BOOKED, STARTED, STOPPED, ENDED) for the player while a
 * live media plays, and tells its observers of each status update and error.
 */
interface LiveProvider {

    /** While paused, the provider stops polling; updates resume when it is cleared. */
    var paused: Boolean

    fun start(media: Media)

    fun stop(force: Boolean)

    fun subscribe(observer: Observer): Cancelable

    /** Asks for the current status now, outside the provider's own schedule. */
    fun update()

    /** A provider-specific command; providers without commands ignore it. */
    fun command(action: String, metadata: Any?) {}

    /** The quality now playing, for providers whose status depends on it; ignored by default. */
    fun setQuality(quality: String?) {}

    /** The player the provider serves; ignored by providers that need nothing from it. */
    fun bindPlayer(player: Player) {}

    interface Observer {
        fun onLiveStatusUpdated(liveStatus: LiveStatus, extra: Any?)

        fun onError(e: Throwable)
    }
}
