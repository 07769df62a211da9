package player

import app.player.Player

/**
 * Seeks to the end of what the player can reach (the live edge of a live stream): the Kotlin extension form of
 * app.player.PlayerExtensionsKt.seekToEnd, which Kotlin callers can't call as an extension.
 */
fun Player.seekToEnd(): Boolean = seekTo(Long.MAX_VALUE)
