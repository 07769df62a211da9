package config

import app.player.Player

/**
 * The installed player configuration's client values, as the QoE client info (qoe.ClientInfo) reads them: the
 * client id (empty when the host gives none), the user agent, the application's package name and version.
 */
object PlayerConfig {
    class ClientValues(val clientId: String, val userAgent: String?, val appId: String?, val appVersion: String?)

    @JvmStatic
    fun get(): ClientValues {
        val config = Player.companion.config
        return ClientValues(config.clientId ?: "", config.userAgent, config.application.packageName, config.versionName)
    }
}
