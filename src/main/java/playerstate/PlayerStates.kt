package playerstate

import app.player.Player

/**
 * The player stands still at a moment a PIP window can show (it is paused or has a frame loaded).
 */
fun Player.PlayerState.isPipSearchStillMoment(): Boolean =
    this == Player.PlayerState.PAUSED || this == Player.PlayerState.LOADED
