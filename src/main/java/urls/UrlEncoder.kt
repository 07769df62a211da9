package urls

import java.net.URLEncoder

/** Encodes text for a URL query (form encoding: a space becomes '+'). */
object UrlEncoder {
    fun encode(value: String, charset: String = "UTF-8"): String = URLEncoder.encode(value, charset)

    fun encodeValue(value: String): String = encode(value)
}
