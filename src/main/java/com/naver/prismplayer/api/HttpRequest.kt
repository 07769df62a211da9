package com.naver.prismplayer.api

import io.reactivex.Single
import java.io.IOException
import java.io.InterruptedIOException
import java.net.CookieHandler
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import urlsign.UrlSigner

/**
 * One HTTP request, built by [Http.get] or [Http.post] and sent on [execute]. A signing key signs
 * the URL (msgpad and md parameters); a log tag logs the request and the response.
 */
class HttpRequest internal constructor(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val body: String?,
    private val signingKey: String?,
    private val logTag: String?,
    private val allowCrossProtocolRedirects: Boolean,
    private val connectTimeoutMillis: Int,
    private val readTimeoutMillis: Int,
    private val withCookie: Boolean,
    private val encodeQueries: Boolean,
    private val useCache: Boolean = false
) {

    /**
     * Sends the request on the calling thread. A status outside 2xx throws [HttpException] with
     * the status and the body; a request that gets no response throws it with code -111.
     */
    @Throws(IOException::class)
    fun execute(): HttpResponse {
        var target = if (encodeQueries) url.toHttpUrl(true).toString().ifEmpty { url } else url
        if (!signingKey.isNullOrEmpty()) {
            target = UrlSigner.signNow(UrlSigner.createMac(signingKey), target)
        }
        val requestHeaders = if (withCookie) headers + cookiesOf(target) else headers
        val log = logTag?.let { StringBuilder().append("--> ").append(method).append(' ').append(target).append('\n') }
        log?.appendHeaders(requestHeaders)?.appendMultilineText(body)
        val connection = try {
            makeConnection(target, requestHeaders, body, method, allowCrossProtocolRedirects, connectTimeoutMillis, readTimeoutMillis, useCache)
        } catch (e: IOException) {
            logTag?.let { flush(log!!.append("<-- failed: ").append(e.message), it) }
            throw HttpException(-111, "", "${e.javaClass.simpleName}: ${e.message}", e)
        }
        try {
            val code = try {
                connection.responseCode
            } catch (e: IOException) {
                throw HttpException(-111, "", "${e.javaClass.simpleName}: ${e.message}", e)
            }
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val text = stream?.let { connection.readBody(it).first } ?: ""
            logTag?.let { flush(log!!.append("<-- ").append(code).append(' ').append(target).append('\n').appendMultilineText(text, true), it) }
            if (code !in 200..299) {
                throw HttpException(code, text, "HTTP $code ${connection.responseMessage ?: ""}".trim())
            }
            return HttpResponse(code, text)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * [execute] that a caller can abort from another thread: a set [canceled] flag stops the request
     * before it is sent, and drops its answer when it is set while the request runs
     * (java.io.InterruptedIOException either way).
     */
    @Throws(IOException::class)
    fun execute(canceled: AtomicBoolean): HttpResponse {
        if (canceled.get()) throw InterruptedIOException("canceled")
        val response = execute()
        if (canceled.get()) throw InterruptedIOException("canceled")
        return response
    }

    /** [execute] run when the single is subscribed to. */
    fun executeAsSingle(): Single<HttpResponse> = Single.fromCallable { execute() }

    private fun cookiesOf(target: String): Map<String, String> {
        val handler = CookieHandler.getDefault() ?: return emptyMap()
        val cookies = handler.get(URI(target), emptyMap())["Cookie"].orEmpty()
        return if (cookies.isEmpty()) emptyMap() else mapOf("Cookie" to cookies.joinToString("; "))
    }
}
