/*
 * Action that tells a player listener to show its next button as the next-video type.
 */
package com.naver.prismplayer.ui.component

import app.event.NextButtonType
import app.event.PlayerListener

internal object ShowNextVideoAction : (PlayerListener) -> Unit {
    override fun invoke(listener: PlayerListener) {
        listener.onNextButtonChanged(true, NextButtonType.NEXT_VIDEO)
    }
}
