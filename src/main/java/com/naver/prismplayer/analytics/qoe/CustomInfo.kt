package com.naver.prismplayer.analytics.qoe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
/**
 * custom 정보
 *
 * @property serviceContentId   서비스 컨텐츠 ID
 * @property serviceCategoryCode    서비스 카테고리 코드 (복수치)
 * @property serviceTrackingID  서비스 트랙킹 ID
 */
data class CustomInfo(

    @Expose
    @SerializedName("scid")
    var serviceContentId: String? = null,

    @Expose
    @SerializedName("scc")
    var serviceCategoryCode: List<String>? = null,

    @Expose
    @SerializedName("stid")
    var serviceTrackingID: String? = null
) {
    fun print(printLog: Boolean = false) {
        // Every field is optional and null ones are skipped, so an all-null instance prints no
        // field lines.
        printObject("CustomInfo", printLog) {
            serviceContentId?.let { print("serviceContentId: $it") }
            // Printed in the list's toString form, e.g. [a, b].
            serviceCategoryCode?.let { print("serviceCategoryCode: $it") }
            serviceTrackingID?.let { print("serviceTrackingID: $it") }
        }
    }
}
