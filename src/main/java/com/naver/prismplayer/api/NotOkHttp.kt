/*
 * Opens HttpURLConnection requests, reads their text bodies and offers small string helpers for
 * request logs and header values. makeConnection either lets HttpURLConnection follow redirects
 * itself, or loops over them by hand. In the manual loop, each Location header is resolved through
 * RedirectResolver so a redirect can switch between http and https, and a redirected POST becomes
 * a GET with no body. Both paths end in the private URL.makeConnection, which applies timeouts,
 * caching, headers and the body, and has already connected when it returns.
 */
package com.naver.prismplayer.api

import android.net.Uri

import app.util.readAsString

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.NoRouteToHostException
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale
import java.util.zip.GZIPInputStream

import logging.Logger2

/**
 * Bounds the manual redirect loop in makeConnection; the count is checked before it is
 * incremented, so up to 21 connections are opened before giving up.
 */
private const val MAX_REDIRECTS = 20

/**
 * Writes each header as "key: value" on its own line, in the map's iteration order.
 */
internal fun StringBuilder.appendHeaders(headers: Map<String, String>): StringBuilder {
    headers.forEach { (headerKey, headerValue) ->
        append(headerKey)
        append(": ")
        append(headerValue)
        append("\n")
    }
    return this
}

internal fun StringBuilder.appendMultilineText(text: String?, ellipsis: Boolean = false): StringBuilder {
    if (text == null) {
        return this
    }

    var prev: String? = null

    // With ellipsis, a line is dropped only when it equals the line just before it, so
    // "a\na\nb\na" becomes "a\nb\na\n". Every kept line gets a trailing newline, and null text
    // leaves the builder unchanged.
    text.reader().readLines().forEach { line ->

        if (ellipsis) {
            if (line == prev) {
                return@forEach
            }

            prev = line
        }

        append(line)
        append("\n")
    }
    return this
}

/**
 * Logs the builder line by line under one tag; the builder itself is not cleared.
 */
internal fun flush(builder: StringBuilder, tag: String) {
    builder.toString().reader().readLines().forEach {
        Logger2.log(tag, it)
    }
}

/**
 * Runs the block and discards any Throwable it throws, because the runCatching result is ignored.
 */
internal fun quite(block: () -> Unit) {
    runCatching(block)
}

private fun hasTextBody(connection: HttpURLConnection): Boolean {
    // A body counts as present only when a positive Content-Length is given or the response is
    // chunked; HttpURLConnection reports -1 for an unknown length.
    if (connection.contentLength <= 0 && connection.getHeaderField("Transfer-Encoding") != "chunked") {
        return false
    }

    // Matching is case-insensitive, so "Text/HTML; charset=UTF-8" lowercases to a "text/" prefix
    // and counts as text. A missing Content-Type counts as no text body.
    return connection.contentType?.toLowerCase(Locale.US)?.let {
        it.contains("application/xml") ||
                it.contains("application/json") ||
                it.contains("application/x-mpegurl") ||
                it.startsWith("text/")
    } ?: false
}

internal fun makeConnection(
    url: String,
    headers: Map<String, String> = emptyMap(),
    body: String? = null,
    method: String = "GET",
    allowCrossProtocolRedirects: Boolean = false,
    connectTimeoutMillis: Int = 15000,
    readTimeoutMillis: Int = 15000,
    useCache: Boolean = false
): HttpURLConnection {
    return if (allowCrossProtocolRedirects) {
        var currentUrl = URL(url)
        var currentBody = body
        var currentMethod = method
        var redirectCount = 0

        // Each pass opens a connection with automatic redirects off, then reads the status and
        // Location header, which waits for the response.
        while (redirectCount++ <= MAX_REDIRECTS) {
            val connection = currentUrl.makeConnection(
                headers, currentBody, currentMethod, followRedirects = false,
                connectTimeoutMillis = connectTimeoutMillis,
                readTimeoutMillis = readTimeoutMillis,
                useCache = useCache
            )
            val responseCode = connection.responseCode
            val redirectUrl = connection.getHeaderField("Location")

            // GET and HEAD follow 300-303, 307 and 308 with the same method; the old connection is
            // disconnected before the next one opens.
            if ((currentMethod == "GET" || currentMethod == "HEAD") &&
                responseCode in arrayOf(
                    HttpURLConnection.HTTP_MULT_CHOICE,
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER,
                    307,
                    308
                )
            ) {
                connection.disconnect()
                currentUrl = RedirectResolver(currentUrl, redirectUrl)
            } else if (currentMethod == "POST" &&
                responseCode in arrayOf(
                    HttpURLConnection.HTTP_MULT_CHOICE,
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER
                )
            ) {
                // A redirected POST is followed as a GET without a body.
                connection.disconnect()
                currentUrl = RedirectResolver(currentUrl, redirectUrl)
                currentMethod = "GET"
                currentBody = null
            } else {
                // Any other status ends the loop with that connection still open. This includes
                // 307 or 308 for a POST, which is returned unfollowed, so the caller sees the
                // redirect response itself.
                return connection
            }
        }
        throw NoRouteToHostException("Too many redirects: $redirectCount")
    } else {
        // HttpURLConnection follows redirects itself here, which it does not do across http and
        // https.
        URL(url).makeConnection(
            headers, body, method, allowGzip = true, followRedirects = true,
            connectTimeoutMillis = connectTimeoutMillis,
            readTimeoutMillis = readTimeoutMillis,
            useCache = useCache
        )
    }
}

