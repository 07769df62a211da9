package media

import app.player.Player

/**
 * A new player from the installed configuration's player factory (as PlayerFocusManager makes one), on the
 * installed application context.
 */
fun createPlayer(): Player {
    val config = Player.companion.instance
    return config.playerSettings.create(config.context, null)
}
