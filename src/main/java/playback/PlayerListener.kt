package playback

import app.player.Player

/**
 * Told about the player a page's player manager plays on: invoked with the player each time playback starts on it,
 * stopped when that playback stops.
 */
interface PlayerListener {
    operator fun invoke(player: Player)

    fun stop()
}
