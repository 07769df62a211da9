/*
 * Deserializes the response body into a LiveWatchingResponse through parseJson, as the parsing
 * step of requestLiveWatchingSingle.
 */
package com.naver.prismplayer.api

import com.naver.prismplayer.api.live.LiveWatchingResponse
import io.reactivex.functions.Function

internal object ParseLiveWatchingResponse : Function<HttpResponse, LiveWatchingResponse> {
    override fun apply(response: HttpResponse): LiveWatchingResponse {
        return parseJson(response.body, LiveWatchingResponse::class.java)
    }
}
