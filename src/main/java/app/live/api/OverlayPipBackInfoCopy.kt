package app.live.api

import calredex.viewer.model.CalreDexPlayerInfo
import shop.live.player.PlayerType

/** A copy with another player info and player type; everything else (and what is left out) stays. */
fun OverlayPipBackInfo.copy(
    currentPlayerInfo: CalreDexPlayerInfo? = playbackInfo,
    playerType: PlayerType = this.playerType
): OverlayPipBackInfo = copy(
    currentPlayerInfo, context, viewerRequestInfo, application, configs, uiConfigs, statUniqueId, rebateTipShown,
    isVisibleAlarmToolTipAppLaunchOnce, pipBgImage, landscapeTipShown, playerType, isSubtitleHeadsUpOn,
    isUserCloseSoundOnButton, isOffFeatureSound, isSoundOff
)
