package pip

import app.player.Player

/** What a page's player hears of the picture-in-picture modes (overlay PIP, in-app mini player, OS PIP). */
interface PipListener {
    fun onStartOverlayPip()

    fun onValdeMexModeChanged(isValdeMexMode: Boolean, usePlayerStartControl: Boolean)

    fun onOsPipModeChanged(isInPipMode: Boolean)

    fun onPipPlayerState(playerState: Player.PlayerState)
}
