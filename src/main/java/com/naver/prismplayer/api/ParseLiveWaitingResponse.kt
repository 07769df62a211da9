/*
 * Deserializes the response body into a LiveWaitingResponse through parseJson, as the parsing step
 * of requestLiveWaiting.
 */
package com.naver.prismplayer.api

import com.naver.prismplayer.api.live.LiveWaitingResponse
import io.reactivex.functions.Function

internal object ParseLiveWaitingResponse : Function<HttpResponse, LiveWaitingResponse> {
    override fun apply(response: HttpResponse): LiveWaitingResponse {
        return parseJson(response.body, LiveWaitingResponse::class.java)

    }
}
