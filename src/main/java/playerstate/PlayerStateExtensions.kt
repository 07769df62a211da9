package playerstate

import app.player.Player

/** The player is playing, paused or buffering (Player.PlayerState.isActive). */
fun Player.PlayerState.isPlayable(): Boolean = isActive()
