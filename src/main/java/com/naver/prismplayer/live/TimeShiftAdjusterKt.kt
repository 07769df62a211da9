/*
 * Starts an adjuster with positions read from the given PlaybackEngine.
 */
@file:JvmName("TimeShiftAdjusterKt")

package com.naver.prismplayer.live

import app.player.PlaybackEngine

fun TimeShiftAdjuster.start(player: PlaybackEngine) {
    start(PlayerPositionProvider(player))
}
