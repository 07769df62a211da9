package urls

import app.calredex.viewer.ServerType

/**
 * The viewer's server addresses for the current server phase (CalreDexViewerRequestInfo.serverPhase).
 * A run or test points them at another server, such as the stub server on this machine, through
 * baseUrlOverride.
 */
object UrlUtils {
    var serverPhase: ServerType = ServerType.REAL
        private set

    /** When set, every address below starts with it instead of the phase's host. */
    @JvmStatic
    var baseUrlOverride: String? = null

    fun setServerPhase(phase: ServerType) {
        serverPhase = phase
    }

    fun getBaseUrl(): String = baseUrlOverride?.trimEnd('/') ?: when (serverPhase.groupName) {
        ServerType.DEV.name -> "https://dev.view.portal.example"
        ServerType.STAGE.name -> "https://stg.view.portal.example"
        else -> "https://view.portal.example"
    }

    fun getLogUrl(): String = "${getBaseUrl()}/log"
}
