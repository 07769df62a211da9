package url

/**
 * Address helpers of the live page.
 */
object UrlUtil {
    /** [url] with an http scheme raised to https; other addresses as they are. */
    fun toHttps(url: String): String =
        if (url.startsWith("http://", ignoreCase = true)) "https://" + url.substring("http://".length) else url
}
