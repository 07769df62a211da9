/*
 * Pairs a successful response body with status 200, matching the pair shape of
 * ErrorToStatusResult.
 */
package com.naver.prismplayer.api

import io.reactivex.functions.Function

internal object ToStatusAndBody : Function<HttpResponse, Pair<Int, String>> {
    override fun apply(response: HttpResponse): Pair<Int, String> {
        return 200 to response.body
    }
}
