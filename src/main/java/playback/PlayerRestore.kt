package playback

import app.live.api.OverlayPipBackInfo
import app.player.Player
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager

/** A player handed back from the overlay PIP is taken over in the manager's reusable states. */
fun isRestorable(state: Player.PlayerState): Boolean = state in CalreDexPrismPlayerManager.reusableStates

/** A copy with every value kept. */
fun OverlayPipBackInfo.copy(): OverlayPipBackInfo = copy(
    playbackInfo, context, viewerRequestInfo, application, configs, uiConfigs, statUniqueId, rebateTipShown,
    isVisibleAlarmToolTipAppLaunchOnce, pipBgImage, landscapeTipShown, playerType, isSubtitleHeadsUpOn,
    isUserCloseSoundOnButton, isOffFeatureSound, isSoundOff
)
