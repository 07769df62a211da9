/*
 * Holds a URL as its parsed parts plus the full string, and uses only that string for equality,
 * hashing and text output. A Builder is filled either by parsing an android Uri (through
 * newBuilder) or by chained setters. build() makes the url by calling the Builder's toString. That
 * method rebuilds the text from the parts when a scheme is set, and otherwise falls back to the
 * url string kept by parse.
 */
package com.naver.prismplayer.api

import android.net.Uri
import app.util.substringBetween
import java.net.URI
import java.net.URL
import java.net.URLEncoder

class HttpUrl private constructor(
  val scheme: String? = null,
  val host: String? = null,
  val userInfo: String? = null,
  val authority: String? = null,
  val path: String? = null,
  val port: Int? = null,
  val queryParams: List<Pair<String, String>>? = null,
  val fragment: String? = null,
  val url: String
) {
  /**
   * The parts are copied but the original url is not, so the new Builder's fallback is "" when no
   * scheme is set.
   */
  fun buildUpon(): Builder = Builder()
    .scheme(scheme)
    .userInfo(userInfo)
    .authority(authority)
    .host(host)
    .path(path)
    .port(port)
    .queryParams(queryParams)
    .fragment(fragment)

  override fun equals(other: Any?): Boolean {
    return if (other is HttpUrl) other.url == url else false
  }

  override fun hashCode(): Int = url.hashCode()

  override fun toString(): String = url

  fun toURI(): URI = URI(url)

  fun toURL(): URL = URL(url)

  fun toUri() = Uri.parse(url)

  companion object {
    @JvmStatic
    val EMPTY = HttpUrl(url = "")

    @JvmStatic
    fun newBuilder(uri: Uri, encodeQueries: Boolean = true): Builder? {
      return try {
        // parse throws through require on Uri.EMPTY, and any exception here becomes a null
        // Builder.
        Builder().parse(uri, encodeQueries)
      } catch (e: Exception) {
        null
      }
    }
  }

  class Builder {
    private val TAG = "HttpUrl@Builder"

    private var scheme: String? = null
    private var host: String? = null
    private var userInfo: String? = null
    private var authority: String? = null
    private var path: String? = null
    private var port: Int? = null
    private var queryParams: List<Pair<String, String>>? = null
    private var fragment: String? = null
    private var url = ""

    fun build(): HttpUrl = HttpUrl(scheme, host, userInfo, authority, path, port, queryParams, fragment, toString())

    fun parse(uri: Uri, encodeQueries: Boolean = true): Builder {
      require(uri != Uri.EMPTY) { "$TAG  parse: uri is empty" }
      scheme = uri.scheme
      // IPv6 hosts are taken from between the brackets of the authority
      host = if (uri.host?.contains('[') == true) {
        // Falls back to uri.host when nothing is found between the brackets.
        uri.authority?.substringBetween("[", "]", false, false) ?: uri.host
      } else {
        uri.host
      }
      userInfo = uri.encodedUserInfo
      authority = uri.encodedAuthority
      path = uri.encodedPath
      // Uri.port gives -1 when no port is written, and that is stored as null.
      port = if (uri.port != -1) uri.port else null
      // Without query names, queryParams stays null and no '?' is appended.
      if (uri.queryParameterNames != null && uri.queryParameterNames.isNotEmpty()) {
        queryParams = uri.queryParameterNames
          ?.asSequence()
          ?.filter(NonBlankFilter)
          ?.mapNotNull(QueryParamMapper(uri, encodeQueries))
          ?.toList()
      }
      fragment = uri.encodedFragment
      // Kept as the fallback that toString returns when no scheme is set.
      url = uri.toString()
      return this
    }

    fun scheme(scheme: String?) = this.also { it.scheme = scheme }

    fun host(host: String?) = this.also { it.host = host }

    fun userInfo(userInfo: String?) = this.also { it.userInfo = userInfo }

    fun authority(authority: String?) = this.also { it.authority = authority }

    fun path(path: String?, urlEncode: Boolean = false) = this.also {
      it.path = if (urlEncode) path?.let { urlEncode(it) } else path
    }

    fun port(port: Int?) = this.also { it.port = port }

    fun queryParams(queryParams: List<Pair<String, String>>?, urlEncode: Boolean = false) =
      this.also {
        it.queryParams = if (urlEncode) queryParams?.map {
          it.first to (if (it.second.isNotBlank()) urlEncode(it.second) else it.second)
        } else queryParams
      }

    fun fragment(fragment: String?, urlEncode: Boolean = false) = this.also {
      it.fragment = if (urlEncode) fragment?.let { urlEncode(it) } else fragment
    }

    override fun toString(): String {
      val sb = StringBuilder().apply {
        scheme?.let {
          append(it)
          append("://")
        }
        userInfo?.let {
          append(it)
          append('@')
        }
        host?.let {
          append(it)
        }

        val resolvedPort = effectivePort()

        //포트 파라메터는 있지만 scheme 이 널인 경우에는 포트를 강제로 붙이고,
        //scheme 파라메터가 있는 경우에만 스키마별 기본 포트 조건과 같지 않은 경우에 명시적으로 지정한다.
        if (port != null && scheme == null || scheme?.takeIf { effectivePort() != defaultPort(it) } != null) {
          append(':')
          append(resolvedPort)
        }
        path?.let {
          append(it)
        }
        queryParams?.run {
          append(joinToString(separator = "&", prefix = "?", transform = QueryPairFormatter))
        }
        fragment?.let {
          append("#")
          append(it)
        }
      }
      // With a null scheme, or nothing appended at all, the parsed url string is returned instead.
      return if (sb.isNotEmpty() && scheme != null) sb.toString() else sb.clear().append(url).toString()
    }

    /**
     * Form encoding, so a space becomes '+' and '%' becomes "%25".
     */
    private fun urlEncode(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun defaultPort(scheme: String) = when (scheme) {
      "http" -> 80
      "https" -> 443
      else -> -1
    }

    /**
     * If no port is set, "https" gives 443, an unknown scheme gives -1, and a null scheme also
     * gives -1.
     */
    private fun effectivePort(): Int = port ?: scheme?.let { defaultPort(it) } ?: -1
  }
}
