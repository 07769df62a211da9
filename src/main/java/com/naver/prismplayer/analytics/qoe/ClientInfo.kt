/*
 * Describes the client and app for reports, written by Gson under short keys; each default is read
 * from PlayerConfig.get() whenever an instance is built without that argument.
 */
package com.naver.prismplayer.analytics.qoe

import config.PlayerConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
/**
 * 기기 정보
 *
 * @property clientId    Client 식별자
 * @property userAgent   User agent
 * @property appId       Application ID
 * @property appVersion  Application version
 */
data class ClientInfo(
    @Expose
    @SerializedName("cid")
    var clientId: String = PlayerConfig.get().clientId,

    @Expose
    @SerializedName("ua")
    var userAgent: String? = PlayerConfig.get().userAgent,

    @Expose
    @SerializedName("ai")
    var appId: String? = PlayerConfig.get().appId,

    @Expose
    @SerializedName("av")
    var appVersion: String? = PlayerConfig.get().appVersion
) {

    fun print(printLog: Boolean = false) {
        printObject("ClientInfo", printLog) {
            print("clientId: $clientId")
            // Nullable fields add a line only when set, while clientId is always printed.
            userAgent?.let { print("userAgent: $it") }
            appId?.let { print("appId: $it") }
            appVersion?.let { print("appVersion: $it") }
        }
    }
}
