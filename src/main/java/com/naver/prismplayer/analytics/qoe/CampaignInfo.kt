/*
 * Carries the referer for campaign data; Gson writes it under key r, and print hands it to
 * printObject.
 */
package com.naver.prismplayer.analytics.qoe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
/**
 * 캠페인 공통 정보
 *
 * @property referer referer 정보
 */
data class CampaignInfo(

    @Expose
    @SerializedName("r")
    var referer: String
) {
    fun print(printLog: Boolean = false) {
        printObject("CampaignInfo", printLog) {
            print("referer: $referer")
        }
    }
}
