package playerstate

import app.player.Player

/**
 * The player is at a moment a PIP window can go on with (playing, paused or buffering: the replay's rule,
 * isPlayable, for the live page).
 */
fun Player.PlayerState.isPipSearchStillMoment(): Boolean = isPlayable()
