/*
 * Applied to a PlayerListener, reports the next button as changed to true with type OVERLAY;
 * PipNextButton dispatches it on click.
 */
package com.naver.prismplayer.ui.pip.component

import app.event.NextButtonType
import app.event.PlayerListener

internal object OverlayAction : (PlayerListener) -> Unit {
    override fun invoke(out: PlayerListener) {
        out.applyOverlay()
    }

    private fun PlayerListener.applyOverlay() {
        onNextButtonChanged(true, NextButtonType.OVERLAY)
    }
}
