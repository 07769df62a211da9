package com.naver.prismplayer.analytics.qoe

import lj.a_2
import lj.c_2

/**
 * 캠페인 공통 정보
 *
 * @property referer referer 정보
 */
data class CampaignInfo(

    @a_2
    @c_2("r")
    var referer: String
) {
    /**
     * Logs the referer under the "CampaignInfo" label, passing printLog through.
     */
    fun print(printLog: Boolean = false) {
        printObject("CampaignInfo", printLog) {
            print("referer: $referer")
        }
    }
}
