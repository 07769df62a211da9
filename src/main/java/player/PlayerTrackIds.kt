package player

import app.player.Player
import app.player.PlayerExtensionsKt

/**
 * The current video track's id, read and chosen through it: the Kotlin extension form of
 * app.player.PlayerExtensionsKt.getVideoTrackId/setVideoTrackId, which Kotlin callers can't use as
 * a property.
 */
var Player.videoTrackId: String?
    get() = PlayerExtensionsKt.getVideoTrackId(this)
    set(value) = PlayerExtensionsKt.setVideoTrackId(this, value)
