package app.sdkplayer

import android.net.Network
import app.solrera.ui2.ViewerPlaybackView
import calredex.viewer.model.UserResult
import config.ViewerConfig
import live.state.LiveInfo

/**
 * What the viewer page hears about its SDK player and its start-up requests (api.CalreDexViewerRequester):
 * the init configuration, the viewer's user, the broadcast, the network and the swipe lock. The live view model
 * implements it.
 */
interface SolreRaSdkPlayerListener {
    /** The page's player controls. */
    fun getViewModel(): ViewerPlaybackView

    fun onStandbyInfoLoaded(response: ViewerConfig)

    fun onUserNotified(response: UserResult)

    fun onUpdateLiveInfoResult(value: LiveInfo, isFirst: Boolean)

    fun onAvailable(network: Network?)

    fun onNetworkError()

    fun setPendingAction(action: (() -> Unit)?)

    fun onSwipeLockChanged(locked: Boolean)
}
