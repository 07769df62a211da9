package com.naver.prismplayer.api

/**
 * A completed HTTP exchange with a 2xx status: the status code and the body text ("" when the
 * response carries no text body).
 */
class HttpResponse(
    val responseCode: Int,
    val body: String
)
