package com.naver.prismplayer.analytics.qoe

import config.PlayerConfig
import lj.a_2
import lj.c_2

/**
 * 기기 정보
 *
 * @property clientId    Client 식별자
 * @property userAgent   User agent
 * @property appId       Application ID
 * @property appVersion  Application version
 */
data class ClientInfo(
    @a_2
    @c_2("cid")
    var clientId: String = PlayerConfig.get().clientId,

    @a_2
    @c_2("ua")
    var userAgent: String? = PlayerConfig.get().userAgent,

    @a_2
    @c_2("ai")
    var appId: String? = PlayerConfig.get().appId,

    @a_2
    @c_2("av")
    var appVersion: String? = PlayerConfig.get().appVersion
) {

    fun print(printLog: Boolean = false) {
        // clientId is non-null and always printed.
        printObject("ClientInfo", printLog) {
            print("clientId: $clientId")
            // The optional fields are printed only when non-null, so missing config values produce
            // no line.
            userAgent?.let { print("userAgent: $it") }
            appId?.let { print("appId: $it") }
            appVersion?.let { print("appVersion: $it") }
        }
    }
}
