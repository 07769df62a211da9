/*
 * Returns the prismplayer_qoe folder under the player context's cache directory, creating it if
 * absent.
 */
package com.naver.prismplayer.analytics.qoe

import app.player.Player
import java.io.File

internal object CacheDirProvider : () -> File {
    override fun invoke() = File(Player.companion.instance.context.cacheDir, "prismplayer_qoe").apply {
        if (!exists()) {
            mkdir()
        }
    }
}
