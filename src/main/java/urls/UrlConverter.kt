package urls

import url.UrlUtil

/** Turns an address the viewer builds into the one it opens (https). */
object UrlConverter {
    fun convert(url: String): String = UrlUtil.toHttps(url)
}
