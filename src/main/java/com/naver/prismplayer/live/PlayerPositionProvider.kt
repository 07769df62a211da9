package com.naver.prismplayer.live

import app.player.PlaybackEngine

/** A [TimeShiftAdjuster.PositionProvider] that reads the engine's own position and duration. */
class PlayerPositionProvider(private val player: PlaybackEngine) : TimeShiftAdjuster.PositionProvider {
    override val position: Long
        get() = player.currentPosition

    override val duration: Long
        get() = player.duration
}
