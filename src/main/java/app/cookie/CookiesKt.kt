/*
 * Builds HttpCookie objects from a map of domain to cookie strings, and looks up the cookie header
 * for an Android, text or java.net URI through AppCookieManager.INSTANCE. Text is parsed with
 * java.net.URI, so malformed input throws URISyntaxException.
 */
package app.cookie

import android.net.Uri
import java.net.HttpCookie
import java.net.URI

fun normalizeUri(uri: Uri): String? = normalizeUriText(uri.toString())

fun normalizeUriText(uri: String): String? = normalizeJavaUri(URI(uri))

fun normalizeJavaUri(uri: URI): String? = AppCookieManager.INSTANCE.getCookieHeader(uri)

/**
 * Splits on ';' and cuts each piece at its first '=', trimming both sides, so "a=1; b=x=y" gives
 * a=1 and b=x=y. A piece without '=' is dropped. Every cookie gets the given domain, path "/" and
 * version 1.
 */
private fun parseCookies(domain: String, setCookie: String): List<HttpCookie> =
    setCookie.split(";").mapNotNull { cookie ->
        val equalsIndex = cookie.indexOf('=')
        if (equalsIndex > -1) {
            val name = cookie.substring(0, equalsIndex).trim()
            val value = cookie.substring(equalsIndex + 1).trim()
            HttpCookie(name, value).apply {
                this.domain = domain
                path = "/"
                version = 1
            }
        } else {
            null
        }
    }

/**
 * Concatenates the parsed cookies of every entry in map iteration order.
 */
private val Map<String, String>.cookiesFromMap: List<HttpCookie>
    get() {
        val cookies = ArrayList<HttpCookie>()
        for ((domain, setCookie) in this) {
            cookies.addAll(parseCookies(domain, setCookie))
        }
        return cookies
    }

/** The store's cookies built from a configuration's map (domain to cookie string), for AppCookieManager. */
object CookieUtils {
    @JvmStatic
    fun buildCookies(cookies: Map<String, String>): List<HttpCookie> = cookies.cookiesFromMap
}
