package com.naver.prismplayer.api

import java.net.URLEncoder

/**
 * Builds [HttpRequest]s and their common headers and form bodies.
 */
object Http {

    /**
     * Request headers: User-Agent, Content-Type and Accept when given, then [extras], which win
     * over them.
     */
    @JvmStatic
    @JvmOverloads
    fun headers(
        userAgent: String? = null,
        contentType: String? = null,
        accept: String? = null,
        extras: Map<String, String> = emptyMap()
    ): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        userAgent?.let { headers["User-Agent"] = it }
        contentType?.let { headers["Content-Type"] = it }
        accept?.let { headers["Accept"] = it }
        headers.putAll(extras)
        return headers
    }

    /** application/x-www-form-urlencoded body of the pairs, in order. */
    @JvmStatic
    fun formBody(vararg fields: Pair<String, String?>): String =
        fields.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value ?: "", "UTF-8")
        }

    @JvmStatic
    @JvmOverloads
    fun get(
        uri: String,
        headers: Map<String, String> = emptyMap(),
        signed: String? = null,
        allowCrossProtocolRedirects: Boolean = false,
        connectTimeoutMillis: Int = 15000,
        readTimeoutMillis: Int = 15000,
        msg: String? = null,
        withCookie: Boolean = true,
        encodeQueries: Boolean = true,
        useCache: Boolean = false
    ): HttpRequest = HttpRequest(
        uri, "GET", headers, null, signed, msg, allowCrossProtocolRedirects,
        connectTimeoutMillis, readTimeoutMillis, withCookie, encodeQueries, useCache
    )

    @JvmStatic
    @JvmOverloads
    fun post(
        url: String,
        headers: Map<String, String> = emptyMap(),
        body: String,
        signed: String? = null,
        tag: String? = null,
        allowCrossProtocolRedirects: Boolean = false,
        connectTimeoutMillis: Int = 15000,
        readTimeoutMillis: Int = 15000
    ): HttpRequest = HttpRequest(
        url, "POST", headers, body, signed, tag, allowCrossProtocolRedirects,
        connectTimeoutMillis, readTimeoutMillis, false, false
    )
}