private fun URL.makeConnection(
    headers: Map<String, String> = emptyMap(),
    httpBody: String? = null,
    httpMethod: String = "GET",
    allowGzip: Boolean = true,
    followRedirects: Boolean = false,
    connectTimeoutMillis: Int = 15000,
    readTimeoutMillis: Int = 15000,
    useCache: Boolean = false
): HttpURLConnection {
    val connection = openConnection() as HttpURLConnection
    connection.connectTimeout = connectTimeoutMillis
    connection.readTimeout = readTimeoutMillis
    connection.useCaches = useCache
    connection.requestMethod = httpMethod

    headers.forEach { (key, value) ->
        connection.setRequestProperty(key, value)
    }

    // Set after the caller's headers, so it replaces any Accept-Encoding they passed;
    // makeConnection never turns allowGzip off.
    if (allowGzip) {
        connection.setRequestProperty("Accept-Encoding", "gzip")
    } else {
        connection.setRequestProperty("Accept-Encoding", "identity")
    }

    val bodyStreamBytes = httpBody?.let {
        it.toByteArray(Charset.forName("UTF-8"))
    }
    connection.instanceFollowRedirects = followRedirects
    if (bodyStreamBytes != null) {
        connection.doOutput = true
        // doOutput and fixed-length streaming must be set before connect(). Fixed-length mode
        // sends the UTF-8 byte count as Content-Length and streams the body without buffering it.
        connection.setFixedLengthStreamingMode(bodyStreamBytes.size)
        connection.connect()
        connection.outputStream.use {
            it.write(bodyStreamBytes)
        }
    } else {
        connection.connect()
    }
    return connection
}

/**
 * Returns null with the untouched stream when hasTextBody is false. Otherwise the whole body is
 * read, so the returned stream is already consumed. A caller can pass errorStream instead, because
 * the default inputStream throws for error statuses.
 */
internal fun HttpURLConnection.readBody(inputStream: InputStream = this.inputStream): Pair<String?, InputStream> {
    if (!hasTextBody(this)) {
        return null to inputStream // no text body
    }

    val newInputStream =
        if ("gzip".equals(contentEncoding, true)) {
            GZIPInputStream(inputStream)
        } else {
            inputStream
        }

    return newInputStream.readAsString() to newInputStream
}

@JvmOverloads
fun Uri.httpGet(
    headers: Map<String, String> = emptyMap(),
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null,
    withCookie: Boolean = true,
    encodeQueries: Boolean = true,
    useCache: Boolean = false
): HttpRequest =
    Http.get(toString(), headers, hmac, allowCrossProtocolRedirects, timeout, readTimeout, tag, withCookie, encodeQueries, useCache)

/**
 * This overload passes no useCache argument, so the default in Http.get applies.
 */
@JvmOverloads
fun HttpUrl.httpGet(
    headers: Map<String, String> = emptyMap(),
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null,
    withCookie: Boolean = true,
    encodeQueries: Boolean = true
): HttpRequest =
    Http.get(toString(), headers, hmac, allowCrossProtocolRedirects, timeout, readTimeout, tag, withCookie, encodeQueries)

/**
 * Unlike the Uri and HttpUrl overloads, the default headers come from Http.headers() rather than
 * an empty map.
 */
@JvmOverloads
fun String.httpGet(
    headers: Map<String, String> = Http.headers(),
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null,
    withCookie: Boolean = true,
    encodeQueries: Boolean = true
): HttpRequest =
    Http.get(this, headers, hmac, allowCrossProtocolRedirects, timeout, readTimeout, tag, withCookie, encodeQueries)

@JvmOverloads
fun Uri.httpPost(
    headers: Map<String, String> = emptyMap(),
    body: String,
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null
): HttpRequest =
    Http.post(toString(), headers, body, hmac, tag, allowCrossProtocolRedirects, timeout, readTimeout)

@JvmOverloads
fun HttpUrl.httpPost(
    headers: Map<String, String> = emptyMap(),
    body: String,
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null
): HttpRequest =
    Http.post(toString(), headers, body, hmac, tag, allowCrossProtocolRedirects, timeout, readTimeout)

@JvmOverloads
fun String.httpPost(
    headers: Map<String, String> = emptyMap(),
    body: String,
    hmac: String? = null,
    allowCrossProtocolRedirects: Boolean = false,
    timeout: Int = 15000,
    readTimeout: Int = 15000,
    tag: String? = null
): HttpRequest =
    Http.post(this, headers, body, hmac, tag, allowCrossProtocolRedirects, timeout, readTimeout)

fun String.prefix(prefix: String): String = "$prefix$this"
/**
 * Adds only the missing quote marks: abc, "abc and abc" all become "abc", while "abc" and a lone "
 * are returned unchanged.
 */
fun String.quote(): String {
    return when {
        startsWith("\"") || endsWith("\"") -> {
            when {
                !startsWith("\"") -> "\"$this"
                !endsWith("\"") -> "$this\""
                else -> this
            }
        }
        else -> "\"$this\""
    }
}

/**
 * Falls back to HttpUrl.EMPTY when HttpUrl.newBuilder returns null instead of a builder.
 */
fun String.toHttpUrl(encodeQueries: Boolean = true): HttpUrl =
    HttpUrl.newBuilder(Uri.parse(this), encodeQueries)?.build()
        ?: HttpUrl.EMPTY

fun Uri.toHttpUrl(encodeQueries: Boolean = true): HttpUrl =
    HttpUrl.newBuilder(this, encodeQueries)?.build()
        ?: HttpUrl.EMPTY
