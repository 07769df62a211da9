package com.naver.prismplayer.api

import java.io.IOException

/**
 * An HTTP request that failed: the response status code (negative when no response came: -111 connection failure,
 * -112 canceled, as ReportingEventListener prints them) and the response body.
 */
open class HttpException(
    val code: Int,
    val body: String = "",
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
