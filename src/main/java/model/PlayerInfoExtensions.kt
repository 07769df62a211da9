package model

import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexPlayerInfoKt
import live.state.LiveInfo

/** The player info of this broadcast (null without a playback): CalreDexPlayerInfoKt.createPlayerInfo. */
fun LiveInfo.toPlayerInfo(isReplay: Boolean): CalreDexPlayerInfo? = CalreDexPlayerInfoKt.createPlayerInfo(this, isReplay)
