/*
 * Applied to a PlayerListener, reports the next button as changed to true with type NEXT_VIDEO;
 * the circle progress view dispatches it.
 */
package com.naver.prismplayer.ui.pip.component

import app.event.NextButtonType
import app.event.PlayerListener

internal object NextVideoAction : (PlayerListener) -> Unit {
    override fun invoke(out: PlayerListener) {
        out.applyNextVideo()
    }

    private fun PlayerListener.applyNextVideo() {
        onNextButtonChanged(true, NextButtonType.NEXT_VIDEO)
    }
}
