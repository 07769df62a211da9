/*
 * Deserializes the response body as PlayInfo JSON through parseJson for requestVodPlayInfo.
 */
package com.naver.prismplayer.api

import com.naver.prismplayer.api.playinfo.PlayInfo
import io.reactivex.functions.Function

internal object ParsePlayInfoResponse : Function<HttpResponse, PlayInfo> {
    override fun apply(response: HttpResponse): PlayInfo {
        return parseJson(response.body, PlayInfo::class.java)
    }
}
