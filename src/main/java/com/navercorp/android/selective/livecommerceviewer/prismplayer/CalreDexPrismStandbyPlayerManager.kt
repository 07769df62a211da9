package com.navercorp.android.selective.livecommerceviewer.prismplayer

import calredex.viewer.model.CalreDexPlayerInfo

/**
 * The standby player of a live page: another stream that plays while the page's live waits, in a
 * player manager of its own.
 */
class CalreDexPrismStandbyPlayerManager(private val playerManager: CalreDexPrismPlayerManager) {

    /** A standby stream is set (started and not stopped since). */
    fun isStandbyActive(): Boolean = playerManager.getPlayInfo() != null

    fun start(playerInfo: CalreDexPlayerInfo) {
        playerManager.initialize(playerInfo)
    }

    fun stop() {
        playerManager.stopPlayer(false)
    }
}
