package configuration

import calredex.viewer.model.UserResult
import config.ViewerConfig

/** What a page hears of its start-up configuration requests ([ShoppingLiveViewerConfigurationRequester]). */
interface ShoppingLiveViewerConfigurationListener {
    fun onInitConfigurationResponse(response: ViewerConfig)

    fun onUserInfoResponse(response: UserResult)

    /** The requests are over (answered or not): the page can start. */
    fun onConfigurationReady()

    fun onNetworkError()
}
